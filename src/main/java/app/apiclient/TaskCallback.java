package app.apiclient;

import sdkannotation.SdkApi;

/**
 * Single-method callback whose implementers receive onDone with no arguments.
 */
@SdkApi
public interface TaskCallback
{
    @SdkApi
    public void onDone();
}
