/*
 * Binds PriceDetailAct's title, link and five price text views from a root view and routes taps on
 * same_right_title and ll_back to the activity's onClick. Only those two clickable views are kept
 * here, so unbind can strip their listeners after clearing every view field on the activity. A
 * second unbind throws.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

public class PriceDetailAct_ViewBinding implements Unbinder {
  private PriceDetailAct target;

  private View sameRightTitleView;

  private View llBackView;

  @UiThread
  public PriceDetailAct_ViewBinding(PriceDetailAct target) {
    // Searches from the decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PriceDetailAct_ViewBinding(final PriceDetailAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // same_right_title is both a field and a click target: it is found once, cast for the field,
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    sameRightTitleView = view;
    // The debounced listener ignores rapid repeat taps before handing the view to onClick, which
    // switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvCarPrice = Utils.findRequiredViewAsType(source, R.id.tvCarPrice, "field 'tvCarPrice'", TextView.class);
    target.tvFJPrice = Utils.findRequiredViewAsType(source, R.id.tvFJPrice, "field 'tvFJPrice'", TextView.class);
    target.tvBXPrice = Utils.findRequiredViewAsType(source, R.id.tvBXPrice, "field 'tvBXPrice'", TextView.class);
    target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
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
    // Clearing target first makes any repeated call fail at the null check.
    PriceDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.tvPrice = null;
    target.tvCarPrice = null;
    target.tvFJPrice = null;
    target.tvBXPrice = null;
    target.tvCouponPrice = null;

    // Each listener captures the activity, so detaching it stops the views from holding the
    // activity after unbind.
    sameRightTitleView.setOnClickListener(null);
    sameRightTitleView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
