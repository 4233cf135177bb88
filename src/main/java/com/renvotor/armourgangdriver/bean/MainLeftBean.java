/*
 * Side menu entry built in code, pairing an int icon value with a label, both settable.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 侧滑菜单项（本地）
 */
public class MainLeftBean {
    private int icon;
    private String name;

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
