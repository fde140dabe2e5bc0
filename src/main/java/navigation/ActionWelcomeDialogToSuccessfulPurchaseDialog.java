/*
 * Models one navigation action, identified by getActionId, whose only argument is a required
 * purchase type. The constructor stores the type in the arguments map, and getArguments copies it
 * into a new Bundle for the navigation component. equals, hashCode and toString depend on that
 * single value.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.io.Serializable;
import java.util.HashMap;

public class ActionWelcomeDialogToSuccessfulPurchaseDialog implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    /**
     * A null type raises IllegalArgumentException, so every finished instance starts with "type"
     * present.
     */
    public ActionWelcomeDialogToSuccessfulPurchaseDialog(PurchaseType purchaseType, DefaultConstructorMarker marker) {
        HashMap hashMap = new HashMap();
        this.arguments = hashMap;
        if (purchaseType != null) {
            hashMap.put("type", purchaseType);
            return;
        }
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
    }

    public PurchaseType getType() {
        return (PurchaseType) this.arguments.get("type");
    }

    /**
     * Matches only exactly this class, and compares presence of "type" and then its value, with
     * two nulls equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionWelcomeDialogToSuccessfulPurchaseDialog.class != obj.getClass()) {
            return false;
        }
        ActionWelcomeDialogToSuccessfulPurchaseDialog actionWelcomeDialogToSuccessfulPurchaseDialog = (ActionWelcomeDialogToSuccessfulPurchaseDialog) obj;
        if (this.arguments.containsKey("type") != actionWelcomeDialogToSuccessfulPurchaseDialog.arguments.containsKey("type")) {
            return false;
        }
        return getType() == null ? actionWelcomeDialogToSuccessfulPurchaseDialog.getType() == null : getType().equals(actionWelcomeDialogToSuccessfulPurchaseDialog.getType());
    }

    public int getActionId() {
        return R.id.action_welcomeDialog_to_successfulPurchaseDialog;
    }

    /**
     * Chooses putParcelable when PurchaseType implements Parcelable or the value is null, and
     * putSerializable otherwise, which covers any Java enum. A class that qualifies for neither
     * raises UnsupportedOperationException.
     */
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (this.arguments.containsKey("type")) {
            PurchaseType purchaseType = (PurchaseType) this.arguments.get("type");
            if (Parcelable.class.isAssignableFrom(PurchaseType.class) || purchaseType == null) {
                bundle.putParcelable("type", (Parcelable) Parcelable.class.cast(purchaseType));
            } else if (Serializable.class.isAssignableFrom(PurchaseType.class)) {
                bundle.putSerializable("type", (Serializable) Serializable.class.cast(purchaseType));
            } else {
                throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        }
        return bundle;
    }

    /**
     * Feeds the type's hash (0 for null), the constant 31 and the action id to the shared helper.
     * This agrees with equals, which also compares only the type.
     */
    public int hashCode() {
        return android.support.v4.media.SharedHelpers.hashStep(getType() != null ? getType().hashCode() : 0, 31, 31,
                R.id.action_welcomeDialog_to_successfulPurchaseDialog);
    }

    public String toString() {
        StringBuilder s = android.support.v4.media.SharedHelpers.builder("ActionWelcomeDialogToSuccessfulPurchaseDialog(actionId=", R.id.action_welcomeDialog_to_successfulPurchaseDialog, "){type=");
        s.append(getType());
        s.append("}");
        return s.toString();
    }
}
