/*
 * Binds CarRenLingAct's title and three info labels and sends clicks on the back row and the claim
 * image to its onClick. unbind clears those fields and detaches both listeners.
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

public class CarRenLingAct_ViewBinding implements Unbinder {
  private CarRenLingAct target;

  private View view2131296566;

  private View view2131296482;

  @UiThread
  public CarRenLingAct_ViewBinding(CarRenLingAct target) {
    // Searches the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarRenLingAct_ViewBinding(final CarRenLingAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.tv_car_type = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tv_car_type'", TextView.class);
    target.tv_car_no = Utils.findRequiredViewAsType(source, R.id.tv_car_no, "field 'tv_car_no'", TextView.class);
    target.tv_driver_phone = Utils.findRequiredViewAsType(source, R.id.tv_driver_phone, "field 'tv_driver_phone'", TextView.class);
    // The back row and claim image have no field of their own. They are held in view2131296566 and
    // view2131296482 only so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    view2131296566 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_renling, "method 'onClick'");
    view2131296482 = view;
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
    CarRenLingAct target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_car_type = null;
    target.tv_car_no = null;
    target.tv_driver_phone = null;

    // Detaching the listeners drops their references to the activity.
    view2131296566.setOnClickListener(null);
    view2131296566 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;
  }
}
