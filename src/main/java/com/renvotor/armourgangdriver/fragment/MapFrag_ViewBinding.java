/*
 * Connects a map fragment's layout to a MapFrag: the constructor finds each view by id in the
 * source view, stores nineteen of them in the fragment's fields, and points clicks on eleven views
 * at the fragment's single onClick method. unbind undoes all of this in one pass. It nulls the
 * fragment's fields, detaches every click listener and drops the views it kept. The constructor
 * must run before unbind, and unbind may run only once.
 */
package com.renvotor.armourgangdriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.renvotor.armourgangdriver.R;

/**
 * Implements Butterknife's Unbinder, so the fragment can keep this object and call unbind when its
 * views go away.
 */
public class MapFrag_ViewBinding  implements Unbinder {
  /**
   * Non-null from the constructor until unbind; a null value marks the bindings as already
   * cleared.
   */
  private MapFrag target;

  /**
   * Each viewNNNN field holds one clickable view only so that unbind can remove its listener;
   * there are eleven, one per setOnClickListener call in the constructor.
   */
  private View view1320;

  /**
   * view1319 and view1342 hold tv_order_list and tv_order_qiang, which get no field on the target,
   * so these fields are the only references this class keeps to them.
   */
  private View view1319;

  private View view1341;

  private View view1340;

  private View view1332;

  private View view1333;

  private View view1338;

  private View view1329;

  private View view1339;

  private View view1342;

  private View view1343;

  @UiThread
  public MapFrag_ViewBinding(final MapFrag target, View source) {
    this.target = target;

    // Reused for each clickable view so that the same instance is cast into the target field,
    // stored in its viewNNNN field and given a listener.
    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.drawerLayoutLeft = Utils.findRequiredViewAsType(source, R.id.drawerlayout_drawer_left, "field 'drawerLayoutLeft'", DrawerLayout.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recy_view_menu, "field 'recyclerViewMenu'", RecyclerView.class);
    target.ll_driver_header = Utils.findRequiredViewAsType(source, R.id.ll_driver_header, "field 'll_driver_header'", LinearLayout.class);
    target.ll_top_info = Utils.findRequiredViewAsType(source, R.id.ll_top_info, "field 'll_top_info'", LinearLayout.class);
    target.ll_order_info = Utils.findRequiredViewAsType(source, R.id.ll_order_info, "field 'll_order_info'", LinearLayout.class);
    target.ll_address_info = Utils.findRequiredViewAsType(source, R.id.ll_address_info, "field 'll_address_info'", LinearLayout.class);
    // The description names both the field and onClick, so a missing tv_address1 produces an error
    // that points at both bindings.
    view = Utils.findRequiredView(source, R.id.tv_address1, "field 'tv_address1' and method 'onClick'");
    target.tv_address1 = Utils.castView(view, R.id.tv_address1, "field 'tv_address1'", TextView.class);
    view1341 = view;
    // Butterknife's debouncing listener drops a click that arrives before clicks are re-enabled on
    // the main thread. It then calls doClick, which hands the clicked view to target.onClick; that
    // view is the only thing telling the eleven clicks apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address2, "field 'tv_address2' and method 'onClick'");
    target.tv_address2 = Utils.castView(view, R.id.tv_address2, "field 'tv_address2'", TextView.class);
    view1340 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit_address, "field 'tv_submit_address' and method 'onClick'");
    target.tv_submit_address = Utils.castView(view, R.id.tv_submit_address, "field 'tv_submit_address'", TextView.class);
    view1343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_kg, "field 'img_kg' and method 'onClick'");
    target.img_kg = Utils.castView(view, R.id.img_kg, "field 'img_kg'", ImageView.class);
    view1333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_left_head, "field 'img_left_head' and method 'onClick'");
    target.img_left_head = Utils.castView(view, R.id.img_left_head, "field 'img_left_head'", ImageView.class);
    view1332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'img_user_head' and method 'onClick'");
    target.img_user_head = Utils.castView(view, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
    view1329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tcdz, "field 'tv_tcdz' and method 'onClick'");
    target.tv_tcdz = Utils.castView(view, R.id.tv_tcdz, "field 'tv_tcdz'", TextView.class);
    view1339 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDriverPoint, like the other views found with findRequiredViewAsType, gets a field but no
    // listener.
    target.tvDriverPoint = Utils.findRequiredViewAsType(source, R.id.tvDriverPoint, "field 'tvDriverPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title' and method 'onClick'");
    target.tv_top_title = Utils.castView(view, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view1338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_driver_head, "field 'img_driver_head' and method 'onClick'");
    target.img_driver_head = Utils.castView(view, R.id.img_driver_head, "field 'img_driver_head'", ImageView.class);
    view1320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llUserFragmentMessage = Utils.findRequiredViewAsType(source, R.id.llUserFragmentMessage, "field 'llUserFragmentMessage'", LinearLayout.class);
    target.tvMarqueeView = Utils.findRequiredViewAsType(source, R.id.tvMarqueeView, "field 'tvMarqueeView'", TextView.class);
    // Bound for the click alone: the description names only the method, and no target field is
    // set.
    view = Utils.findRequiredView(source, R.id.tv_order_qiang, "method 'onClick'");
    view1342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_list, "method 'onClick'");
    view1319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Reads and clears this.target before touching anything else, so a second call throws instead of
   * running on a null target. The nineteen fragment fields are nulled so the fragment holds no
   * views after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
    MapFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.drawerLayoutLeft = null;
    target.recyclerViewMenu = null;
    target.ll_driver_header = null;
    target.ll_top_info = null;
    target.ll_order_info = null;
    target.ll_address_info = null;
    target.tv_address1 = null;
    target.tv_address2 = null;
    target.tv_submit_address = null;
    target.img_kg = null;
    target.img_left_head = null;
    target.img_user_head = null;
    target.tv_tcdz = null;
    target.tvDriverPoint = null;
    target.tv_top_title = null;
    target.img_driver_head = null;
    target.llUserFragmentMessage = null;
    target.tvMarqueeView = null;

    // Each anonymous listener captures target, so removing them stops the views from reaching the
    // fragment; the fields are then nulled so this object drops the views too.
    view1341.setOnClickListener(null);
    view1341 = null;
    view1340.setOnClickListener(null);
    view1340 = null;
    view1343.setOnClickListener(null);
    view1343 = null;
    view1333.setOnClickListener(null);
    view1333 = null;
    view1332.setOnClickListener(null);
    view1332 = null;
    view1329.setOnClickListener(null);
    view1329 = null;
    view1339.setOnClickListener(null);
    view1339 = null;
    view1338.setOnClickListener(null);
    view1338 = null;
    view1320.setOnClickListener(null);
    view1320 = null;
    view1342.setOnClickListener(null);
    view1342 = null;
    view1319.setOnClickListener(null);
    view1319 = null;
  }
}
