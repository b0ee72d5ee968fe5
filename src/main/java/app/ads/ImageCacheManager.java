/*
 * Runs image cache requests on a shared thread pool and reports their results on the main thread.
 * getInstance creates the single manager. submit records each request in pending by its key and
 * queues a CacheTask, skipping keys already pending. A task either deletes the request's
 * directory, or loads each URL through Glide and writes it there. It then posts a
 * CallbackPostRunnable or FailurePostRunnable to mainHandler if the listener is still reachable,
 * and removes the request from pending.
 */
package app.ads;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.request.FutureTarget;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.bumptech.glide.Glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import util.UrlBuilder;

public final class ImageCacheManager {
    /**
     * Guards creation of instance in getInstance.
     */
    public static final Object lock = new Object();

    /**
     * volatile so the unlocked read in getInstance sees a fully built manager.
     */
    public static volatile ImageCacheManager instance;

    /**
     * Keyed by request key. An entry is removed when its task reports, after which an equal
     * request can be submitted again. Pool threads remove entries, so the map is synchronized.
     */
    public Map<CacheRequest, Listener> pending;

    /**
     * Core and maximum size are both twice the processor count and the queue is unbounded, so
     * extra tasks wait in the queue instead of adding threads or being rejected.
     */
    public ThreadPoolExecutor executor;

    /**
     * Application context, so queued tasks do not hold a caller's activity.
     */
    public Context appContext;

    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum Source {
        NETWORK,
        FILE
    }

