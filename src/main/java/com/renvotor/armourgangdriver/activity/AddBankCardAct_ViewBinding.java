/*
 * Binds the bank-card screen's title view and five text inputs into the AddBankCardAct fields, and
 * sends clicks on the back and add views to the activity's onClick. The constructor looks up each
 * view by id under the given root and fails if one is missing. unbind reverses this by nulling the
 * same fields and removing both listeners, and it can succeed only once per binding.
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

public class AddBankCardAct_ViewBinding implements Unbinder {
  private AddBankCardAct target;

  /**
   * Only the two clickable views are kept here, because unbind needs them to remove their
   * listeners and the activity has no fields for them.
   */
  private View llBackView;
  private View tvAddView;

  @UiThread
  public AddBankCardAct_ViewBinding(AddBankCardAct target) {
    // The window's decor view is the search root, so the activity's layout must already be set
    // before this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddBankCardAct_ViewBinding(final AddBankCardAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.edit_bank_phone = Utils.findRequiredViewAsType(source, R.id.edit_bank_phone, "field 'edit_bank_phone'", EditText.class);
    target.edit_bank_no = Utils.findRequiredViewAsType(source, R.id.edit_bank_no, "field 'edit_bank_no'", EditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_bank_Type = Utils.findRequiredViewAsType(source, R.id.edit_bank_Type, "field 'edit_bank_Type'", EditText.class);
    target.edit_bank_TypeName = Utils.findRequiredViewAsType(source, R.id.edit_bank_TypeName, "field 'edit_bank_TypeName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks before they reach the
    // activity, so a double tap on add does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    tvAddView = view;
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
    AddBankCardAct target = this.target;
    // The first unbind nulls target, so a second call fails here instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.edit_bank_phone = null;
    target.edit_bank_no = null;
    target.edit_name = null;
    target.edit_bank_Type = null;
    target.edit_bank_TypeName = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so these views
    // stop referring to it.
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
