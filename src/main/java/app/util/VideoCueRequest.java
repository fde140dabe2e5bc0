/*
 * Runs when the player hands over its instance, and cues videoId from the start, with a start time
 * of 0 seconds.
 */
package app.util;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerCallback;

/**
 * Cues the video once the player is ready, without starting it.
 */
public class VideoCueRequest implements YouTubePlayerCallback {
    public final String videoId;

    public VideoCueRequest(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void onYouTubePlayer(YouTubePlayer youTubePlayer) {
        youTubePlayer.cueVideo(videoId, 0f);
    }
}
