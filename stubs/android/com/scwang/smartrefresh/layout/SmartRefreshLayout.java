// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), built in code with the members the app calls:
// it holds its content (a list) and calls the listener when the user pulls the content down past its top (refresh)
// or up past its end (load more); a pulled-down list shows the primary colour above it, as the pull header.
// finishRefresh and finishLoadmore end the pull.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private OnRefreshLoadmoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadmore = true;
    private boolean loadmoreWhenContentNotFull;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private float pulled;
    private int primaryColor;
    private final float triggerDistance;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        triggerDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Only the first colour id is kept, and it fills a plain band over the gap left by pulled-down
     * content. SmartRefreshLayout itself passes its primary colours to its header and footer
     * views.
     */
    public RefreshLayout setPrimaryColorsId(int... colorIds) {
        if (colorIds.length > 0) primaryColor = getResources().getColor(colorIds[0]);
        return this;
    }

    public RefreshLayout setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmore(boolean enable) {
        enableLoadmore = enable;
        return this;
    }

    public RefreshLayout setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenContentNotFull = enable;
        return this;
    }

    public RefreshLayout setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Only the flag is cleared, and the content has already snapped back when the finger lifted.
     * SmartRefreshLayout itself keeps the header open while refreshing and animates it closed when
     * the refresh finishes.
     */
    public RefreshLayout finishRefresh() {
        refreshing = false;
        return this;
    }

    public RefreshLayout finishLoadmore() {
        loading = false;
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canPullDown() {
        View content = content();
        return enableRefresh && !refreshing && (content == null || !content.canScrollVertically(-1));
    }

    private boolean canPullUp() {
        View content = content();
        if (!enableLoadmore || loading || (content != null && content.canScrollVertically(1))) return false;
        boolean full = content != null && content.canScrollVertically(-1);
        return full || loadmoreWhenContentNotFull;
    }

    /** The pull header: the primary colour in the room the pulled-down content leaves at the top. */
    private void pull(float distance) {
        pulled = distance;
        if (content() != null) content().setTranslationY(distance);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (pulled > 0) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth(), pulled);
            canvas.drawColor(primaryColor);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            return (dy > 0 && canPullDown()) || (dy < 0 && canPullUp());
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            // The content follows only a downward pull and stops at triggerDistance. An upward
            // pull leaves it still, unlike SmartRefreshLayout, which drags the content both ways
            // with damping and shows a footer when loading more.
            pull(dy > 0 && canPullDown() ? Math.min(dy, triggerDistance) : 0);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && listener != null) {
            float dy = ev.getY() - downY;
            pull(0);
            if (dy >= triggerDistance && canPullDown()) {
                refreshing = true;
                listener.onRefresh(this);
            } else if (-dy >= triggerDistance && canPullUp()) {
                loading = true;
                listener.onLoadmore(this);
            }
        }
        return true;
    }
}
