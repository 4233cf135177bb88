/*
 * Connects BalanceTXAct's annotated fields to the views in its layout, and routes clicks on four
 * views to its onClick through DebouncingOnClickListener. That listener drops rapid repeat clicks.
 * The constructor must run before the activity uses those fields, and unbind reverses all of it
 * exactly once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

public class BalanceTXAct_ViewBinding implements Unbinder {
  private BalanceTXAct target;

  /**
   * Each of these view fields holds one clickable view so that unbind can remove its listener;
   * this one holds same_right_title.
   */
  private View view7f0901a1;

  private View view7f09026d;

  private View view7f090136;

  private View view7f0902bd;

  @UiThread
  public BalanceTXAct_ViewBinding(BalanceTXAct target) {
    // Uses the window's decor view as the root that all views are looked up under.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceTXAct_ViewBinding(final BalanceTXAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the
    // description string names the field in that error.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bankcard, "field 'tv_bankcard' and method 'onClick'");
    target.tv_bankcard = Utils.castView(view, R.id.tv_bankcard, "field 'tv_bankcard'", TextView.class);
    view7f09026d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_tx_balance = Utils.findRequiredViewAsType(source, R.id.edit_tx_balance, "field 'edit_tx_balance'", EditText.class);
    target.llBalanceTx = Utils.findRequiredViewAsType(source, R.id.llBalanceTx, "field 'llBalanceTx'", LinearLayout.class);
    // ll_back and tv_tixian have no fields in the activity, so only their listeners are kept here.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tixian, "method 'onClick'");
    view7f0902bd = view;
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
    BalanceTXAct target = this.target;
    // A second call throws, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.tv_balance = null;
    target.tv_bankcard = null;
    target.edit_tx_balance = null;
    target.llBalanceTx = null;

    // The listeners are removed here, since otherwise they would keep referring to the activity.
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f09026d.setOnClickListener(null);
    view7f09026d = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0902bd.setOnClickListener(null);
    view7f0902bd = null;
  }
}
