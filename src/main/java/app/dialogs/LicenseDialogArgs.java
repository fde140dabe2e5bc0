/*
 * Rebuilds the license dialog's arguments on the receiving side from the Bundle that navigation
 * delivers. fromBundle fills the map. It needs a "fileName" entry and rejects a null value,
 * throwing IllegalArgumentException in either case, so any instance it returns carries a non-null
 * name. equals, hashCode and toString all work from that single entry.
 */
package app.dialogs;

import android.os.Bundle;

import java.util.HashMap;

public class LicenseDialogArgs {
    public final HashMap arguments;

    /**
     * A bare instance starts with an empty map, so getFileName returns null until fromBundle fills
     * it.
     */
    public LicenseDialogArgs() {
        this.arguments = new HashMap();
    }

    public static LicenseDialogArgs fromBundle(Bundle bundle) {
        LicenseDialogArgs args = new LicenseDialogArgs();
        // The shared helper checks that the key is present; a missing key and a null value fail
        // separately, each with its own message.
        if (android.support.v4.media.SharedHelpers.containsKey(LicenseDialogArgs.class, bundle, "fileName")) {
            String fileName = bundle.getString("fileName");
            if (fileName != null) {
                args.arguments.put("fileName", fileName);
            } else {
                throw new IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.");
            }
        } else {
            throw new IllegalArgumentException("Required argument \"fileName\" is missing and does not have an android:defaultValue");
        }

        return args;
    }

    public String getFileName() {
        return (String) this.arguments.get("fileName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && LicenseDialogArgs.class == object.getClass()) {
            LicenseDialogArgs other = (LicenseDialogArgs) object;
            // Key presence is compared first, so an empty instance never equals one that holds a
            // name.
            if (this.arguments.containsKey("fileName") != other.arguments.containsKey("fileName")) {
                return false;
            } else {
                return this.getFileName() != null ? this.getFileName().equals(other.getFileName()) : other.getFileName() == null;
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The result is 31 plus the name's hash; with a null name it is 31 + 0 = 31.
        int result = 31;
        int fileNameHash;
        if (this.getFileName() != null) {
            fileNameHash = this.getFileName().hashCode();
        } else {
            fileNameHash = 0;
        }

        return result + fileNameHash;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LicenseDialogArgs{");
        builder.append("fileName=");
        builder.append(this.getFileName());
        builder.append("}");
        return builder.toString();
    }
}
