// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

public interface Factory<T> {
    T provide() throws Exception;
}
