/*
 * Shows a read-only grid of images fetched from the server by file name: one cell per name, no add
 * cell, and the delete button hidden on each cell.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;

import java.util.List;

/**
 * 订单详情的现场照片（服务器上的文件名）
 */
public class GridViewAddImges4Adpter extends BaseAdapter {

    private List<String> imageNames;
    private Context context;

    public GridViewAddImges4Adpter(List<String> imageNames, Context context) {
        this.imageNames = imageNames;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list must exist before the grid asks for a count, since its size is read directly.
        return imageNames.size();
    }

    @Override
    public Object getItem(int position) {
        return imageNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        view.findViewById(R.id.bt_del).setVisibility(View.GONE);
        ImageView img = view.findViewById(R.id.img);
        // Each name is appended to BASE_IMG_URL_ENV, a different base from the one the policy list
        // uses; a failed load shows the def_logo mipmap.
        Glide.with(context).load(APIClient.BASE_IMG_URL_ENV + imageNames.get(position)).error(R.mipmap.def_logo).into(img);
        return view;
    }
}
