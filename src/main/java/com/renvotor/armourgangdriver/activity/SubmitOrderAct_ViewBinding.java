/*
 * Connects SubmitOrderAct's view fields and click handling to its layout. The constructor looks up
 * each view by id, casts it into the matching field of the target, and gives the five clickable
 * views a DebouncingOnClickListener that forwards to target.onClick. Those five views are also
 * kept in fields so unbind can detach their listeners. unbind clears the target's fields and the
 * listeners, and works once: a second call throws IllegalStateException.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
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

public class SubmitOrderAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which uses null to detect that it already ran.
   */
  private SubmitOrderAct target;

  /**
   * Holds the img_fapiao view only so unbind can remove its click listener.
   */
  private View view7f0900d6;

  private View view7f0902a7;

  private View view7f0902b1;

  private View view7f090136;

  private View view7f09029a;

  @UiThread
  public SubmitOrderAct_ViewBinding(SubmitOrderAct target) {
    // Uses the window's decor view as the root for the lookups, so the layout must already be set;
    // a missing id makes the findRequired calls fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitOrderAct_ViewBinding(final SubmitOrderAct target, View source) {
    this.target = target;

    View view;
    // The quoted description only goes into the error message raised when the view is missing or
    // has another type.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_zuoyetime_title = Utils.findRequiredViewAsType(source, R.id.tv_zuoyetime_title, "field 'tv_zuoyetime_title'", TextView.class);
    target.tv_zuoyetime = Utils.findRequiredViewAsType(source, R.id.tv_zuoyetime, "field 'tv_zuoyetime'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_fapiao, "field 'img_fapiao' and method 'onClick'");
    target.img_fapiao = Utils.castView(view, R.id.img_fapiao, "field 'img_fapiao'", ImageView.class);
    view7f0900d6 = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, then calls the same onClick switch the activity uses.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.gridViewPic = Utils.findRequiredViewAsType(source, R.id.gridView_pic, "field 'gridViewPic'", GridView.class);
    target.edit_remark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'edit_remark'", EditText.class);
    target.tv_result_price = Utils.findRequiredViewAsType(source, R.id.tv_result_price, "field 'tv_result_price'", TextView.class);
    target.tv_order_price = Utils.findRequiredViewAsType(source, R.id.tv_order_price, "field 'tv_order_price'", TextView.class);
    target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_price_detail, "field 'tv_price_detail' and method 'onClick'");
    target.tv_price_detail = Utils.castView(view, R.id.tv_price_detail, "field 'tv_price_detail'", TextView.class);
    view7f0902a7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_siji_keep_order, "field 'tv_siji_keep_order' and method 'onClick'");
    target.tv_siji_keep_order = Utils.castView(view, R.id.tv_siji_keep_order, "field 'tv_siji_keep_order'", TextView.class);
    view7f0902b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvOrderPriceBySJ = Utils.findRequiredViewAsType(source, R.id.tvOrderPriceBySJ, "field 'tvOrderPriceBySJ'", TextView.class);
    target.ll_chezhu_keep_order = Utils.findRequiredViewAsType(source, R.id.ll_chezhu_keep_order, "field 'll_chezhu_keep_order'", LinearLayout.class);
    target.recycle_view_addr = Utils.findRequiredViewAsType(source, R.id.recycle_view_addr, "field 'recycle_view_addr'", RecyclerView.class);
    // ll_back and tv_next get a listener but no field, since the activity keeps no reference to
    // them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    view7f09029a = view;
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
    SubmitOrderAct target = this.target;
    // A second unbind fails here instead of dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the target's references to views of the finished layout.
    target.sameTopTitle = null;
    target.tv_time = null;
    target.tv_zuoyetime_title = null;
    target.tv_zuoyetime = null;
    target.tv_phone = null;
    target.img_fapiao = null;
    target.gridViewPic = null;
    target.edit_remark = null;
    target.tv_result_price = null;
    target.tv_order_price = null;
    target.tv_coupon = null;
    target.tv_price_detail = null;
    target.tv_siji_keep_order = null;
    target.tvOrderPriceBySJ = null;
    target.ll_chezhu_keep_order = null;
    target.recycle_view_addr = null;

    // Removing the listeners drops the views' references to the anonymous listeners, which hold
    // the target.
    view7f0900d6.setOnClickListener(null);
    view7f0900d6 = null;
    view7f0902a7.setOnClickListener(null);
    view7f0902a7 = null;
    view7f0902b1.setOnClickListener(null);
    view7f0902b1 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f09029a.setOnClickListener(null);
    view7f09029a = null;
  }
}
