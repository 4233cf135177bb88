/*
 * Binds UpLoadBDAct's title and image fields and routes clicks on the image, back and submit views
 * to the activity's onClick. The image view is both a bound field and a click source. Each wired
 * view is kept so that unbind can drop its listener. Every lookup is required, so a layout missing
 * one of these ids fails when binding happens.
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

public class UpLoadBDAct_ViewBinding implements Unbinder {
  private UpLoadBDAct target;

  private View imgView;

  private View llBackView;

  private View tvSubmitView;

  @UiThread
  public UpLoadBDAct_ViewBinding(UpLoadBDAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this constructor is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadBDAct_ViewBinding(final UpLoadBDAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    // castView checks that the found view is an ImageView before storing it in the activity's img
    // field.
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // Clicks pass through the debouncing wrapper before target.onClick receives the view and
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    UpLoadBDAct target = this.target;
    // Calling unbind twice throws, because target is set to null just below on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    // After this, the activity must not touch sameTopTitle or img, since both fields are null.
    target.img = null;

    imgView.setOnClickListener(null);
    imgView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
