/*
 * Binds a LoginAct's views to its fields and routes ten clickable views to the activity's single
 * onClick method, using ButterKnife helpers. The constructor looks up each view by id under a root
 * view and casts it where a typed field is needed. It also keeps a private reference to each
 * clickable view. unbind reverses this work by nulling the activity's fields and detaching every
 * click listener, and it can succeed only once per binding.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;

/**
 * Holds the activity and the clickable views it wired, so unbind can undo exactly what the
 * constructor set; after unbind the instance cannot be used again.
 */
public class LoginAct_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; unbind treats a null value as proof that the bindings were
   * already cleared.
   */
  private LoginAct target;

  /**
   * Kept only so unbind can remove this view's click listener; each viewXxx field below serves the
   * same role for its own view.
   */
  private View viewTv_chezhu;

  private View viewTv_siji;

  private View viewTv_get_code;

  private View viewCheckbox;

  private View viewTv_login_pwd;

  private View viewTv_login;

  private View viewTv_forget_pwd;

  private View viewTv_login_code;

  private View viewTvYHXY;

  private View viewTvYSSM;

  @UiThread
  public LoginAct_ViewBinding(LoginAct target) {
    // Uses the window's decor view as the search root, so every required id must exist somewhere
    // in the activity's content hierarchy when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginAct_ViewBinding(final LoginAct target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener: the view is found once untyped,
    // then cast for the field, so the listener attaches to the same instance the field holds.
    View view;
    // Throws IllegalStateException, with the quoted description in its message, if the id is
    // missing or the view is not an ImageView; views are resolved in this order, so the first
    // failure stops all later binding.
    target.img_chezhu = Utils.findRequiredViewAsType(source, R.id.img_chezhu, "field 'img_chezhu'", ImageView.class);
    target.img_siji = Utils.findRequiredViewAsType(source, R.id.img_siji, "field 'img_siji'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_chezhu, "field 'tv_chezhu' and method 'onClick'");
    target.tv_chezhu = Utils.castView(view, R.id.tv_chezhu, "field 'tv_chezhu'", TextView.class);
    viewTv_chezhu = view;
    // Every clickable view, this one included, forwards to the same target.onClick, so the
    // activity must tell them apart by the view's id. The debouncing listener drops a click that
    // arrives after another debounced click until the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_triangle1 = Utils.findRequiredViewAsType(source, R.id.img_triangle1, "field 'img_triangle1'", ImageView.class);
    target.tv_triangle1 = Utils.findRequiredViewAsType(source, R.id.tv_triangle1, "field 'tv_triangle1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_siji, "field 'tv_siji' and method 'onClick'");
    target.tv_siji = Utils.castView(view, R.id.tv_siji, "field 'tv_siji'", TextView.class);
    viewTv_siji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.img_triangle2 = Utils.findRequiredViewAsType(source, R.id.img_triangle2, "field 'img_triangle2'", ImageView.class);
    target.tv_triangle2 = Utils.findRequiredViewAsType(source, R.id.tv_triangle2, "field 'tv_triangle2'", TextView.class);
    // These six views are bound as plain View, so no cast is done and a view of any type with the
    // id is accepted.
    target.line_gray_phone = Utils.findRequiredView(source, R.id.line_gray_phone, "field 'line_gray_phone'");
    target.line_gray_code = Utils.findRequiredView(source, R.id.line_gray_code, "field 'line_gray_code'");
    target.line_gray_yaoqing = Utils.findRequiredView(source, R.id.line_gray_yaoqing, "field 'line_gray_yaoqing'");
    target.line_yellow_phone = Utils.findRequiredView(source, R.id.line_yellow_phone, "field 'line_yellow_phone'");
    target.line_yellow_code = Utils.findRequiredView(source, R.id.line_yellow_code, "field 'line_yellow_code'");
    target.line_yellow_yaoqing = Utils.findRequiredView(source, R.id.line_yellow_yaoqing, "field 'line_yellow_yaoqing'");
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCodePwd = Utils.findRequiredViewAsType(source, R.id.edit_code_pwd, "field 'editCodePwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewTv_get_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.editYaoQing = Utils.findRequiredViewAsType(source, R.id.edit_yaoqing, "field 'editYaoQing'", EditText.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "field 'checkbox' and method 'onClick'");
    target.checkbox = Utils.castView(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    viewCheckbox = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_login_code = Utils.findRequiredViewAsType(source, R.id.ll_login_code, "field 'll_login_code'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_login_pwd, "field 'tv_login_pwd' and method 'onClick'");
    target.tv_login_pwd = Utils.castView(view, R.id.tv_login_pwd, "field 'tv_login_pwd'", TextView.class);
    viewTv_login_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_yaoqing = Utils.findRequiredViewAsType(source, R.id.ll_yaoqing, "field 'll_yaoqing'", LinearLayout.class);
    target.tv_pwd_code = Utils.findRequiredViewAsType(source, R.id.tv_pwd_code, "field 'tv_pwd_code'", TextView.class);
    // From here on the views get only a listener; the activity has no field for them, so the only
    // reference lives in this binding.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    viewTv_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onClick'");
    viewTv_forget_pwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onClick'");
    viewTv_login_code = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYHXY, "method 'onClick'");
    viewTvYHXY = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYSSM, "method 'onClick'");
    viewTvYSSM = view;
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
    // Copies the activity to a local and clears the field before releasing anything, so a second
    // unbind sees null and throws instead of working on an already cleared activity.
    LoginAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned; any later use of these fields by the activity
    // yields null.
    target.img_chezhu = null;
    target.img_siji = null;
    target.tv_chezhu = null;
    target.img_triangle1 = null;
    target.tv_triangle1 = null;
    target.tv_siji = null;
    target.img_triangle2 = null;
    target.tv_triangle2 = null;
    target.line_gray_phone = null;
    target.line_gray_code = null;
    target.line_gray_yaoqing = null;
    target.line_yellow_phone = null;
    target.line_yellow_code = null;
    target.line_yellow_yaoqing = null;
    target.editPhone = null;
    target.editCodePwd = null;
    target.tv_get_code = null;
    target.editYaoQing = null;
    target.checkbox = null;
    target.ll_login_code = null;
    target.tv_login_pwd = null;
    target.ll_yaoqing = null;
    target.tv_pwd_code = null;

    // Each listener captures target, so removing it from the view drops that path back to the
    // activity; clearing the private reference afterwards leaves this binding holding no views.
    viewTv_chezhu.setOnClickListener(null);
    viewTv_chezhu = null;
    viewTv_siji.setOnClickListener(null);
    viewTv_siji = null;
    viewTv_get_code.setOnClickListener(null);
    viewTv_get_code = null;
    viewCheckbox.setOnClickListener(null);
    viewCheckbox = null;
    viewTv_login_pwd.setOnClickListener(null);
    viewTv_login_pwd = null;
    viewTv_login.setOnClickListener(null);
    viewTv_login = null;
    viewTv_forget_pwd.setOnClickListener(null);
    viewTv_forget_pwd = null;
    viewTv_login_code.setOnClickListener(null);
    viewTv_login_code = null;
    viewTvYHXY.setOnClickListener(null);
    viewTvYHXY = null;
    viewTvYSSM.setOnClickListener(null);
    viewTvYSSM = null;
  }
}
