/*
 * Routes an import-failure message to a Crashlytics non-fatal report chosen by pattern designer.
 * logDesignerException first stores the message under the custom key FailureExlp. It then compares
 * the designer against nine specific constants and passes the message to the matching class in the
 * designer package, which records a FailedToImportChartException built from it. Any other designer
 * with a non-empty name, except SCAN_BY_PATTERN_KEEPER, goes to
 * FailedToImportKnownDesignerException. For SCAN_BY_PATTERN_KEEPER and empty-named designers, only
 * the key is set.
 */
package app.telrorio.android.zenmeza.validation;

import app.telrorio.android.zenmeza.validation.designer.FailedToImportArtecyException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportCrossStitchCollectiblesException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportFoxAndTeacupException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportGoldenKiteException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportHeadException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportKnownDesignerException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportLongDogSamplerException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportMaxineGaddException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportPaineException;
import app.telrorio.android.zenmeza.validation.designer.FailedToImportUnconventionalXStitchException;

import syrinia.PatternDesigner;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DesignerException {

    /**
     * The validators in this package call this before recording their own generic report. designer
     * must not be null: no constant matches null, so control reaches designer.name in the last
     * branch.
     */
    public static void logDesignerException(PatternDesigner designer, String e) {
        // The key is set before any report is recorded, so the per-designer report created below
        // already carries the message.
        FirebaseCrashlytics.getInstance().setCustomKey("FailureExlp", e);

        if (designer == PatternDesigner.HEAVEN_AND_EARTH_DESIGNS) {
            FailedToImportHeadException.logHaedException(e);
        } else if (designer == PatternDesigner.GOLDEN_KITE) {
            FailedToImportGoldenKiteException.logException(e);
        } else if (designer == PatternDesigner.CROSS_STITCH_COLLECTIBLES) {
            FailedToImportCrossStitchCollectiblesException.logException(e);
        } else if (designer == PatternDesigner.LONG_DOG_SAMPLERS) {
            FailedToImportLongDogSamplerException.logException(e);
        } else if (designer == PatternDesigner.ARTECY) {
            FailedToImportArtecyException.logException(e);
        } else if (designer == PatternDesigner.PAINE_FREE_CRAFTS) {
            FailedToImportPaineException.logException(e);
        } else if (designer == PatternDesigner.FOX_AND_TEACUP) {
            FailedToImportFoxAndTeacupException.logException(e);
        } else if (designer == PatternDesigner.UNCONVENTIONAL_X_STITCH) {
            FailedToImportUnconventionalXStitchException.logException(e);
        } else if (designer == PatternDesigner.MAXINE_GADD) {
            FailedToImportMaxineGaddException.logException(e);
        } else if (designer != PatternDesigner.SCAN_BY_PATTERN_KEEPER && !designer.name.isEmpty()) {
            FailedToImportKnownDesignerException.logException(e);
        }
    }
}
