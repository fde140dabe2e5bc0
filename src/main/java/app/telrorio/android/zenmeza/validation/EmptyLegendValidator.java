/*
 * Rejects a chart whose symbol table is empty, recording telemetry first and then failing the
 * import with the message "0 symbols".
 */
package app.telrorio.android.zenmeza.validation;

import app.telrorio.android.zenmeza.FailedToImportChartException;

import chart.symbols.SymbolTable;

import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class EmptyLegendValidator {
    private static void logException() {
        try {
            throw new FailedToImportChartException("0 symbols");
        } catch (FailedToImportChartException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * On a zero count this records up to two reports, the designer-specific one from
     * DesignerException and the generic one from logException, and then throws. Any other count
     * returns with no side effect.
     */
    public static void validate(SymbolTable symbolTable, PatternDesigner designer) throws FailedToImportChartException {
        if (symbolTable.getSymbolCount() == 0) {
            DesignerException.logDesignerException(designer, "0 symbols");
            logException();
            throw new FailedToImportChartException("0 symbols");
        }

    }
}
