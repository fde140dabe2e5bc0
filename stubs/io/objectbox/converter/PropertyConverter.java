// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.converter;

public interface PropertyConverter<P, D> {
    P convertToEntityProperty(D databaseValue);

    D convertToDatabaseValue(P entityProperty);
}
