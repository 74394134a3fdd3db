/*
 * Plain stand-in for MobSDK's OperationCallback (com.mob): the outcome of an SDK operation.
 */
package com.mob;

public interface OperationCallback<T> {
    void onComplete(T result);

    void onFailure(Throwable t);
}
