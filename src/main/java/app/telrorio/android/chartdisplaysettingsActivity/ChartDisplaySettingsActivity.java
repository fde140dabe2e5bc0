/*
 * Lets the user edit display settings for one chart and saves them when leaving. The chart id
 * comes from saved state or the intent. The settings row is loaded from ObjectBox on a worker
 * thread, or created when none exists, and the widgets are then filled on the UI thread. Each
 * color panel opens a picker whose dialog id sends the chosen color back through onColorSelected.
 * On back, onBackPressed copies the widget state into the entity and puts it. SettingsViews holds
 * the widget references, and DoubleClickSpinner maps spinner positions to shortcut values.
 */
package app.telrorio.android.chartdisplaysettingsActivity;

import android.app.Activity;
import common.BoxStoreHolder;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.telrorio.android.App;
import app.telrorio.android.R;
import app.telrorio.android.graphics.RgbColor;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.options.ShortcutOptions;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jaredrummler.android.colorpicker.ColorPanelView;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;

import io.objectbox.BoxStore;

public class ChartDisplaySettingsActivity extends AppCompatActivity implements ColorPickerDialogListener {
    public SettingsViews settingsViews;
    /**
     * Stays null until the worker thread in onCreate assigns it, and onBackPressed uses that null
     * to skip saving.
     */
    public ChartDisplaySettings settings;
    /**
     * The code uses -1 as the marker for "no chart id".
     */
    public long chartId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chart_display_settings_activity);

        // Saved state is checked first and the intent only as a fallback, so a recreated activity
        // keeps the chart it was showing.
        chartId = -1;
        if (savedInstanceState != null) {
            chartId = savedInstanceState.getLong("chartid",-1);
        }
        if (chartId == -1) {
            chartId = getIntent().getLongExtra("chartid",-1);
        }
        if (chartId == -1) {
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Id not readable from intent or bundle. Bundle is " + (savedInstanceState == null ? "" : "NOT null")));
            finish();
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Must follow setContentView because the constructor calls findViewById, and must come
        // before the thread starts because the UI runnable reads this field.
        settingsViews = new SettingsViews(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                BoxStore boxStore = BoxStoreHolder.boxStore;
                // findFirst yields null when no settings row exists for this chart, and that case
                // is handled just below.
                settings = QueryFactory.getDisplaySettingsQuery(chartId, boxStore).findFirst();
                if (settings == null) {
                    settings = new ChartDisplaySettings(chartId);
                } else {
                    settings.updateDefaults();
                }
                // Widgets may only be touched on the UI thread, so the loaded values are applied
                // through runOnUiThread.
                ChartDisplaySettingsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        final SettingsViews settingsViews = ChartDisplaySettingsActivity.this.settingsViews;
                        ChartDisplaySettings settings = ChartDisplaySettingsActivity.this.settings;
                        settingsViews.showPageBreaksBox.setChecked(settings.showPageBreaks);
                        settingsViews.translucentBox.setChecked((settings.translucentHighlights));

                        // A stored int that does not resolve to valid channels shows the given
                        // default instead, for example GREEN for the highlight panel.
                        settingsViews.highlightColorView.setColor(settingsViews.resolveColor(settings.highlightColor, ChartDisplaySettings.GREEN));
                        settingsViews.parkingColorView.setColor(settingsViews.resolveColor(settings.parkingColor, ChartDisplaySettings.CYAN));

                        settingsViews.showDiagonalUpBox.setChecked(settings.showDiagonalLinesUp);
                        settingsViews.showDiagonalDownBox.setChecked(settings.showDiagonalLinesDown);
                        // Only a stored width of exactly 10 checks the 10 button; any other value,
                        // including 0 or 15, checks the 20 button.
                        settingsViews.diagonalWidthGroup.check(settings.diagonalWidth == 10 ? R.id.diagonal_width_10 : R.id.diagonal_width_20);
                        settingsViews.diagonalColorView.setColor(settingsViews.resolveColor(settings.diagonalLineColor, RgbColor.DEFAULT_DIAGONAL_LINE));

                        // A stored value missing from the options selects the first entry, as
                        // setSelectedValue falls back to index 0.
                        settingsViews.moveModeShortcut.setSelectedValue(settings.moveModeDoubleClickSelection);
                        settingsViews.markupSingleStitchShortcut.setSelectedValue(settings.markupModeDoubleClickSingleStitchShortcut);
                        settingsViews.markupSelectionShortcut.setSelectedValue(settings.markupModeDoubleClickSelectionShortcut);
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow goes through onBackPressed, so leaving this way saves the settings
        // as well.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the id lets onCreate find the same chart after the activity is recreated.
        outState.putLong("chartid",chartId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onColorSelected(int dialogId, @ColorInt int color) {
        // The ids 1, 2 and 3 match those passed to showColorPicker by the panel click listeners in
        // SettingsViews; any other id is ignored.
        switch (dialogId) {
            case 1:
                SettingsViews settingsViews = ChartDisplaySettingsActivity.this.settingsViews;
                settingsViews.diagonalColorView.setColor(color);
                break;
            case 2:
                settingsViews = ChartDisplaySettingsActivity.this.settingsViews;
                settingsViews.parkingColorView.setColor(color);
                break;
            case 3:
                settingsViews = ChartDisplaySettingsActivity.this.settingsViews;
                settingsViews.highlightColorView.setColor(color);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // If the background load has not finished, settings is still null and nothing is written,
        // so no partial entity is saved.
        if (settings != null) {
            SettingsViews settingsViews = ChartDisplaySettingsActivity.this.settingsViews;
            settings.showPageBreaks = settingsViews.showPageBreaksBox.isChecked();
            settings.translucentHighlights = settingsViews.translucentBox.isChecked();
            settings.highlightColor = settingsViews.highlightColorView.getColor();
            settings.parkingColor = settingsViews.parkingColorView.getColor();
            settings.showDiagonalLinesDown = settingsViews.showDiagonalDownBox.isChecked();
            settings.showDiagonalLinesUp = settingsViews.showDiagonalUpBox.isChecked();
            settings.diagonalLineColor = settingsViews.diagonalColorView.getColor();
            // This mirrors the load in onCreate: 10 is stored only when the 10 button is checked,
            // and otherwise 20.
            settings.diagonalWidth = settingsViews.diagonalWidth10Button.isChecked() ? 10 : 20;
            settings.moveModeDoubleClickSelection = settingsViews.moveModeShortcut.getSelectedValue();
            settings.markupModeDoubleClickSingleStitchShortcut = settingsViews.markupSingleStitchShortcut.getSelectedValue();
            settings.markupModeDoubleClickSelectionShortcut = settingsViews.markupSelectionShortcut.getSelectedValue();

            BoxStore boxStore = BoxStoreHolder.boxStore;
            // The put runs on the UI thread before the activity finishes, inserting a new entity
            // or updating the loaded one.
            boxStore.boxFor(ChartDisplaySettings.class).put(settings);
        }
        super.onBackPressed();
    }

    public class SettingsViews {
        public CheckBox showPageBreaksBox;
        public CheckBox translucentBox;
        public ColorPanelView highlightColorView;
        public ColorPanelView parkingColorView;
        public CheckBox showDiagonalUpBox;
        public CheckBox showDiagonalDownBox;
        public RadioGroup diagonalWidthGroup;
        public RadioButton diagonalWidth10Button;
        public ColorPanelView diagonalColorView;
        public DoubleClickSpinner moveModeShortcut;
        public DoubleClickSpinner markupSingleStitchShortcut;
        public DoubleClickSpinner markupSelectionShortcut;

        /**
         * Each color panel's click listener opens the picker with a fixed dialog id: 3 for
         * highlight, 2 for parking and 1 for diagonal lines.
         */
        public SettingsViews(Activity activity) {
            showPageBreaksBox = activity.findViewById(R.id.show_page_breaks);
            translucentBox = activity.findViewById(R.id.translucent_highlights);

            highlightColorView = activity.findViewById(R.id.highlight_color);
            highlightColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity().showColorPicker(3, highlightColorView.getColor());
                }
            });
            parkingColorView = activity.findViewById(R.id.parking_color);
            parkingColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity().showColorPicker(2,parkingColorView.getColor());
                }
            });

            showDiagonalUpBox = activity.findViewById(R.id.show_diagonal_lines_up);
            showDiagonalDownBox = activity.findViewById(R.id.show_diagonal_lines_down);
            diagonalWidthGroup = activity.findViewById(R.id.diagonal_width_group);
            diagonalWidth10Button = activity.findViewById(R.id.diagonal_width_10);
            RadioButton diagonalWidth20Button = activity.findViewById(R.id.diagonal_width_20);
            diagonalColorView = activity.findViewById(R.id.diagonal_color);
            diagonalColorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    activity().showColorPicker(1,diagonalColorView.getColor());
                }
            });

            moveModeShortcut = new DoubleClickSpinner(activity.findViewById(R.id.chart_settings_move_mode_single_stitch_double_click_shortcut_spinner),ShortcutOptions.MOVE_MODE_SINGLE_STITCH);
            markupSingleStitchShortcut = new DoubleClickSpinner(activity.findViewById(R.id.chart_settings_markup_mode_single_stitch_double_click_shortcut_spinner),ShortcutOptions.MARKUP_MODE_SINGLE_STITCH);
            markupSelectionShortcut = new DoubleClickSpinner(activity.findViewById(R.id.chart_settings_markup_mode_selection_double_click_shortcut_spinner),ShortcutOptions.MARKUP_MODE_SELECTION);
        }

        /**
         * Builds an RgbColor from the stored int and checks that red, green and blue each fall in
         * 0..255. If they do, it rebuilds the color from those three channels and returns that. If
         * a check fails or anything throws, it returns the default's color.
         */
        public final int resolveColor(int color,RgbColor defaultColor) {
            try {
                RgbColor resolved = new RgbColor(color);
                if (resolved.red() >= 0 && resolved.red() <= 255 && resolved.green() >= 0 && resolved.green() <= 255 && resolved.blue() >= 0 && resolved.blue() <= 255) {
                    return new RgbColor(resolved.red(), resolved.green(), resolved.blue()).color;
                }
            } catch (Throwable throwable) {
                //swallow
            }
            return defaultColor.color;
        }

        /**
         * Gives the anonymous click listeners access to the outer activity so they can call
         * showColorPicker.
         */
        final ChartDisplaySettingsActivity activity() {
            return ChartDisplaySettingsActivity.this;
        }
    }

    public class DoubleClickSpinner {
        public Spinner spinner;
        public ShortcutOptions options;
        /**
         * The adapter is built from the same options, so spinner position i corresponds to
         * options.entries[i]; both getter and setter rely on this.
         */
        private DoubleClickSpinner(Spinner spinner, ShortcutOptions options) {
            this.spinner = spinner;
            this.options = options;
            spinner.setAdapter(new ShortcutOptions.OptionAdapter(ChartDisplaySettingsActivity.this,options));
        }

        public int getSelectedValue() {
            // Converts the selected position back into the stored shortcut value through the
            // entries array.
            return options.entries[spinner.getSelectedItemPosition()].value;
        }

        /**
         * Does a linear search for the first entry holding the value, so duplicates resolve to the
         * earliest entry. With no match, index stays 0.
         */
        public void setSelectedValue(int value) {
            int index = 0;
            for (int i = 0; i < options.entries.length;i++) {
                if (options.entries[i].value == value) {
                    index = i;
                    break;
                }
            }
            spinner.setSelection(index);
        }
    }

    /**
     * Closing the picker without choosing a color leaves the panels unchanged.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * The activity implements ColorPickerDialogListener, so the result arrives in onColorSelected
     * carrying this dialogId.
     */
    public void showColorPicker(int dialogId,@ColorInt int color) {
        ColorPickerDialog.newBuilder()
                .setDialogId(dialogId)
                .setColor(color)
                .show(this);
    }
}
