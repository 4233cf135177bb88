/*
 * Event that carries one AddrListChooseBean, fixed at construction and read back through its
 * getter.
 */
package com.renvotor.armourgangdriver.view.eventbus;

import com.renvotor.armourgangdriver.bean.AddrListChooseBean;

/**
 * 地图选好的地址
 */
public class AddAddressBus {
    private AddrListChooseBean addrListChooseBean;

    public AddAddressBus(AddrListChooseBean addrListChooseBean) {
        this.addrListChooseBean = addrListChooseBean;
    }

    public AddrListChooseBean getAddrListChooseBean() {
        return addrListChooseBean;
    }
}
