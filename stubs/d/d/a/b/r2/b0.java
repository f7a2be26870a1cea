package d.d.a.b.r2;

/**
 * Stand-in for ExoPlayer's DefaultHttpDataSource.Factory. The player here reads no media, so the
 * factory has nothing to configure.
 */
public final class b0 {
}
