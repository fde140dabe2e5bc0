/*
 * Imports stitch progress, per-page date history and markups from a user-chosen file into the
 * ObjectBox records of an existing chart. importProgressFromIntent is the entry point: it rejects
 * missing URIs and PDF names, tries the protocol buffer format first and falls back to the older
 * binary layout when parsing fails. Both readers check that the file's page count equals the
 * chart's. They then store each page through saveStitchHistory, which also checks page size, and
 * saveStitchDateHistory, and finally replace the chart's markups. Result code 1 marks a finished
 * import, 2 a mismatch with a message to show, 3 any other failure.
 */
package app.telrorio.android.progressexport.file;

import alvara.ImportProgress;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.validation.ValidationKeys;
import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.ChartPage;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;
import app.telrorio.android.progressexport.ImportFailedException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UninitializedMessageException;

import app.util.FilePathResolver;

import app.telrorio.importprogress.MarkupEntry;

import io.objectbox.Box;
import io.objectbox.BoxStore;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.Internal;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.MessageLite;

import common.BoxStoreHolder;

public class ProgressImporter {


    /**
     * Updates one page's date-history record, or creates it with the page's size and stitch
     * offsets when none exists; unlike saveStitchHistory it accepts bytes of any length.
     */
    public static void saveStitchDateHistory(Chart chart, int currentPageIndex, ChartPage chartPage, BoxStore boxStore, byte[] finishedHistoryBytes) {

        StitchDateHistory dateHistory = null;

        dateHistory = QueryFactory.getStitchDateHistoryQuery(chart.id, currentPageIndex, boxStore).findFirst();


        if(dateHistory == null){
            dateHistory = new StitchDateHistory(chart.id, currentPageIndex, chartPage.width,chartPage.height,chartPage.stitchOffsetX,chartPage.stitchOffsetY, finishedHistoryBytes);
        } else {
            dateHistory.setFinishedData(finishedHistoryBytes);
        }
        Box<StitchDateHistory> stitchDateHistoryBox = boxStore.boxFor(StitchDateHistory.class);

        stitchDateHistoryBox.put(dateHistory);
    }

    /**
     * Reads the next 20 bytes from wherever the stream now stands, not from its start, formatted
     * like "[1, -2, ...]" for a log message. Fewer than 20 remaining bytes end in an EOFException,
     * which both callers catch.
     */
    public static String readHeaderBytes(DataInputStream progressInputStream) throws IOException {
        int count =  20;

        byte[] debugData = new byte[count];

        for (int i = 0; i < count; i++) {
            debugData[i] = progressInputStream.readByte();
        }

        return Arrays.toString(debugData);
    }


    /**
     * resultCode 1 means success, 2 means the file does not fit the chart (message ready to show),
     * 3 means other failures, mostly with an empty message; chart is null when it was never
     * loaded.
     */
    public static class ImportResult {
        public int resultCode;
        public String message;
        public Chart chart;

        public ImportResult(int resultCode, String message, Chart chart) {
            this.resultCode = resultCode;
            this.message = message;
            this.chart = chart;
        }
    }

    public static ImportResult importProgressFromIntent(long chartId, Intent data, Context context){

        // A missing intent or URI is logged and fails with code 3 and no message.
        if(data != null && data.getData() != null){
            Uri progressFileUri = data.getData();

            String fileName = FilePathResolver.getFileName(progressFileUri, context);
            // Only PDF names are screened out here; a null name still goes on to parsing.
            if(fileName != null && fileName.endsWith(".pdf")){
                return  new ImportResult(
                        3,
                        context.getString(R.string.import_progress_not_progress_file_message), null);
            } else {
                try {
                    // The inner catch takes only protocol buffer parse errors, so a
                    // FileNotFoundException from either reader reaches the outer catch. The legacy
                    // reader reopens the URI because the first reader closed its stream.
                    try {
                        return importProtobufProgress(chartId, progressFileUri, context);
                    } catch (InvalidProtocolBufferException notProtobuf){
                        // Not a protobuf progress file, try the older binary format
                        return importLegacyProgress(chartId,progressFileUri,context);
                    }
                } catch (FileNotFoundException notFound) {
                    // A missing file is returned without being logged, unlike the other failures.
                    return new ImportResult(
                            3,"", null);
                        } catch (Throwable error) {
                    // Every other error ends here with code 3, such as an EOFException from a
                    // truncated legacy file or any runtime exception.
                    ValidationKeys.setAllEmpty();
                    ImportFailedException.log(error);
                    return new ImportResult(
                            3,"", null);
                }
            }

        } else {
            ImportFailedException.log(new RuntimeException("Uri null"));
            return new ImportResult(
                    3,"", null);
        }

    }

