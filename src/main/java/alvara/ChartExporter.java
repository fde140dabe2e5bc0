/*
 * Serializes a chart's stitch progress and markups into an ImportProgress protobuf message and
 * writes it to a file. For each page index it reads the first StitchHistory and StitchDateHistory
 * rows from the shared box store and copies their byte arrays into a Page. It then appends every
 * Markup of the chart and writes the built message.
 */
package alvara;

import app.telrorio.android.model.database.Chart;
import app.telrorio.android.model.database.Markup;
import app.telrorio.android.model.database.QueryFactory;
import app.telrorio.android.model.database.StitchDateHistory;
import app.telrorio.android.model.database.StitchHistory;

import com.google.protobuf.CodedOutputStream;

import common.BoxStoreHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import com.google.protobuf.ByteString;

public class ChartExporter {

    public static void export(Chart chart, File file)
            throws IOException {
        ImportProgress.Builder progress = ImportProgress.newBuilder();
        progress.setPageWidth(chart.pageWidth);
        progress.setPageHeight(chart.pageHeight);
        // Page indices run over the product of the page counts, e.g. a 2 by 3 chart exports pages
        // 0 to 5; zero in either dimension exports no pages.
        for (int index = 0; index < chart.pageWidth * chart.pageHeight; index++) {
            StitchHistory history = QueryFactory.getStitchHistoryQuery(
                    chart.id, index, BoxStoreHolder.boxStore).findFirst();
            StitchDateHistory dateHistory = QueryFactory.getStitchDateHistoryQuery(
                    chart.id, index, BoxStoreHolder.boxStore).findFirst();
            // A missing row for any page aborts the export before the file is opened, so no
            // partial file is written.
            if ((history == null) || (dateHistory == null)) {
                throw new IOException("Progress missing from DB: " + history + " " +
                        dateHistory);
            }
            ImportProgress.Page.Builder page = ImportProgress.Page.newBuilder();
            page.setWidth(history.width);
            page.setHeight(history.height);
            page.setPageNumber(index);
            final byte[] finishedData = history.getFinishedData();
            page.setStitchHistory(ByteString.copyFrom(finishedData, 0, finishedData.length));
            final byte[] changedData = dateHistory.getChangedData();
            page.setDateHistory(ByteString.copyFrom(changedData, 0, changedData.length));
            progress.addPages(page.build());
        }
        for (final Markup markup : QueryFactory.getMarkupQuery(chart.id, BoxStoreHolder.boxStore).find()) {
            ImportProgress.MarkupItem.Builder entry = ImportProgress.MarkupItem.newBuilder();
            entry.setPosition(markup.position);
            entry.setTimestamp(markup.timestamp);
            // The markup type is stored as its numeric index field.
            entry.setType(markup.type.index);
            progress.addMarkups(entry.build());
        }
        final ImportProgress out = progress.build();
        try (FileOutputStream outputStream = new FileOutputStream(file)) {
            final int size = out.getSerializedSize();
            final CodedOutputStream codedOutputStream =
                    CodedOutputStream.newInstance(outputStream, (size > 4096) ? 4096 : size);
            out.writeTo(codedOutputStream);
            // CodedOutputStream buffers its output, so flush must push the tail into the file
            // stream before try-with-resources closes it.
            codedOutputStream.flush();
        }
    }
}
