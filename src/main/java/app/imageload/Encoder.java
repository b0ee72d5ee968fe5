/*
 * Declares one operation that writes a T into a file under the given options, returning a boolean.
 */
package app.imageload;

import androidx.annotation.NonNull;

import java.io.File;

public interface Encoder<T> {

  boolean encode(@NonNull T source, @NonNull File file, @NonNull Options options);
}
