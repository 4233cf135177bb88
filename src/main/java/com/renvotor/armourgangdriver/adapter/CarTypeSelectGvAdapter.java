/*
 * Feeds a grid of car type choices from a list the caller passes in, showing each type's name and
 * an image loaded with Glide. getView reuses recycled rows by keeping a holder in the view's tag,
 * so view lookups happen only when a row is first inflated.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.bean.CarTypeGGBean;

import java.util.List;

public class CarTypeSelectGvAdapter extends BaseAdapter {

    private List<CarTypeGGBean> list;
    private Context context;

    public CarTypeSelectGvAdapter(List<CarTypeGGBean> list, Context context) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id, so ids follow positions rather than items when the list
        // changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        CarGvSelectViewHolder holder = null;
        if(view == null){
            holder = new CarGvSelectViewHolder();
            // Inflating with a null parent means the item root's layout params are not built
            // against the grid.
            view = LayoutInflater.from(context).inflate(R.layout.car_type_select_item,null);
            holder.tvCarTypeSelectItem = view.findViewById(R.id.tvCarTypeSelectItem);
            holder.ivCarTypeSelect = view.findViewById(R.id.ivCarTypeSelect);
            view.setTag(holder);
        }else{
            holder = (CarGvSelectViewHolder) view.getTag();
        }
        holder.tvCarTypeSelectItem.setText(list.get(position).getStandardsName());
        // The image URL is BASE_IMG_URL followed by the bean's standardsImg path. The dccc image
        // is shown if loading fails.
        Glide.with(context).load(APIClient.BASE_IMG_URL+list.get(position).getStandardsImg()).error(R.mipmap.dccc).into(holder.ivCarTypeSelect);
        return view;
    }

    private static class CarGvSelectViewHolder{
        TextView tvCarTypeSelectItem;
        ImageView ivCarTypeSelect;
    }
}
