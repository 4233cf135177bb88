/*
 * Links AddAddrOftenAct's annotated fields to views found in a source view, and routes clicks on
 * five views to the activity's onClick through DebouncingOnClickListener. The one-argument
 * constructor uses the activity window's decor view as the source. unbind nulls the six view
 * fields, detaches the five listeners and clears the target, so a second call throws
 * IllegalStateException.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

public class AddAddrOftenAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and its null state is what marks bindings as cleared.
   */
  private AddAddrOftenAct target;

  /**
   * Each of these five fields holds one clicked view only so that unbind can remove its listener.
   */
  private View view7f090263;

  private View view7f0901a1;

  private View view7f090136;

  private View view7f0902c1;

  private View view7f09025c;

  @UiThread
  public AddAddrOftenAct_ViewBinding(AddAddrOftenAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddrOftenAct_ViewBinding(final AddAddrOftenAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // The Required lookups throw when the id is absent from source, naming the field or method in
    // the message.
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    view7f090263 = view;
    // Debouncing drops a click that comes right after another click on a bound view, so a double
    // tap on save runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_address_detail = Utils.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'edit_address_detail'", EditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    view7f0901a1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back, tv_txl and tv_add_addr have no field in the activity, so only their listeners are
    // kept.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view7f090136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_txl, "method 'onClick'");
    view7f0902c1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_addr, "method 'onClick'");
    view7f09025c = view;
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
    AddAddrOftenAct target = this.target;
    // Clearing target first makes any later call fail here, before the fields are touched again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_address = null;
    target.edit_address_detail = null;
    target.edit_name = null;
    target.edit_phone = null;
    target.sameRightTitle = null;

    view7f090263.setOnClickListener(null);
    view7f090263 = null;
    view7f0901a1.setOnClickListener(null);
    view7f0901a1 = null;
    view7f090136.setOnClickListener(null);
    view7f090136 = null;
    view7f0902c1.setOnClickListener(null);
    view7f0902c1 = null;
    view7f09025c.setOnClickListener(null);
    view7f09025c = null;
  }
}
