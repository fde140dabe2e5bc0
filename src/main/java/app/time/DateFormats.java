/*
 * Shares one timestamp format fixed to the US locale, so its output doesn't follow the device
 * locale.
 */
package app.time;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class DateFormats {
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
}
