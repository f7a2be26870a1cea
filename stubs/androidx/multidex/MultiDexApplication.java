package androidx.multidex;

import android.app.Application;

/** Stand-in for androidx MultiDexApplication: on API 21+ multidex needs no work, so a plain Application. */
public class MultiDexApplication extends Application {
}
