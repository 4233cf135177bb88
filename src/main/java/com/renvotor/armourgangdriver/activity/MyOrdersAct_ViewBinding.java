/*
 * Wires MyOrdersAct's views and click handlers by resource id. The constructor looks up each
 * required view inside the source view and assigns it to the activity's field. It routes clicks on
 * the header icon and the back row to MyOrdersAct.onClick through debouncing listeners. unbind
 * reverses this by clearing the fields and detaching the listeners, and it may run only once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.view.RecyclerViewBannerNormal;

public class MyOrdersAct_ViewBinding implements Unbinder {
  private MyOrdersAct target;

  private View view7f0901a0;

  private View view7f090136;

  @UiThread
  public MyOrdersAct_ViewBinding(MyOrdersAct target) {
    // Uses the window's decor view as the lookup root, so every bound view must be present in the
    // activity's inflated content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersAct_ViewBinding(final MyOrdersAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // The icon is both a bound field and a click source. It is looked up once, cast for the field,
    // and kept in view7f0901a0 so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.same_right_icon, "field 'sameRightIcon' and method 'onClick'");
    target.sameRightIcon = Utils.castView(view, R.id.same_right_icon, "field 'sameRightIcon'", ImageView.class);
    view7f0901a0 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not call onClick
    // twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", TabLayout.class);
    target.mOrderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mOrderPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerViewBannerNormal.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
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
    MyOrdersAct target = this.target;
    // A second call throws because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightIcon = null;
    target.viewTop = null;
    target.mOrderTabLayout = null;
    target.mOrderPager = null;
    target.banner = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // anonymous callbacks.
    view7f0901a0.setOnClickListener(null);
    view7f0901a0 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
  }
}
