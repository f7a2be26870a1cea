/*
 * Runs a feed in which one shared ExoPlayer and one PlayerView serve whichever row shows the most.
 * The constructor builds the player, sets volumeState to ON and registers the scroll and
 * child-attach listeners, handing a new UpdatesPlayerListener to the player. playVideo picks the
 * target row, detaches the player view from its old parent, rebinds that row's buttons to the
 * shared fields and gives the player a MediaItem built from the row's URL. downloadMedia then
 * either enqueues a download service or shares, depending on isImage and isDownloaded.
 */
package com.gowtham.thalapathyapp.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.Log;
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
import app.ui.DetailedPostViewHolder;
import app.video.listeners.UpdatesAttachListener;
import app.video.listeners.UpdatesImageShareListener;
import app.video.listeners.UpdatesVideoShareListener;
import app.video.listeners.UpdatesImageDownloadListener;
import app.video.listeners.UpdatesPlayerListener;
import app.video.listeners.UpdatesScrollListener;
import app.video.listeners.UpdatesVideoDownloadListener;

import com.airbnb.lottie.LottieAnimationView;
import com.gowtham.thalapathyapp.R;
import com.gowtham.thalapathyapp.models.ModelMediaObject;
import com.gowtham.thalapathyapp.services.ImageDownloadService;
import com.gowtham.thalapathyapp.services.VideoDownloadService;
import com.gowtham.thalapathyapp.utils.Utils;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.ui.PlayerView;

import java.util.ArrayList;
import java.util.Collections;

public class UpdatesRecyclerView extends RecyclerView {

    public enum VolumeState {ON, OFF}

    /**
     * playVideo attaches this to the playing row's item view and removePlayerFromParent clears it,
     * so tapping that row flips the volume.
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
     * playingPosition is -1 when no row has been chosen. downloadIndex picks the mediaObjects
     * entry that downloadMedia sends to a service and must be set first.
     */
    public int playingPosition = -1, downloadIndex;
    public ImageView downloadButton, volumeButton, closeButton,  expandButton, shareButton;
    public LottieAnimationView loadingAnimation, downloadAnimation;
    public boolean playerAttached;
    /**
     * Read by downloadMedia to choose between image and video, and between download and share;
     * both must be set before it runs.
     */
    public boolean isImage, isDownloaded;
    public VolumeState volumeState;
    public ProgressBar progressBar;
    public View containerView;
    public ArrayList<ModelMediaObject> mediaObjects = new ArrayList<>();

    public UpdatesRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
        // q_2 must be false when checked, and it is set to true before the builder goes to the
        // SimpleExoPlayer constructor.
        AppUtils.checkState(!builder.q_2);
        builder.q_2 = true;
        player = new SimpleExoPlayer(builder);
        player.Y(trackSelector, true);

        playerView.setUseController(false);
        playerView.setPlayer(player);
        setVolumeControl(VolumeState.ON);

