/*
 * Wires an UpLoadDJZAct screen to its layout: the constructor finds the title text and the image
 * view, stores them into the activity's fields, and sends clicks on the image, the back row and
 * the submit button to the activity's single onClick through debouncing listeners. All lookups are
 * required, so the activity's content view must already be set or the constructor throws. unbind
 * undoes this work exactly once.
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

public class UpLoadDJZAct_ViewBinding implements Unbinder {
  private UpLoadDJZAct target;

  /**
   * Each clickable view is kept only so unbind can later detach the listener set on it.
   */
  private View view7f0900c6;

  private View view7f090136;

  private View view7f0902b4;

  @UiThread
  public UpLoadDJZAct_ViewBinding(UpLoadDJZAct target) {
    // With no explicit root, lookups start from the window's decor view, which contains the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadDJZAct_ViewBinding(final UpLoadDJZAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f0900c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view7f0902b4 = view;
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
    UpLoadDJZAct target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.img = null;

    // Removing the listeners drops their references to the activity, so the views stop holding it.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
