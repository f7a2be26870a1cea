package d.d.c.c0;

import d.d.a.c.l.e_2;

/** Stand-in for Remote Config's activate() success listener (shrunk): clears the fetched cache. */
public final class a implements e_2 {
    private final c_2 remoteConfig;

    public a(c_2 remoteConfig) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public void b(Object activated) {
        remoteConfig.c.clear();
    }
}
