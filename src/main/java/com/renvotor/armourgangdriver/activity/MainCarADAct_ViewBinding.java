/*
 * Connects a MainCarADAct to views in its layout. The constructor finds the top title, the right
 * title and the image view by id, stores them in the activity's fields, and gives the right title
 * and the back area click listeners that forward to the activity's onClick. unbind undoes this
 * exactly once: it clears those fields and detaches both listeners.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.renvotor.armourgangdriver.R;

public class MainCarADAct_ViewBinding implements Unbinder {
  private MainCarADAct target;

  private View view7ea0;

  private View view7d07;

  @UiThread
  public MainCarADAct_ViewBinding(MainCarADAct target) {
    // With no explicit root, views are searched under the activity window's decor view, so the
    // activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainCarADAct_ViewBinding(final MainCarADAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    // Held only so unbind can remove this listener later.
    view7ea0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgAD = Utils.findRequiredViewAsType(source, R.id.imgAD, "field 'imgAD'", SubsamplingScaleImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7d07 = view;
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
    MainCarADAct target = this.target;
    // The target is nulled first, so a second unbind call throws here instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.imgAD = null;

    view7ea0.setOnClickListener(null);
    view7ea0 = null;
    view7d07.setOnClickListener(null);
    view7d07 = null;
  }
}
