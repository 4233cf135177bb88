/*
 * Connects MainAct's view fields and click handling to a view hierarchy, and can undo that
 * connection. The constructor looks up each required view by id, casts it into the matching
 * MainAct field, and attaches debounced listeners on the two tabs and the profile header that
 * forward to MainAct.onClick. unbind nulls those fields, detaches the listeners, and may run only
 * once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

public class MainAct_ViewBinding implements Unbinder {
  private MainAct target;

  /**
   * The three clickable views are kept so unbind can detach their listeners.
   */
  private View businessClickView;

  private View userClickView;

  private View userInfoClickView;

  @UiThread
  public MainAct_ViewBinding(MainAct target) {
    // With no root given, lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainAct_ViewBinding(final MainAct target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type fails here with an exception naming the field in
    // the message.
    target.drawerLayoutLeft = Utils.findRequiredViewAsType(source, R.id.drawerlayout_drawer_left, "field 'drawerLayoutLeft'", DrawerLayout.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recy_view_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.img_left_head = Utils.findRequiredViewAsType(source, R.id.img_left_head, "field 'img_left_head'", ImageView.class);
    target.tv_business_phone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'tv_business_phone'", TextView.class);
    target.fragment_content = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragment_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tv_business' and method 'onClick'");
    target.tv_business = Utils.castView(view, R.id.tv_business, "field 'tv_business'", TextView.class);
    businessClickView = view;
    // The debouncing listener suppresses rapid repeat clicks before calling MainAct.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    userClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header has a click handler but no field in MainAct, so it is only looked up and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.llUserInfo, "method 'onClick'");
    userInfoClickView = view;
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
    MainAct target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayoutLeft = null;
    target.recyclerViewMenu = null;
    target.img_left_head = null;
    target.tv_business_phone = null;
    target.fragment_content = null;
    target.tv_business = null;
    target.tv_user = null;

    businessClickView.setOnClickListener(null);
    businessClickView = null;
    userClickView.setOnClickListener(null);
    userClickView = null;
    userInfoClickView.setOnClickListener(null);
    userInfoClickView = null;
  }
}
