/*
 * An Encoder of Glide Resource values that also reports, per Options, which EncodeStrategy
 * applies.
 */
package app.imageload;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {

  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
