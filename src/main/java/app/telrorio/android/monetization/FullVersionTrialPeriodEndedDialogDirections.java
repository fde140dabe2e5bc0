/*
 * Builds the two navigation actions that leave the trial-ended dialog: one to the failed-purchase
 * dialog carrying a debug message, a response code and a purchase type, and one to the
 * successful-purchase dialog carrying only the type. Static factory methods are the only way in,
 * since each action's constructor is private; they reject null arguments and store them in a map
 * under fixed keys. The navigation component reads getActionId and getArguments, which copies the
 * map into a Bundle, and the setters can replace a value before that. equals, hashCode and
 * toString cover the stored arguments plus the action id.
 */
package app.telrorio.android.monetization;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavDirections;

import app.telrorio.android.R;
import app.telrorio.android.mainactivity.ui.chartgridview.PurchaseType;

import java.io.Serializable;
import java.util.HashMap;

public class FullVersionTrialPeriodEndedDialogDirections {
  /**
   * Private and empty, so the class serves only as a holder for the static factories.
   */
  private FullVersionTrialPeriodEndedDialogDirections() {
  }

  public static ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment actionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(
      @NonNull String debugMessage, @NonNull PurchaseResponseCode code, @NonNull PurchaseType type) {
    return new ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(debugMessage, code, type);
  }

  public static ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog actionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(
      @NonNull PurchaseType type) {
    return new ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(type);
  }

  public static class ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment implements NavDirections {
    /**
     * Holds the action's arguments by key; getArguments writes the same keys into the Bundle, so
     * each key must stay identical across put, get and containsKey calls.
     */
    private final HashMap arguments = new HashMap();

    private ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(
        @NonNull String debugMessage, @NonNull PurchaseResponseCode code,
        @NonNull PurchaseType type) {
      // Checks run in argument order, so with debugMessage and code both null, the exception names
      // debugMessage.
      if (debugMessage == null) {
        throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
      }
      arguments.put("debugMessage", debugMessage);
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      arguments.put("code", code);
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
    }

    /**
     * Returns this so setters can be chained; a null still throws, so the map never holds a null
     * value.
     */
    @NonNull
    public ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment setDebugMessage(
        @NonNull String debugMessage) {
      if (debugMessage == null) {
        throw new IllegalArgumentException("Argument \"debugMessage\" is marked as non-null but was passed a null value.");
      }
      arguments.put("debugMessage", debugMessage);
      return this;
    }

    @NonNull
    public ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment setCode(
        @NonNull PurchaseResponseCode code) {
      if (code == null) {
        throw new IllegalArgumentException("Argument \"code\" is marked as non-null but was passed a null value.");
      }
      arguments.put("code", code);
      return this;
    }

