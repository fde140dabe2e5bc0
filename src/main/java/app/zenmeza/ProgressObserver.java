/*
 * Observer for a ProgressView that handles two kinds of values. Kind 0 receives a GridLayout and,
 * when its columns field equals 2, picks a navigation action from ImportCodes.ordinal of its rows
 * field. Any other kind receives a String and posts a UiActionRunnable that carries it to the
 * view's messageText.
 */
package app.zenmeza;

import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;

import app.telrorio.android.R;
import app.telrorio.android.zenmeza.views.ProgressView;

import codes.ImportCodes;
import app.util.NavigationHelper;
import sellafen.UiActionRunnable;
import galtenia.GridLayout;

public final class ProgressObserver implements Observer {

    public final int kind;
    public final ProgressView view;
    public ProgressObserver(ProgressView view, int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0: {
                ProgressView progressView = this.view;
                GridLayout data = (GridLayout) obj;
                // Any columns value other than 2 makes this change a no-op.
                if (data.columns == 2) {
                    // Ordinals 1, 5 and 6 share the grid view action, 2 goes to the overlap view,
                    // 3 to the size selection and 4 to the password view; every other ordinal does
                    // nothing.
                    switch (ImportCodes.ordinal(data.rows)) {
                        case 1:
                        case 5:
                        case 6: {
                            NavigationHelper.navigate(progressView, R.id.progressView,
                                    new ActionOnlyNavDirections(R.id.action_progressView_to_gridView));
                            break;
                        }
                        case 2: {
                            NavigationHelper.navigate(progressView, R.id.progressView,
                                    new ActionOnlyNavDirections(R.id.action_progressView_to_overlapView));
                            break;
                        }
                        case 3: {
                            NavigationHelper.navigate(progressView, R.id.progressView,
                                    new ActionOnlyNavDirections(R.id.action_progressView_to_selectSizeFragment));
                            break;
                        }
                        case 4: {
                            NavigationHelper.navigate(progressView, R.id.progressView,
                                    new ActionOnlyNavDirections(R.id.action_progressView_to_passwordView));
                            break;
                        }
                        default:
                            break;
                    }
                }
                break;
            }
            default: {
                ProgressView progressView = this.view;
                // A value that is not a String throws ClassCastException here.
                String data = (String) obj;
                // Posting queues the update on messageText's message queue instead of running it
                // inside onChanged; action code 6 is passed to UiActionRunnable unchanged.
                progressView.messageText.post(new UiActionRunnable(progressView, data, 6));
                break;
            }
        }
    }
}
