package app.imageload;

import androidx.annotation.NonNull;

import engine.Resource;

public interface ResourceEncoder<T> extends ResourceDecoder<Resource<T>> {

  @NonNull
  EncodeStrategy getEncodeStrategy(@NonNull Options options);
}
