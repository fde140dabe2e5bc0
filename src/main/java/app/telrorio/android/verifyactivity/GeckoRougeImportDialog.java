/*
 * Turns the copied legend file "legendToImport" into a symbol table while a non-cancelable loading
 * dialog is shown. A background thread opens the file as a PDF and runs each page through
 * PdfParser with a fresh ColorTextCollector. For every page that yields both symbols and numbers,
 * it adds a styled symbol to a GECKOROUGE SymbolTable. On success, the table goes to the view
 * model through a DispatchRunnable on a further thread, and the dialog pops back to the verify
 * view. On failure, a toast shows the exception and the dialog pops back the same way. The file
 * must already be in place when this dialog opens.
 */
package app.telrorio.android.verifyactivity;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.parser.PdfParser;

import app.alveren.DispatchRunnable;

import app.pdf.pages.PdfDocumentReader;
import app.pdf.pages.PdfPage;

import app.util.NavigationHelper;

import app.verify.VerifyViewModel;

import chart.symbols.FlossBrand;
import chart.symbols.SymbolTable;

import renvevik.ColorChartImporter;

import syrinia.ChartOptions;
import syrinia.PatternDesigner;

import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.Iterator;

public class GeckoRougeImportDialog extends DialogFragment{
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        MaterialDialog dialogBuilder = new MaterialDialog(getContext(), MaterialDialog.getDEFAULT_BEHAVIOR());

        dialogBuilder.message(R.string.loading, null, null);

        // Not cancelable, because the worker closes the dialog itself by popping back once parsing
        // ends.
        setCancelable(false);

        VerifyViewModel model = VerifyViewModel.from(this);
        ChartOptions options = new ChartOptions(getActivity(), 1);
        // Captured on the main thread, so the worker can resolve the files directory even if the
        // fragment detaches while it runs.
        FragmentActivity activity = getActivity();

        new Thread(
                new Runnable() {
                    @Override
                    public void run() {
                        File tempFile = new File(activity.getFilesDir(), "legendToImport");
                        // PDFBox needs its resources loaded before any document is opened.
                        PDFBoxResourceLoader.init(options.context);
                        SymbolTable table = new SymbolTable(PatternDesigner.GECKOROUGE);
                        try {
                            // Opened with an empty password.
                            PdfDocumentReader boxReader = new PdfDocumentReader(tempFile, "");

                            try {
                                Iterator<PdfPage> pages = boxReader.pageIterator();

                                while (pages.hasNext()) {
                                    PdfPage pageContent = pages.next();

                                    // A new collector per page, so the symbols, numbers, font and
                                    // color found on one page do not carry over to the next.
                                    ColorChartImporter.ColorTextCollector textCollector = new ColorChartImporter.ColorTextCollector(pageContent, table);
                                    try {
                                        PdfParser.parse(pageContent, textCollector);
                                        // Each parsed page adds one symbol with its font, numbers
                                        // and color under FlossBrand.COLOR. The color value is
                                        // stored as its string form.
                                        if (!textCollector.symbols.isEmpty() && !textCollector.numbers.isEmpty()) {
                                            table.addSymbolWithStyle(textCollector.symbols, textCollector.symbolFont, textCollector.numbers, String.valueOf(textCollector.color), FlossBrand.COLOR);
                                        }
                                    } catch (PdfParser.MockupPageException x) {
                                        // Mockup pages carry no legend entries
                                    }
                                }
                            } catch (Throwable e) {
                                // Close the document before passing the failure on
                                try {
                                    // A failure while closing is swallowed, so the original error
                                    // is the one rethrown.
                                    boxReader.document.close();
                                } catch (Throwable closeError) {
                                }
                                // The rethrown error lands in the outer catch below when it is an
                                // Exception, which reports it and pops the dialog.
                                throw e;
                            }
                            // Closed on the normal path as well, once every page has been read.
                            boxReader.document.close();

                        } catch (Exception e) {
                            // Re-read because the fragment may have detached during parsing. With
                            // no activity, no toast is shown and the dialog is not popped.
                            FragmentActivity current = getActivity();
                            if (current != null) {
                                current.runOnUiThread(() -> {
                                    Toast.makeText(current, e.toString(), Toast.LENGTH_LONG).show();
                                    NavigationHelper.popToDestination(current, R.id.geckoRougeImportDialog_verifyView);
                                });
                            }
                            // Returning here keeps the DispatchRunnable from starting with a
                            // partly filled table.
                            return;
                        }
                        // An exception from reading the PDF is reported above and the table is
                        // not handed on. The dialog still closes.
                        new Thread(new DispatchRunnable(model, table, 17)).start();

                        // Navigation runs on the main thread.
                        FragmentActivity current = getActivity();
                        if (current != null) {
                            // Same destination as the error path, so both outcomes end back on the
                            // verify view.
                            current.runOnUiThread(() -> NavigationHelper.popToDestination(current, R.id.geckoRougeImportDialog_verifyView));
                        }
                    }
                }
        ).start();

        // Returned at once. The loading message stays until the worker pops the dialog.
        return dialogBuilder;
    }
}