        addOnScrollListener(new UpdatesScrollListener(this));
        addOnChildAttachStateChangeListener(new UpdatesAttachListener(this));
        player.j(new UpdatesPlayerListener(this));
    }

    public void setContext(Activity activity) {
        this.activity = activity;
        SharedPreferences appSharedPrefs = this.activity.getSharedPreferences(this.activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
    }

    /**
     * Flips between ON and OFF through setVolumeControl; with no player or a null state it does
     * nothing, and any exception is only printed.
     */
    public void toggleVolume(View view) {
        try {
            if (player != null) {
                if (volumeState == VolumeState.OFF) {
                    Log.d("VideoPlayerRecyclerView", "togglePlaybackState: enabling volume.");
                    setVolumeControl(VolumeState.ON);

                } else if (volumeState == VolumeState.ON) {
                    Log.d("VideoPlayerRecyclerView", "togglePlaybackState: disabling volume.");
                    setVolumeControl(VolumeState.OFF);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Normally targets the more visible of the first two visible rows, or the last mediaObjects
     * entry when isEndOfList is true. The layout manager must be a LinearLayoutManager; any other
     * type throws, and the catch below swallows it.
     */
    public void playVideo(boolean isEndOfList) {
        try {
            int targetPosition;
            if (!isEndOfList) {
                int startPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
                int endPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
                Log.d("TAG", "" + startPosition);
                // Only the first visible row and the one after it compete; for first 3 and last 6,
                // endPosition becomes 4.
                if (endPosition - startPosition > 1) {
                    endPosition = startPosition + 1;
                }

                // something is wrong. return.
                if (startPosition < 0 || endPosition < 0) {
                    // Both find methods return RecyclerView.NO_POSITION (-1) when nothing is laid
                    // out, as with an empty list.
                    return;
                }

                // if there is more than 1 list-item on the screen
                if (startPosition != endPosition) {
                    int startPositionVideoHeight = getItemVisibleHeight(startPosition);
                    int endPositionVideoHeight = getItemVisibleHeight(endPosition);
                    // A tie goes to the later row; visible heights of 400 and 400 choose
                    // endPosition.
                    targetPosition = startPositionVideoHeight > endPositionVideoHeight ? startPosition : endPosition;
                } else {
                    targetPosition = startPosition;
                }
            } else {
                targetPosition = mediaObjects.size() - 1;
            }

            Log.d("VideoPlayerRecyclerView", "playVideo: target position: " + targetPosition);

            if (targetPosition == playingPosition) {
                return;
            }
            // Set before the checks below, so if the row's child is missing this position still
            // counts as playing on the next call; only a missing holder resets it to -1 so it can
            // be retried.
            playingPosition = targetPosition;
            if (playerView == null) {
                return;
            }
            // The old player view is hidden and detached before the new holder is read, so removal
            // still sees the previous containerView. Stopping with a reset empties the playlist, so
            // the new item replaces the old one.
            playerView.setVisibility(INVISIBLE);
            removePlayerFromParent(playerView);
            if (player != null)
                player.c0(true);

            // getChildAt indexes only attached children, so the adapter position is offset by the
            // first visible position; for target 5 with first visible 4, this reads child 1.
            View currentPosition = getChildAt(targetPosition - ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition());

            if (currentPosition == null) {
                return;
            }

            // Row views must carry their DetailedPostViewHolder as the view tag; any other tag
            // type throws ClassCastException, which is caught.
            DetailedPostViewHolder holder = (DetailedPostViewHolder) currentPosition.getTag();
            if (holder == null) {
                playingPosition = -1;
                return;
            }
            // The holder's views are copied into the shared fields that the click listeners and
            // downloadMedia read, and the names differ: shareButton is imagePost and
            // downloadButton is thumbnail.
            shareButton = holder.imagePost;
            downloadButton = holder.thumbnail;
            progressBar = holder.progressBar;
            volumeButton = holder.volumeControl;
            containerView = holder.itemView;
            loadingAnimation = holder.imagePostDownload;
            downloadAnimation = holder.imageVideoDownload;
            closeButton = holder.imagePostShare;
            expandButton = holder.videoPostShare;
            mediaContainer = containerView.findViewById(R.id.media_container);

            holder.progressBar.setVisibility(VISIBLE);

            playerView.setPlayer(player);

            containerView.setOnClickListener(itemClickListener);
            downloadAnimation.setOnClickListener(new UpdatesVideoDownloadListener(this, targetPosition));
            loadingAnimation.setOnClickListener(new UpdatesImageDownloadListener(this, targetPosition));
            closeButton.setOnClickListener(new UpdatesImageShareListener(this));
            expandButton.setOnClickListener(new UpdatesVideoShareListener(this));
            String mediaUrl = mediaObjects.get(targetPosition).getVideoUrl();

            // A null URL makes length() throw, which the catch absorbs; an empty URL returns after
            // the listeners are bound, with nothing given to the player.
            if (mediaUrl.length() == 0) {
                return;
            }
            Log.v("Thalathy App ::", "sdds " + mediaUrl);
            MediaItem mediaItem = MediaItem.fromUri(mediaUrl);

            player.b(Integer.MAX_VALUE, Collections.singletonList(mediaItem));
            player.g();
            player.e(true);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks for a network first; without one it only shows the no-internet message.
     */
    public void downloadMedia() {
        try {
            if (AppUtils.isNetworkAvailable(context)) {
                // Image branch: a true isDownloaded enqueues the thumbnail URL of
                // mediaObjects[downloadIndex] for ImageDownloadService under "inputExtra", and a
                // false one passes shareButton to AppUtils.shareImage.
                if (isImage) {
                    if (isDownloaded) {
                        Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show();
                        Intent serviceIntent = new Intent(context, ImageDownloadService.class);
                        ModelMediaObject object = mediaObjects.get(downloadIndex);
                        String image = object.getThumbnailUrl();
                        serviceIntent.putExtra("inputExtra", image);
                        ImageDownloadService.enqueueDownload(context, serviceIntent);
                    } else {
                        AppUtils.shareImage(activity, shareButton);
                    }
                } else {
                    // Video branch: the download animation plays first, then the video URL goes to
                    // VideoDownloadService; a false isDownloaded passes downloadButton to
                    // AppUtils.shareVideo.
                    if (isDownloaded) {
                        downloadAnimation.playAnimation();
                        Toast.makeText(context, "Download Started", Toast.LENGTH_SHORT).show();
                        Intent serviceIntent = new Intent(context, VideoDownloadService.class);
                        ModelMediaObject object = mediaObjects.get(downloadIndex);
                        String image = object.getVideoUrl();
                        serviceIntent.putExtra("inputExtra", image);
                        // JobIntentService expects one job ID for each service class, so 133 must
                        // match every other enqueue of VideoDownloadService.
                        JobIntentService.enqueueWork(context, VideoDownloadService.class, 133, serviceIntent);
                    } else {
                        AppUtils.shareVideo(activity, downloadButton);
                    }
                }
            } else {
                Utils.showNoInternet(context);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the state first, then calls the player with 0 for OFF or 1 for ON and refreshes the
     * icon; a null state is stored but skips both.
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
     * Raises the volume button, sets the mute or volume-up icon, restores full opacity, then fades
     * it to zero over 600 ms after a 1000 ms delay. Cancelling first keeps an earlier fade from
     * overriding the reset alpha on rapid toggles.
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
     * Keeps the caller's list reference, so later changes the caller makes are seen by playVideo
     * and downloadMedia.
     */
    public void setMediaObjects(ArrayList<ModelMediaObject> mediaObjects) {
        this.mediaObjects = mediaObjects;
    }

    /**
     * Returns 0 when the row has no attached child. For a row whose top is at or below the window
     * top, the result is screen height minus that top: on a 2000-pixel screen, a row at y 1500
     * scores 500.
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

    /**
     * With no parent, nothing changes. On removal it marks the player detached and clears the tap
     * listener on containerView; any exception is printed and swallowed.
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

}
