package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for Glide's RequestBuilder: one image request. The model is a URL (String or Uri, read
 * through java.net.URL, so file: works) or a Bitmap; it is read and decoded with BitmapFactory on
 * a worker thread, and the target hears of it on the main thread.
 */
public class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request of each view: a late result of an older one is dropped. */
    private static final Map<ImageView, RequestBuilder<?>> LATEST = new WeakHashMap<>();

    private final Context context;
    public Object model;
    public boolean isModelSet;

    RequestBuilder(Context context) {
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(String string) {
        model = string;
        isModelSet = true;
        return this;
    }

    @Override
    public RequestBuilder<TranscodeType> apply(BaseRequestOptions<?> requestOptions) {
        return super.apply(requestOptions);
    }

    /**
     * Shows the placeholder now; later, on the main thread, the transformed image, or on failure
     * the error drawable (the placeholder stays when no error drawable is set).
     */
    public void into(final ImageView view) {
        // No main-thread check, unlike Glide, which throws when into(ImageView) runs off the main
        // thread.
        synchronized (LATEST) {
            LATEST.put(view, this);
        }
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        final Handler main = new Handler(Looper.getMainLooper());
        loadAsync(bitmap -> main.post(() -> {
            synchronized (LATEST) {
                if (LATEST.get(view) != this) {
                    return;
                }
                LATEST.remove(view);
            }
            if (bitmap != null) {
                // Uses the view's size at delivery, where 0 before layout means the bitmap's own
                // size; Glide waits for the view to be measured, and when no transformation is set
                // it picks one from the ImageView's scale type.
                view.setImageBitmap(transformed(bitmap, view.getWidth(), view.getHeight()));
            } else if (errorId != 0) {
                view.setImageResource(errorId);
            }
        }));
    }

    @SuppressWarnings("unchecked")
    public <Y extends CustomTarget<TranscodeType>> Y into(final Y target) {
        final Handler main = new Handler(Looper.getMainLooper());
        loadAsync(bitmap -> main.post(() -> {
            if (bitmap != null) {
                target.onResourceReady((TranscodeType) transformed(bitmap, 0, 0), null);
            } else {
                target.onLoadFailed(errorId != 0 && context != null ? context.getDrawable(errorId) : null);
            }
        }));
        return target;
    }

    /** Loads the model on a worker thread and gives done the bitmap, or null on failure, there. */
    private void loadAsync(final Consumer<Bitmap> done) {
        if (!isModelSet) {
            throw new IllegalArgumentException("no model to load");
        }
        final Object model = this.model;
        // Each request reads and decodes its source again, where Glide serves repeat loads from
        // its caches.
        LOADER.execute(() -> done.accept(decode(model)));
    }

    /** The bitmap transformed for a width x height target (0 = the bitmap's own size). */
    private Bitmap transformed(Bitmap bitmap, int width, int height) {
        if (transformation == null) {
            return bitmap;
        }
        return transformation.transform(bitmap, width > 0 ? width : bitmap.getWidth(),
                height > 0 ? height : bitmap.getHeight());
    }

    private static Bitmap decode(Object model) {
        if (model instanceof Bitmap) {
            return (Bitmap) model;
        }
        if (model == null || model.toString().isEmpty()) {
            return null;
        }
        try (InputStream in = new URL(model.toString()).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Log.w("Glide", "Load failed for " + model + ": " + e);
            return null;
        }
    }
}
