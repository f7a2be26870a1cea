package android.support.v4.media.session;

import android.support.v4.media.MediaMetadataCompat;

/**
 * Stand-in for androidx media MediaControllerCompat (shrunk names): the controller of a session in
 * this process, reading what the session was given.
 */
public final class MediaControllerCompat {
    /** The controller implementation. */
    public final Impl a_4;

    MediaControllerCompat(MediaSessionCompat.Impl session) {
        this.a_4 = new Impl(session);
    }

    public static final class Impl {
        private final MediaSessionCompat.Impl session;

        Impl(MediaSessionCompat.Impl session) {
            this.session = session;
        }

        /** getMetadata: the metadata last set on the session, or null. */
        public MediaMetadataCompat p() {
            // Returns the very object the session stored, while androidx converts the framework
            // controller's metadata.
            return session.metadata;
        }
    }
}
