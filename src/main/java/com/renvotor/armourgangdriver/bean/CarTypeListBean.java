/*
 * Vehicle type with id, display name and identifier text. Only the selection flag can change, and
 * it starts false for every item.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 车辆类型；choose 只在本地标记选中
 */
public class CarTypeListBean {
    private int id;
    private String typeName;
    private String typeIdent;
    private boolean choose;

    public int getId() {
        return id;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTypeIdent() {
        return typeIdent;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

}
