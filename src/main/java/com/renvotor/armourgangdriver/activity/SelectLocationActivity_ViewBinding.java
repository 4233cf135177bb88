/*
 * Binds SelectLocationActivity's map-choice label, city label, search box and result list, and
 * routes clicks on the map-choice label, the city label and the back view to target.onClick
 * through debounced listeners. The constructor keeps the three clickable views so unbind can
 * detach their listeners. unbind also clears the four fields and throws on a second call.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvotor.armourgangdriver.R;

public class SelectLocationActivity_ViewBinding implements Unbinder {
  private SelectLocationActivity target;

  /**
   * These are held only so unbind can remove their listeners; tv_back has no field in the
   * activity.
   */
  private View viewTvBack;

  private View viewLocationCity;

  private View viewTvChooseMap;

  @UiThread
  public SelectLocationActivity_ViewBinding(SelectLocationActivity target) {
    // The decor view is used as the search root for the one-argument form.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectLocationActivity_ViewBinding(final SelectLocationActivity target, View source) {
    this.target = target;

    View view;
    // tv_choose_map is found once, then used both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_choose_map, "field 'tv_choose_map' and method 'onClick'");
    target.tv_choose_map = Utils.castView(view, R.id.tv_choose_map, "field 'tv_choose_map'", TextView.class);
    viewTvChooseMap = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The city label, mLocationCity, is also both a field and a clickable view that leads to
    // onClick.
    view = Utils.findRequiredView(source, R.id.location_city, "field 'mLocationCity' and method 'onClick'");
    target.mLocationCity = Utils.castView(view, R.id.location_city, "field 'mLocationCity'", TextView.class);
    viewLocationCity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box and recycler are fields only and get no listener here.
    target.mLocationSearch = Utils.findRequiredViewAsType(source, R.id.location_search, "field 'mLocationSearch'", EditText.class);
    target.mLocationRecycler = Utils.findRequiredViewAsType(source, R.id.location_recycler, "field 'mLocationRecycler'", RecyclerView.class);
    // The back view is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    viewTvBack = view;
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
    SelectLocationActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_choose_map = null;
    target.mLocationCity = null;
    target.mLocationSearch = null;
    target.mLocationRecycler = null;

    // Detaching listeners here means the views no longer reach the activity after unbind.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewLocationCity.setOnClickListener(null);
    viewLocationCity = null;
    viewTvChooseMap.setOnClickListener(null);
    viewTvChooseMap = null;
  }
}