    /**
     * The chart is loaded before the stream is opened, so a missing chart fails without touching
     * the file; a parse failure propagates as InvalidProtocolBufferException to trigger the legacy
     * fallback.
     */
    public static ImportResult importProtobufProgress(long chartId, Uri progressFileUri, Context context) throws IOException {
        //open chart
        Chart chart = QueryFactory.getChartQuery(chartId, BoxStoreHolder.boxStore).findFirst();

        if(chart == null){
            ImportFailedException.log(new RuntimeException("Chart null"));
            return new ImportResult(
                    3,
                    "", null);
        }

        DataInputStream progressInputStream = new DataInputStream(context.getContentResolver().openInputStream(progressFileUri));

        try {
            // Partial parsing followed by the isInitialized check turns a message that lacks
            // required fields into InvalidProtocolBufferException, so the caller tries the legacy
            // reader instead of failing.
            MessageLite parsedMessage = ImportProgress.parser().
                    parsePartialFrom(CodedInputStream.newInstance(progressInputStream, 4096), ExtensionRegistryLite.getEmptyRegistry());
            if(!parsedMessage.isInitialized()){
                RuntimeException uninitialized = new UninitializedMessageException(parsedMessage);
                throw new InvalidProtocolBufferException(uninitialized.getMessage());
            }
            ImportProgress progressData = (ImportProgress) parsedMessage;
            // Only page counts are compared, not grid shape: a 3 by 4 file fits a 2 by 6 chart
            // because both have 12 pages.
            int currentPagesOnProgress = progressData.getPageWidth() * progressData.getPageHeight();

            if(currentPagesOnProgress != chart.pageWidth * chart.pageHeight){
                // Counts above 500 get extra detail in the crash log; an error while building that
                // detail is logged in its place.
                if(currentPagesOnProgress > 500){
                    try {
                        ImportFailedException.log("Import progress does not match. Number of pages in progress: " + currentPagesOnProgress + " chart.pageWidth: " + chart.pageWidth + " chart.pageHeight: " + chart.pageHeight + "Debug: " + readHeaderBytes(progressInputStream));
                    } catch (Exception logError){
                        ImportFailedException.log(logError);
                    }
                }

                return new ImportResult(
                        2,
                        context.getString(R.string.chart_import_pages_not_matching,String.valueOf(currentPagesOnProgress),String.valueOf(chart.pageWidth * chart.pageHeight)), chart);
            }

            // The declared grid must also equal the number of page entries actually present.
            if(currentPagesOnProgress != progressData.getPagesCount()){
                return new ImportResult(
                        2,
                        "File corrupted",
                        chart);
            }

            // Each page is written as soon as it is processed, so a failure on a later page leaves
            // the earlier pages already overwritten.
            for(ImportProgress.Page progressPage : progressData.getPagesList()){
                //find chart page
                ChartPage chartPage = QueryFactory.getChartPageQuery(chart.id, progressPage.getPageNumber(), BoxStoreHolder.boxStore).findFirst();
                // Pages are looked up by the page number stored in the file, not by loop position.
                if(chartPage == null){
                    ImportFailedException.log(new RuntimeException("ChartPage null"));
                    return new ImportResult(
                            3,
                            "", chart);
                }

                ByteString stitchData = progressPage.getStitchHistory();
                int stitchSize = stitchData.size();
                byte[] stitchHistoryBytes;
                // An empty field maps to the shared empty array, which saveStitchHistory accepts
                // as an empty page; otherwise copyTo fills an array of the exact size.
                if(stitchSize == 0){
                    stitchHistoryBytes = Internal.EMPTY_BYTE_ARRAY;
                } else {
                    stitchHistoryBytes = new byte[stitchSize];
                    stitchData.copyTo(stitchHistoryBytes, 0, 0, stitchSize);
                }

                boolean success = saveStitchHistory(chart, progressPage.getPageNumber(), chartPage, BoxStoreHolder.boxStore, stitchHistoryBytes);
                // The reported page is one-based: pageNumber 0 is shown as page 1.
                if(!success){
                    ImportResult result = new ImportResult(
                            2,
                            context.getString(R.string.chart_import_page_size_not_matching, String.valueOf(chartPage.pageNumber + 1)),
                            chart);
                    return result;
                }

                ByteString dateData = progressPage.getDateHistory();
                int dateSize = dateData.size();
                byte[] dateHistoryBytes;
                if(dateSize == 0){
                    dateHistoryBytes = Internal.EMPTY_BYTE_ARRAY;
                } else {
                    dateHistoryBytes = new byte[dateSize];
                    dateData.copyTo(dateHistoryBytes, 0, 0, dateSize);
                }

                saveStitchDateHistory(chart, progressPage.getPageNumber(), chartPage, BoxStoreHolder.boxStore, dateHistoryBytes);
            }

            // Old markups are removed only after every page was saved, because any page failure
            // above returns first.
            QueryFactory.getMarkupQuery(chartId,BoxStoreHolder.boxStore).remove();

            Box<Markup> markupBox = BoxStoreHolder.boxStore.boxFor(Markup.class);

            for(ImportProgress.MarkupItem progressMarkup : progressData.getMarkupsList()){
                Markup markup = new Markup(chartId,progressMarkup.getPosition(), Markup.Type.find(progressMarkup.getType()), progressMarkup.getTimestamp());
                markupBox.put(markup);
            }


            return new ImportResult(
                    1,
                    "", chart);
        } finally {
            // Closing in finally also covers the parse error that triggers the legacy fallback.
            progressInputStream.close();
        }
    }

