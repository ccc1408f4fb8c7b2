/*
 * Value type that pairs an ApiKey with a Feature. equals and hashCode both combine the two fields,
 * so two pairs match only when both fields match. Static getters expose the fields, and the
 * Placeholder constructor argument is not stored.
 */
package app.apiclient;

import com.google.android.gms.common.Feature;

import commoninternal.Objects;

public final class KeyFeaturePair {
    public final ApiKey key;
    public final Feature feature;

    public KeyFeaturePair(ApiKey key2, Feature feature2, Placeholder tag) {
        this.key = key2;
        this.feature = feature2;
    }

    @Override
    public final boolean equals(@androidx.annotation.Nullable Object o) {
        // instanceof is enough here because the class is final, so no subclass can make equality
        // asymmetric.
        if (o != null && (o instanceof KeyFeaturePair)) {
            KeyFeaturePair keyFeaturePair = (KeyFeaturePair) o;
            return Objects.equal(this.key, keyFeaturePair.key) && Objects.equal(this.feature, keyFeaturePair.feature);
        }
        return false;
    }

    public static Feature getFeature(KeyFeaturePair pair) {
        return pair.feature;
    }

    public static ApiKey getKey(KeyFeaturePair pair) {
        return pair.key;
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal pairs at equal
        // hashes.
        return Objects.hash(this.key, this.feature);
    }

    @Override
    public final String toString() {
        return Objects.toStringHelper(this).add("key", this.key).add("feature", this.feature).toString();
    }
}
