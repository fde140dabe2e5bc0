/*
 * Packs the one navigation argument, a non-null file name, for the move from the attribution
 * dialog to the license dialog. The constructor stores the name in the arguments map. getArguments
 * copies it into a Bundle under the same "fileName" key, and getActionId supplies the navigation
 * action. LicenseDialogArgs.fromBundle reads that Bundle back on the receiving side, so the key
 * string must match in both classes.
 */
package app.dialogs;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.telrorio.android.R;

import listeners.ArgumentChecks;

import java.util.HashMap;

public class ActionAttributionDialogToLicenseDialog implements NavDirections {
    /**
     * Keyed by argument name; it holds only "fileName", which is set once in the constructor.
     */
    public final HashMap arguments;

    public ActionAttributionDialogToLicenseDialog(String fileName, ArgumentChecks argumentChecks) {
        this.arguments = new HashMap();
        // Null is rejected here, so getFileName returns a non-null name for any instance built
        // through this constructor.
        if (fileName == null) {
            throw new IllegalArgumentException("Argument \"fileName\" is marked as non-null but was passed a null value.");
        } else {
            this.arguments.put("fileName", fileName);
        }
    }

    @Override
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key check puts an entry in the Bundle only when the map holds the name.
        if (this.arguments.containsKey("fileName")) {
            bundle.putString("fileName", (String) this.arguments.get("fileName"));
        }

        return bundle;
    }

    @Override
    public int getActionId() {
        return R.id.action_attributionDialog_to_licenseDialog;
    }

    public String getFileName() {
        return (String) this.arguments.get("fileName");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (object != null && ActionAttributionDialogToLicenseDialog.class == object.getClass()) {
            ActionAttributionDialogToLicenseDialog other = (ActionAttributionDialogToLicenseDialog) object;
            // Two instances are equal when both lack the key, or both hold it with equal names;
            // the action id is fixed per class, so it is not compared.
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
        int fileNameHash;
        if (this.getFileName() != null) {
            fileNameHash = this.getFileName().hashCode();
        } else {
            fileNameHash = 0;
        }

        // Combines the name's hash (0 for null) with the fixed action id through the shared
        // helper, so instances that equals matches give the same hash.
        return android.support.v4.media.SharedHelpers.hashStep(fileNameHash, 31, 31, R.id.action_attributionDialog_to_licenseDialog);
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.SharedHelpers.builder("ActionAttributionDialogToLicenseDialog(actionId=", R.id.action_attributionDialog_to_licenseDialog, "){");

        builder.append("fileName=");
        builder.append(this.getFileName());
        builder.append("}");
        return builder.toString();
    }
}
