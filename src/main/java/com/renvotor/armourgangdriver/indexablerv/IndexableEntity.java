/*
 * Items that IndexableAdapter groups by the first character of getFieldIndexBy.
 */
package com.renvotor.armourgangdriver.indexablerv;

/**
 * 可按索引分组的数据：getFieldIndexBy 返回所在的索引（如拼音首字母）
 */
public interface IndexableEntity {

    String getFieldIndexBy();
}
