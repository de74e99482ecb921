// Stand-in for the Facebook SDK's FacebookCallback, in its short-named rendering.
package com.facebook;

public interface o<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(q error);
}
