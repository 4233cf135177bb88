/*
 * PopupWindow that drops down below an anchor view at full width and a height set by the caller.
 * It shows a grid of options and a close view. The grid adapter, item clicks and the close view's
 * click are all given by the caller.
 */
package com.renvotor.armourgangdriver.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.PopupWindow;

import com.renvotor.armourgangdriver.R;

/**
 * 首页全部规格（车型列表下方弹出）
 */
public class CarTypeSelectPopwindow extends PopupWindow {

    private GridView gridView;
    private View ivCarTypeSelectClose;

    public CarTypeSelectPopwindow(Context context, int height) {
        // height is passed straight to PopupWindow, so it is in pixels.
        super(LayoutInflater.from(context).inflate(R.layout.pop_car_type_select, null), ViewGroup.LayoutParams.MATCH_PARENT, height);
        gridView = getContentView().findViewById(R.id.gridView_pic);
        ivCarTypeSelectClose = getContentView().findViewById(R.id.ivCarTypeSelectClose);
        // Lets the popup be told of touches outside its window.
        setOutsideTouchable(true);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        ivCarTypeSelectClose.setOnClickListener(listener);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gridView.setOnItemClickListener(listener);
    }

    public void setAdapter(ListAdapter adapter) {
        gridView.setAdapter(adapter);
    }

    public void showPopupWindow(View anchor) {
        // showAsDropDown places the popup just below the anchor, lined up with the anchor's left
        // edge.
        showAsDropDown(anchor);
    }
}
