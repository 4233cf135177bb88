/*
 * Generic reply wrapper holding a success flag, a message and a typed data payload, with getters
 * only.
 */
package com.renvotor.armourgangdriver.base;

/**
 * 接口返回：{success, message, data}
 */
public class BaseBean<T> {
    private boolean success;
    private String message;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
