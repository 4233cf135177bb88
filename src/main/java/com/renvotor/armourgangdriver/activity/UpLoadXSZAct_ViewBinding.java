/*
 * Binds UpLoadXSZAct's title and image fields, and routes clicks on the image, the submit button
 * and the back row to target.onClick through debounced listeners, keeping the clickable views for
 * unbind. Because UpLoadYYZAct inherits these fields and handler, the same view ids must exist in
 * whatever layout it uses. unbind clears the fields and listeners and throws on a second call.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvotor.armourgangdriver.R;

public class UpLoadXSZAct_ViewBinding implements Unbinder {
  private UpLoadXSZAct target;

  /**
   * These are kept only so unbind can detach the listeners.
   */
  private View viewTvSubmit;

  private View viewLlBack;

  private View viewImg;

  @UiThread
  public UpLoadXSZAct_ViewBinding(UpLoadXSZAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadXSZAct_ViewBinding(final UpLoadXSZAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // img is both a bound field and the trigger for the photo picker.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    viewImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Submit and back are bound for clicks only.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpLoadXSZAct target = this.target;
    // target is nulled first, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.img = null;

    // Listeners are removed so the views stop referencing the activity.
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewImg.setOnClickListener(null);
    viewImg = null;
  }
}
