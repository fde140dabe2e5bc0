/*
 * Result callback for a sent message. On any result it shows the sent toast in the owner's context
 * and dismisses the owner's dialog; the result value itself is never read.
 */
package util;

import android.widget.Toast;

import app.telrorio.android.R;
import app.util.DoorbellDialog;
import callbacks.ResultCallback;

/** A sent message: thanks the sender and closes the form. */
public class DoorbellCallback implements ResultCallback {
    public final DoorbellDialog owner;

    public DoorbellCallback(DoorbellDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(Object result) {
        Toast.makeText(owner.context, R.string.doorbell_sent, Toast.LENGTH_SHORT).show();
        owner.dialog.dismiss();
    }
}
