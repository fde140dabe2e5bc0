/*
 * Persists one markup at a chart position as an ObjectBox entity, storing its Type enum as an int
 * through ModeConverter. The stored value is Type's index, not its ordinal or name, so each index
 * must stay unique and unchanged for saved records to read back correctly.
 */
package app.telrorio.android.model.database;

import io.objectbox.annotation.Convert;
import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.converter.PropertyConverter;

@Entity
public class Markup {

    public static class ModeConverter implements PropertyConverter<Type, Integer> {
        @Override
        public Type convertToEntityProperty(Integer databaseValue) {
            return Type.find(databaseValue);
        }

        @Override
        public Integer convertToDatabaseValue(Type entityProperty) {
            // MarkupCursor calls this only for a non-null type.
            return entityProperty.index;
        }
    }

    public enum Type {
        NOT(0),
        PARK_NW(1),
        PARK_NE(2),
        PARK_SW(3),
        PARK_SE(4),
        FROG(5),
        GREEN_MANUAL_SEARCH(6),
        PINK_MANUAL_SEARCH(7);

        public final int index;

        Type(int i) {
            index = i;
        }

        /**
         * Matches the exact, case-sensitive constant name: decode("FROG") returns FROG, while
         * decode("frog") or null returns NOT.
         */
        public static Type decode(String type) {
            for (Type t : values()) {
                if (t.name().equals(type)) {
                    return t;
                }
            }
            return NOT;
        }

        /**
         * Linear scan of values(); for index 9 no constant matches, so NOT is returned.
         */
        public static Type find(int index) {
            for (Type t : values()) {
                if (t.index == index) {
                    return t;
                }
            }
            return NOT;
        }
    }

    @Id public long id;
    public long chartId;
    public int position;
    @Convert(converter = ModeConverter.class, dbType = int.class)
    public Type type;
    public long timestamp;

    public Markup() {
    }

    /**
     * Leaves id at 0 for a new record; MarkupCursor.put writes the assigned id back into the
     * field.
     */
    public Markup(long chartId, int position, Type type, long timestamp) {
        this.chartId = chartId;
        this.position = position;
        this.type = type;
        this.timestamp = timestamp;
    }

    @Internal
    public Markup(long id, long chartId, int position, Type type, long timestamp) {
        this.id = id;
        this.chartId = chartId;
        this.position = position;
        this.type = type;
        this.timestamp = timestamp;
    }
}
