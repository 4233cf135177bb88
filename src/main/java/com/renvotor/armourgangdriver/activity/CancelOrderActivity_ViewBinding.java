/*
 * Links CancelOrderActivity's fields to views in its layout and sends clicks on the back arrow,
 * service icon and cancel button to its onClick. The constructor looks up each view by id under
 * the source view. It keeps the three clickable views so unbind can detach their listeners. unbind
 * clears every field and those listeners, and it can run only once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.EditText;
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

public class CancelOrderActivity_ViewBinding implements Unbinder {
  private CancelOrderActivity target;

  private View view2131296515;

  private View view2131296672;

  private View view2131296884;

  @UiThread
  public CancelOrderActivity_ViewBinding(CancelOrderActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancelOrderActivity_ViewBinding(final CancelOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, so the layout must contain every
    // bound view.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131296515 = view;
    // The debouncing listener ignores rapid repeat clicks before passing the click to the
    // activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.same_right_icon, "field 'sameRightIcon' and method 'onClick'");
    target.sameRightIcon = Utils.castView(view, R.id.same_right_icon, "field 'sameRightIcon'", ImageView.class);
    view2131296672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sameRightTitle = Utils.findRequiredViewAsType(source, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view2131296884 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvCancelOrderSteam = Utils.findRequiredViewAsType(source, R.id.rvCancelOrderSteam, "field 'rvCancelOrderSteam'", RecyclerView.class);
    target.imgTopTitle = Utils.findRequiredViewAsType(source, R.id.img_top_title, "field 'imgTopTitle'", ImageView.class);
    target.editReason = Utils.findRequiredViewAsType(source, R.id.editReason, "field 'editReason'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelOrderActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.ivBack = null;
    target.llBack = null;
    target.sameTopTitle = null;
    target.sameRightIcon = null;
    target.sameRightTitle = null;
    target.tvCancel = null;
    target.rvCancelOrderSteam = null;
    target.imgTopTitle = null;
    target.editReason = null;

    // Removing the listeners drops their references back to the activity.
    view2131296515.setOnClickListener(null);
    view2131296515 = null;
    view2131296672.setOnClickListener(null);
    view2131296672 = null;
    view2131296884.setOnClickListener(null);
    view2131296884 = null;
  }
}
