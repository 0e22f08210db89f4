/*
 * Declares one callback that receives an encoder configuration to set up.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface Configurer {
    void configure(@NonNull com.google.firebase.encoders.config.EncoderConfig<?> forWorker);
}
