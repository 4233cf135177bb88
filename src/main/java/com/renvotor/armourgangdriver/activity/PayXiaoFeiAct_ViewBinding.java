/*
 * Wires the payment screen's views into a PayXiaoFeiAct instance and routes taps on seven
 * clickable views to that activity's single onClick method. The constructor finds each view under
 * a root view. It stores the text and icon views in the activity's fields and keeps the clickable
 * views in this binder's own fields. unbind reverses all of it and works only once, so the order
 * must be construct, then unbind.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

public class PayXiaoFeiAct_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is what marks the binding as cleared.
   */
  private PayXiaoFeiAct target;

  /**
   * Each of these View fields holds one clickable view so unbind can detach its listener; the text
   * and icon views get no such field because no listener is set on them.
   */
  private View tvPayView;

  private View llBalanceView;

  private View flWechatView;

  private View flAliView;

  private View flBankView;

  private View tvCancelPayView;

  private View llBackView;

  @UiThread
  public PayXiaoFeiAct_ViewBinding(PayXiaoFeiAct target) {
    // Searches from the window's decor view, so the activity's layout must already be set;
    // otherwise every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayXiaoFeiAct_ViewBinding(final PayXiaoFeiAct target, View source) {
    this.target = target;

    View view;
    // A required lookup throws IllegalStateException naming the quoted field if the id is missing
    // under source; the typed form also fails if the view is not of the given class.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.balancePaySelectIcon = Utils.findRequiredViewAsType(source, R.id.balance_select_icon, "field 'balancePaySelectIcon'", ImageView.class);
    target.alipaySelectIcon = Utils.findRequiredViewAsType(source, R.id.alipay_select_icon, "field 'alipaySelectIcon'", ImageView.class);
    target.wxpaySelectIcon = Utils.findRequiredViewAsType(source, R.id.wxpay_select_icon, "field 'wxpaySelectIcon'", ImageView.class);
    target.bankpaySelectIcon = Utils.findRequiredViewAsType(source, R.id.bankpay_select_icon, "field 'bankpaySelectIcon'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_pay is both a field and a click target, so it is found once, cast for the field, and then
    // kept for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    tvPayView = view;
    // The debounced listener ignores rapid repeat taps; every click view funnels into the same
    // target.onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // ll_balance and the views after it are click-only, and no activity field receives them.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat, "method 'onClick'");
    flWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali, "method 'onClick'");
    flAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bank, "method 'onClick'");
    flBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay, "method 'onClick'");
    tvCancelPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    PayXiaoFeiAct target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.balancePaySelectIcon = null;
    target.alipaySelectIcon = null;
    target.wxpaySelectIcon = null;
    target.bankpaySelectIcon = null;
    target.tv_price = null;
    target.tv_pay = null;
    target.tv_balance = null;

    // Each anonymous listener captures target, so leaving it attached would keep the activity
    // reachable through its views.
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    flWechatView.setOnClickListener(null);
    flWechatView = null;
    flAliView.setOnClickListener(null);
    flAliView = null;
    flBankView.setOnClickListener(null);
    flBankView = null;
    tvCancelPayView.setOnClickListener(null);
    tvCancelPayView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
  }
}
