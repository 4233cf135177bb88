/*
 * Looks up every @BindView field of NewsListAct under the given root view and routes clicks on the
 * two tabs and the back arrow to NewsListAct.onClick. unbind reverses all of it and may run only
 * once.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.renvotor.armourgangdriver.R;

public class NewsListAct_ViewBinding implements Unbinder {
  private NewsListAct target;

  /**
   * The click-bound views are kept so that unbind can detach their listeners.
   */
  private View tvActivitiesView;

  private View tvNewsView;

  private View ivBackView;

  @UiThread
  public NewsListAct_ViewBinding(NewsListAct target) {
    // The window's decor view serves as the root when no other root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsListAct_ViewBinding(final NewsListAct target, View source) {
    this.target = target;

    View view;
    // Each clickable view is fetched once as a plain View for its listener, then cast for the
    // typed field. The quoted text names the field and the method in the error if the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.tv_activities, "field 'tvActivities' and method 'onClick'");
    target.tvActivities = Utils.castView(view, R.id.tv_activities, "field 'tvActivities'", TextView.class);
    tvActivitiesView = view;
    // The debouncing listener ignores rapid repeat taps before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news, "field 'tvNews' and method 'onClick'");
    target.tvNews = Utils.castView(view, R.id.tv_news, "field 'tvNews'", TextView.class);
    tvNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Typed lookups throw if the id is absent or the view has another class.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshRecycler = Utils.findRequiredViewAsType(source, R.id.refresh_recycler, "field 'refreshRecycler'", SmartRefreshLayout.class);
    target.llNoData = Utils.findRequiredViewAsType(source, R.id.ll_noData, "field 'llNoData'", LinearLayout.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayout.class);
    // viewTop needs no cast, because the field is a plain View.
    target.viewTop = Utils.findRequiredView(source, R.id.viewTop, "field 'viewTop'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_back is bound only as a field with no click handler; back navigation here goes through
    // iv_back.
    target.llBack = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'llBack'", LinearLayout.class);
    target.sameTopTitle = Utils.findRequiredViewAsType(source, R.id.same_top_title, "field 'sameTopTitle'", TextView.class);
    target.imgTopTitle = Utils.findRequiredViewAsType(source, R.id.img_top_title, "field 'imgTopTitle'", ImageView.class);
    target.sameRightIcon = Utils.findRequiredViewAsType(source, R.id.same_right_icon, "field 'sameRightIcon'", ImageView.class);
    target.sameRightTitle = Utils.findRequiredViewAsType(source, R.id.same_right_title, "field 'sameRightTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListAct target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views after unbinding.
    target.tvActivities = null;
    target.tvNews = null;
    target.recycleView = null;
    target.refreshRecycler = null;
    target.llNoData = null;
    target.llList = null;
    target.viewTop = null;
    target.ivBack = null;
    target.llBack = null;
    target.sameTopTitle = null;
    target.imgTopTitle = null;
    target.sameRightIcon = null;
    target.sameRightTitle = null;

    // Removing the listeners stops the views from calling into the activity once the bindings are
    // gone.
    tvActivitiesView.setOnClickListener(null);
    tvActivitiesView = null;
    tvNewsView.setOnClickListener(null);
    tvNewsView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
