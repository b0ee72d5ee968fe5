package app.imageload;

import androidx.annotation.NonNull;

import engine.Resource;

/**
 * As a CacheKey, each transformer also contributes to the disk cache digest.
 */
public interface ResourceTransformer<T> extends CacheKey {

  @NonNull
  Resource transform(@NonNull com.bumptech.glide.c_2 context, @NonNull Resource resource, int outWidth,
      int outHeight);

}
