package com.google.firebase.firestore.core;

/** Stand-in for the Firestore EventManager; only a qualifier of its ListenOptions. */
public final class EventManager {
    private EventManager() {
    }

    /**
     * ListenOptions (shrunk fields): include document / query metadata changes, wait for sync when
     * online. The stand-in has no local cache, so there are no metadata-only changes and no sync to
     * wait for: the options change nothing.
     */
    public static final class ListenOptions {
        public boolean a;
        public boolean b;
        public boolean c;
    }
}
