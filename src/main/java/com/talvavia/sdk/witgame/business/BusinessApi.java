/*
 * Callback that ApiProxy invokes exactly once for every posted request.
 */
package com.talvavia.sdk.witgame.business;

/**
 * Receives a server reply on the main thread. Failures arrive as a reply whose isSuccess() is false.
 */
public interface BusinessApi<T> {
    void onResult(T t);
}
