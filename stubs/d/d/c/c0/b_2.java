package d.d.c.c0;

import d.d.a.c.l.g_2;
import d.d.a.c.l.h_2;

/** Stand-in for Remote Config's fetch() SuccessContinuation (shrunk): the fetch's result becomes null. */
public final class b_2 implements g_2<Object, Void> {
    public static final b_2 a_4 = new b_2();

    private b_2() {
    }

    @Override
    public h_2<Void> a(Object fetchResult) {
        return d.d.a.c.c.a.y(null);
    }
}
