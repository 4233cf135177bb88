/*
 * Looks up the views of a ForgetPwdAct layout, stores six of them in the activity's fields, and
 * routes clicks on tv_get_code, ll_back and tv_sure to the activity's single onClick(View). The
 * two-argument constructor does all binding; unbind reverses it by nulling the fields and
 * detaching the three listeners, and may run only once per binding.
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

public class ForgetPwdAct_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind; a null value here marks the binding as
   * already cleared.
   */
  private ForgetPwdAct target;

  /**
   * Kept only so unbind can detach the listener from ll_back, which has no field on the activity.
   */
  private View viewLlBack;

  private View viewTvGetCode;

  private View viewTvSure;

  @UiThread
  public ForgetPwdAct_ViewBinding(ForgetPwdAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdAct_ViewBinding(final ForgetPwdAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // Looked up once as a plain View so the same reference serves as the cast field, the click
    // source and the unbind handle; a missing id throws instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'editPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    viewTvSure = view;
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
    ForgetPwdAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.editPhone = null;
    target.editCode = null;
    target.tv_get_code = null;
    target.editPwd = null;
    target.editPwdAgain = null;

    // The listeners are removed because each anonymous listener captures the activity, which would
    // otherwise stay reachable from these views.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
