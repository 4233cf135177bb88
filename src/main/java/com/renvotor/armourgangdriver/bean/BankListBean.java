/*
 * Bank card entry with id, bank name and account number. The selection flag is local state that
 * list screens can toggle through setBalanceTxState.
 */
package com.renvotor.armourgangdriver.bean;

import java.io.Serializable;

/**
 * 银行卡；balanceTxState 只在本地标记选中
 */
public class BankListBean implements Serializable {
    private int id;
    private String bankName;
    private String bankAccount;
    /**
     * Defaults to false, so every card starts unselected until code sets it.
     */
    private boolean balanceTxState;

    public int getId() {
        return id;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getBankAccount() {
        return bankAccount;
    }

    public void setBankAccount(String bankAccount) {
        this.bankAccount = bankAccount;
    }

    public boolean isBalanceTxState() {
        return balanceTxState;
    }

    public void setBalanceTxState(boolean balanceTxState) {
        this.balanceTxState = balanceTxState;
    }

}
