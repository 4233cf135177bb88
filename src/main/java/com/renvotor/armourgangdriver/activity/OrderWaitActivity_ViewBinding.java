/*
 * Connects OrderWaitActivity to its layout: each annotated field is looked up by id and cast, and
 * the four clickable views forward clicks to the activity's onClick. unbind undoes both, clearing
 * fields and listeners, and may run only once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvotor.armourgangdriver.R;

public class OrderWaitActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private OrderWaitActivity target;

  /**
   * Click views are kept so unbind can detach their listeners; ll_back has no matching field on
   * the activity.
   */
  private View viewLlBack;

  private View viewTvleft;

  private View viewTvright;

  private View viewTvdriverphone;

  @UiThread
  public OrderWaitActivity_ViewBinding(OrderWaitActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderWaitActivity_ViewBinding(final OrderWaitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tvCarType, "field 'tvCarType'", TextView.class);
    target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tvWorkTime, "field 'tvWorkTime'", TextView.class);
    target.tvOrderNO = Utils.findRequiredViewAsType(source, R.id.tvOrderNO, "field 'tvOrderNO'", TextView.class);
    target.recycle_view_addr = Utils.findRequiredViewAsType(source, R.id.recycle_view_addr, "field 'recycle_view_addr'", RecyclerView.class);
    target.tvOrderPrice = Utils.findRequiredViewAsType(source, R.id.tvOrderPrice, "field 'tvOrderPrice'", TextView.class);
    target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tvDriverName, "field 'tvDriverName'", TextView.class);
    // Views that are both a field and a click target are found once, then cast, so the same
    // instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tvDriverPhone, "field 'tvDriverPhone' and method 'onClick'");
    target.tvDriverPhone = Utils.castView(view, R.id.tvDriverPhone, "field 'tvDriverPhone'", TextView.class);
    viewTvdriverphone = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitSureByUser = Utils.findRequiredViewAsType(source, R.id.tvWaitSureByUser, "field 'tvWaitSureByUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvLeft, "field 'tvLeft' and method 'onClick'");
    target.tvLeft = Utils.castView(view, R.id.tvLeft, "field 'tvLeft'", TextView.class);
    viewTvleft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRight, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tvRight, "field 'tvRight'", TextView.class);
    viewTvright = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click, not stored in the activity.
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
    OrderWaitActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the view tree.
    target.sameTopTitle = null;
    target.tvCarType = null;
    target.tvWorkTime = null;
    target.tvOrderNO = null;
    target.recycle_view_addr = null;
    target.tvOrderPrice = null;
    target.tvDriverName = null;
    target.tvDriverPhone = null;
    target.tvWaitSureByUser = null;
    target.tvLeft = null;
    target.tvRight = null;

    // Each listener captures target; removing them keeps these views from calling back into the
    // activity after unbinding.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvleft.setOnClickListener(null);
    viewTvleft = null;
    viewTvright.setOnClickListener(null);
    viewTvright = null;
    viewTvdriverphone.setOnClickListener(null);
    viewTvdriverphone = null;
  }
}
