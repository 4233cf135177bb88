/*
 * Reuses OrderAddrAda unchanged for service orders; only the context is passed on.
 */
package com.renvotor.armourgangdriver.adapter;

import android.content.Context;

/**
 * 服务订单的地址列表，与支付订单的地址列表相同
 */
public class OrderServiceAddrAda extends OrderAddrAda {

    public OrderServiceAddrAda(Context context) {
        super(context);
    }
}
