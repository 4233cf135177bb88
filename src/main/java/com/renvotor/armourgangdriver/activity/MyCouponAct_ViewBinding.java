/*
 * Binds the title, tab bar, list and empty-state views of a MyCouponAct and sends clicks on
 * ll_back to its onClick(View); unbind clears them once and throws on a repeat call.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.R;

public class MyCouponAct_ViewBinding implements Unbinder {
  private MyCouponAct target;

  /**
   * ll_back has no activity field, so this reference is the only handle unbind has for removing
   * its listener.
   */
  private View viewLlBack;

  @UiThread
  public MyCouponAct_ViewBinding(MyCouponAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponAct_ViewBinding(final MyCouponAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_noData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'll_noData'", LinearLayout.class);
    // A missing ll_back id makes the lookup throw with the description "method 'onClick'" instead
    // of returning null.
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
    MyCouponAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tabs = null;
    target.recyclerView = null;
    target.ll_noData = null;

    // Removing the listener drops the view's reference to the activity captured by the anonymous
    // class.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
