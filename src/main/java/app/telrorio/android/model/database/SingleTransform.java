/*
 * Turns a query result list into its first element for ObjectBox reactive subscriptions. The base
 * form throws NotFoundException on an empty list. WithDefault returns its stored default for an
 * empty list and passes any other list to the base form.
 */
package app.telrorio.android.model.database;

import io.objectbox.reactive.DataTransformer;

import java.util.List;

public class SingleTransform<T> implements DataTransformer<List<T>, T> {
    public static class NotFoundException extends Exception {
        /**
         * The constructor is private, so only SingleTransform can create this exception.
         */
        private NotFoundException() {}
    }

    public static class WithDefault<T> extends SingleTransform<T> {
        private T defaultT;

        public WithDefault(T defaultT) {
            this.defaultT = defaultT;
        }

        @Override
        public T transform(List<T> value) throws NotFoundException {
            if (value.isEmpty()) {
                return defaultT;
            }
            return super.transform(value);
        }
    }

    @Override
    public T transform(List<T> value) throws NotFoundException {
        if (value.isEmpty()) {
            throw new NotFoundException();
        }
        return value.get(0);
    }
}
