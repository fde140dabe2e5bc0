/*
 * Stores which thread number is selected for a chart, with NONE (-1) meaning no selection;
 * createNew starts a chart in that state. Equality and hash use only threadNumber, so two records
 * with different ids or chart ids are equal when their thread numbers match.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class SelectedSymbol {
    public static int NONE = -1;
    @Id
    public long id;
    public long chartId;
    public int threadNumber;

    public static SelectedSymbol createNew(long chartId) {
        return new SelectedSymbol(chartId, NONE);
    }

    @Internal
    public SelectedSymbol() {}

    public SelectedSymbol(long chartId, int threadNumber) {
        this.chartId = chartId;
        this.threadNumber = threadNumber;
    }

    @Internal
    public SelectedSymbol(long id, long chartId, int threadNumber) {
        this.id = id;
        this.chartId = chartId;
        this.threadNumber = threadNumber;
    }

    public boolean hasSelectedThread() {
        // Compares against the literal -1, the same value that NONE starts with.
        return threadNumber != -1;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SelectedSymbol && ((SelectedSymbol) obj).threadNumber == threadNumber;
    }

    @Override
    public int hashCode() {
        // Returning threadNumber keeps hashCode consistent with equals, which looks at that field
        // alone.
        return threadNumber;
    }
}