    /**
     * Legacy layout, read big-endian by DataInputStream: int version, int page count, then per
     * page an int n followed by n stitch bytes and 4n date bytes, then an int markup count and,
     * per markup, an int, a long and an int type.
     */
    public static ImportResult importLegacyProgress(long chartId, Uri progressFileUri, Context context) throws IOException {
        DataInputStream progressInputStream = new DataInputStream(context.getContentResolver().openInputStream(progressFileUri));

        try {
            // The version only appears in the mismatch log below; it does not change how the rest
            // is read.
            int progressVersion = progressInputStream.readInt();
            int readPages = progressInputStream.readInt();

            //open chart
            BoxStore boxStore = BoxStoreHolder.boxStore;
            Chart chart = QueryFactory.getChartQuery(chartId, boxStore).findFirst();

            if(chart != null){
                if(readPages == chart.pageHeight * chart.pageWidth){
                    // Pages are kept in memory and saved only after the whole file has been read.
                    ArrayList<ChartPage> readChartPages = new ArrayList<>();
                    ArrayList<byte[]> readStitchHistories = new ArrayList<>();
                    ArrayList<byte[]> readDateHistories = new ArrayList<>();
                    // File page i is matched to the chart page with page number i.
                    for(int i=0; i< readPages; i++){
                        int arraySize = progressInputStream.readInt();

                        ChartPage chartPage = QueryFactory.getChartPageQuery(chart.id, i, boxStore).findFirst();
                        if(chartPage == null){
                            ImportFailedException.log(new RuntimeException("ChartPage null"));
                            return new ImportResult(
                                    3,
                                    "", chart);
                        }

                        // Zero means an empty page; any other size must equal the page area, which
                        // also keeps a negative or huge value from being allocated. A 10 by 10
                        // page accepts 0 or 100.
                        if(arraySize < 0 || (arraySize != 0 && arraySize != chartPage.width * chartPage.height)){
                            //the stitch history is not empty but has the wrong dimensions
                            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Import progress does not match. Page size: " + arraySize + " chartPage.width: " + chartPage.width + " chartPage.height: " + chartPage.height));
                            return new ImportResult(
                                    2,
                                    context.getString(R.string.chart_import_page_size_not_matching, String.valueOf(chartPage.pageNumber + 1)),
                                    chart);
                        }

                        byte[] stitchHistory = new byte[arraySize];

                        for(int byteIndex=0; byteIndex< arraySize; byteIndex++){
                            stitchHistory[byteIndex] = progressInputStream.readByte();
                        }

                        // Four date bytes per stitch: a 100-stitch page reads 400 more bytes.
                        byte[] dateHistoryBytes = new byte[arraySize * 4];

                        for(int byteIndex=0; byteIndex< arraySize * 4; byteIndex++){
                            dateHistoryBytes[byteIndex] = progressInputStream.readByte();
                        }

                        readChartPages.add(chartPage);
                        readStitchHistories.add(stitchHistory);
                        readDateHistories.add(dateHistoryBytes);
                    }

                    Box<Markup> markupBox = boxStore.boxFor(Markup.class);

                    // All markups are read before any database write.
                    int markupCount = progressInputStream.readInt();

                    ArrayList<MarkupEntry> markupImport = new ArrayList();

                    for(int i=0; i< markupCount; i++){
                        markupImport.add(new MarkupEntry(
                                progressInputStream.readInt(),
                                progressInputStream.readLong(),
                                Markup.Type.find(progressInputStream.readInt())));
                    }

                    // Writing starts only after the whole file was read, so a truncated file fails
                    // before any record changes.
                    for(int i=0; i< readPages; i++){
                        ChartPage chartPage = readChartPages.get(i);
                        boolean success = saveStitchHistory(chart, i, chartPage, boxStore, readStitchHistories.get(i));
                        if(!success){
                            ImportResult result = new ImportResult(
                                    2,
                                    context.getString(R.string.chart_import_page_size_not_matching, String.valueOf(chartPage.pageNumber + 1)),
                                    chart);
                            return result;
                        }
                        saveStitchDateHistory(chart, i, chartPage, boxStore, readDateHistories.get(i));
                    }

                    // Existing markups are removed after the markup section has been read.
                    QueryFactory.getMarkupQuery(chartId,boxStore).remove();


                    for(MarkupEntry entry : markupImport){
                        Markup markup = new Markup(chartId, entry.position, entry.type, entry.id);
                        markupBox.put(markup);
                    }


                    return new ImportResult(
                            1,
                            "", chart);
                } else {

                    // Same extra logging as the protobuf reader for counts above 500, here with
                    // the file's version too.
                    if(readPages > 500){
                        try {
                            ImportFailedException.log("Import progress does not match. Number of pages in progress: " + readPages + " progress version: " + progressVersion + " chart.pageWidth: " + chart.pageWidth + " chart.pageHeight: " + chart.pageHeight + "Debug: " + readHeaderBytes(progressInputStream));
                        } catch (Exception logError){
                            ImportFailedException.log(logError);
                        }
                    }



                    return new ImportResult(
                            2,
                            context.getString(R.string.chart_import_pages_not_matching, String.valueOf(readPages), String.valueOf(chart.pageWidth * chart.pageHeight))
                            , chart);
                }

            } else {
                // The chart is checked only after both header ints are read, so a file shorter
                // than eight bytes fails with an EOFException first.
                ImportFailedException.log(new RuntimeException("Chart null"));
                return new ImportResult(
                        3,
                        "", null);
            }



        } finally {
            progressInputStream.close();
        }
    }

