/*
 * Plays videos in a list by moving one shared ExoPlayer and PlayerView to the row that shows the
 * most. The constructor registers scroll and child-attach listeners and hands a
 * VideosPlayerListener to the player; each receives this view. playVideo selects the row, detaches
 * the player view, rebinds that row's volume, download and share buttons, and gives the player a
 * MediaItem from its URL before resetting volumeState to ON. muteVolume forces the volume off, and
 * downloadVideo either shares or enqueues VideoDownloadService.
 */
package com.gowtham.thalapathyapp.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.core.app.JobIntentService;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppUtils;
import app.ui.MediaViewHolder;
import app.video.listeners.VideosAttachListener;
import app.video.listeners.VideosShareListener;
import app.video.listeners.VideosDownloadListener;
import app.video.listeners.VideosPlayerListener;
import app.video.listeners.VideosScrollListener;

import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.VideoDownloadService;
import com.gowtham.thalapathyapp.utils.Utils;

import com.google.android.exoplayer2.MediaItem;
import d.d.a.b.r2.b0;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collections;

public class VideosRecyclerView extends RecyclerView {

    public enum VolumeState {ON, OFF}

    /**
     * Set on the current row's item view by playVideo and removed when the player view is
     * detached, so tapping that row toggles volume.
     */
    public View.OnClickListener itemClickListener = v -> toggleVolume(v);

    public Context context;
    public Activity activity;
    public int screenWidth = 0;
    public int screenHeight = 0;
    public FrameLayout mediaContainer;
    public PlayerView playerView;
    public AudioAttributes trackSelector;
    public SimpleExoPlayer player;
    /**
     * -1 marks that no row has been chosen; playVideo compares against it to skip a repeated
     * request.
     */
    public int playingPosition = -1;
    /**
     * Index into mediaObjects used by downloadVideo; it and isDownloaded must be set before that
     * call.
     */
    public int downloadIndex;
    public ImageView downloadButton, volumeButton, closeButton,  expandButton;
    public boolean playerAttached;
    public boolean isDownloaded;
    public VolumeState volumeState;
    public ProgressBar progressBar;
    public View containerView;
    public ArrayList<ModelMediaObject> mediaObjects = new ArrayList<>();

    public VideosRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Toasts, network checks and the download service use this application context; the player
        // is built from the original context.
        this.context = context.getApplicationContext();

