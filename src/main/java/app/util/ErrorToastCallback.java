/*
 * Shows the result's text as a long toast in the owning dialog's context, then clears the dialog's
 * message text even if the toast throws, including on a null result.
 */
package app.util;

import android.widget.Toast;

import callbacks.ResultCallback;

public class ErrorToastCallback implements ResultCallback {
	public final DoorbellDialog owner;
	public ErrorToastCallback(DoorbellDialog doorbellDialog) {
		owner=doorbellDialog;
	}
	@Override
	public void onResult(Object result) {
		try {
			Toast.makeText(owner.context,result.toString(),Toast.LENGTH_LONG).show();
		}catch (Exception e) {
			e.printStackTrace();
		}
		owner.messageText.setText("");
	}
}
