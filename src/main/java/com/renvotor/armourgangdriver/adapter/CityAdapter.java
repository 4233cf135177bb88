/*
 * Adapts CityListBean entries to an IndexableAdapter with two kinds of row: index titles from
 * adapter_citylist and city entries from item_city. Create and bind methods come in title and
 * content pairs. Each bind casts the holder to the class its paired create method returns, so the
 * pairs must stay matched. This class only inflates layouts and sets text.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.bean.CityListBean;
import com.renvotor.armourgangdriver.indexablerv.IndexableAdapter;

public class CityAdapter extends IndexableAdapter<CityListBean> {

    private LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.adapter_citylist, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_city, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        // The index title is shown exactly as passed in.
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityListBean entity) {
        ContentVH vh = (ContentVH) holder;
        // Only the city name is shown; no other bean field is used.
        vh.tv.setText(entity.getName());
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;

        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        TextView tv;

        public ContentVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
        }
    }

}
