/*
 * Base for paged lists that needs only a context; it always passes 0 as the load type.
 */
package com.renvotor.armourgangdriver.base;

import android.content.Context;

/**
 * 分页加载列表的适配器（余额明细）
 */
public abstract class BaseLoadRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    public BaseLoadRecyclerAdapter(Context context) {
        super(context, 0);
    }
}
