package app.player;

import android.media.MediaPlayer;

import com.gowtham.thalapathyapp.services.MusicPlayerService;

import java.util.Random;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {

    public final MusicPlayerService service;

    public PlaybackCompletionListener(MusicPlayerService service) {
        this.service = service;
    }

    @Override
    public final void onCompletion(MediaPlayer player) {
        // Counts completed tracks. The prepared listener pauses when the count is exactly 6.
        service.resetCounter += 1;

        // Repeats the same index when loopEnabled is set. Otherwise it picks a uniform index in
        // [0, size) when shuffling, or the next index wrapping to 0, e.g. size 5 with index 4
        // gives 0. An empty list throws in shuffle mode.
        int nextIndex = service.loopEnabled ?
                service.currentIndex :
                service.shuffleEnabled ?
                        new Random().nextInt((service.songList.size() - 1) + 1) + (0) :
                        service.currentIndex < service.songList.size() - 1 ?
                                service.currentIndex + 1 : 0;
        service.currentIndex = nextIndex;
        service.playSong(nextIndex);
    }

}
