/*
 * Single callback method with no arguments and no result, marked to be kept for SDK use.
 */
package app.apiclient;

import annotation.KeepForSdk;

@KeepForSdk
public interface TaskCallback
{
    @KeepForSdk
    public void onDone();
}
