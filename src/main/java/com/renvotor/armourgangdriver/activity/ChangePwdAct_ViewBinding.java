/*
 * Binds ChangePwdAct's title and its three password inputs from a root view and sends clicks on
 * back and confirm to its onClick. Both clickable views are kept so unbind can detach their
 * listeners. unbind then nulls every field and throws on a second call.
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

public class ChangePwdAct_ViewBinding implements Unbinder {
  private ChangePwdAct target;

  private View viewLlBack;

  /**
   * Confirm has no field of its own; this reference exists only for unbind.
   */
  private View viewTvSure;

  @UiThread
  public ChangePwdAct_ViewBinding(ChangePwdAct target) {
    // Without an explicit root, lookups run against the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdAct_ViewBinding(final ChangePwdAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.editOldPwd = Utils.findRequiredViewAsType(source, R.id.edit_old_pwd, "field 'editOldPwd'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    target.editPwdAgain = Utils.findRequiredViewAsType(source, R.id.edit_pwd_again, "field 'editPwdAgain'", EditText.class);
    // Back and confirm share one onClick, which separates them by view id.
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
    // Debouncing drops a click that arrives before the previous one was handled, so a double tap
    // sends at most one change request.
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
    ChangePwdAct target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.editOldPwd = null;
    target.editPwd = null;
    target.editPwdAgain = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
