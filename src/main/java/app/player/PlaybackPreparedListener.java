/*
 * Completes the start of a song once the service's player is prepared: it starts playback and
 * republishes the session metadata. It then pauses again when the prepared flag is false, or
 * otherwise updates the player fragment, which requires stateListener to be a
 * PlayerFragment.PlayerCallbacks.
 */
package app.player;

import android.media.MediaPlayer;

import com.gowtham.thalapathyapp.services.MusicPlayerService;

import app.fragment.PlayerFragment;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicPlayerService service;

    public PlaybackPreparedListener(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onPrepared(MediaPlayer player) {
        //start playback
        service.ready = true;
        service.mediaPlayer.start();
        // Playing, the player knows the song's length: the session's metadata is published again
        // with it.
        service.mediaSession.b.j(service.buildMetadata());
        if (!service.prepared) {
            service.mediaPlayer.pause();
            service.playing = false;
            service.stopForeground(true);
        } else {
            ((PlayerFragment.PlayerCallbacks) service.stateListener).playerFragment.setLoading(false);
            ((PlayerFragment.PlayerCallbacks) service.stateListener).playerFragment.setupSeekBar();
            service.mediaPlayer.setOnBufferingUpdateListener(service);
            // PlaybackCompletionListener adds one to resetCounter for each finished song, so
            // playback pauses when that count is exactly 6.
            if (service.resetCounter == 6) service.pause();

        }
    }
}
