/*
 * Binds a writePipeActivity1's views in ButterKnife style. The constructor looks up the address
 * TextView and routes back-button clicks to the activity's onViewClicked, and unbind undoes both.
 * Binding must come after the activity's layout is set, and unbind works only once because it
 * clears the target.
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

public class writePipeActivity1_ViewBinding implements Unbinder {
  private writePipeActivity1 target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View ivBackView;

  @UiThread
  public writePipeActivity1_ViewBinding(writePipeActivity1 target) {
    // Uses the window's decor view as the search root, so tv_addr and iv_back must be in the
    // activity's current layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public writePipeActivity1_ViewBinding(final writePipeActivity1 target, View source) {
    this.target = target;

    target.tvAdress = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAdress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    writePipeActivity1 target = this.target;
    // A second unbind finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdress = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
