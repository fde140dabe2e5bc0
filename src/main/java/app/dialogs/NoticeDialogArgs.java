/*
 * Rebuilds the notice dialog's arguments on the receiving side from the navigation Bundle.
 * fromBundle fills the map. It needs a "fileName" entry and rejects a null value, throwing
 * IllegalArgumentException in either case, so every instance it returns has a non-null name.
 * equals, hashCode and toString all depend on that one entry.
 */
package app.dialogs;

import android.os.Bundle;

import java.util.HashMap;

public class NoticeDialogArgs {
    public final HashMap arguments;

    public NoticeDialogArgs() {
        // A bare instance has an empty map, and getFileName gives null until fromBundle stores a
        // name.
        this.arguments = new HashMap();
    }

    public static NoticeDialogArgs fromBundle(Bundle bundle) {
        NoticeDialogArgs args = new NoticeDialogArgs();
        // The shared helper tests for the key; a missing key and a null value are separate
        // failures with separate messages.
        if (android.support.v4.media.SharedHelpers.containsKey(NoticeDialogArgs.class, bundle, "fileName")) {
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
        } else if (object != null && NoticeDialogArgs.class == object.getClass()) {
            NoticeDialogArgs other = (NoticeDialogArgs) object;
            // Comparing key presence first keeps an empty instance from equalling one that holds a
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
        // The hash is 31 plus the name's hash; a null name gives 31 + 0 = 31.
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
        StringBuilder builder = android.support.v4.media.SharedHelpers.builder("NoticeDialogArgs{");
        builder.append("fileName=");
        builder.append(this.getFileName());
        builder.append("}");
        return builder.toString();
    }
}