        Display display = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);
        screenWidth = point.x;
        screenHeight = point.y;

        playerView = new PlayerView(this.context, null);
        playerView.setResizeMode(4);

        trackSelector = new AudioAttributes(3, 0, 1, 1, null);

        SimpleExoPlayer.Builder builder = new SimpleExoPlayer.Builder(context);
        // The builder flag q_2 has to be false here, and it is set to true before the player is
        // constructed from it.
        AppUtils.checkState(!builder.q_2);
        builder.q_2 = true;
        player = new SimpleExoPlayer(builder);
        player.Y(trackSelector, true);

        playerView.setUseController(false);
        playerView.setPlayer(player);
        // Called before any row is bound, so only the state and player are set; there is no volume
        // button to update yet.
        setVolumeControl(VolumeState.ON);

        addOnScrollListener(new VideosScrollListener(this));
        addOnChildAttachStateChangeListener(new VideosAttachListener(this));
        player.C(new VideosPlayerListener(this));
    }

    public void setContext(Activity activity) {
        this.activity = activity;
        SharedPreferences appSharedPrefs = this.activity.getSharedPreferences(this.activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
    }

    public void toggleVolume(View view) {
        try {
            if (player != null) {
                if (volumeState == VolumeState.OFF) {
                    setVolumeControl(VolumeState.ON);

                } else if (volumeState == VolumeState.ON) {
                    setVolumeControl(VolumeState.OFF);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The layout manager must be a LinearLayoutManager. When isEndOfList is false, the choice is
     * only between the first visible row and the next one, whichever has the larger visible
     * height; a tie picks the later row.
     */
    public void playVideo(boolean isEndOfList) {
        try {
            int targetPosition;
            if (!isEndOfList) {
                int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                if (endPosition - startPosition > 1) {
                    // Caps the window at two rows: first 2 and last 5 give an endPosition of 3.
                    endPosition = startPosition + 1;
                }

                // something is wrong. return.
                if (startPosition < 0 || endPosition < 0) {
                    return;
                }

                // if there is more than 1 list-item on the screen
                if (startPosition != endPosition) {
                    int startPositionVideoHeight = getItemVisibleHeight(startPosition);
                    int endPositionVideoHeight = getItemVisibleHeight(endPosition);
                    targetPosition = startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
                } else {
                    targetPosition = startPosition;
                }
            } else {
                // The final entry is chosen so the last row plays at the end of the list; an empty
                // list gives -1.
                targetPosition = mediaObjects.size() - 1;
            }

            if (targetPosition == playingPosition) {
                return;
            }
            // Set before the row is looked up; if the row's view is missing, this position still
            // counts as playing, and only a missing holder clears it back to -1.
            playingPosition = targetPosition;
            if (playerView == null) {
                return;
            }
            playerView.setVisibility(INVISIBLE);
            removePlayerFromParent(playerView);

            // Child indices start at the first laid-out row, so adapter position 7 with first
            // visible 6 maps to child 1; an out-of-range index yields null.
            View currentPosition = getChildAt(targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

            if (currentPosition == null) {
                return;
            }

            MediaViewHolder holder = (MediaViewHolder) currentPosition.getTag();
            if (holder == null) {
                playingPosition = -1;
                return;
            }
            // These holder views feed the shared fields used by the listeners below and by
            // downloadVideo; expandButton is the holder's imageDownload and closeButton its
            // imageShare.
            downloadButton = holder.thumbnail;
            progressBar = holder.progressBar;
            volumeButton = holder.volumeControl;
            containerView = holder.itemView;
            expandButton = holder.imageDownload;
            closeButton = holder.imageShare;
            mediaContainer = containerView.findViewById(R.id.media_container);

            holder.progressBar.setVisibility(VISIBLE);

            playerView.setPlayer(player);

            containerView.setOnClickListener(itemClickListener);
            expandButton.setOnClickListener(new VideosDownloadListener(this, targetPosition));
            closeButton.setOnClickListener(new VideosShareListener(this));

            Util.getUserAgent(context, "RecyclerView VideoPlayer");
            new b0();
            context.getApplicationContext();
            String mediaUrl = mediaObjects.get(targetPosition).getVideoUrl();

            // Only a null URL returns here; an empty one goes on to MediaItem.fromUri.
            if (mediaUrl == null) {
                return;
            }
            MediaItem mediaItem = MediaItem.fromUri(mediaUrl);

            // Stopping with a reset empties the playlist, so the new item replaces the old one.
            player.c0(true);
            player.b(Integer.MAX_VALUE, Collections.singletonList(mediaItem));
            player.g();

            player.e(true);
            // Every newly started row begins with volume ON, and the icon now shows on this row's
            // volume button.
            setVolumeControl(VolumeState.ON);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * volumeState is written before the player call; the player gets 0 for OFF and 1 for ON, and a
     * null state changes neither the player nor the icon.
     */
    private void setVolumeControl(VolumeState state) {
        try {
            volumeState = state;
            if (state == VolumeState.OFF) {
                player.b0(0);
            } else if (state == VolumeState.ON) {
                player.b0(1f);
            } else {
                return;
            }
            showVolumeIcon();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the icon for the current state on top, fully opaque, then fades it out in 600 ms after
     * waiting 1000 ms; cancelling first stops an old fade from fighting the reset.
     */
    public final void showVolumeIcon() {
        try {
            if (volumeButton != null) {
                volumeButton.bringToFront();
                if (volumeState == VolumeState.OFF) {
                    volumeButton.setImageResource(R.drawable.ic_volume_mute);
                } else if (volumeState == VolumeState.ON) {
                    volumeButton.setImageResource(R.drawable.ic_volume_up1);
                }
                volumeButton.animate().cancel();
                volumeButton.setAlpha(1f);
                volumeButton.animate()
                        .alpha(0f)
                        .setDuration(600).setStartDelay(1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the caller's list as is; its indices must line up with adapter positions because
     * playVideo and downloadVideo index it directly.
     */
    public void setMediaObjects(ArrayList<ModelMediaObject> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /**
     * Yields 0 for a row that is not attached; for a row whose top sits at y 300 in the window on
     * an 1800-pixel screen, it yields 1500.
     */
    public final int getItemVisibleHeight(int itemPosition) {
        View child = getChildAt(itemPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());
        if (child == null) {
            return 0;
        }

        int itemTop = 0;

        int[] locations = new int[2];
        child.getLocationInWindow(locations);

        if (locations[1] < 0) {
            itemTop = screenWidth + locations[1];
        } else {
            itemTop = screenHeight - locations[1];
        }
        return itemTop;
    }

    public void muteVolume() {
        if (player != null) {
            setVolumeControl(VolumeState.OFF);
        }
    }

    /**
     * Removes the player view from its current parent if it has one, records that it is no longer
     * attached, and drops the tap listener from containerView, which still refers to the last
     * bound row.
     */
    public final void removePlayerFromParent(PlayerView playerView) {
        try {
            ViewGroup currentParent = (ViewGroup) playerView.getParent();
            if (currentParent == null) {
                return;
            }

            final int playerViewIndex = currentParent.indexOfChild(playerView);
            if (playerViewIndex >= 0) {
                currentParent.removeViewAt(playerViewIndex);
                playerAttached = false;
                containerView.setOnClickListener(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When isDownloaded is false the video is shared; when true, the video at downloadIndex is
     * handed to VideoDownloadService under "inputExtra".
     */
    public void downloadVideo() {
        try {
            // Without a network, only the no-internet message appears; any exception, such as an
            // out-of-range downloadIndex, is printed and ignored.
            if (AppUtils.isNetworkAvailable(context)) {
                if (!isDownloaded) {
                    AppUtils.shareVideo(activity, downloadButton);
                } else {
                    Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show();
                    Intent serviceIntent = new Intent(context, VideoDownloadService.class);
                    serviceIntent.putExtra("inputExtra", mediaObjects.get(downloadIndex).getVideoUrl());
                    // JobIntentService needs a single job ID per service class, so 133 has to
                    // match every other enqueue of VideoDownloadService.
                    JobIntentService.enqueueWork(context, VideoDownloadService.class, 133, serviceIntent);
                }
            } else {
                Utils.showNoInternet(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
