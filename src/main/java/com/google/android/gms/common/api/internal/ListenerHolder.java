package com.google.android.gms.common.api.internal;

/** A listener registered with a client (GoogleApiClient.registerListener's result type). */
public final class ListenerHolder<L> {}
