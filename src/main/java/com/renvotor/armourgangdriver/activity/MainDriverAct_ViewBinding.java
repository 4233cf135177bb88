/*
 * Fills seven fields of a MainDriverAct from its layout, among them the content frame, the drawer
 * and the menu list, and sends clicks on img_left_head, tv_business and tv_user to the activity's
 * onClick(View). Binding happens once in the constructor; unbind clears the seven fields and the
 * three listeners, and it throws if the binding is already cleared.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.renvotor.armourgangdriver.R;

public class MainDriverAct_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it and then nulls it before clearing
   * anything else.
   */
  private MainDriverAct target;

  private View viewImgLeftHead;

  private View viewTvBusiness;

  private View viewTvUser;

  @UiThread
  public MainDriverAct_ViewBinding(MainDriverAct target) {
    // Uses the decor view as the search root, so any view in the window's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainDriverAct_ViewBinding(final MainDriverAct target, View source) {
    this.target = target;

    View view;
    target.fragment_content = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragment_content'", FrameLayout.class);
    // Found as a View and then passed to castView, so a view of the wrong widget type fails with a
    // message naming the field rather than a bare ClassCastException.
    view = Utils.findRequiredView(source, R.id.img_left_head, "field 'img_left_head' and method 'onClick'");
    target.img_left_head = Utils.castView(view, R.id.img_left_head, "field 'img_left_head'", ImageView.class);
    viewImgLeftHead = view;
    // The debouncing base class drops any click that arrives before its re-enable task has run on
    // the main thread, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_business, "field 'tv_business' and method 'onClick'");
    target.tv_business = Utils.castView(view, R.id.tv_business, "field 'tv_business'", TextView.class);
    viewTvBusiness = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
    target.tv_user = Utils.castView(view, R.id.tv_user, "field 'tv_user'", TextView.class);
    viewTvUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_business_phone = Utils.findRequiredViewAsType(source, R.id.tv_business_phone, "field 'tv_business_phone'", TextView.class);
    target.drawerLayoutLeft = Utils.findRequiredViewAsType(source, R.id.drawerlayout_drawer_left, "field 'drawerLayoutLeft'", DrawerLayout.class);
    target.recyclerViewMenu = Utils.findRequiredViewAsType(source, R.id.recy_view_menu, "field 'recyclerViewMenu'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDriverAct target = this.target;
    // A second call to unbind ends here, because the first call already nulled the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragment_content = null;
    target.img_left_head = null;
    target.tv_business = null;
    target.tv_user = null;
    target.tv_business_phone = null;
    target.drawerLayoutLeft = null;
    target.recyclerViewMenu = null;

    viewImgLeftHead.setOnClickListener(null);
    viewImgLeftHead = null;
    viewTvBusiness.setOnClickListener(null);
    viewTvBusiness = null;
    viewTvUser.setOnClickListener(null);
    viewTvUser = null;
  }
}
