// Stand-in for the RecyclerViewBanner library (com.example.library.banner), which no registry serves: the FrameLayout
// base of the app's view.RecyclerViewBannerNormal, built in code. It pages through the images of the given URLs
// (loaded with Glide), one page a screen, moves on by itself every few seconds while auto-playing, and reports a tap
// with the page's position.
package com.example.library.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public abstract class RecyclerViewBannerBase extends FrameLayout {

    private static final long INTERVAL = 4000;

    public interface OnBannerItemClickListener {
        void onItemClick(int position);
    }

    private final RecyclerView pages;
    private final LinearLayoutManager layoutManager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<String> urls = new ArrayList<>();
    private OnBannerItemClickListener listener;
    private boolean autoPlaying;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (!autoPlaying || urls.size() < 2) return;
            int current = layoutManager.findFirstVisibleItemPosition();
            pages.smoothScrollToPosition((Math.max(current, 0) + 1) % urls.size());
            handler.postDelayed(this, INTERVAL);
        }
    };

    public RecyclerViewBannerBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        pages = new RecyclerView(context);
        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        pages.setLayoutManager(layoutManager);
        new PagerSnapHelper().attachToRecyclerView(pages);
        pages.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
                Glide.with(holder.itemView.getContext()).load(urls.get(position)).into((ImageView) holder.itemView);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.onItemClick(holder.getAdapterPosition());
                    }
                });
            }

            @Override
            public int getItemCount() {
                return urls.size();
            }
        });
        addView(pages, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void initBannerImageView(List<String> newUrls, OnBannerItemClickListener onBannerItemClickListener) {
        urls.clear();
        urls.addAll(newUrls);
        listener = onBannerItemClickListener;
        pages.getAdapter().notifyDataSetChanged();
    }

    public void setAutoPlaying(boolean playing) {
        autoPlaying = playing;
        handler.removeCallbacks(next);
        if (playing) handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
