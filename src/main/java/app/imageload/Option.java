package app.imageload;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

/**
 * Equality and hashing use the key alone, so two options with the same key match in Options even
 * when their defaults differ.
 */
public final class Option<T> {
  /**
   * Adds nothing to the digest, so options using it never change the disk cache key.
   */
  public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {
    @Override
    public void update(@NonNull byte[] keyBytes, @NonNull Object value,
        @NonNull MessageDigest messageDigest) {
      // Do nothing.
    }
  };
  public final String key;
  @Nullable
  public final T value;
  public final CacheKeyUpdater<T> updater;
  /**
   * Filled lazily by Options.updateDiskCacheKey; volatile so an array written on one thread is
   * seen on others.
   */
  public volatile byte[] keyBytes;

  @NonNull
  public static <T> Option<T> memory(@Nullable T value, @NonNull String key) {
    // The unchecked cast holds because this updater never reads its arguments.
    return new Option<>(key, value, (CacheKeyUpdater<T>) EMPTY_UPDATER);
  }

  public Option(@NonNull String key,
      @Nullable T value,
      @NonNull CacheKeyUpdater<T> updater) {
    // A null or empty key is rejected because the key is the option's whole identity.
    if (TextUtils.isEmpty(key)) {
      throw new IllegalArgumentException("Must not be null or empty");
    }
    this.key = key;
    this.value = value;
    this.updater = updater;
  }

  @Override
  public boolean equals(@Nullable Object o) {
    if (o instanceof Option) {
      Option<?> other = (Option<?>) o;
      return key.equals(other.key);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return key.hashCode();
  }

  @Override
  public String toString() {
    return "Option{" + "key='" + key + '\'' + '}';
  }

  public interface CacheKeyUpdater<T> {

    /**
     * Updates the given bytes with the current key bytes, the given current value,
     * and the given message digest.
     *
     * @param keyBytes the current bytes associated with this key
     * @param value    the current value associated with this key
     * @param digest   the digest to update
     */
    void update(@NonNull byte[] keyBytes, @NonNull T value, @NonNull MessageDigest digest);
  }
}
