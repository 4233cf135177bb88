/*
 * Binds CityListActivity's title and list views from a root view and routes the back button's
 * clicks to onClick. The back view is kept so unbind can remove its listener. unbind nulls the
 * fields and throws if it runs twice.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvotor.armourgangdriver.R;

public class CityListActivity_ViewBinding implements Unbinder {
  private CityListActivity target;

  /**
   * Held only so unbind can detach the back button's listener.
   */
  private View viewLlBack;

  @UiThread
  public CityListActivity_ViewBinding(CityListActivity target) {
    // With no root passed, lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityListActivity_ViewBinding(final CityListActivity target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onClick'");
    viewLlBack = view;
    // Debouncing ignores a click that arrives before the previous one was handled.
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
    CityListActivity target = this.target;
    // A null target shows the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.recyclerView = null;

    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
  }
}
