/*
 * Maps each Option to a value and serves as a Glide cache Key. Equality and hash come from the
 * map, and option lookups fall back to each Option's default. The disk key digest is fed from
 * every entry's key bytes and value.
 */
package app.imageload;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

public final class Options implements Key {
  public final CachedHashCodeArrayMap<Option<?>, Object> values = new CachedHashCodeArrayMap<>();

  @NonNull
  public <T> T getOption(@NonNull Option<T> option) {
    // A present key wins even when its stored value is null; only an absent key returns the
    // Option's default, and Options match by key string alone.
    return values.containsKey(option) ? (T) values.getOrDefault(option, null) : option.value;
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option<?> key = values.keyAt(i);
      Object value = values.valueAt(i);
      Option.CacheKeyUpdater updater = key.updater;
      // Key bytes are computed once and cached on the option
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(Key.CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return values.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + values + '}';
  }
}
