/*
 * Connects the fragment's annotated fields and click handlers to the inflated layout. The
 * constructor looks up each view by id, assigns it to the fragment's field, and adds a debouncing
 * click listener on four views that forwards to the fragment's onClick. unbind clears those
 * fields, removes the listeners and drops the fragment reference, so a second call fails.
 */
package com.renvotor.armourgangdriver.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvotor.armourgangdriver.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class MainCarFrag_ViewBinding implements Unbinder {
  private MainCarFrag target;

  /**
   * These views are kept only so that unbind can remove their click listeners.
   */
  private View sameRightTitleClick;
  private View imgBackClick;
  private View imgADClick;
  private View addCarClick;

  @UiThread
  public MainCarFrag_ViewBinding(final MainCarFrag target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has a different type, so a layout mismatch fails
    // during binding.
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.same_right_title, "field 'sameRightTitle' and method 'onClick'");
    target.sameRightTitle = Utils.castView(view, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
    sameRightTitleClick = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'imgBack' and method 'onClick'");
    target.imgBack = Utils.castView(view, R.id.iv_back, "field 'imgBack'", ImageView.class);
    imgBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.sameRightIcon = Utils.findRequiredViewAsType(source, R.id.same_right_icon, "field 'sameRightIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgAD, "field 'imgAD' and method 'onClick'");
    target.imgAD = Utils.castView(view, R.id.imgAD, "field 'imgAD'", ImageView.class);
    imgADClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.swipeRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_car, "field 'swipeRecyclerView'", SwipeMenuRecyclerView.class);
    target.marqueeView = Utils.findRequiredViewAsType(source, R.id.marqueeView, "field 'marqueeView'", TextView.class);
    target.llUserFragmentMessage = Utils.findRequiredViewAsType(source, R.id.llUserFragmentMessage, "field 'llUserFragmentMessage'", LinearLayout.class);
    // This view gets a click handler but no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_add_car, "method 'onClick'");
    addCarClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCarFrag target = this.target;
    // The target is cleared first, so calling unbind again reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sameTopTitle = null;
    target.sameRightTitle = null;
    target.imgBack = null;
    target.sameRightIcon = null;
    target.imgAD = null;
    target.mRefreshLayout = null;
    target.swipeRecyclerView = null;
    target.marqueeView = null;
    target.llUserFragmentMessage = null;

    // The listeners are removed so the views no longer refer to the released fragment.
    sameRightTitleClick.setOnClickListener(null);
    sameRightTitleClick = null;
    imgBackClick.setOnClickListener(null);
    imgBackClick = null;
    imgADClick.setOnClickListener(null);
    imgADClick = null;
    addCarClick.setOnClickListener(null);
    addCarClick = null;
  }
}
