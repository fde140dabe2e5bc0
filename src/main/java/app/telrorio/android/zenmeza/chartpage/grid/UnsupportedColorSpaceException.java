/*
 * Builds an exception whose message puts a fixed note about an unsupported color space before the
 * given text, and reports such exceptions to Crashlytics as non-fatal records.
 */
package app.telrorio.android.zenmeza.chartpage.grid;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.tom_roush.pdfbox.cos.COSName;

public class UnsupportedColorSpaceException extends Exception {
  public UnsupportedColorSpaceException(String message) {
    super("Loading chart containing unsupported color space: " + message);
  }

  /**
   * Both branches record the same exception built from the color space name, so indexed and other
   * spaces are reported alike, and nothing is thrown to the caller.
   */
  public static void reportUnsupported(COSName colorSpace) {
    if (colorSpace == COSName.INDEXED) {
      FirebaseCrashlytics.getInstance().recordException(new UnsupportedColorSpaceException(colorSpace.getName()));
    } else {
      FirebaseCrashlytics.getInstance().recordException(new UnsupportedColorSpaceException(colorSpace.getName()));
    }
  }
}
