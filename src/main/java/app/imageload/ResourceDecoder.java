package app.imageload;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public interface ResourceDecoder<T,Z> {
    /**
     * Both methods may throw IOException, and decode may return null.
     */
    boolean handles(@NonNull T model, @NonNull Options options) throws IOException;

    @Nullable
    Resource<Z> decode(@NonNull T model, int width, int height, @NonNull Options options)
            throws IOException;
}
