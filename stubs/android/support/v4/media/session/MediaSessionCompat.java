package android.support.v4.media.session;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

/**
 * Stand-in for androidx media MediaSessionCompat (shrunk names where the app uses them). Hands on
 * to android.media.session.MediaSession: the impl field b sets flags, state, metadata and activity
 * on it, and the framework session's callback calls the app's {@link Callback}.
 */
public class MediaSessionCompat {
    public static final int FLAG_HANDLES_MEDIA_BUTTONS = 1;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = 2;

    /** The session implementation. */
    public final Impl b;
    /** A controller of this session. */
    public final MediaControllerCompat c;

    public MediaSessionCompat(Context context, String tag, ComponentName mbrComponent, PendingIntent mbrIntent) {
        MediaSession session = new MediaSession(context, tag);
        // Below Android 12, a component without an intent is ignored here, and a null component is
        // not looked up in the manifest as androidx does.
        if (mbrComponent != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            session.setMediaButtonBroadcastReceiver(mbrComponent);
        } else if (mbrIntent != null) {
            session.setMediaButtonReceiver(mbrIntent);
        }
        b = new Impl(session);
        c = new MediaControllerCompat(b);
    }

    /** The callback's methods run on the handler's thread, or on this thread's looper when null. */
    public void setCallback(Callback callback, Handler handler) {
        b.session.setCallback(callback == null ? null : callback.framework, handler);
    }

    /** setActive */
    public void c(boolean active) {
        b.session.setActive(active);
    }

    /** MediaSessionImpl: the framework session and what it was last given. */
    public static final class Impl {
        final MediaSession session;
        private final Token token;
        MediaMetadataCompat metadata;

        Impl(MediaSession session) {
            this.session = session;
            this.token = new Token(session.getSessionToken());
        }

        /** setFlags */
        public void l(int flags) {
            session.setFlags(flags);
        }

        /** isActive */
        public boolean b() {
            return session.isActive();
        }

        /** setPlaybackState */
        public void g(PlaybackStateCompat state) {
            session.setPlaybackState(state == null ? null : state.getPlaybackState());
        }

        /** setMetadata */
        public void j(MediaMetadataCompat metadata) {
            this.metadata = metadata;
            session.setMetadata(metadata == null ? null : metadata.getMediaMetadata());
        }

        /** getSessionToken */
        public Token d() {
            return token;
        }

        /** release */
        public void a() {
            session.release();
        }
    }

    /** The session token; h is the android.media.session.MediaSession.Token. */
    public static final class Token {
        public final Object h;

        Token(Object inner) {
            this.h = inner;
        }
    }

    /**
     * Transport and media button callbacks: e = onPlay, d = onPause, f = onSkipToPrevious,
     * b = onSkipToNext. No field or nested type may be named c or d here: app classes extend it.
     */
    public abstract static class Callback {
        /**
         * Only play, pause, previous, next and media-button events reach the Callback; other
         * framework callbacks, such as stop or seek, keep the framework's empty defaults, whereas
         * androidx forwards them all.
         */
        final MediaSession.Callback framework = new MediaSession.Callback() {
            @Override
            public void onPlay() {
                Callback.this.e();
            }

            @Override
            public void onPause() {
                Callback.this.d();
            }

            @Override
            public void onSkipToPrevious() {
                Callback.this.f();
            }

            @Override
            public void onSkipToNext() {
                Callback.this.b();
            }

            /** Unhandled events go to the framework, which turns media keys into the calls above. */
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonIntent) {
                return Callback.this.onMediaButtonEvent(mediaButtonIntent)
                        || super.onMediaButtonEvent(mediaButtonIntent);
            }
        };

        public Callback() {
        }

        public void e() {
        }

        public void d() {
        }

        public void f() {
        }

        public void b() {
        }

        public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
            return false;
        }
    }
}
