/*
 * Binds UserFrag's view fields and click handling to an inflated view tree through ButterKnife.
 * The constructor looks up each required view by id in source and casts it into the matching field
 * of target. For clickable views it also attaches a DebouncingOnClickListener that forwards to
 * target.onClick and keeps the view in a private field. unbind undoes all of this: it nulls the
 * target's fields, removes every listener and drops the kept views, and it can run only once.
 * Adding a bound view means changing the constructor and unbind together so the two stay in step.
 */
package com.renvotor.armourgangdriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.view.RecyclerViewBannerNormal;

public class UserFrag_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private UserFrag target;

  /**
   * Views that carry click listeners, kept so unbind can remove each listener; views that only
   * fill a target field need no field here.
   */
  private View sameTopTitleView;
  private View imgBackView;
  private View sameRightIconView;
  private View imgLastView;
  private View imgNextView;
  private View imgAddAddrView;
  private View tvPriceDetailView;
  private View imgMoreView;
  private View imgTbJianView;
  private View imgTbJiaView;
  private View imgByJianView;
  private View imgByJiaView;
  private View tvXiadanView;
  private View tvYuyueView;

  @UiThread
  public UserFrag_ViewBinding(final UserFrag target, View source) {
    this.target = target;

    View view;
    // One pattern repeats for each clickable field: find the view once, cast it into the target
    // field, keep it, then attach the listener. The debouncing listener ignores further clicks
    // until the main thread has handled the current one, so a quick double tap reaches onClick
    // only once.
    view = Utils.findRequiredView(source, R.id.same_top_title, "field 'sameTopTitle' and method 'onClick'");
    target.sameTopTitle = Utils.castView(view, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    sameTopTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler, so target.onClick must tell the views
        // apart by p0's id.
        target.onClick(p0);
      }
    });
    // Views with no click handling are found and cast in one call and are not kept here.
    target.sameRightTitle = Utils.findRequiredViewAsType(source, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.iv_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.same_right_icon, "field 'sameRightIcon' and method 'onClick'");
    target.sameRightIcon = Utils.castView(view, R.id.same_right_icon, "field 'sameRightIcon'", ImageView.class);
    sameRightIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.img_top_title = Utils.findRequiredViewAsType(source, R.id.img_top_title, "field 'img_top_title'", ImageView.class);
    target.recycle_view_cartype = Utils.findRequiredViewAsType(source, R.id.recycle_view_cartype, "field 'recycle_view_cartype'", RecyclerView.class);
    target.recycle_view_addr = Utils.findRequiredViewAsType(source, R.id.recycle_view_addr, "field 'recycle_view_addr'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.img_last, "field 'img_last' and method 'onClick'");
    target.img_last = Utils.castView(view, R.id.img_last, "field 'img_last'", ImageView.class);
    imgLastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_next, "field 'img_next' and method 'onClick'");
    target.img_next = Utils.castView(view, R.id.img_next, "field 'img_next'", ImageView.class);
    imgNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add_addr, "field 'img_add_addr' and method 'onClick'");
    target.img_add_addr = Utils.castView(view, R.id.img_add_addr, "field 'img_add_addr'", ImageView.class);
    imgAddAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_tb_num = Utils.findRequiredViewAsType(source, R.id.tv_tb_num, "field 'tv_tb_num'", TextView.class);
    target.tv_by_num = Utils.findRequiredViewAsType(source, R.id.tv_by_num, "field 'tv_by_num'", TextView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tv_price_detail' and method 'onClick'");
    target.tv_price_detail = Utils.castView(view, R.id.tv_price_detail, "field 'tv_price_detail'", TextView.class);
    tvPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_tb_by = Utils.findRequiredViewAsType(source, R.id.ll_tb_by, "field 'll_tb_by'", LinearLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.llNoData, "field 'llNoData'", LinearLayout.class);
    // The cast fails with an IllegalStateException if the id resolves to a view of another type,
    // so changing a widget's type in the layout means changing the class named here too.
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", CoordinatorLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.llBottom, "field 'llBottom'", LinearLayout.class);
    target.llScroView = Utils.findRequiredViewAsType(source, R.id.llScroView, "field 'llScroView'", LinearLayout.class);
    target.tvBYtishi = Utils.findRequiredViewAsType(source, R.id.tvBYtishi, "field 'tvBYtishi'", TextView.class);
    target.ll_add_address = Utils.findRequiredViewAsType(source, R.id.ll_add_address, "field 'll_add_address'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'img_more' and method 'onClick'");
    target.img_more = Utils.castView(view, R.id.img_more, "field 'img_more'", ImageView.class);
    imgMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llUserFragmentMessage = Utils.findRequiredViewAsType(source, R.id.llUserFragmentMessage, "field 'llUserFragmentMessage'", LinearLayout.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", TextView.class);
    // banner is the app's RecyclerViewBannerNormal, so the layout must declare that class at
    // R.id.banner.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", RecyclerViewBannerNormal.class);
    // This view and the five after it are click-only: they have no target field, so only the kept
    // view and its listener are recorded.
    view = Utils.findRequiredView(source, R.id.img_tb_jian, "method 'onClick'");
    imgTbJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_tb_jia, "method 'onClick'");
    imgTbJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_by_jian, "method 'onClick'");
    imgByJianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_by_jia, "method 'onClick'");
    imgByJiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiadan, "method 'onClick'");
    tvXiadanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yuyue, "method 'onClick'");
    tvYuyueView = view;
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
    UserFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before anything else, so the check above fails on any later call even if
    // the rest of this method throws.
    this.target = null;

    // Nulling these fields means the fragment keeps no references to the old views after it is
    // unbound.
    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.imgBack = null;
    target.sameRightIcon = null;
    target.img_top_title = null;
    target.recycle_view_cartype = null;
    target.recycle_view_addr = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.img_last = null;
    target.img_next = null;
    target.img_add_addr = null;
    target.tv_tb_num = null;
    target.tv_by_num = null;
    target.tv_price = null;
    target.tv_price_detail = null;
    target.ll_tb_by = null;
    target.llNoData = null;
    target.layout = null;
    target.llBottom = null;
    target.llScroView = null;
    target.tvBYtishi = null;
    target.ll_add_address = null;
    target.img_more = null;
    target.llUserFragmentMessage = null;
    target.marqueeView = null;
    target.banner = null;

    // Each listener is removed before its view is dropped, because the listener captures target
    // and would otherwise keep the fragment reachable from a view that outlives the binding.
    sameTopTitleView.setOnClickListener(null);
    sameTopTitleView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    sameRightIconView.setOnClickListener(null);
    sameRightIconView = null;
    imgLastView.setOnClickListener(null);
    imgLastView = null;
    imgNextView.setOnClickListener(null);
    imgNextView = null;
    imgAddAddrView.setOnClickListener(null);
    imgAddAddrView = null;
    tvPriceDetailView.setOnClickListener(null);
    tvPriceDetailView = null;
    imgMoreView.setOnClickListener(null);
    imgMoreView = null;
    imgTbJianView.setOnClickListener(null);
    imgTbJianView = null;
    imgTbJiaView.setOnClickListener(null);
    imgTbJiaView = null;
    imgByJianView.setOnClickListener(null);
    imgByJianView = null;
    imgByJiaView.setOnClickListener(null);
    imgByJiaView = null;
    tvXiadanView.setOnClickListener(null);
    tvXiadanView = null;
    tvYuyueView.setOnClickListener(null);
    tvYuyueView = null;
  }
}
