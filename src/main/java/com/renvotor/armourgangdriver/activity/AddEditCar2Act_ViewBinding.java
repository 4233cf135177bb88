/*
 * Connects AddEditCar2Act's annotated fields to views in a layout and sends their clicks to the
 * activity's onClick. The constructor looks up each view and assigns it to the target's field. For
 * clickable views it also attaches a debouncing listener and keeps its own reference to the view.
 * unbind reverses this: it clears the target's fields, removes every listener it attached, and can
 * run only once.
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

public class AddEditCar2Act_ViewBinding implements Unbinder {
  private AddEditCar2Act target;

  /**
   * These references are kept only so that unbind can detach listeners, including for ll_back and
   * tv_submit, which have no field on the target.
   */
  private View viewTvJsz;

  private View viewTvXsz;

  private View viewTvYyz;

  private View viewTvCarPic;

  private View viewTvBd;

  private View viewTvDjz;

  private View viewTvZgz;

  private View viewLlBack;

  private View viewTvSubmit;

  @UiThread
  public AddEditCar2Act_ViewBinding(AddEditCar2Act target) {
    // Uses the activity window's decor view as the search root, so any view in the whole window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEditCar2Act_ViewBinding(final AddEditCar2Act target, View source) {
    this.target = target;

    View view;
    // Butter Knife's findRequired* helpers throw an IllegalStateException naming the field when
    // the id is missing from the layout. A layout without any one of these ids therefore fails at
    // bind time.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jsz, "field 'tv_jsz' and method 'onClick'");
    target.tv_jsz = Utils.castView(view, R.id.tv_jsz, "field 'tv_jsz'", TextView.class);
    viewTvJsz = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables after a click.
    // This limits double taps on any of these views to one onClick call, for example a double tap
    // on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xsz, "field 'tv_xsz' and method 'onClick'");
    target.tv_xsz = Utils.castView(view, R.id.tv_xsz, "field 'tv_xsz'", TextView.class);
    viewTvXsz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yyz, "field 'tv_yyz' and method 'onClick'");
    target.tv_yyz = Utils.castView(view, R.id.tv_yyz, "field 'tv_yyz'", TextView.class);
    viewTvYyz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_pic, "field 'tv_car_pic' and method 'onClick'");
    target.tv_car_pic = Utils.castView(view, R.id.tv_car_pic, "field 'tv_car_pic'", TextView.class);
    viewTvCarPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bd, "field 'tv_bd' and method 'onClick'");
    target.tv_bd = Utils.castView(view, R.id.tv_bd, "field 'tv_bd'", TextView.class);
    viewTvBd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_djz, "field 'tv_djz' and method 'onClick'");
    target.tv_djz = Utils.castView(view, R.id.tv_djz, "field 'tv_djz'", TextView.class);
    viewTvDjz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zgz, "field 'tv_zgz' and method 'onClick'");
    target.tv_zgz = Utils.castView(view, R.id.tv_zgz, "field 'tv_zgz'", TextView.class);
    viewTvZgz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These four labels are bound as fields only, with no listener. AddEditCar2Act rewrites their
    // text to show rejection markers.
    target.tvJSZ = Utils.findRequiredViewAsType(source, R.id.tvJSZ, "field 'tvJSZ'", TextView.class);
    target.tvXSZ = Utils.findRequiredViewAsType(source, R.id.tvXSZ, "field 'tvXSZ'", TextView.class);
    target.tvYYZ = Utils.findRequiredViewAsType(source, R.id.tvYYZ, "field 'tvYYZ'", TextView.class);
    target.tvZJS = Utils.findRequiredViewAsType(source, R.id.tvZJS, "field 'tvZJS'", TextView.class);
    // ll_back and tv_submit take clicks only. Their descriptions name just the method because no
    // field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewTvSubmit = view;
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
    AddEditCar2Act target = this.target;
    // Clearing target first makes a second unbind call throw instead of touching views that have
    // already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.tv_jsz = null;
    target.tv_xsz = null;
    target.tv_yyz = null;
    target.tv_car_pic = null;
    target.tv_bd = null;
    target.tv_djz = null;
    target.tv_zgz = null;
    target.tvJSZ = null;
    target.tvXSZ = null;
    target.tvYYZ = null;
    target.tvZJS = null;

    // Each listener is removed before the reference is dropped, so a view that outlives this
    // binding no longer calls back into the activity.
    viewTvJsz.setOnClickListener(null);
    viewTvJsz = null;
    viewTvXsz.setOnClickListener(null);
    viewTvXsz = null;
    viewTvYyz.setOnClickListener(null);
    viewTvYyz = null;
    viewTvCarPic.setOnClickListener(null);
    viewTvCarPic = null;
    viewTvBd.setOnClickListener(null);
    viewTvBd = null;
    viewTvDjz.setOnClickListener(null);
    viewTvDjz = null;
    viewTvZgz.setOnClickListener(null);
    viewTvZgz = null;
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
  }
}
