/*
 * Binds the header title and the back-row click of MySettingWebViewActivity on top of the bindings
 * WebViewActivity_ViewBinding sets up, and undoes both in unbind.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.WebViewActivity_ViewBinding;

public class MySettingWebViewActivity_ViewBinding extends WebViewActivity_ViewBinding {
  private MySettingWebViewActivity target;

  private View llBackView;

  @UiThread
  public MySettingWebViewActivity_ViewBinding(MySettingWebViewActivity target) {
    // Uses the window's decor view as the root to search for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySettingWebViewActivity_ViewBinding(MySettingWebViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView; the quoted
    // text names the field in that error.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    // The view is kept so that unbind can remove its listener.
    llBackView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before it forwards one to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MySettingWebViewActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;

    llBackView.setOnClickListener(null);
    llBackView = null;

    // The subclass's own references are cleared first, then the base class releases the views it
    // bound.
    super.unbind();
  }
}
