/*
 * Bottom dialog that lists either car types or car specs by name. setAdapter stores the mode and
 * builds one string per bean in list order. A tap dismisses the dialog and calls chooseCarType for
 * mode 1, or chooseCarGuige for any other mode, with the row's position. That position indexes the
 * list last passed to setAdapter.
 */
package com.renvotor.armourgangdriver.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvotor.armourgangdriver.R;
import com.renvotor.armourgangdriver.bean.CarTypeGGBean;
import com.renvotor.armourgangdriver.bean.CarTypeListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 添加车辆：选择车辆类型（mode 1）或规格（mode 2），选中后关闭
 */
public class AddCarDialog extends Dialog {

    private TextView tv_title;
    private ListView listView;
    /**
     * Set by setAdapter; any value other than 1 sends taps to chooseCarGuige.
     */
    private int mode;

    public AddCarDialog(@NonNull Context context, final ChooseCartypeGuiGe chooseCartypeGuiGe) {
        super(context, R.style.myDialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_add_car, null);
        tv_title = view.findViewById(R.id.tv_title);
        listView = view.findViewById(R.id.list_view);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The dialog is closed before the callback runs; position equals the bean's index
                // in the list given to setAdapter, because names are added in the same order.
                dismiss();
                if (mode == 1) {
                    chooseCartypeGuiGe.chooseCarType(position);
                } else {
                    chooseCartypeGuiGe.chooseCarGuige(position);
                }
            }
        });
        setContentView(view);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Writes into the layout's own tv_title, not the window title; a String argument picks this
     * overload over Dialog.setTitle(CharSequence).
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setAdapter(List<CarTypeListBean> carTypes, List<CarTypeGGBean> carGuiGes, int mode) {
        this.mode = mode;
        List<String> names = new ArrayList<>();
        // In mode 1 only carTypes is read and carGuiGes may be null; otherwise only carGuiGes is
        // read. Only mode 1 sets the title, so for specs the title stays whatever setTitle last
        // put there.
        if (mode == 1) {
            tv_title.setText("请选择车辆类型");
            for (CarTypeListBean type : carTypes) names.add(type.getTypeName());
        } else {
            for (CarTypeGGBean guiGe : carGuiGes) names.add(guiGe.getStandardsName());
        }
        // Each row is inflated from item_city, and its name is written into that layout's tv_name
        // TextView.
        listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_city, R.id.tv_name, names));
    }

    public interface ChooseCartypeGuiGe {
        void chooseCarType(int position);

        void chooseCarGuige(int position);
    }
}
