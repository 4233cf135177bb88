/*
 * Shows one car type card inside a view pager. newInstance packs five strings into the fragment's
 * argument bundle. onCreateView inflates the layout once and looks up the two text views and the
 * image view. Each time the page becomes visible, onFragmentVisibleChange reads the arguments
 * back, fills the labels according to the carType code and loads the car image. onDestroyView
 * releases the ButterKnife binding.
 */
package com.renvotor.armourgangdriver.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.api.APIClient;

public class HomeCarTypeFrag extends ViewPagerFragment{
    private Context mContext;



    private TextView tv_length;

    private TextView tv_age;
    private ImageView img_car;

    /**
     * Bundle keys shared by newInstance, which writes the arguments, and onFragmentVisibleChange,
     * which reads them back.
     */
    private static final String CARTYPE = "carType";
    private static final String LENGTH = "length";
    private static final String AGE = "age";
    private static final String BOXLENGTH = "boxLength";
    private static final String IMGCAR = "imgCar";

    Unbinder unbinder;

    private String carType;
    private String length;
    private String age;
    private String boxlength;
    private String imgCar;




    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // The view is built and its widgets looked up only while rootView is null, so a page the
        // pager recreates reuses the same view and the same widget references.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_car_type_user, container, false);
            tv_length = rootView.findViewById(R.id.tv_length);
            tv_age = rootView.findViewById(R.id.tv_age);
            img_car = rootView.findViewById(R.id.img_car);
            unbinder = ButterKnife.bind(this, rootView);
            mContext = getContext();
        }
        return rootView;
    }

    /**
     * Keeping the values in the argument bundle, not in fields, lets the system restore them when
     * it recreates the fragment.
     */
    public static HomeCarTypeFrag newInstance(String carType,String length,String age,String boxLength,String imgCar) {
        HomeCarTypeFrag homCarTypeFrag = new HomeCarTypeFrag();
        Bundle args = new Bundle();
        args.putString(CARTYPE, carType);
        args.putString(LENGTH, length);
        args.putString(AGE, age);
        args.putString(BOXLENGTH, boxLength);
        args.putString(IMGCAR, imgCar);
        homCarTypeFrag.setArguments(args);
        return homCarTypeFrag;
    }






    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        if (isVisible) {
            // carType must be non-null because equals is called on it; a code other than A, B, D
            // or E matches no branch and leaves both labels as the layout defines them.
            carType = getArguments().getString(CARTYPE);
            length = getArguments().getString(LENGTH);
            age = getArguments().getString(AGE);
            boxlength = getArguments().getString(BOXLENGTH);
            imgCar = getArguments().getString(IMGCAR);
            // A uses length and age, B and D use boxLength, and D hides the age line while E hides
            // the length line. A view hidden this way is never made visible again.
            if(carType.equals("A")){
                tv_length.setText("\u81c2\u5c55\uff1a"+length);
                tv_age.setText("\u5428\u4f4d\uff1a"+age);
            }else if(carType.equals("B")){
                tv_length.setText("\u8d27\u53a2\u957f\u5ea6\uff1a"+boxlength);
                tv_age.setText("\u5428\u4f4d\uff1a"+age);
            }else if(carType.equals("D")){
                tv_length.setText("\u8d27\u53a2\u957f\u5ea6\uff1a"+boxlength);
                tv_age.setVisibility(View.GONE);
            }else if(carType.equals("E")){
                tv_age.setText("\u5428\u4f4d\uff1a"+age);
                tv_length.setVisibility(View.GONE);
            }

            // The image path is appended to the base URL; a null imgCar becomes the text "null".
            // The dccc mipmap is shown if the load fails.
            Glide.with(mContext).load(APIClient.BASE_IMG_URL+imgCar).error(R.mipmap.dccc).into(img_car);


        } else {
            // When the page is hidden, the inherited wait dialog is dismissed.
            hideWaitDialog();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned only during the first inflation in onCreateView, so this depends on
        // that call having run.
        unbinder.unbind();
    }

}
