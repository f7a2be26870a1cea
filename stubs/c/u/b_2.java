package c.u;

import android.app.Application;

/** Stand-in for androidx MultiDexApplication (shrunk name): on API 21+ multidex needs no work, so a plain Application. */
public class b_2 extends Application {
}
