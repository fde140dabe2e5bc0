/*
 * Keeps a StoredState in a ViewModel so it outlives configuration changes; FACTORY always creates
 * a new holder whose state starts null.
 */
package ui;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import store.StoredState;

public final class ViewModelHolder extends ViewModel {

    public static final ViewModelProvider.Factory FACTORY = new ViewModelProvider.Factory() {

        @Override
        public<T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ViewModelHolder();
        }
    };

    public StoredState state;
}
