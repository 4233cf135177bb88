/*
 * Binds AddEditCar1Act's title view, the type and spec views, and the plate and phone inputs by
 * id. Clicks on the type, spec, back and next views go to the activity's onClick. The constructor
 * fails if any id is missing under the root. unbind nulls the fields, removes all four listeners,
 * and may run only once.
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

public class AddEditCar1Act_ViewBinding implements Unbinder {
  private AddEditCar1Act target;

  /**
   * These four clickable views are kept so unbind can remove their listeners. The type and spec
   * views are also held by the activity's own fields.
   */
  private View tvCarTypeView;
  private View tvCarGuigeView;
  private View llBackView;
  private View tvNextView;

  @UiThread
  public AddEditCar1Act_ViewBinding(AddEditCar1Act target) {
    // Searches the window's decor view, so setContentView must already have run on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditCar1Act_ViewBinding(final AddEditCar1Act target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // A single lookup serves both the field and the click listener. castView then checks that the
    // view really is a TextView before assigning it.
    view = Utils.findRequiredView(source, R.id.tv_car_type, "field 'tv_car_type' and method 'onClick'");
    target.tv_car_type = Utils.castView(view, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    tvCarTypeView = view;
    // Every click goes through the debouncing listener, so rapid repeat taps on type or spec do
    // not start duplicate list requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_guige, "field 'tv_car_guige' and method 'onClick'");
    target.tv_car_guige = Utils.castView(view, R.id.tv_car_guige, "field 'tv_car_guige'", TextView.class);
    tvCarGuigeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.edit_car_no = Utils.findRequiredViewAsType(source, R.id.edit_car_no, "field 'edit_car_no'", TextView.class);
    target.edit_driver_phone = Utils.findRequiredViewAsType(source, R.id.edit_driver_phone, "field 'edit_driver_phone'", TextView.class);
    // The back and next views get listeners only, because the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditCar1Act target = this.target;
    // target is nulled on the first call, so a repeat unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_car_type = null;
    target.tv_car_guige = null;
    target.edit_car_no = null;
    target.edit_driver_phone = null;

    // Detaching the listeners drops the anonymous classes that hold the activity, so these views
    // no longer refer to it.
    tvCarTypeView.setOnClickListener(null);
    tvCarTypeView = null;
    tvCarGuigeView.setOnClickListener(null);
    tvCarGuigeView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