    /**
     * The array must be empty or hold one byte per stitch, so a 20 by 30 page takes 0 or 600
     * bytes. On a mismatch it records the problem and returns false without writing. Otherwise it
     * updates the record for this chart and page index, or creates one with the page's size and
     * offsets.
     */
    public static boolean saveStitchHistory(Chart chart, int currentPageIndex, ChartPage chartPage, BoxStore boxStore, byte[] chartStitchHistoryArray) {

        StitchHistory stitchHistory = null;

        stitchHistory = QueryFactory.getStitchHistoryQuery(chart.id, currentPageIndex, boxStore).findFirst();


        if(chartStitchHistoryArray.length != 0 && chartStitchHistoryArray.length != chartPage.width * chartPage.height){
            //the stitch history is not empty but has the wrong dimensions
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("Import progress does not match. Page size: " + chartStitchHistoryArray.length + " chartPage.width: " + chartPage.width + " chartPage.height: " + chartPage.height));
            return false;
        }

        if(stitchHistory == null){
            stitchHistory = new StitchHistory(chart.id, currentPageIndex, chartPage.width,chartPage.height,chartPage.stitchOffsetX,chartPage.stitchOffsetY, chartStitchHistoryArray);
        } else{
            stitchHistory.setFinishedData(chartStitchHistoryArray);
        }
        Box<StitchHistory> stitchHistoryBox = boxStore.boxFor(StitchHistory.class);
        stitchHistoryBox.put(stitchHistory);
        return true;
    }
}
