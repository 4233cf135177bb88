/*
 * Wires a MapUserAct to its layout: six fields get their views, including the AMap MapView, and
 * ll_back, tv_address and tv_sure all call the activity's onClick(View). unbind nulls those fields
 * and detaches the three listeners, and a second call throws.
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
import com.amap.api.maps.MapView;
import com.renvotor.armourgangdriver.R;

public class MapUserAct_ViewBinding implements Unbinder {
  /**
   * Cleared at the start of unbind, which is how a repeated unbind is detected.
   */
  private MapUserAct target;

  private View viewLlBack;

  /**
   * The same view as target.tv_address; this copy lets unbind detach the listener after the
   * activity field has been nulled.
   */
  private View viewTvAddress;

  private View viewTvSure;

  @UiThread
  public MapUserAct_ViewBinding(MapUserAct target) {
    // The decor view covers the whole window, so every id in the activity's content can be reached
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapUserAct_ViewBinding(final MapUserAct target, View source) {
    this.target = target;

    View view;
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tv_address' and method 'onClick'");
    target.tv_address = Utils.castView(view, R.id.tv_address, "field 'tv_address'", TextView.class);
    viewTvAddress = view;
    // The listener captures target, so every click lands in the activity's onClick, which
    // dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edit_address_detail = Utils.findRequiredViewAsType(source, R.id.edit_address_detail, "field 'edit_address_detail'", EditText.class);
    target.edit_name = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'edit_name'", EditText.class);
    target.edit_phone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'edit_phone'", EditText.class);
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
    MapUserAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.mMapView = null;
    target.tv_address = null;
    target.edit_address_detail = null;
    target.edit_name = null;
    target.edit_phone = null;

    // Detaching matters because each listener holds the activity through its captured target.
    viewLlBack.setOnClickListener(null);
    viewLlBack = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
  }
}
