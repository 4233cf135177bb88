/*
 * Fills the side menu: each row shows the bean's icon, given as a drawable resource id, and its
 * name. Menu entries are whatever list the caller adds, and taps reach the caller through the base
 * adapter's item listener with the row position.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.MainLeftBean;

/**
 * 侧滑菜单
 */
public class MainLeftAdapter extends BaseRecyclerAdapter<MainLeftBean> {

    public MainLeftAdapter(Context context) {
        super(context, 0);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new MenuHolder(mInflater.inflate(R.layout.item_main_left, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, MainLeftBean item, int position) {
        MenuHolder menuHolder = (MenuHolder) holder;
        // The icon is an int resource id passed straight to setImageResource, not a bitmap or URL.
        menuHolder.img.setImageResource(item.getIcon());
        menuHolder.tv_name.setText(item.getName());
    }

    private class MenuHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView tv_name;

        private MenuHolder(View view) {
            super(view);
            img = view.findViewById(R.id.img);
            tv_name = view.findViewById(R.id.tv_name);
        }
    }
}
