/*
 * Keeps registered pairs of data class and transcode class with their transcoders, and reports
 * which transcode classes a data class can reach. If the data class already fits the requested
 * class, that class alone is returned. Otherwise each entry whose data class accepts the input and
 * whose transcode class fits the request adds its transcode class once, in registration order.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class TranscoderRegistry {
    public final ArrayList entries = new ArrayList<>();

    @NonNull
    public final synchronized ArrayList getTranscodeClasses(@NonNull Class dataClass, @NonNull Class transcodeClass) {
        ArrayList transcodeClasses = new ArrayList();

        // Example: a request for Object returns just Object for any data class and never looks at
        // the entries.
        if (transcodeClass.isAssignableFrom(dataClass)) {
            transcodeClasses.add(transcodeClass);
            return transcodeClasses;
        }

        for (Entry<?, ?> entry : (ArrayList<Entry<?, ?>>) entries) {
            if (entry.dataClass.isAssignableFrom(dataClass)
                    && transcodeClass.isAssignableFrom(entry.transcodeClass)) {
                // Two entries that produce the same transcode class add it only once.
                if (!transcodeClasses.contains(entry.transcodeClass)) {
                    transcodeClasses.add(entry.transcodeClass);
                }
            }
        }

        return transcodeClasses;
    }

    public static final class Entry<Z, R> {
        public final Class<Z> dataClass;
        public final Class<R> transcodeClass;
        public final Transcoder<Z, R> transcoder;

        public Entry(
                @NonNull Class<Z> dataClass, @NonNull Class<R> transcodeClass, @NonNull Transcoder<Z, R> transcoder) {
            this.dataClass = dataClass;
            this.transcodeClass = transcodeClass;
            this.transcoder = transcoder;
        }
    }
}
