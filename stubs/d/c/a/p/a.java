package d.c.a.p;

import d.c.a.l.s.k_2;
import d.c.a.l.u.c.BitmapTransformation;
import d.c.a.l.u.c.m_2;

/**
 * Stand-in for Glide's BaseRequestOptions (shrunk name): the placeholder, error drawable and
 * transformation of a request. Self-typed so that chained calls keep the caller's type.
 */
public abstract class a<T extends a<T>> {
    protected int placeholder;
    protected int error;
    protected BitmapTransformation transformation;
    /** isScaleOnlyOrNoTransform: carried with the options. */
    public boolean E;

    /** placeholder(int): shown while the image loads. */
    public T k(int resId) {
        placeholder = resId;
        return self();
    }

    /** error(int): shown when the load fails. */
    public T g(int resId) {
        error = resId;
        return self();
    }

    /** diskCacheStrategy: there is no cache here, every load reads its source. */
    public T e(k_2 strategy) {
        return self();
    }

    /** transform(downsample, transformation): the bitmap is transformed to the target's size. */
    public T r(m_2 downsample, BitmapTransformation transformation) {
        this.transformation = transformation;
        return self();
    }

    /** dontAnimate: results are never animated here. */
    public T f() {
        return self();
    }

    /** Copies the options that other sets onto this one. */
    protected final void apply(a<?> other) {
        if (other.placeholder != 0) placeholder = other.placeholder;
        if (other.error != 0) error = other.error;
        if (other.transformation != null) transformation = other.transformation;
        E = other.E;
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
