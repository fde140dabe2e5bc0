/*
 * Builds an anchor tag by concatenation: url "u" with text "t" gives <a href="u">t</a>.
 */
package e8;

import android.content.Context;

/**
 * Builds the HTML anchor for a link whose text is a string resource.
 */
public final class ColorFactory {

    public static String linkText(int textRes, String url, Context context) {
        return "<a href=\"" + url + "\">" + context.getString(textRes) + "</a>";
    }
}
