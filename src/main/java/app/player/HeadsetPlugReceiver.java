/*
 * Pauses the music service's player when a headset is unplugged, which the headset-plug broadcast
 * reports as state 0. Only a player that is playing is paused, and the service's foreground state,
 * playback listener and playing flag are then updated.
 */
package app.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gowtham.thalapathyapp.services.MusicPlayerService;

public class HeadsetPlugReceiver extends BroadcastReceiver {

    public final MusicPlayerService service;

    public HeadsetPlugReceiver(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast without the state extra reads as -1 and is ignored.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.getIntExtra("state", -1) == 0) {
            if (service.mediaPlayer == null) return;
            try {
                if (service.mediaPlayer.isPlaying()) {
                    service.mediaPlayer.pause();
                    service.updateForeground(false);
                    service.playbackListener.onPlayStateChanged(false);
                    service.playing = false;
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }
}
