/*
 * Implemented by anything that can report the connection key it calls under.
 */
package api;

import app.apiclient.ApiKey;

/** Anything that calls an API under one {@link ApiKey}. */
public interface ServiceApi {
    ApiKey getClientKey();
}
