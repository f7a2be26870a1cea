package d.d.c.c0.l;

import java.util.concurrent.Executor;

/** Stand-in for Remote Config ConfigFetchHandler (shrunk): what a fetch needs (see g_2). */
public class k_2 {
    /** The metadata client (last fetch time, settings). */
    public final ConfigMetadataClient h;
    /** The fetched-configs cache. */
    public final e_2 f;
    /** The executor fetches run on: the calling thread, since the backend file is read at once. */
    public final Executor d_5 = Runnable::run;

    public k_2(ConfigMetadataClient metadata, e_2 fetched) {
        this.h = metadata;
        this.f = fetched;
    }
}
