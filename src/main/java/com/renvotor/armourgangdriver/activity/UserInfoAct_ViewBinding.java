/*
 * Binds the UserInfoAct layout to the activity. It assigns six view fields: the top title, the
 * right title, the avatar image and three text views. Four views send clicks to the activity's
 * single onClick: same_right_title, img_user_head, ll_back and ll_change_phone. tv_phone,
 * tv_real_name and tv_id_card are only assigned and have no listener. unbind clears every field
 * the constructor set and detaches the four listeners, and it may run only once.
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

public class UserInfoAct_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind.
   */
  private UserInfoAct target;

  /**
   * The four clickable views are kept here only so that unbind can remove their listeners.
   */
  private View sameRightTitleView;
  private View imgUserHeadView;
  private View llBackView;
  private View llChangePhoneView;

  @UiThread
  public UserInfoAct_ViewBinding(UserInfoAct target) {
    // Uses the decor view as the root, so the activity's layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoAct_ViewBinding(final UserInfoAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // One lookup serves both the field and the click listener, and the view is checked to be a
    // TextView when it is cast.
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    sameRightTitleView = view;
    // Debounced, so one fast double tap sends a single save request instead of two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_user_head, "field 'img_user_head' and method 'onClick'");
    target.img_user_head = Utils.castView(view, R.id.img_user_head, "field 'img_user_head'", ImageView.class);
    imgUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three views are display-only and need no stored reference here.
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_id_card = Utils.findRequiredViewAsType(source, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back and ll_change_phone are not assigned to activity fields; they are only wired for
    // clicks.
    view = Utils.findRequiredView(source, R.id.ll_change_phone, "method 'onClick'");
    llChangePhoneView = view;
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
    UserInfoAct target = this.target;
    // A repeated unbind fails here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.img_user_head = null;
    target.tv_phone = null;
    target.tv_real_name = null;
    target.tv_id_card = null;

    // Each listener is removed before its reference is dropped, so the views stop forwarding
    // clicks to the activity.
    sameRightTitleView.setOnClickListener(null);
    sameRightTitleView = null;
    imgUserHeadView.setOnClickListener(null);
    imgUserHeadView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    llChangePhoneView.setOnClickListener(null);
    llChangePhoneView = null;
  }
}
