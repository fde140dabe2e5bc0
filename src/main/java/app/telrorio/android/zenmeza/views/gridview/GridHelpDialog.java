/*
 * Builds a help dialog from navigation arguments carrying a title, a text and a video id. From API
 * 17 on, it fills a custom layout with the text and a YouTube player, asks the player to cue the
 * video once it is ready, and gives the dialog a dismiss listener that holds the player. On older
 * versions it shows only the title and the text as a plain message. Both branches add a single OK
 * button with no callback.
 */
package app.telrorio.android.zenmeza.views.gridview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.telrorio.android.R;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import com.afollestad.materialdialogs.MaterialDialog;

import dialogviews.DialogViewUtils;

import i3.GridHelpDialogArgs;

import app.util.PlayerDismissListener;
import app.util.VideoCueRequest;

public class GridHelpDialog extends DialogFragment {
	@Override public @NonNull Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
		GridHelpDialogArgs args = GridHelpDialogArgs.fromBundle(getArguments());
		String title = args.getTitle();
		String content = args.getContent();
		String videoId = args.getVideoId();
		Context context = getContext();
		getLifecycle();
		MaterialDialog dialog;
		// The video branch needs API 17 (JELLY_BEAN_MR1) or later.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
			dialog.title(null, title);
			// The inflated content layout supplies the text view and the player view that are
			// looked up below.
			DialogViewUtils.customView(dialog, R.layout.text_video_dialog_content, null, true, false, false, false, 58);
			dialog.positiveButton(R.string.ok, null, null);
			View dialogView = DialogViewUtils.getCustomView(dialog);
			TextView textView = dialogView.findViewById(R.id.textvideodialog_text);
			textView.setText(content);
			YouTubePlayerView videoView = dialogView.findViewById(R.id.textvideodialog_video);
			VideoCueRequest videoHelper = new VideoCueRequest(videoId);
			// Hand the player over now if it is ready, otherwise queue the callback
			videoView.getYouTubePlayerWhenReady(videoHelper);
			dialog.setOnDismissListener(new PlayerDismissListener(videoView));
		} else {
			dialog = new MaterialDialog(context, MaterialDialog.getDEFAULT_BEHAVIOR());
			dialog.title(null, title);
			dialog.message(null, content, null);
			dialog.positiveButton(R.string.ok, null, null);
		}
		return dialog;
	}
}
