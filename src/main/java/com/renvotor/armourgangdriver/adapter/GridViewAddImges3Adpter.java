/*
 * Backs a photo grid of at most three local images and adds a trailing add cell while fewer than
 * three are chosen. The caller owns the path list, changes it and then refreshes the grid; delete
 * taps are reported to the registered listener with the cell's position.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvotor.armourgangdriver.R;

import java.util.List;

/**
 * 现场照片（最多3张）：已选的本地图片可删除，未满3张时最后一格为添加
 */
public class GridViewAddImges3Adpter extends BaseAdapter {

    private static final int MAX = 3;
    private List<String> localPaths;
    private Context context;
    private OnItemClickListener mItemClickListener;

    public GridViewAddImges3Adpter(List<String> localPaths, Context context) {
        this.localPaths = localPaths;
        this.context = context;
    }

    public void setmItemClickListener(OnItemClickListener mItemClickListener) {
        this.mItemClickListener = mItemClickListener;
    }

    @Override
    public int getCount() {
        // Two paths give three cells, the last being the add cell; three or more paths give
        // exactly three cells and no add cell, so paths past the third are not shown.
        return localPaths.size() < MAX ? localPaths.size() + 1 : MAX;
    }

    @Override
    public Object getItem(int position) {
        // The add cell has no path, so it returns null.
        return position < localPaths.size() ? localPaths.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_grid_img, parent, false);
        ImageView img = view.findViewById(R.id.img);
        TextView bt_del = view.findViewById(R.id.bt_del);
        if (position < localPaths.size()) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes the file at one eighth of its width and height to keep thumbnails small in
            // memory.
            options.inSampleSize = 8;
            img.setImageBitmap(BitmapFactory.decodeFile(localPaths.get(position), options));
            bt_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the delete button's own view id, so the listener can tell which
                    // control was tapped.
                    if (mItemClickListener != null) mItemClickListener.onItemClick(position, v.getId());
                }
            });
        } else {
            //添加图片
            img.setImageResource(R.mipmap.xj);
            img.setContentDescription("添加图片");
            bt_del.setVisibility(View.GONE);
        }
        return view;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, int viewId);
    }
}
