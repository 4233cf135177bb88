/*
 * Wraps the account balance in a nested object. getBalance returns null if it was absent, so check
 * it before reading total.
 */
package com.renvotor.armourgangdriver.bean;

/**
 * 账户余额
 */
public class BusinessBalanceBean {
    private BalanceBean balance;

    public BalanceBean getBalance() {
        return balance;
    }

    public static class BalanceBean {
        private float total;

        public float getTotal() {
            return total;
        }

    }
}
