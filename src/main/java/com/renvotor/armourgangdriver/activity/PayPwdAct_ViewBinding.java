/*
 * Wires PayPwdAct's annotated fields and click handlers using ButterKnife's Unbinder contract. The
 * constructor finds each required view by id in the given root and assigns it to the activity's
 * field. It routes the four clickable views (back, get code, forget password, confirm) to
 * target.onClick through DebouncingOnClickListener, and keeps a reference to each so that unbind
 * can detach it. unbind clears the fields and the listeners, and it may succeed only once.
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

public class PayPwdAct_ViewBinding implements Unbinder {
  private PayPwdAct target;

  /**
   * These references exist only so unbind can remove the listeners; back and confirm have no field
   * in the activity, so these are their only handles.
   */
  private View viewLlBack;

  private View viewTvGetCode;

  private View viewTvForgetPwd;

  private View viewTvSure;

  @UiThread
  public PayPwdAct_ViewBinding(PayPwdAct target) {
    // Uses the window's decor view as the root, so any id in the activity's content layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayPwdAct_ViewBinding(final PayPwdAct target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editIdCard = Utils.findRequiredViewAsType(source, R.id.edit_id_card, "field 'editIdCard'", EditText.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // tv_get_code is both a bound field and a click source, so it is found once, cast for the
    // field, and then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tv_get_code' and method 'onClick'");
    target.tv_get_code = Utils.castView(view, R.id.tv_get_code, "field 'tv_get_code'", TextView.class);
    viewTvGetCode = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled,
    // which limits double taps on get-code and confirm.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'editPwdAgain'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'tv_forget_pwd' and method 'onClick'");
    target.tv_forget_pwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'tv_forget_pwd'", TextView.class);
    viewTvForgetPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back row is bound only for its click, so no activity field is assigned.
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
    PayPwdAct target = this.target;
    // target is nulled first, so a second call to unbind fails with this exception instead of
    // clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.editOldPwd = null;
    target.editIdCard = null;
    target.editCode = null;
    target.tv_get_code = null;
    target.editPwd = null;
    target.editPwdAgain = null;
    target.tv_forget_pwd = null;

    // Removing the listeners breaks the link from these views back to the activity through the
    // anonymous listeners.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewTvForgetPwd.setOnClickListener(null);
    viewTvForgetPwd = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
