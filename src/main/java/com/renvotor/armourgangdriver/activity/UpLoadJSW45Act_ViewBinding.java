/*
 * Connects UpLoadJSW45Act to its layout: it looks up the title and image views, assigns them to
 * the activity's fields, and routes clicks on the image, the back row and the submit button to its
 * onClick through debouncing listeners that drop rapid repeat taps. The content view must be set
 * before construction, because any missing required view throws. unbind clears the fields and
 * listeners, and may run only once.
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

public class UpLoadJSW45Act_ViewBinding implements Unbinder {
  private UpLoadJSW45Act target;

  /**
   * Held only so unbind can remove the listener attached to it.
   */
  private View view7f0900c6;

  private View view7f090136;

  private View view7f0902b4;

  @UiThread
  public UpLoadJSW45Act_ViewBinding(UpLoadJSW45Act target) {
    // The decor view is used as the lookup root when no explicit source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadJSW45Act_ViewBinding(final UpLoadJSW45Act target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    // The image view both fills a field and takes clicks, so it is found once and then cast to
    // ImageView.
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
    UpLoadJSW45Act target = this.target;
    // Guards against a second unbind once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.img = null;

    // Detaching the listeners removes their references to the activity held by the views.
    view7f0900c6.setOnClickListener(null);
    view7f0900c6 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
