/*
 * Reads and checks three arguments from a Bundle: a debugMessage string, a PurchaseResponseCode
 * and a PurchaseType. fromBundle checks each key in the order debugMessage, code, type and throws
 * on the first one that is missing or null, so a returned object holds all three. The getters cast
 * the map entries, and equals, hashCode and toString compare or print those values.
 * FailedPurchaseSelfAction writes a Bundle under the same three keys.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import app.telrorio.android.monetization.PurchaseResponseCode;

import java.io.Serializable;
import java.util.HashMap;

public class FailedPurchaseDialogFragmentArgs {
    /**
     * Keyed by argument name; an instance made with the no-argument constructor starts empty and
     * every getter returns null.
     */
    public final HashMap arguments = new HashMap();

    public FailedPurchaseDialogFragmentArgs() {
    }

    public static FailedPurchaseDialogFragmentArgs fromBundle(Bundle bundle) {
        FailedPurchaseDialogFragmentArgs __result = new FailedPurchaseDialogFragmentArgs();
        // Setting the class loader before any read lets the Bundle unmarshal the app's own
        // Parcelable or Serializable types for code and type.
        bundle.setClassLoader(FailedPurchaseDialogFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("debugMessage")) {
            String debugMessage = bundle.getString("debugMessage");
            if (debugMessage != null) {
                __result.arguments.put("debugMessage", debugMessage);
                if (bundle.containsKey("code")) {
                    // The test depends only on the class, not the value; if PurchaseResponseCode
                    // were neither Parcelable nor Serializable, every bundle reaching this point
                    // would throw UnsupportedOperationException.
                    if (Parcelable.class.isAssignableFrom(PurchaseResponseCode.class) || Serializable.class.isAssignableFrom(PurchaseResponseCode.class)) {
                        // bundle.get returns Object, so the value is cast; a stored value of
                        // another type would throw ClassCastException here.
                        PurchaseResponseCode code = (PurchaseResponseCode) bundle.get("code");
                        if (code == null) {
                            throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
                        }
                        __result.arguments.put("code", code);
                        if (bundle.containsKey("type")) {
                            if (Parcelable.class.isAssignableFrom(PurchaseType.class) || Serializable.class.isAssignableFrom(PurchaseType.class)) {
                                PurchaseType type = (PurchaseType) bundle.get("type");
                                if (type == null) {
                                    throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
                                }
                                __result.arguments.put("type", type);
                                // Reached only when all three arguments have passed their presence
                                // and null checks.
                                return __result;
                            }
                            throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                        }
                        throw new IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue");
                    }
                    throw new UnsupportedOperationException(PurchaseResponseCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                }
                throw new IllegalArgumentException("Required argument \"code\" is missing and does not have an android:defaultValue");
            }
            throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
        }
        // A missing debugMessage fails first, so a bundle lacking every key reports debugMessage,
        // not code or type.
        throw new IllegalArgumentException("Required argument \"debugMessage\" is missing and does not have an android:defaultValue");
    }

    public PurchaseResponseCode getCode() {
        return (PurchaseResponseCode) this.arguments.get("code");
    }

    public String getDebugMessage() {
        return (String) this.arguments.get("debugMessage");
    }

    public PurchaseType getType() {
        return (PurchaseType) this.arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FailedPurchaseDialogFragmentArgs.class != object.getClass()) {
            return false;
        }
        FailedPurchaseDialogFragmentArgs that = (FailedPurchaseDialogFragmentArgs) object;
        // Each field is compared in two steps, key presence then null-safe equals, so an absent
        // key and a present key holding null still differ.
        if (this.arguments.containsKey("debugMessage") != that.arguments.containsKey("debugMessage")) {
            return false;
        }
        if (getDebugMessage() != null ? !getDebugMessage().equals(that.getDebugMessage()) : that.getDebugMessage() != null) {
            return false;
        }
        if (this.arguments.containsKey("code") != that.arguments.containsKey("code")) {
            return false;
        }
        if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
            return false;
        }
        if (this.arguments.containsKey("type") != that.arguments.containsKey("type")) {
            return false;
        }
        if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Adds 31 to the first hash and multiplies by 31 between fields; with all three values
        // null the result is (0 + 31) * 31 * 31 = 29791, and unlike the action classes no action
        // id is mixed in.
        return ((((((getDebugMessage() != null ? getDebugMessage().hashCode() : 0) + 31) * 31) + (getCode() != null ? getCode().hashCode() : 0)) * 31) + (getType() != null ? getType().hashCode() : 0));
    }

    @Override
    public String toString() {
        return "FailedPurchaseDialogFragmentArgs{debugMessage=" + getDebugMessage() + ", code=" + getCode() + ", type=" + getType() + "}";
    }
}
