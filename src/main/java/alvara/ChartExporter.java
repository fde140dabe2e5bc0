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

import protolite.BaseProtoList;
import protolite.Bytes;
import protolite.LiteMessage;
import protolite.ProtoInternal;

/**
 * Writes a chart's stitch progress and markups to a file as one ImportProgress protobuf message.
 */
public class ChartExporter {

    public static void export(Chart chart, File file)
            throws IOException {
        ImportProgress.Builder progress = (ImportProgress.Builder) ImportProgress.DEFAULT_INSTANCE.createBuilder();
        // copyOnWrite comes before every field write, so the builder never changes an instance
        // already shared with a built message.
        progress.copyOnWrite();
        ((ImportProgress) progress.instance).pageWidth = chart.pageWidth;
        progress.copyOnWrite();
        ((ImportProgress) progress.instance).pageHeight = chart.pageHeight;
        // There is one page per index, so pageWidth 3 and pageHeight 2 give indices 0 to 5. Both
        // history rows must exist for every index.
        for (int index = 0; index < chart.pageWidth * chart.pageHeight; index++) {
            StitchHistory history = ((StitchHistory)QueryFactory.getStitchHistoryQuery(
                    chart.id, index, BoxStoreHolder.boxStore).findFirst());
            StitchDateHistory dateHistoryHistory = ((StitchDateHistory)QueryFactory.getStitchDateHistoryQuery(
                    chart.id, index, BoxStoreHolder.boxStore).findFirst());
            if ((history == null) || (dateHistoryHistory == null)) {
                // This is thrown before the output file is opened, so a missing row never creates
                // or truncates the file.
                throw new IOException("Progress missing from DB: " + history + " " +
                        dateHistoryHistory);
            }
            ImportProgress.PageStep.Builder page = (ImportProgress.PageStep.Builder) ImportProgress.PageStep.DEFAULT_INSTANCE.createBuilder();
            page.copyOnWrite();
            ((ImportProgress.PageStep) page.instance).width = history.width;
            page.copyOnWrite();
            ((ImportProgress.PageStep) page.instance).height = history.height;
            page.copyOnWrite();
            ((ImportProgress.PageStep) page.instance).index = index;
            final byte[] finishedData = history.getFinishedData();
            final Bytes.LiteralBytes finished =
                    new Bytes.LiteralBytes(Bytes.COPIER.copyFrom(finishedData, 0, finishedData.length));
            page.copyOnWrite();
            ((ImportProgress.PageStep) page.instance).finished = finished;
            final byte[] changedData = dateHistoryHistory.getChangedData();
            final Bytes.LiteralBytes changed =
                    new Bytes.LiteralBytes(Bytes.COPIER.copyFrom(changedData, 0, changedData.length));
            page.copyOnWrite();
            ((ImportProgress.PageStep) page.instance).changed = changed;
            progress.copyOnWrite();
            final ImportProgress message = (ImportProgress) progress.instance;
            final ProtoInternal.ProtoList<ImportProgress.PageStep> pages = message.pages;
            // the list is copied before the first change
            if (!((BaseProtoList) pages).mutable) {
                message.pages = LiteMessage.mutableCopy(pages);
            }
            ((BaseProtoList) message.pages).add(page.build());
        }
        // Markups are appended in the order the query returns them.
        for (final Markup markup : QueryFactory.getMarkupQuery(chart.id, BoxStoreHolder.boxStore).find()) {
            ImportProgress.MarkupStep.Builder entry = (ImportProgress.MarkupStep.Builder) ImportProgress.MarkupStep.DEFAULT_INSTANCE.createBuilder();
            entry.copyOnWrite();
            ((ImportProgress.MarkupStep) entry.instance).position = markup.position;
            entry.copyOnWrite();
            ((ImportProgress.MarkupStep) entry.instance).timestamp = markup.timestamp;
            // The type is stored as its index number.
            entry.copyOnWrite();
            ((ImportProgress.MarkupStep) entry.instance).type = markup.type.index;
            progress.copyOnWrite();
            final ImportProgress message = (ImportProgress) progress.instance;
            final ProtoInternal.ProtoList<ImportProgress.MarkupStep> markups = message.markups;
            if (!((BaseProtoList) markups).mutable) {
                message.markups = LiteMessage.mutableCopy(markups);
            }
            ((BaseProtoList) message.markups).add(entry.build());
        }
        final ImportProgress out = (ImportProgress) progress.build();
        final FileOutputStream outputStream = new FileOutputStream(file);
        final int size = out.getSerializedSize();
        final CodedOutputStream.OutputStreamEncoder codedOutputStream =
                new CodedOutputStream.OutputStreamEncoder(outputStream, (size > 4096) ? 4096 : size);
        out.writeTo(codedOutputStream);
        // The encoder buffers its output, so without this flush the last bytes never reach the
        // file.
        if (codedOutputStream.position > 0) {
            codedOutputStream.doFlush();
        }
    }
}
