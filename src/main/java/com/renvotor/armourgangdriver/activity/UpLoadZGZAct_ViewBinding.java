/*
 * Ties an UpLoadZGZAct to its views. sameTopTitle and img are looked up in the given root, and
 * img, ll_back and tv_submit all forward clicks to the activity's onClick, where the view id
 * selects the branch. The three clickable views are kept here only so that unbind can detach their
 * listeners.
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

public class UpLoadZGZAct_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; while it is null, any further unbind call is rejected.
   */
  private UpLoadZGZAct target;

  private View imgView;
  private View llBackView;
  private View tvSubmitView;

  @UiThread
  public UpLoadZGZAct_ViewBinding(UpLoadZGZAct target) {
    // Looks views up under the decor view, so it must run after the activity has set its layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpLoadZGZAct_ViewBinding(final UpLoadZGZAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    // findRequiredView fails immediately, with this description in the message, when the layout
    // has no such id.
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    imgView = view;
    // Debouncing keeps a rapid second tap from starting another picker or another save before the
    // first click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    llBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    tvSubmitView = view;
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
    UpLoadZGZAct target = this.target;
    // Guards against a second unbind after the fields were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.img = null;

    // The listeners are removed as well as the fields, so the views no longer hold the anonymous
    // listeners, which reference the activity.
    imgView.setOnClickListener(null);
    imgView = null;
    llBackView.setOnClickListener(null);
    llBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
  }
}
