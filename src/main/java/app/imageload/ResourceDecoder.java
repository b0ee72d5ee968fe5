package app.imageload;

import androidx.annotation.NonNull;

import java.io.File;

public interface ResourceDecoder<T> {

  /**
   * All arguments are non-null, and the boolean reports the outcome.
   */
  boolean decode(@NonNull T source, @NonNull File file, @NonNull Options options);
}
