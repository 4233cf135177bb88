/*
 * Connects PayAct to its layout: each annotated field is found by id and cast, and seven clickable
 * views forward clicks to PayAct.onClick. unbind clears the fields, removes those listeners, and
 * may run only once.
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

public class PayAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private PayAct target;

  /**
   * Kept so unbind can detach each listener; only tv_pay is also a field on PayAct.
   */
  private View viewTvPay;

  private View viewLlBalance;

  private View viewFlWechat;

  private View viewFlAli;

  private View viewFlBank;

  private View viewTvCancelPay;

  private View viewLlBack;

  @UiThread
  public PayAct_ViewBinding(PayAct target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayAct_ViewBinding(final PayAct target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that message.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // The icons are ImageViews, so a layout change to another type fails here at bind time.
    target.balancePaySelectIcon = Utils.findRequiredViewAsType(source, R.id.balance_select_icon, "field 'balancePaySelectIcon'", ImageView.class);
    target.alipaySelectIcon = Utils.findRequiredViewAsType(source, R.id.alipay_select_icon, "field 'alipaySelectIcon'", ImageView.class);
    target.wxpaySelectIcon = Utils.findRequiredViewAsType(source, R.id.wxpay_select_icon, "field 'wxpaySelectIcon'", ImageView.class);
    target.bankpaySelectIcon = Utils.findRequiredViewAsType(source, R.id.bankpay_select_icon, "field 'bankpaySelectIcon'", ImageView.class);
    target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_pay is both a field and a click target, so it is found once, stored, cast and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
    viewTvPay = view;
    // Filters rapid repeat clicks before delegating to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    // The option rows, cancel and back exist only as click targets, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    viewLlBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_wechat, "method 'onClick'");
    viewFlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_ali, "method 'onClick'");
    viewFlAli = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_bank, "method 'onClick'");
    viewFlBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_pay, "method 'onClick'");
    viewTvCancelPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back shares onClick with tv_cancel_pay; both finish the activity.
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
    PayAct target = this.target;
    // A repeated unbind throws rather than touching already-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views.
    target.sameTopTitle = null;
    target.balancePaySelectIcon = null;
    target.alipaySelectIcon = null;
    target.wxpaySelectIcon = null;
    target.bankpaySelectIcon = null;
    target.tv_price = null;
    target.tv_pay = null;
    target.tv_balance = null;

    // Each listener captures target; removing them keeps these views from calling back into
    // PayAct.
    viewTvPay.setOnClickListener(null);
    viewTvPay = null;
    viewLlBalance.setOnClickListener(null);
    viewLlBalance = null;
    viewFlWechat.setOnClickListener(null);
    viewFlWechat = null;
    viewFlAli.setOnClickListener(null);
    viewFlAli = null;
    viewFlBank.setOnClickListener(null);
    viewFlBank = null;
    viewTvCancelPay.setOnClickListener(null);
    viewTvCancelPay = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
