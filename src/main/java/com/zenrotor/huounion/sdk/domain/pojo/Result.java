/*
 * Immutable reply from the union server: a status code, its message and a typed payload, all fixed
 * at construction with no setters.
 */
package com.zenrotor.huounion.sdk.domain.pojo;

/**
 * The union server's answer; code 1 is success.
 */
public class Result<T> {
    private final int code;
    private final String msg;
    private final T data;

    public Result(int code, String msg, T data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
