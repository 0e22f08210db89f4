/*
 * Contract for writing a value of type T to a File under given options, reporting the outcome as a
 * boolean.
 */
package unnamed;

import androidx.annotation.NonNull;

import java.io.File;

public interface FileEncoder<T> {
    boolean encode(@NonNull T data, @NonNull File file, @NonNull EncoderOptions opts);
}
