/*
 * Combines an API, its options and an attribution tag into an immutable value with equality and
 * hashing, so it can be used as a map key.
 */
package app.apiclient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;

import y3.Api;

/** Value key of a connection: the API, its options and the attribution tag. Calls with equal keys share one connection. */
public final class ApiKey {
    private final Api<?> api;
    @Nullable private final Api.ApiOptions options;
    @Nullable private final String attributionTag;

    /**
     * Instances come only from of(), which stores the arguments as given without checks.
     */
    private ApiKey(Api<?> api, @Nullable Api.ApiOptions options, @Nullable String attributionTag) {
        this.api = api;
        this.options = options;
        this.attributionTag = attributionTag;
    }

    @NonNull
    public static ApiKey of(@NonNull Api<?> api, @Nullable Api.ApiOptions options, @Nullable String attributionTag) {
        return new ApiKey(api, options, attributionTag);
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (!(o instanceof ApiKey)) {
            return false;
        }
        ApiKey other = (ApiKey) o;
        // The API is compared by reference, while options and tag use Objects.equals, so two null
        // options or two null tags match.
        return api == other.api
                && java.util.Objects.equals(options, other.options)
                && java.util.Objects.equals(attributionTag, other.attributionTag);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields equals compares; identical API references always hash
        // alike, so equal keys get equal hashes.
        return Arrays.hashCode(new Object[] {api, options, attributionTag});
    }

    @NonNull
    @Override
    public String toString() {
        // Only the API name is shown, so keys that differ in options or tag print the same.
        return api.getName();
    }
}
