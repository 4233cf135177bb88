/*
 * Binds thirty-two views of an OrderDetailAct layout to its fields and routes clicks from six of
 * them (ll_back, tvPriceDetail, tvDriverPhone, tv_xiaofei, tvLeft, tvRight) to the activity's
 * onClick(View). Each click source is also a field, so it is looked up twice: once typed for the
 * field and once as a plain View for the listener. unbind nulls the thirty-two fields, then
 * detaches the six listeners through the separately kept view references, and throws if the
 * binding was already cleared.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.view.MyGridView;

public class OrderDetailAct_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind treats null here as a second call.
   */
  private OrderDetailAct target;

  /**
   * Each of these six View fields keeps one click source for unbind; this one holds ll_back, the
   * same view stored in target.llBack.
   */
  private View view7f090136;

  /**
   * Holds the tvPriceDetail click source.
   */
  private View view7f090248;

  /**
   * Holds the tvDriverPhone click source.
   */
  private View view7f090215;

  /**
   * Holds the tv_xiaofei click source.
   */
  private View view7f0902c6;

  /**
   * Holds the tvLeft click source.
   */
  private View view7f09021f;

  /**
   * Holds the tvRight click source.
   */
  private View view7f09024c;

  @UiThread
  public OrderDetailAct_ViewBinding(OrderDetailAct target) {
    // Uses the window's decor view as the search root, so any view in the activity's hierarchy can
    // be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailAct_ViewBinding(final OrderDetailAct target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the stated class, so a layout
    // missing any of these views fails here rather than later through a null field.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.rightTitle = Utils.findRequiredViewAsType(source, R.id.same_right_title, "field 'rightTitle'", TextView.class);
    target.imgTopTitle = Utils.findRequiredViewAsType(source, R.id.img_top_title, "field 'imgTopTitle'", ImageView.class);
    target.tvWorkLongTime = Utils.findRequiredViewAsType(source, R.id.tvWorkLongTime, "field 'tvWorkLongTime'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    target.tvDriverPhone = Utils.findRequiredViewAsType(source, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    target.tvDriver = Utils.findRequiredViewAsType(source, R.id.tvDriver, "field 'tvDriver'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvOrderNO = Utils.findRequiredViewAsType(source, R.id.tvOrderNO, "field 'tvOrderNO'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tvRight, "field 'tvRight'", TextView.class);
    target.recycle_view_addr = Utils.findRequiredViewAsType(source, R.id.recycle_view_addr, "field 'recycle_view_addr'", RecyclerView.class);
    target.tvPriceDetail = Utils.findRequiredViewAsType(source, R.id.tvPriceDetail, "field 'tvPriceDetail'", TextView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.ivDriverHeader = Utils.findRequiredViewAsType(source, R.id.ivDriverHeader, "field 'ivDriverHeader'", ImageView.class);
    // viewTop is bound as a plain View, so a widget of any type with that id is accepted.
    target.viewTop = Utils.findRequiredViewAsType(source, R.id.viewTop, "field 'viewTop'", View.class);
    target.ll_order_btn = Utils.findRequiredViewAsType(source, R.id.ll_order_btn, "field 'll_order_btn'", LinearLayout.class);
    target.sameRightIcon = Utils.findRequiredViewAsType(source, R.id.same_right_icon, "field 'sameRightIcon'", ImageView.class);
    target.llBeizhu = Utils.findRequiredViewAsType(source, R.id.llBeizhu, "field 'llBeizhu'", LinearLayout.class);
    target.tvOrderCompleteBeiZhu = Utils.findRequiredViewAsType(source, R.id.tvOrderCompleteBeiZhu, "field 'tvOrderCompleteBeiZhu'", TextView.class);
    target.llCompleteXC = Utils.findRequiredViewAsType(source, R.id.llCompleteXC, "field 'llCompleteXC'", LinearLayout.class);
    target.img_wait = Utils.findRequiredViewAsType(source, R.id.img_wait, "field 'img_wait'", ImageView.class);
    target.tv_arrive = Utils.findRequiredViewAsType(source, R.id.tv_arrive, "field 'tv_arrive'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tvUserPhone, "field 'tvUserPhone'", TextView.class);
    target.llDriverInfo = Utils.findRequiredViewAsType(source, R.id.llDriverInfo, "field 'llDriverInfo'", LinearLayout.class);
    // gridViewPic uses the app's own MyGridView class, so the layout must declare that type or a
    // subclass of it.
    target.gridViewPic = Utils.findRequiredViewAsType(source, R.id.gridView_pic, "field 'gridViewPic'", MyGridView.class);
    target.tvWaitSureByUser = Utils.findRequiredViewAsType(source, R.id.tvWaitSureByUser, "field 'tvWaitSureByUser'", TextView.class);
    // ll_back is bound here as a LinearLayout field and fetched again below for its click
    // listener; both refer to the same view.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tv_xiaofei = Utils.findRequiredViewAsType(source, R.id.tv_xiaofei, "field 'tv_xiaofei'", TextView.class);
    // Each of the six listeners forwards to the same onClick, which must tell the sources apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
    // The debouncing base class drops a click that arrives before its re-enable task has run on
    // the main thread, so a quick double tap on back calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPriceDetail, "method 'onClick'");
    view7f090248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvDriverPhone is already in target.tvDriverPhone; this second lookup serves only the
    // listener and its unbind handle.
    view = Utils.findRequiredView(source, R.id.tvDriverPhone, "method 'onClick'");
    view7f090215 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaofei, "method 'onClick'");
    view7f0902c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLeft, "method 'onClick'");
    view7f09021f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "method 'onClick'");
    view7f09024c = view;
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
    OrderDetailAct target = this.target;
    // A second unbind reaches this throw, since the first one nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected even if the activity object outlives them.
    target.sameTopTitle = null;
    target.rightTitle = null;
    target.imgTopTitle = null;
    target.tvWorkLongTime = null;
    target.tvUserName = null;
    target.tvWorkTime = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvDriver = null;
    target.tvCarType = null;
    target.tvOrderNO = null;
    target.tvLeft = null;
    target.tvRight = null;
    target.recycle_view_addr = null;
    target.tvPriceDetail = null;
    target.tvOrderPrice = null;
    target.ivDriverHeader = null;
    target.viewTop = null;
    target.ll_order_btn = null;
    target.sameRightIcon = null;
    target.llBeizhu = null;
    target.tvOrderCompleteBeiZhu = null;
    target.llCompleteXC = null;
    target.img_wait = null;
    target.tv_arrive = null;
    target.tvUserPhone = null;
    target.llDriverInfo = null;
    target.gridViewPic = null;
    target.tvWaitSureByUser = null;
    target.llBack = null;
    target.ivBack = null;
    target.tv_xiaofei = null;

    // The listeners are detached through the stored references because the matching activity
    // fields, such as llBack, were nulled just above.
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f090248.setOnClickListener(null);
    view7f090248 = null;
    view7f090215.setOnClickListener(null);
    view7f090215 = null;
    view7f0902c6.setOnClickListener(null);
    view7f0902c6 = null;
    view7f09021f.setOnClickListener(null);
    view7f09021f = null;
    view7f09024c.setOnClickListener(null);
    view7f09024c = null;
  }
}