    /**
     * Throws when instance is already set; only the context's application context is kept.
     */
    public ImageCacheManager(Context context) {
        this.pending = Collections.synchronizedMap(new HashMap<CacheRequest, Listener>());
        if (instance != null) {
            throw new RuntimeException("Use getInstance() method to get the single instance of this class.");
        } else {
            int cores = Runtime.getRuntime().availableProcessors();
            this.appContext = context.getApplicationContext();
            int poolSize = cores * 2;
            this.executor = new ThreadPoolExecutor(poolSize, poolSize, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        }
    }

    public interface Listener {
        void onFailure(ImageCacheManager.Source source);

        void onSuccess(ArrayList list);
    }

    public static final class CacheRequest {
        public Object key; // Url or any identifier to calculate hashCode/equals
        public List<String> paths; // URLs of the images to download
        public int type; // Type of cache action: download or clear
        /**
         * Weak, so the request alone does not keep the listener alive, but submit also stores the
         * listener strongly as the pending value until the task reports.
         */
        public WeakReference<Listener> listenerRef;
        public String path;
        /** The files this request's task saved, in the order of paths; its success callback reports them. */
        public ArrayList<String> savedPaths;

        /**
         * type is always 1 here; run maps it through UrlBuilder.typeIndex and sourceMap to choose
         * the branch.
         */
        public CacheRequest(Object key, ArrayList paths, String path, Listener listener) {
            this.key = key;
            this.type = 1;
            this.paths = paths;
            this.path = path;
            this.listenerRef = new WeakReference<>(listener);
            savedPaths = new ArrayList<>();
        }

        /**
         * Equality and hashing use key only, so requests with the same key but different paths
         * count as duplicates to submit; key must be non-null.
         */
        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof CacheRequest) {
                return this.key.equals(((CacheRequest) obj).key);
            }
            return super.equals(obj);
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode();
        }

    }

    public static final class SourceCodeMap {
        public static final int[] sourceMap;

        static {
            // The array's length comes from UrlBuilder.createArray(2). run indexes it with
            // typeIndex, and the codes stored here pick the branch: 1 deletes and 2 downloads.
            sourceMap = new int[UrlBuilder.createArray(2).length];
            sourceMap[1] = 1;
            sourceMap[0] = 2;
        }

    }

    public final class CacheTask implements Runnable {
        public CacheRequest request;

        public CacheTask(CacheRequest cacheRequest) {
            this.request = cacheRequest;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj instanceof CacheTask) {
                return this.request.equals(((CacheTask) obj).request);
            }
            return super.equals(obj);
        }

        @Override
        public final void run() {
            int i = SourceCodeMap.sourceMap[UrlBuilder.typeIndex(this.request.type)];
            boolean success;
            if (i == 1) {
                // Deletes the directory and reports success with an empty savedPaths.
                ImageCacheManager.deleteRecursively(new File(this.request.path));
                onSuccess(this.request);
            } else if (i == 2) {
                // URLs are handled in order. The first failure reports and stops, and the files
                // already written stay on disk and in the request's savedPaths.
                for (String url : this.request.paths) {
                    Bitmap bitmap = null;
                    try {
                        // Both Glide caches are skipped so each URL is fetched from its source,
                        // and get() blocks this pool thread until the bitmap arrives or loading
                        // throws.
                        FutureTarget<Bitmap> futureTarget = Glide.with(ImageCacheManager.this.appContext).asBitmap().load(Uri.parse(url))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)).submit();
                        bitmap = futureTarget.get();
                    } catch (Exception e) {
                        bitmap = null;
                        e.printStackTrace();
                    }

                    if (bitmap == null) {
                        onFailure(this.request, Source.NETWORK);
                        return;
                    }
                    String directoryPath = this.request.path;
                    File mediaStorageDir = new File(directoryPath);
                    success = false;
                    // A directory that is missing and cannot be created reports FILE.
                    if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
                        try {
                            // Named from the hash of the whole URL plus the extension of its last
                            // segment, so a URL ending in /cat.jpg gives <hash>.jpg. A URL without
                            // a slash makes substring throw, which is caught and reported as FILE.
                            String fileName = url.hashCode() + "." + ImageCacheManager.getFileExtension(url.substring(url.lastIndexOf("/"), url.length()));
                            String filePath = directoryPath + "/" + fileName;
                            FileOutputStream fos = new FileOutputStream(filePath);
                            // Only "webp" gives WEBP. Every other extension, "jpeg" too, is written
                            // as PNG at quality 100.
                            Bitmap.CompressFormat compressFormat = ImageCacheManager.getFileExtension(fileName).equals("webp")
                                    ? Bitmap.CompressFormat.WEBP : Bitmap.CompressFormat.PNG;
                            bitmap.compress(compressFormat, 100, fos);
                            fos.close();
                            this.request.savedPaths.add(filePath);
                            success = true;
                        } catch (Exception e) {
                            success = false;
                            e.printStackTrace();
                        }
                    }
                    if (!success) {
                        onFailure(this.request, Source.FILE);
                        return;
                    }
                }
                onSuccess(this.request);
            }
        }

        /**
         * Posts the report only while the weak listener is still reachable; the pending entry is
         * removed either way.
         */
        protected void onSuccess(CacheRequest cacheRequest) {
            Listener listener = cacheRequest.listenerRef.get();
            if (listener != null) {
                ImageCacheManager.this.mainHandler.post(new CallbackPostRunnable(listener, cacheRequest));
            }
            ImageCacheManager.this.pending.remove(cacheRequest);
        }

        /**
         * Same as onSuccess, but posts the failed stage.
         */
        protected void onFailure(CacheRequest cacheRequest, Source source) {
            Listener listener = cacheRequest.listenerRef.get();
            if (listener != null) {
                ImageCacheManager.this.mainHandler.post(new FailurePostRunnable(listener, source));
            }
            ImageCacheManager.this.pending.remove(cacheRequest);
        }
    }

    /**
     * Text after the last dot, or an empty string for null, empty or dotless input. For example,
     * a.tar.gz gives gz, and a trailing dot gives an empty string.
     */
    public static String getFileExtension(String str) {
        if (str != null && !str.isEmpty()) {
            int dotPos = str.lastIndexOf(".");
            if (dotPos == -1 || dotPos >= str.length()) {
                return "";
            }
            return str.substring(dotPos + 1);
        }
        return "";
    }

    /**
     * A request whose key is already pending is dropped without any callback.
     */
    public final void submit(CacheRequest cacheRequest) {
        if (!this.pending.containsKey(cacheRequest)) {
            this.pending.put(cacheRequest, cacheRequest.listenerRef.get());
            this.executor.execute(new CacheTask(cacheRequest));
        }
    }

    /**
     * Double-checked locking: the context is used only by the call that creates the instance.
     */
    public static ImageCacheManager getInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ImageCacheManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Deletes files directly, and empties directories depth first before deleting them; a
     * directory left non-empty stays. Any exception, such as from a null list, is printed and
     * stops that level.
     */
    public static void deleteRecursively(File mediaStorageDir) {
        try {
            if (!mediaStorageDir.isDirectory()) {
                mediaStorageDir.delete();
            } else if (mediaStorageDir.list().length == 0) {
                mediaStorageDir.delete();
            } else {
                for (String children : mediaStorageDir.list()) {
                    deleteRecursively(new File(mediaStorageDir, children));
                }
                if (mediaStorageDir.list().length == 0) {
                    mediaStorageDir.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
