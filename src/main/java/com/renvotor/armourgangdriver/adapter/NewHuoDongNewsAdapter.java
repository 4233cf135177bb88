/*
 * Shows a RecyclerView list of NewHuoDongBean items, each with a title and an image, through the
 * base adapter's create and bind hooks. The title goes into a TextView. Glide fetches the image
 * from APIClient.BASE_IMG_URL joined directly to the item's image path, and shows the app logo if
 * the load fails.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;
import com.renvotor.armourgangdriver.base.BaseRecyclerAdapter;
import com.renvotor.armourgangdriver.bean.NewHuoDongBean;

public class NewHuoDongNewsAdapter extends BaseRecyclerAdapter<NewHuoDongBean> {

    /**
     * Kept for Glide.with and set once in the constructor.
     */
    private Context context;

    /**
     * loadType is only handed to the base constructor; this class does not read it.
     */
    public NewHuoDongNewsAdapter(Context context, int loadType) {
        super(context, loadType);
        this.context = context;
    }


    @Override
    protected RecyclerView.ViewHolder onCreateDefaultViewHolder(ViewGroup parent, int viewType) {
        return new NewHuoDongViewHolder(mInflater.inflate(R.layout.newhuodong_item_news, parent, false));
    }

    @Override
    protected void onBindDefaultViewHolder(RecyclerView.ViewHolder holder, NewHuoDongBean item, int position) {
        NewHuoDongViewHolder huoDongHolder = (NewHuoDongViewHolder) holder;
        huoDongHolder.tvNewHuoDong.setText(item.getAdvertTitle());

        // 加载图片
        Glide.with(context)
                .load(APIClient.BASE_IMG_URL+item.getAdvertImg())
                .error(R.mipmap.app_logo)
                .into(huoDongHolder.ivNewHuoDong);

    }

    /**
     * Being static, the holder keeps no reference to the adapter. It looks up the title and image
     * views once per created row.
     */
    private static class NewHuoDongViewHolder extends RecyclerView.ViewHolder{
        private TextView tvNewHuoDong;
        private ImageView ivNewHuoDong;

        public NewHuoDongViewHolder(@NonNull View itemView) {
            super(itemView);

            tvNewHuoDong = itemView.findViewById(R.id.tvNewHuoDong);
            ivNewHuoDong = itemView.findViewById(R.id.ivNewHuoDong);

        }
    }

}
