/*
 * Gives subclasses empty hooks for the lifecycle events of an activity, which they override to
 * react to creation, start, resume, stop, destruction, state saving, activity results and dumps.
 * The static getFragment picks the host for an activity: it gets or creates a support fragment
 * through LifecycleFragmentImpl when the activity is a support one, and otherwise asks
 * LifecycleFragment for the platform fragment. That host is then handed to the constructor.
 */
package com.google.android.gms.common.api.internal;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.apiclient.LifecycleFragment;
import app.apiclient.LifecycleFragmentImpl;
import app.apiclient.LifecycleHost;

import connection.LifecycleActivity;

import java.io.FileDescriptor;
import java.io.PrintWriter;

/** Receives the lifecycle of the activity behind its host; every hook does nothing unless overridden. */
public class LifecycleCallback {
    /** The fragment this callback is registered on. */
    @NonNull protected final LifecycleHost host;

    /**
     * The host is stored once in a final field, so each callback stays tied to one host for its
     * whole life.
     */
    protected LifecycleCallback(@NonNull LifecycleHost host) {
        this.host = host;
    }

    /** The host fragment of the activity: the support one for a FragmentActivity, else the platform one. */
    @NonNull
    public static LifecycleHost getFragment(@NonNull LifecycleActivity activity) {
        if (activity.isSupport()) {
            return LifecycleFragmentImpl.getOrCreate(activity.asFragmentActivity());
        }
        return LifecycleFragment.getFragment(activity.getActivity());
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {}

    public void onStart() {}

    public void onResume() {}

    public void onStop() {}

    public void onDestroy() {}

    public void onSaveInstanceState(@NonNull Bundle outState) {}

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {}

    public void dump(@NonNull String prefix, @Nullable FileDescriptor fd, @NonNull PrintWriter writer,
            @Nullable String[] args) {}
}
