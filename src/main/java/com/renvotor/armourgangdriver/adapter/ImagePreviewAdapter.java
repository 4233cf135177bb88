/*
 * Pages through a list of image paths in a ViewPager. Each page is a new ImageView loaded with
 * Glide from BASE_IMG_URL_ENV plus the path. The page's view is itself the page key, so
 * isViewFromObject compares identity and destroyItem removes that same view. Tapping an image
 * calls finishPage when a callback was given.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.api.APIClient;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter {

    private Context mContext;
    private List<String> mPicList;
    private OnFinishClick onClick;

    public ImagePreviewAdapter(Context context, List<String> picList, OnFinishClick onClick){
        this.mContext = context;
        this.mPicList = picList;
        this.onClick = onClick;
    }

    @Override
    public int getCount() {
        return mPicList.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // No view is reused; a fresh ImageView is created each time a page is instantiated.
        ImageView img = new ImageView(mContext);
        String picUrl = APIClient.BASE_IMG_URL_ENV+mPicList.get(position);
        Glide.with(mContext).load(picUrl).into(img);
        container.addView(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null listener, taps do nothing.
                if(onClick != null){
                    onClick.finishPage();
                }
            }
        });
        return img;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public interface OnFinishClick{
        void finishPage();
    }
}
