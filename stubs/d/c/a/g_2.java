package d.c.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for Glide's RequestBuilder (shrunk name): one image request. The model (L) is a URL
 * (String or Uri, read through java.net.URL, so file: works) or a Bitmap; it is read and decoded
 * with BitmapFactory on a worker thread.
 */
public class g_2 extends d.c.a.p.a<g_2> {
    private static final ExecutorService LOADER = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "image-loader");
        thread.setDaemon(true);
        return thread;
    });
    /** The latest request of each view: a late result of an older one is dropped. */
    private static final Map<ImageView, g_2> LATEST = new WeakHashMap<>();

    /** model. */
    public Object L;
    /** isModelSet. */
    public boolean O;

    protected g_2() {
    }

    /** apply(options). */
    public g_2 b(d.c.a.p.a<?> options) {
        apply(options);
        return this;
    }

    /**
     * into(ImageView): shows the placeholder now; later, on the main thread, the transformed image,
     * or on failure the error drawable (the placeholder stays when no error drawable is set).
     */
    public void x(final ImageView view) {
        synchronized (LATEST) {
            LATEST.put(view, this);
        }
        if (placeholder != 0) {
            view.setImageResource(placeholder);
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
                view.setImageBitmap(transformed(bitmap, view.getWidth(), view.getHeight()));
            } else if (error != 0) {
                view.setImageResource(error);
            }
        }));
    }

    /** Loads the model on a worker thread and gives done the bitmap, or null on failure, there. */
    protected final void loadAsync(final Consumer<Bitmap> done) {
        if (!O) {
            throw new IllegalArgumentException("no model to load");
        }
        final Object model = L;
        LOADER.execute(() -> done.accept(load(model)));
    }

    /** The bitmap transformed for a width x height target (0 = the bitmap's own size). */
    protected final Bitmap transformed(Bitmap bitmap, int width, int height) {
        if (transformation == null) {
            return bitmap;
        }
        return transformation.transform(bitmap, width > 0 ? width : bitmap.getWidth(),
                height > 0 ? height : bitmap.getHeight());
    }

    private static Bitmap load(Object model) {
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
