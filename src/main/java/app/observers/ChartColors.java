/*
 * Holds the chart palette as plain ARGB ints, resolved from the theme in the display settings and
 * from the app's colour resources. The constructor stores the context and then runs applySettings.
 * That method picks one of three branches (SOFT, DARK, or any other theme) and sets the colour
 * fields and the dark flag. Calling it again with new settings repaints the palette in place. Two
 * helpers derive colours without touching any state: a contrast colour for an input colour, and a
 * simple alpha composite of two colours.
 */
package app.observers;

import android.content.Context;
import android.graphics.Color;

import app.color.ArgbColor;
import app.telrorio.android.R;
import app.telrorio.android.model.database.ChartDisplaySettings;
import app.telrorio.android.model.database.Theme;

import androidx.core.graphics.ColorUtils;

import androidx.core.content.ContextCompat;

public class ChartColors {
    public final Context context;
    /**
     * The settings last passed to applySettings. isDark reads this field, and so does the ruler
     * overlay's centre-mark choice in ChartSetupObserver.
     */
    public ChartDisplaySettings settings;

    public int viewBackgroundColor;
    public int themeBackgroundColor;
    public int detailColor;
    public int markColor;
    public int lineColor;
    public int fillColor;
    public int frameColor;
    public int labelColor;
    public int gridColor;
    public boolean isDarkTheme;
    public int centerMarkColor;

    public ChartColors(ChartDisplaySettings settings, Context context) {
        // Assigned before applySettings runs, because that method reads this.context to resolve
        // colour resources.
        this.context = context;
        this.applySettings(settings);
    }

    public boolean isDark() {
        // Compares the stored raw theme value, not the isDarkTheme flag set by applySettings.
        return this.settings.theme == Theme.DARK.savedValue;
    }

    /**
     * Inverts each RGB channel, forces full alpha, then moves 30% toward white and afterwards 20%
     * toward black. Subtracting from 0xffffff never borrows between channels, so the low 24 bits
     * hold each channel's inverse, and the OR overwrites whatever lands in the alpha byte. White,
     * for example, becomes opaque black, then about 76 per channel, then about 61.
     */
    public int getContrastColor(int color) {
        final int oppositeColor = 0xffffff - color;
        final int opaque = oppositeColor | 0xff000000;
        final int desatOpaque = ColorUtils.blendARGB(opaque, Color.WHITE, 0.3f);
        return ColorUtils.blendARGB(desatOpaque, Color.BLACK, 0.2f);
    }

    // Composites the first colour over the second using the first colour's alpha
    public static int blendColors(int front, int back) {
        ArgbColor frontColor = new ArgbColor(front);
        ArgbColor backColor = new ArgbColor(back);
        // Only the front colour's alpha is used, and the result carries no input alpha. For
        // example, alpha 0x80 (about 0.502) with reds 200 and 100 gives about 150, truncated by
        // the int cast.
        float frontAlpha = (float) ((frontColor.argb >> 24) & 0xff) / 255f;
        float backRatio = 1f - frontAlpha;
        int redResult = (int) (frontColor.red() * frontAlpha + backColor.red() * backRatio);
        int greenResult = (int) (frontColor.green() * frontAlpha + backColor.green() * backRatio);
        int blueResult = (int) (frontColor.blue() * frontAlpha + backColor.blue() * backRatio);
        ArgbColor result = new ArgbColor(redResult, greenResult, blueResult);
        return result.argb;
    }

    /**
     * Fields a theme does not assign keep earlier values.
     */
    public void applySettings(ChartDisplaySettings setting) {
        final Context context = this.context;
        this.settings = setting;
        final Theme theme = Theme.find(setting.theme);
        // Theme.find maps the stored value to a Theme. SOFT and DARK get their own palettes, and
        // every other theme falls to the light default.
        switch (theme) {
            case SOFT: {
                this.viewBackgroundColor = ContextCompat.getColor(context, R.color.chartViewBackground);
                ContextCompat.getColor(context, R.color.chartPlaceholder);
                this.markColor = ContextCompat.getColor(context, R.color.softBackground);
                this.lineColor = ContextCompat.getColor(context, R.color.softDetail);
                this.fillColor = ContextCompat.getColor(context, R.color.softBackground);
                this.labelColor = ContextCompat.getColor(context, R.color.softDetail);
                // The derived fields are assigned after lineColor, viewBackgroundColor and
                // fillColor, so they copy the values just resolved for this theme rather than
                // those of the previous one.
                this.gridColor = this.lineColor;
                this.frameColor = this.viewBackgroundColor;
                this.themeBackgroundColor = this.fillColor;
                this.detailColor = this.lineColor;
                this.centerMarkColor = ContextCompat.getColor(context, R.color.light_theme_center_mark);
                this.isDarkTheme = false;
                break;
            }
            case DARK: {
                this.themeBackgroundColor = ContextCompat.getColor(context, R.color.dark_theme_background);
                this.detailColor = ContextCompat.getColor(context, R.color.dark_theme_details);
                this.markColor = Color.WHITE;
                // detailColor and themeBackgroundColor are set first because line, fill and grid
                // copy them.
                this.lineColor = this.detailColor;
                this.fillColor = this.themeBackgroundColor;
                this.gridColor = this.detailColor;
                // 70% white and 30% black, giving an opaque grey of about 178 per channel, which
                // viewBackgroundColor then reuses.
                this.frameColor = ColorUtils.blendARGB(Color.WHITE, Color.BLACK, 0.3f);
                this.labelColor = Color.WHITE;
                this.viewBackgroundColor = this.frameColor;
                this.isDarkTheme = true;
                this.centerMarkColor = ContextCompat.getColor(context, R.color.dark_theme_center_mark);
                break;
            }
            default: {
                this.themeBackgroundColor = Color.WHITE;

                this.detailColor = ContextCompat.getColor(context, R.color.rulerDetails);

                this.viewBackgroundColor = ContextCompat.getColor(context, R.color.chartViewBackground);
                ContextCompat.getColor(context, R.color.chartPlaceholder);

                this.markColor = Color.WHITE;

                // The same ruler colour resource is resolved again here and shared by the line,
                // grid and label colours.
                final int rulerDetails = ContextCompat.getColor(context, R.color.rulerDetails);
                this.lineColor = rulerDetails;
                this.fillColor = Color.WHITE;
                this.gridColor = rulerDetails;
                this.labelColor = rulerDetails;

                this.frameColor = this.viewBackgroundColor;

                this.isDarkTheme = false;
                this.centerMarkColor = ContextCompat.getColor(context, R.color.light_theme_center_mark);
            }
        }
    }
}
