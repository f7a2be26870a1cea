package d.d.a.b.f2;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.audio.AudioAttributes;

/** Stand-in for the desugared default methods of ExoPlayer's AudioListener ($-CC): no-ops. */
public final class q {

    private q() {
    }

    /** onAudioAttributesChanged. */
    public static void a(Player.Listener l, AudioAttributes audioAttributes) {
    }

    /** onSkipSilenceEnabledChanged. */
    public static void b(Player.Listener l, boolean skipSilenceEnabled) {
    }

    /** onVolumeChanged. */
    public static void c(Player.Listener l, float volume) {
    }
}
