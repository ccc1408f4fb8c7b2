package q3;

import androidx.annotation.NonNull;

@Deprecated
public final class CredentialsOptions extends o3.dezinorhcnys_2.dezinorhcnys_3 {
    @NonNull
    public static final CredentialsOptions DEFAULT = (new Builder()).build();

    /**
     * marker is ignored; build() always passes null.
     */
    public CredentialsOptions(Builder builder, ConstructorMarker marker) {
        super(builder);
    }

    public static final class Builder extends o3.dezinorhcnys_2.dezinorhcnys_3.dezinorhcnys_4 {
        public Builder() {
        }

        @Override
        @NonNull
        public final o3.dezinorhcnys_2.dezinorhcnys_3.dezinorhcnys_4 dezinorhcnys() {
            // The base hook turns defaults on and returns this same builder.
            this.setEnableDefaults();
            return this;
        }

        @NonNull
        public CredentialsOptions build() {
            return new CredentialsOptions(this, null);
        }

        @NonNull
        public Builder setEnableDefaults() {
            this.dezinorhcnys = true;
            return this;
        }
    }
}
