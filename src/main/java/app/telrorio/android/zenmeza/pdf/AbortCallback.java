/*
 * Lets long-running work poll for cancellation and stop by throwing AbortException.
 */
package app.telrorio.android.zenmeza.pdf;

public interface AbortCallback {

  boolean isAborted();

  class AbortException extends Exception {}

}
