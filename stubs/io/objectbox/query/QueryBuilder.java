// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.Comparator;
import java.util.Map;
import java.util.function.Predicate;

/** Conditions on a box's records, all of which must hold. */
public class QueryBuilder<T> {
    private final Box<T> box;
    private Predicate<Map<Integer, Object>> where = row -> true;
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    private QueryBuilder<T> where(Predicate<Map<Integer, Object>> condition) {
        where = where.and(condition);
        return this;
    }

    private static long number(Map<Integer, Object> row, Property<?> property) {
        return ((Number) row.get(property.id)).longValue();
    }

    public QueryBuilder<T> equal(Property<T> property, long value) {
        return where(row -> row.get(property.id) != null && number(row, property) == value);
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        return where(row -> row.get(property.id) != null && number(row, property) >= value1 && number(row, property) <= value2);
    }

    public QueryBuilder<T> and() {
        return this;
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        // A later call replaces the earlier order here; ObjectBox adds it as a secondary sort key.
        order = Comparator.<Map<Integer, Object>>comparingLong(row -> number(row, property)).reversed();
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, where, order);
    }
}
