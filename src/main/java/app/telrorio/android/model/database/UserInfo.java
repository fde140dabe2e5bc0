/*
 * ObjectBox entity that records whether the full version is active and a trial timestamp. It is
 * saved through UserInfoCursor.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;

@Entity
public class UserInfo {
    @Id
    public long id;

    public boolean fullVersion;
    public long trialTimestamp;

    public UserInfo(boolean fullVersion, long trialTimestamp) {
        this.fullVersion = fullVersion;
        this.trialTimestamp = trialTimestamp;
    }

    @Internal
    public UserInfo() {
    }

    /**
     * Leaves trialTimestamp at 0.
     */
    @Internal
    public UserInfo(long id, boolean fullVersion) {
        this.id = id;
        this.fullVersion = fullVersion;
    }
}
