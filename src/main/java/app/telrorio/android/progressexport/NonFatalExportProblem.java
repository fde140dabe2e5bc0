package app.telrorio.android.progressexport;

/**
 * A non fatal problem has happened during exportProgress.
 */
public class NonFatalExportProblem extends Exception {
}
