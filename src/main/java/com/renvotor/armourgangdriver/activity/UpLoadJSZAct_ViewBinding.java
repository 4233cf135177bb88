/*
 * Binds UpLoadJSZAct's title and two image views, and routes clicks on both images, the back row
 * and the submit button to target.onClick through debounced listeners. The four clickable views
 * are kept so unbind can remove their listeners. unbind nulls the three fields, detaches the
 * listeners, and throws if bindings were already cleared.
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

public class UpLoadJSZAct_ViewBinding implements Unbinder {
  private UpLoadJSZAct target;

  /**
   * These are kept only so unbind can remove listeners; back and submit have no activity field.
   */
  private View viewLlBack;

  private View viewImg1;

  private View viewImg2;

  private View viewTvSubmit;

  @UiThread
  public UpLoadJSZAct_ViewBinding(UpLoadJSZAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadJSZAct_ViewBinding(final UpLoadJSZAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // img1 and img2 are each found once, then serve as both a field and a click source, so one
    // onClick handles both pickers.
    view = Utils.findRequiredView(source, R.id.img1, "field 'img1' and method 'onClick'");
    target.img1 = Utils.castView(view, R.id.img1, "field 'img1'", ImageView.class);
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img2, "field 'img2' and method 'onClick'");
    target.img2 = Utils.castView(view, R.id.img2, "field 'img2'", ImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back and submit are click-only bindings.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    UpLoadJSZAct target = this.target;
    // A second unbind throws because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.img1 = null;
    target.img2 = null;

    // Each listener is removed before its reference is dropped.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
