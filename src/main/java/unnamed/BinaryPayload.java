/*
 * AutoValue type holding two byte arrays, either of which may be null. Instances are made through
 * Builder by setting primaryBytes and secondaryBytes and then calling build.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class BinaryPayload {
    @Nullable
    public abstract byte[] primaryBytes();
    @Nullable
    public abstract byte[] secondaryBytes();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder primaryBytes(@Nullable byte[] bytes);
        public abstract Builder secondaryBytes(@Nullable byte[] bytes);
        public abstract BinaryPayload build();
    }

}
