package d.d.a.b.f2;

import d.d.a.b.n1;

/** Stand-in for the desugared default methods of ExoPlayer's AudioListener ($-CC): no-ops. */
public final class q {

    private q() {
    }

    /** onAudioAttributesChanged. */
    public static void a(n1.e_2 l, o audioAttributes) {
    }

    /** onSkipSilenceEnabledChanged. */
    public static void b(n1.e_2 l, boolean skipSilenceEnabled) {
    }

    /** onVolumeChanged. */
    public static void c(n1.e_2 l, float volume) {
    }
}
