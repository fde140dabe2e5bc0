/*
 * Shows a consent dialog with no other content. Accepting stores the flag and closes this
 * activity; cancelling closes the whole task.
 */
package app.telrorio.android;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks the user to accept the terms of service and the privacy policy; the answer is kept in the
 * "consent" preferences under "consent_v1".
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Not cancelable, so back or an outside tap cannot dismiss it without an answer.
        new AlertDialog.Builder(this)
                .setTitle(R.string.term_of_service)
                .setMessage(R.string.consent_message)
                .setCancelable(false)
                .setPositiveButton(R.string.accept, (dialog, which) -> {
                    // apply() writes in the background, so finish() does not wait for the write.
                    getSharedPreferences("consent", Context.MODE_PRIVATE).edit().putBoolean("consent_v1", true).apply();
                    finish();
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> finishAffinity())
                .show();
    }
}
