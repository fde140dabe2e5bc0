/*
 * Describes one navigation action, identified by getActionId, that carries a single required
 * purchase type. The constructor stores the type in the arguments map, and getArguments copies it
 * into a new Bundle for the navigation component. equals, hashCode and toString all work from that
 * one stored value.
 */
package navigation;

import android.os.Bundle;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;

import java.io.Serializable;
import java.util.HashMap;

public class ActionBuyDialogFragmentToSuccessfulPurchaseDialog implements androidx.navigation.NavDirections {
    public final HashMap arguments;

    /**
     * Throws IllegalArgumentException for a null type, so a finished instance starts with the
     * "type" key set.
     */
    public ActionBuyDialogFragmentToSuccessfulPurchaseDialog(PurchaseType purchaseType, DefaultConstructorMarker marker) {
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
     * Equal only to an instance of exactly this class whose "type" key presence and value match;
     * two nulls count as equal.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || ActionBuyDialogFragmentToSuccessfulPurchaseDialog.class != obj.getClass()) {
            return false;
        }
        ActionBuyDialogFragmentToSuccessfulPurchaseDialog actionBuyDialogFragmentToSuccessfulPurchaseDialog = (ActionBuyDialogFragmentToSuccessfulPurchaseDialog) obj;
        if (this.arguments.containsKey("type") != actionBuyDialogFragmentToSuccessfulPurchaseDialog.arguments.containsKey("type")) {
            return false;
        }
        return getType() == null ? actionBuyDialogFragmentToSuccessfulPurchaseDialog.getType() == null : getType().equals(actionBuyDialogFragmentToSuccessfulPurchaseDialog.getType());
    }

    public int getActionId() {
        return R.id.action_buyDialogFragment_to_successfulPurchaseDialog;
    }

    /**
     * Stores type as Parcelable if its class implements Parcelable or the value is null, and as
     * Serializable otherwise. Any Java enum meets the Serializable test. A class that meets
     * neither test gets UnsupportedOperationException.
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
     * Passes the type's hash (0 when null), the constant 31 and the action id to the shared
     * helper. Like equals, it looks only at the type.
     */
    public int hashCode() {
        return android.support.v4.media.SharedHelpers.hashStep(getType() != null ? getType().hashCode() : 0, 31, 31,
                R.id.action_buyDialogFragment_to_successfulPurchaseDialog);
    }

    public String toString() {
        StringBuilder s = android.support.v4.media.SharedHelpers.builder("ActionBuyDialogFragmentToSuccessfulPurchaseDialog(actionId=", R.id.action_buyDialogFragment_to_successfulPurchaseDialog, "){type=");
        s.append(getType());
        s.append("}");
        return s.toString();
    }
}