    @NonNull
    public ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment setType(
        @NonNull PurchaseType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      // Only keys present in the map are copied; the constructor fills all three, so the Bundle
      // always gets all three entries.
      Bundle __result = new Bundle();
      if (arguments.containsKey("debugMessage")) {
        String debugMessage = (String) arguments.get("debugMessage");
        __result.putString("debugMessage", debugMessage);
      }
      if (arguments.containsKey("code")) {
        PurchaseResponseCode code = (PurchaseResponseCode) arguments.get("code");
        // Picks the storage form from the class: a Parcelable type, or a null value, is stored
        // with putParcelable, otherwise a Serializable type with putSerializable.
        // PurchaseResponseCode is an enum and every Java enum is Serializable, so it takes the
        // putSerializable branch; the exception is only reachable for a type that is neither.
        if (Parcelable.class.isAssignableFrom(PurchaseResponseCode.class)
            || code == null) {
          __result.putParcelable("code", Parcelable.class.cast(code));
        } else if (Serializable.class.isAssignableFrom(PurchaseResponseCode.class)) {
          __result.putSerializable("code", Serializable.class.cast(code));
        } else {
          throw new UnsupportedOperationException(PurchaseResponseCode.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      if (arguments.containsKey("type")) {
        PurchaseType type = (PurchaseType) arguments.get("type");
        // Same selection for PurchaseType; the branch it takes depends on whether that type is
        // Parcelable or Serializable.
        if (Parcelable.class.isAssignableFrom(PurchaseType.class)
            || type == null) {
          __result.putParcelable("type", Parcelable.class.cast(type));
        } else if (Serializable.class.isAssignableFrom(PurchaseType.class)) {
          __result.putSerializable("type", Serializable.class.cast(type));
        } else {
          throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      // Identifies the navigation-graph action to follow; equals and hashCode both include it.
      return R.id.action_fullVersionTrialPeriodEndedDialog_to_failedPurchaseDialogFragment;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public String getDebugMessage() {
      return (String) arguments.get("debugMessage");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PurchaseResponseCode getCode() {
      return (PurchaseResponseCode) arguments.get("code");
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PurchaseType getType() {
      return (PurchaseType) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      // Compares exact classes, so only another instance of this same action class can be equal.
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment that = (ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment) object;
      // For each key, presence in the map is compared first, then the value; the action id is
      // compared last.
      if (arguments.containsKey("debugMessage") != that.arguments.containsKey("debugMessage")) {
        return false;
      }
      if (getDebugMessage() != null ? !getDebugMessage().equals(that.getDebugMessage()) : that.getDebugMessage() != null) {
        return false;
      }
      if (arguments.containsKey("code") != that.arguments.containsKey("code")) {
        return false;
      }
      if (getCode() != null ? !getCode().equals(that.getCode()) : that.getCode() != null) {
        return false;
      }
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Folds each value into a 31-based polynomial starting at 1, using 0 for null, then adds the
      // action id, matching the fields that equals compares.
      result = 31 * result + (getDebugMessage() != null ? getDebugMessage().hashCode() : 0);
      result = 31 * result + (getCode() != null ? getCode().hashCode() : 0);
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // A code is printed by its enum name, for example code=NetworkError.
      return "ActionFullVersionTrialPeriodEndedDialogToFailedPurchaseDialogFragment(actionId=" + getActionId() + "){"
          + "debugMessage=" + getDebugMessage()
          + ", code=" + getCode()
          + ", type=" + getType()
          + "}";
    }
  }

  /**
   * Action to the successful-purchase dialog; it carries only the PurchaseType, which the
   * trial-ended dialog passes as Buy or Restore.
   */
  public static class ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog implements NavDirections {
    private final HashMap arguments = new HashMap();

    private ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(
        @NonNull PurchaseType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
    }

    @NonNull
    public ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog setType(
        @NonNull PurchaseType type) {
      if (type == null) {
        throw new IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.");
      }
      arguments.put("type", type);
      return this;
    }

    @NonNull
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("type")) {
        PurchaseType type = (PurchaseType) arguments.get("type");
        if (Parcelable.class.isAssignableFrom(PurchaseType.class)
            || type == null) {
          __result.putParcelable("type", Parcelable.class.cast(type));
        } else if (Serializable.class.isAssignableFrom(PurchaseType.class)) {
          __result.putSerializable("type", Serializable.class.cast(type));
        } else {
          throw new UnsupportedOperationException(PurchaseType.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_fullVersionTrialPeriodEndedDialog_to_successfulPurchaseDialog;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    public PurchaseType getType() {
      return (PurchaseType) arguments.get("type");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog that = (ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog) object;
      // Same rule as the failure action: key presence first, then the value, then the action id.
      if (arguments.containsKey("type") != that.arguments.containsKey("type")) {
        return false;
      }
      if (getType() != null ? !getType().equals(that.getType()) : that.getType() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // With type hash h and action id a, the result is 31·(31·1 + h) + a = 961 + 31h + a in
      // wrapping int arithmetic; a null type gives 961 + a.
      result = 31 * result + (getType() != null ? getType().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionFullVersionTrialPeriodEndedDialogToSuccessfulPurchaseDialog(actionId=" + getActionId() + "){"
          + "type=" + getType()
          + "}";
    }
  }
}
