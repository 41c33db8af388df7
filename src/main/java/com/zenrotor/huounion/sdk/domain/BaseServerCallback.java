/*
 * Result handler for NetworkApi requests: onSuccess for code 1, onError with the whole Result
 * otherwise.
 */
package com.zenrotor.huounion.sdk.domain;

import com.zenrotor.huounion.sdk.domain.pojo.Result;

public abstract class BaseServerCallback<T> {
    public abstract void onSuccess(T data, String message);

    public abstract void onError(Result<T> result, String message);
}
