/*
 * Reuses MapUserAct's place search for a saved address, but hides the contact fields and, instead
 * of calling the server, hands the chosen place back through AddAddressBus.
 */
package com.renvotor.armourgangdriver.activity;

import android.view.View;

import com.renvotor.armourgangdriver.bean.AddrDetailBean;
import com.renvotor.armourgangdriver.bean.AddrListChooseBean;
import com.renvotor.armourgangdriver.view.eventbus.AddAddressBus;

import org.greenrobot.eventbus.EventBus;

/**
 * 常用地址选点：只选地点和详细地址，联系人在常用地址页填写，由常用地址页保存
 */
public class MapUserAddrAct extends MapUserAct {

    @Override
    protected void initView() {
        super.initView();
        edit_name.setVisibility(View.GONE);
        edit_phone.setVisibility(View.GONE);
        AddrDetailBean detail = (AddrDetailBean) getIntent().getSerializableExtra("addrDetailBean");
        // In edit mode the bean is rebuilt from the passed detail and keeps its id; the contact
        // name and phone are not copied.
        if ("edit".equals(getIntent().getStringExtra("addrType")) && detail != null) {
            addrBean = new AddrListChooseBean();
            addrBean.setId(detail.getId());
            addrBean.setParkAddress(detail.getParkAddress());
            addrBean.setAddressDetail(detail.getAddressDetail());
            addrBean.setAddressLat(detail.getAddressLat());
            addrBean.setAddressLon(detail.getAddressLon());
            addrBean.setAreaName(detail.getAreaName());
            addrBean.setCityCode(detail.getCityCode());
            showAddress();
        }
    }

    @Override
    protected void saveAddress() {
        addrBean.setAddressDetail(edit_address_detail.getText().toString().trim());
        EventBus.getDefault().post(new AddAddressBus(addrBean));
        finish();
    }
}
