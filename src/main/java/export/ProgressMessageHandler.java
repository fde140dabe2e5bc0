/*
 * Runs on the main looper, so the export listener's callbacks arrive on the UI thread whichever
 * thread sent the message. The message's what code picks one listener method, and its arguments
 * come from the message Bundle under fixed keys. A missing key reaches the listener as null for a
 * string or 0 for the int, and unknown codes go to the base Handler.
 */
package export;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import app.telrorio.android.progressexport.pdf.ExportToPdfService;

/** Hands the export service's replies (1 file saved, 2 failure, 3 progress) to the listener. */
public class ProgressMessageHandler extends Handler {
    public final ExportToPdfService.ExportListener listener;

    public ProgressMessageHandler(ExportToPdfService.ExportListener listener) {
        super(Looper.getMainLooper());
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        switch (msg.what) {
            case 1:
                listener.onFileSaved(data.getString("file_name"));
                break;
            case 2:
                listener.onFailure(data.getInt("failuremessage"), data.getString("debugmessage"));
                break;
            case 3:
                listener.onProgress(data.getString("progresstext"));
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
