package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

/**
 * Stand-in for ExoPlayer's PlayerView: a black frame. The player renders no video, so there is
 * nothing to draw, to resize or to control.
 */
public class PlayerView extends FrameLayout {

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Always black, where ExoPlayer's view shows the video surface and its controls.
        setBackgroundColor(Color.BLACK);
    }

    /** setResizeMode (4 = zoom); no video frame to resize. */
    public void setResizeMode(int resizeMode) {
    }

    /** setUseController; this view shows no controls either way. */
    public void setUseController(boolean useController) {
    }

    /** setPlayer; nothing to draw, so nothing is kept. */
    public void setPlayer(Player player) {
    }
}
