/*
 * Shows a list of messages. Each row displays the date, title and content of one NewsListBean.
 * onCreateDefaultViewHolder inflates the item layout into a NewsHolder, and
 * onBindDefaultViewHolder copies the three strings into it without any blank checks.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.NewsListBean;

public class NewsListAdapter extends BaseRecyclerAdapter<NewsListBean> {


    public NewsListAdapter(Context mContext) {
        super(mContext, 0);
        // mContext is not declared here, so this sets the inherited field.
        this.mContext=mContext;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new NewsHolder(mInflater.inflate(R.layout.act_news_list_item, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, NewsListBean item, int position) {
        // The cast holds because onCreateDefaultViewHolder only creates NewsHolder.
        NewsHolder newsHolder=(NewsHolder)holder;

        // Values are set without conversion, so the creation time appears in whatever format the
        // bean carries.
        newsHolder.tvNewsListDate.setText(item.getCreateTime());
        newsHolder.tvNewsListTitle.setText(item.getMsgTitle ());
        newsHolder.tvNewsListContent.setText(item.getMsgContent());

    }

    /**
     * Looks up the three TextViews once per created row.
     */
    private class NewsHolder extends RecyclerView.ViewHolder {
        TextView tvNewsListTitle,tvNewsListDate,tvNewsListContent;

        private NewsHolder(View view) {
            super(view);
            tvNewsListTitle=view.findViewById(R.id.tvNewsListTitle);
            tvNewsListDate=view.findViewById(R.id.tvNewsListDate);
            tvNewsListContent=view.findViewById(R.id.tvNewsListContent);

        }
    }

}
