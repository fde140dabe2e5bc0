/*
 * Checked exception carrying no message or cause, so only its type conveys anything.
 */
package app.telrorio.android.zenmeza;

public class IncompleteImportChartException extends Exception {}
