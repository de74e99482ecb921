// Stand-in for the Facebook SDK's FacebookCallback, in its long-named rendering.
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(FacebookException error);
}
