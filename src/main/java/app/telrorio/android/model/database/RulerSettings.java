/*
 * Holds one row of per-chart ruler numbering options, which ObjectBox stores through
 * RulerSettingsCursor.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class RulerSettings {
    @Id public long id;
    public long chartId;
    public int version;
    public int horizontalTenByTenOffset;
    public int horizontalStartingNumber;
    public boolean horizontalCountUp;
    public int verticalTenByTenOffset;
    public int verticalStartingNumber;
    public boolean verticalCountUp;

    /**
     * A new row gets version 1, zero offsets and starting numbers, and both axes counting up. Its
     * id stays 0 until a put writes back the assigned key.
     */
    public RulerSettings(long chartId) {
        this.chartId = chartId;
        this.version = 1;
        this.horizontalTenByTenOffset = 0;
        this.horizontalStartingNumber = 0;
        this.horizontalCountUp = true;
        this.verticalTenByTenOffset = 0;
        this.verticalStartingNumber = 0;
        this.verticalCountUp = true;
    }

    /**
     * Leaves every field at the Java default, so both count-up flags are false here, unlike in the
     * chartId constructor.
     */
    @Internal
    public RulerSettings() {
    }
}
