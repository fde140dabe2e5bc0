/*
 * Checked exception for a failed chart import, carrying a message and optionally the underlying
 * cause.
 */
package app.telrorio.android.zenmeza;

public class FailedToImportChartException extends Exception {
  public FailedToImportChartException(String msg) {
    super(msg);
  }

  public FailedToImportChartException(String msg, Throwable cause) {
    super(msg, cause);
  }
}
