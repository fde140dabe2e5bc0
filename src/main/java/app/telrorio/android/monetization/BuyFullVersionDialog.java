/*
 * Shows a purchase dialog that lets the user buy the full version or restore earlier purchases
 * through a PurchaseFacade, and reports each outcome with a short Toast. The live dialog is held
 * in one field guarded by dialogLock, so show and dismiss from different threads do not
 * interleave. show builds a new dialog from a g_2.a_2 builder and stores it. dismiss closes that
 * dialog and clears the field.
 */
package app.telrorio.android.monetization;

import android.app.Activity;
import android.widget.Toast;

import app.telrorio.android.R;

import f4.b_2;
import f4.g_2;

import java.lang.ref.WeakReference;

public class BuyFullVersionDialog
{
  /**
   * Null while no dialog is shown; set by show and cleared by dismiss.
   */
  private g_2 dialog;

  /**
   * Dedicated lock that guards every read and write of dialog.
   */
  private final Object dialogLock = new Object ();
  /**
   * Activity used to build the dialog, to start the purchase and as the context of each Toast.
   */
  private final Activity context;

  public BuyFullVersionDialog (final Activity context)
  {
    this.dialog = null;
    this.context = context;
  }

  public void dismiss ()
  {
    synchronized (this.dialogLock)
      {
        // The null check makes a repeated dismiss, or a dismiss before any show, do nothing.
        if (this.dialog != null)
          {
            this.dialog.dismiss ();
            this.dialog = null;
          }
      }
  }

  public void show (
          final PurchaseFacade purchaseFacade)
  {
    // Building and storing the dialog under the lock keeps a concurrent dismiss from seeing a
    // half-set field.
    synchronized (this.dialogLock)
      {
        final g_2.a_2 builder = new g_2.a_2 (
                this.context);

        builder.j (R.string.buy);
        builder.a (R.string.buy_dialog_content);
        builder.h (R.string.buy);
        builder.f (R.string.cancel);
        builder.g (R.string.restore_purchase);

        // The callback gets the dialog and the pressed button as a b_2 value, and the switch picks
        // the action from that value.
        builder.y = new g_2.e_2 ()
          {

            @Override public void onClick (final g_2 dialog,
                    final b_2 which)
            {
              switch (which)
                {
                // Starts the purchase with the activity; the listener is passed only inside a
                // WeakReference.
                case POSITIVE:
                  // user wants to buy
                  purchaseFacade.buyFullVersion (
                          BuyFullVersionDialog.this.context,
                          new WeakReference<> (
                                  new PurchaseFacade.BuyListener ()
                                    {
                                      // A cancelled purchase shows no message.
                                      @Override
                                      public void onCancel ()
                                        {}

                                      @Override
                                      public void onFailure (
                                              final String error,
                                              final String description)
                                        {
                                          // The error and description arguments are not shown; the
                                          // user sees only fixed text.
                                          Toast.makeText (
                                                  BuyFullVersionDialog.this.context,
                                                  "Failed to purchase",
                                                  Toast.LENGTH_SHORT).show ();

                                        }

                                      @Override
                                      public void onSuccess ()
                                        {
                                          Toast.makeText (
                                                  BuyFullVersionDialog.this.context,
                                                  "Successful purchase",
                                                  Toast.LENGTH_SHORT).show ();

                                        }
                                    }));
                  break;

                // Restoring needs no activity, only the weakly held listener.
                case NEUTRAL:
                  // user wants to restore old purchases
                  purchaseFacade.restore (
                          new WeakReference<> (
                                  new PurchaseFacade.RestoreListener ()
                                    {
                                      @Override
                                      public void onFailure (
                                              final String error,
                                              final String description)
                                        {
                                          Toast.makeText (
                                                  BuyFullVersionDialog.this.context,
                                                  "Failed to restore",
                                                  Toast.LENGTH_SHORT).show ();
                                        }

                                      @Override
                                      public void onSuccess ()
                                        {
                                          Toast.makeText (
                                                  BuyFullVersionDialog.this.context,
                                                  "Restore successful",
                                                  Toast.LENGTH_SHORT).show ();
                                        }
                                    }));
                  break;
                // Any other button value leaves the switch with no action.
                default:
                }
            }
          };

        builder.C = true;
        builder.F = true;

        // The callback and flags must be on the builder before this line, since the dialog is
        // created from it here.
        this.dialog = new g_2 (builder);

        this.dialog.show ();
      }
  }
}
