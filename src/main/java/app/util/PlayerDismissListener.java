/*
 * Calls release on the YouTubePlayerView from the dialog's dismiss callback, so the player goes
 * with the dialog however the dialog is closed; the view is not usable after that.
 */
package app.util;

import android.content.DialogInterface;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Releases the player when its dialog goes away.
 */
public class PlayerDismissListener implements DialogInterface.OnDismissListener {
    public final YouTubePlayerView playerView;

    public PlayerDismissListener(YouTubePlayerView playerView) {
        this.playerView = playerView;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        playerView.release();
    }
}
