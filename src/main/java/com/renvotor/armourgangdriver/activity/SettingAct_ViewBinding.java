/*
 * Connects SettingAct's layout to its fields and click handler. The constructor finds each
 * required view in the source tree and assigns the activity's TextView fields. It gives every
 * clickable view a debouncing listener that forwards the click to target.onClick. Each clickable
 * view is also kept in a field of its own, so unbind can later detach its listener. unbind clears
 * everything once; a second call throws.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

public class SettingAct_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled in unbind; the null value is what marks the bindings as
   * already cleared.
   */
  private SettingAct target;

  /**
   * This field and the ten like it hold the clickable views only so unbind can remove their
   * listeners; the activity itself never reads them.
   */
  private View view7f0802d1;

  private View view7f08028d;

  private View view7f080284;

  private View view7f0802e5;

  private View view7f080254;

  private View view7f0802d7;

  private View view7f0802d9;

  private View view7f080299;

  private View view7f0802d6;

  private View view7f080170;

  private View view7f08028a;

  /**
   * Uses the window's decor view as the search root, so lookups cover the activity's whole
   * content.
   */
  @UiThread
  public SettingAct_ViewBinding(SettingAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingAct_ViewBinding(final SettingAct target, View source) {
    this.target = target;

    // Temporary reused for each clickable lookup before the view is copied into its own field.
    View view;
    // The title is bound as a field only, with no click listener.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // These views serve as both field and click source. castView checks that the found view is a
    // TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_addr_often, "field 'tv_addr_often' and method 'onClick'");
    target.tv_addr_often = Utils.castView(view, R.id.tv_addr_often, "field 'tv_addr_often'", TextView.class);
    view7f0802d1 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks, then passes the view on so
    // onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xieyi, "field 'tv_xieyi' and method 'onClick'");
    target.tv_xieyi = Utils.castView(view, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    view7f08028d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changjian, "field 'tv_changjian' and method 'onClick'");
    target.tv_changjian = Utils.castView(view, R.id.tv_changjian, "field 'tv_changjian'", TextView.class);
    view7f080284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_version, "field 'tv_version' and method 'onClick'");
    target.tv_version = Utils.castView(view, R.id.tv_version, "field 'tv_version'", TextView.class);
    view7f0802e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The views from here on only forward clicks; they are not assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f080254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "method 'onClick'");
    view7f0802d7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_pwd, "method 'onClick'");
    view7f0802d9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_us, "method 'onClick'");
    view7f080170 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yinsi, "method 'onClick'");
    view7f080299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shoufei, "method 'onClick'");
    view7f0802d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvExit, "method 'onClick'");
    view7f08028a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Must be called at most once; the activity's views and listeners are released here.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingAct target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views.
    target.sameTopTitle = null;
    target.tv_addr_often = null;
    target.tv_xieyi = null;
    target.tv_changjian = null;
    target.tv_version = null;

    // Detaching each listener removes the closure that holds the activity, after which the stored
    // view reference is dropped.
    view7f0802d1.setOnClickListener(null);
    view7f0802d1 = null;
    view7f08028d.setOnClickListener(null);
    view7f08028d = null;
    view7f080284.setOnClickListener(null);
    view7f080284 = null;
    view7f0802e5.setOnClickListener(null);
    view7f0802e5 = null;
    view7f080254.setOnClickListener(null);
    view7f080254 = null;
    view7f0802d7.setOnClickListener(null);
    view7f0802d7 = null;
    view7f0802d9.setOnClickListener(null);
    view7f0802d9 = null;
    view7f080170.setOnClickListener(null);
    view7f080170 = null;
    view7f080299.setOnClickListener(null);
    view7f080299 = null;
    view7f0802d6.setOnClickListener(null);
    view7f0802d6 = null;
    view7f08028a.setOnClickListener(null);
    view7f08028a = null;
  }
}
