/*
 * Defines the events each connection state handles, with empty defaults so that a state overrides
 * only the ones it reacts to.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

import y3.Api;
import y3.Result;

/** One state of a client's state manager: disconnected, connecting or connected. Called under the lock. */
public interface hctiws_2 {
    default void begin() {}

    default void connect() {}

    default void disconnect() {}

    /**
     * By default a state refuses calls; only a state that can run them overrides this.
     */
    default <A extends Api.AnyClient, T extends ApiMethods.ApiMethodImpl<? extends Result, A>> T execute(T call) {
        throw new IllegalStateException("The client is not connected.");
    }

    default void onConnected(Bundle connectionHint) {}

    default void onConnectionSuspended(int cause) {}

    default void onConnectionFailed(ConnectionResult result, Api<?> api) {}
}
