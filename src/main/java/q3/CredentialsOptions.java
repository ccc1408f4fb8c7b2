/*
 * Options for CredentialsClient, made through the nested Builder, and DEFAULT is a Builder built
 * with nothing set. enableDefaults and setEnableDefaults both set the inherited defaultsEnabled
 * flag to true and return the same builder.
 */
package q3;

import androidx.annotation.NonNull;

@Deprecated
public final class CredentialsOptions extends o3.CredentialsApiHolder.Options {
    @NonNull
    public static final CredentialsOptions DEFAULT = (new Builder()).build();

    /**
     * marker is ignored, and build passes null for it. Only the builder reaches the superclass.
     */
    public CredentialsOptions(Builder builder, ConstructorMarker marker) {
        super(builder);
    }

    public static final class Builder extends o3.CredentialsApiHolder.Options.Builder {
        public Builder() {
        }

        @Override
        @NonNull
        public final o3.CredentialsApiHolder.Options.Builder enableDefaults() {
            this.setEnableDefaults();
            return this;
        }

        @NonNull
        public CredentialsOptions build() {
            return new CredentialsOptions(this, null);
        }

        @NonNull
        public Builder setEnableDefaults() {
            this.defaultsEnabled = true;
            return this;
        }
    }
}
