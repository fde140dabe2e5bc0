/*
 * Reads the required purchase type argument from a Bundle and exposes it through getType, with
 * equality based on its value. fromBundle is the only shown code that fills the map; an instance
 * built with the plain constructor keeps an empty map, and getType on it returns null.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;

import java.io.Serializable;
import java.util.HashMap;

public class SuccessfulPurchaseDialogArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Throws IllegalArgumentException when the key is missing or holds null. Throws
     * UnsupportedOperationException when PurchaseType is neither Parcelable nor Serializable. The
     * class check runs before the value is read.
     */
    public static SuccessfulPurchaseDialogArgs fromBundle(Bundle bundle) {
        SuccessfulPurchaseDialogArgs successfulPurchaseDialogArgs = new SuccessfulPurchaseDialogArgs();
        if (!android.support.v4.media.SharedHelpers.containsKey(SuccessfulPurchaseDialogArgs.class, bundle, "type")) {
            throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
        } else if (Parcelable.class.isAssignableFrom(PurchaseType.class) || Serializable.class.isAssignableFrom(PurchaseType.class)) {
            // Bundle.get returns the stored object as it is, so a value of another type under
            // "type" fails here with ClassCastException.
            PurchaseType purchaseType = (PurchaseType) bundle.get("type");
            if (purchaseType != null) {
                successfulPurchaseDialogArgs.arguments.put("type", purchaseType);
                return successfulPurchaseDialogArgs;
            }
            throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
        } else {
            throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
    }

    public PurchaseType getType() {
        return (PurchaseType) this.arguments.get("type");
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SuccessfulPurchaseDialogArgs.class != obj.getClass()) {
            return false;
        }
        SuccessfulPurchaseDialogArgs successfulPurchaseDialogArgs = (SuccessfulPurchaseDialogArgs) obj;
        if (this.arguments.containsKey("type") != successfulPurchaseDialogArgs.arguments.containsKey("type")) {
            return false;
        }
        return getType() == null ? successfulPurchaseDialogArgs.getType() == null : getType().equals(successfulPurchaseDialogArgs.getType());
    }

    /**
     * No action id enters this hash, only the type's hash; a null type gives 31.
     */
    public int hashCode() {
        return 31 + (getType() != null ? getType().hashCode() : 0);
    }

    public String toString() {
        return android.support.v4.media.SharedHelpers.builder("SuccessfulPurchaseDialogArgs{type=").append(getType()).append("}").toString();
    }
}
