/*
 * Shows a dialog listing third-party libraries from a fixed static table, one row per library with
 * buttons for its website, its license and an optional notice. onCreateDialog builds a Material
 * dialog, puts a LibraryAdapter in a vertical list and submits the static table to it. The adapter
 * also reads that same table directly to count and bind rows. Each LibraryViewHolder records the
 * LibraryInfo it last bound and a reference to the owning fragment, and its click listeners
 * receive the holder itself. LibraryInfo equality is decided by name alone.
 */
package app.telrorio.android.chartlist.menu;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.telrorio.android.R;

import common.ClickRouter;

import com.afollestad.materialdialogs.MaterialDialog;

import app.dialogs.AttributionClickListener;

import v.DialogViewUtils;

import java.util.ArrayList;
import java.util.List;

public class AttributionDialog extends DialogFragment {

    /**
     * Static and mutable, so every instance of the dialog shares it. The static block below fills
     * it once, in display order. A new entry here is enough to add a row, because the adapter
     * counts and binds straight from this list.
     */
    public static final List<LibraryInfo> attributions = new ArrayList<>();

    static {
        attributions.add(new LibraryInfo("PdfBox-Android", "https://github.com/TomRoush/PdfBox-Android", "pdfbox_license.txt", "pdfbox_notice.txt"));
        attributions.add(new LibraryInfo("android-segmented-control", "https://github.com/Kaopiz/android-segmented-control", "mit_license.txt"));
        attributions.add(new LibraryInfo("simpletrial", "https://github.com/karottenreibe/simpletrial", "license.txt"));
        attributions.add(new LibraryInfo("material-dialogs", "https://github.com/afollestad/material-dialogs", "license.txt"));
        attributions.add(new LibraryInfo("PhotoView", "https://github.com/chrisbanes/PhotoView", "license.txt"));
        attributions.add(new LibraryInfo("ReLinker", "https://github.com/KeepSafe/ReLinker", "license.txt"));
        attributions.add(new LibraryInfo("AndroidPdfViewer", "https://github.com/barteksc/AndroidPdfViewer", "license.txt"));
        attributions.add(new LibraryInfo("AnimatedCircleLoadingView", "https://github.com/jlmd/AnimatedCircleLoadingView", "license.txt"));
        attributions.add(new LibraryInfo("subsampling-scale-image-view", "https://github.com/davemorrissey/subsampling-scale-image-view", "license.txt"));
        attributions.add(new LibraryInfo("RangeSeekBar", "https://github.com/Jay-Goo/RangeSeekBar", "license.txt"));
        attributions.add(new LibraryInfo("ResultProgressBar", "https://github.com/Sadwyn/ResultProgressBar", "license.txt"));
        attributions.add(new LibraryInfo("ColorPicker", "https://github.com/jaredrummler/ColorPicker", "license.txt"));
        attributions.add(new LibraryInfo("gene-rate", "https://github.com/Pixplicity/gene-rate", "license.txt"));
        attributions.add(new LibraryInfo("SpongyCastle", "https://github.com/rtyley/spongycastle", "bouncy_license.txt"));
        attributions.add(new LibraryInfo("Glide", "https://github.com/bumptech/glide", "glide_license.txt"));
        attributions.add(new LibraryInfo("android-youtube-player", "https://github.com/PierfrancescoSoffritti/android-youtube-player", "mit_license.txt"));
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Items count as the same when their names match, through LibraryInfo.equals. Contents
        // count as the same only when both sides are the very same object.
        final DiffUtil.ItemCallback<LibraryInfo> diffCallback = new DiffUtil.ItemCallback<LibraryInfo>() {
            @Override
            public boolean areItemsTheSame(@NonNull LibraryInfo oldItem, @NonNull LibraryInfo newItem) {
                return oldItem.equals(newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull LibraryInfo oldItem, @NonNull LibraryInfo newItem) {
                return oldItem == newItem;
            }
        };

        final LibraryAdapter adapter = new LibraryAdapter(diffCallback);

        final FragmentActivity activity = getActivity();
        // This Material dialog is both the returned Dialog and the host of the list. Its title,
        // list and OK button are set before the table is submitted.
        final MaterialDialog dialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        dialog.title(R.string.attributions, null);
        getActivity();
        // Rows are laid out top to bottom and not reversed. The helper gets the dialog, the
        // adapter and this layout manager together.
        DialogViewUtils.setAdapter(dialog, adapter, new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        dialog.positiveButton(R.string.ok, null, null);

        // The static table is handed to ListAdapter, but rows still come from attributions
        // directly, because getItemCount and onBindViewHolder read it rather than the adapter's
        // own list.
        adapter.submitList(attributions);
        return dialog;
    }

    /**
     * Immutable description of one row: a display name, a project address, a license file name and
     * a notice file name. An empty noticeFile means the row has no notice.
     */
    public static class LibraryInfo {
        @NonNull
        public final String name;
        @NonNull
        public final String url;
        @NonNull
        public final String licenseFile;
        @NonNull
        public final String noticeFile;

        /**
         * Used for libraries without a notice. It sets noticeFile to the empty string, and
         * onBindViewHolder then sets the notice button to GONE.
         */
        public LibraryInfo(@NonNull String name, @NonNull String url, @NonNull String licenseFile) {
            this.name = name;
            this.url = url;
            this.licenseFile = licenseFile;
            noticeFile = "";
        }

        public LibraryInfo(@NonNull String name, @NonNull String url, @NonNull String licenseFile, @NonNull String noticeFile) {
            this.name = name;
            this.url = url;
            this.licenseFile = licenseFile;
            this.noticeFile = noticeFile;
        }

        @Override
        public boolean equals(Object other) {
            // Equality and hashCode use only name, so two entries with the same name but different
            // files compare equal. Keep names unique in the table, or the diff callback will treat
            // those entries as one item.
            return other == this || (other instanceof LibraryInfo && name.equals(((LibraryInfo) other).name));
        }

        @Override
        public int hashCode() {
            return name.hashCode();
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class LibraryViewHolder extends RecyclerView.ViewHolder {

        /**
         * The adapter does not override getItemViewType, so the default of 0 applies.
         * onCreateViewHolder also ignores its viewType argument, so every row uses one layout.
         */
        public final static int viewType = 0;

        @NonNull
        public final TextView nameText;
        @NonNull
        public final TextView noticeLinkButton;
        @NonNull
        public final View libraryLinkButton;
        @NonNull
        public final View licenseLinkButton;
        /**
         * This is the library the row currently shows. It stays null until onBindViewHolder first
         * runs and is replaced each time the recycled holder is bound again.
         */
        @Nullable
        public LibraryInfo library;

        /**
         * LibraryViewHolder is an inner class, so this captures the outer fragment. Code holding
         * only the holder can reach the dialog through it.
         */
        public final AttributionDialog dialog = AttributionDialog.this;

        /**
         * Looks up the four row views in the inflated row layout, and findViewById assumes each id
         * exists there. Listeners are attached once per holder, not on every bind. Each listener
         * gets the holder plus an integer code, and the notice and license buttons share one
         * listener class, told apart by codes 0 and 1.
         */
        public LibraryViewHolder(@NonNull View view) {
            super(view);

            nameText = view.findViewById(R.id.library_name_text);

            noticeLinkButton = view.findViewById(R.id.notice_link_button);
            noticeLinkButton.setOnClickListener(new AttributionClickListener(this, 0));

            libraryLinkButton = view.findViewById(R.id.library_link_button);
            libraryLinkButton.setOnClickListener(new ClickRouter(this, 10));

            licenseLinkButton = view.findViewById(R.id.license_link_button);
            licenseLinkButton.setOnClickListener(new AttributionClickListener(this, 1));
        }
    }

    public class LibraryAdapter extends ListAdapter<LibraryInfo, LibraryViewHolder> {

        public LibraryAdapter(@NonNull DiffUtil.ItemCallback<LibraryInfo> diffCallback) {
            super(diffCallback);
        }

        @Override
        public int getItemCount() {
            // Counts the static table, not the list passed to submitList.
            return attributions.size();
        }

        @Override
        public void onBindViewHolder(@NonNull LibraryViewHolder holder, int position) {
            // The position indexes the static table directly, so rows appear in the table's order.
            final LibraryInfo library = attributions.get(position);
            holder.nameText.setText(library.name);

            // Content descriptions are built in code and include the library name, so the buttons
            // of different rows can be told apart by accessibility services.
            holder.licenseLinkButton.setContentDescription("Show " + library.name + " license");

            // GONE removes the notice button from the layout, so it leaves no empty gap. Rows
            // whose noticeFile is non-empty get it back as VISIBLE when the holder is reused.
            holder.noticeLinkButton.setVisibility(library.noticeFile.isEmpty() ? View.GONE : View.VISIBLE);
            holder.noticeLinkButton.setContentDescription("Show " + library.name + " notices");

            holder.libraryLinkButton.setContentDescription("Show " + library.name + " website");

            // Stores the library on the holder, so code that works from the holder knows which
            // library the row now shows.
            holder.library = library;
        }

        @NonNull
        @Override
        public LibraryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The row is inflated with attachToRoot false because RecyclerView attaches rows
            // itself. The parent is still passed so the layout's parameters are resolved against
            // it.
            final View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.attribution_item, parent, false);
            return new LibraryViewHolder(v);
        }
    }
}
