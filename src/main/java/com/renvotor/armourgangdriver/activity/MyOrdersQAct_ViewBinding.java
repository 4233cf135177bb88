/*
 * Wires MyOrdersQAct's title, status bar spacer, tab layout, pager and banner by resource id from
 * the given source view. It routes clicks on the back row to MyOrdersQAct.onClick through a
 * debouncing listener. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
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

public class MyOrdersQAct_ViewBinding implements Unbinder {
  private MyOrdersQAct target;

  private View view7f090136;

  @UiThread
  public MyOrdersQAct_ViewBinding(MyOrdersQAct target) {
    // Looks up views under the window's decor view, so all of them must be present in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrdersQAct_ViewBinding(final MyOrdersQAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    target.mOrderTabLayout = Utils.findRequiredViewAsType(source, R.id.order_tab_layout, "field 'mOrderTabLayout'", TabLayout.class);
    target.mOrderPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mOrderPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerViewBannerNormal.class);
    // The back row has no field. It is looked up only to attach the click listener, and it is kept
    // in view7f090136 so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap on back does not call
    // onClick twice in a row.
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
    MyOrdersQAct target = this.target;
    // Clearing target below makes any later call to unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.viewTop = null;
    target.mOrderTabLayout = null;
    target.mOrderPager = null;
    target.banner = null;

    // Detaching the listener drops the view's reference to the activity held by the anonymous
    // callback.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
  }
}
