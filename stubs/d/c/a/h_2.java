package d.c.a;

import android.graphics.Bitmap;

/** Stand-in for Glide's RequestManager (shrunk name): starts requests with its default options. */
public class h_2 {
    private d.c.a.p.e_2 defaults;

    /** load(String). */
    public g_2 o(String url) {
        return model(url);
    }

    /** load(Bitmap). */
    public g_2 n(Bitmap bitmap) {
        return model(bitmap);
    }

    /** asDrawable(): a request whose model is set later (L, O). */
    public synchronized g_2 l() {
        g_2 request = new g_2();
        return defaults == null ? request : request.b(defaults);
    }

    /** setRequestOptions: the defaults of every later request. */
    public synchronized void r(d.c.a.p.e_2 options) {
        defaults = options;
    }

    private g_2 model(Object model) {
        g_2 request = l();
        request.L = model;
        request.O = true;
        return request;
    }
}
