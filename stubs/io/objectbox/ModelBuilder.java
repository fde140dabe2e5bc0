// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import java.nio.charset.StandardCharsets;

/** Writes the model as text lines; the stand-in keeps it with the store. */
public class ModelBuilder {
    private final StringBuilder model = new StringBuilder();

    private ModelBuilder line(String kind, Object... values) {
        model.append(kind);
        for (Object value : values) {
            model.append(' ').append(value);
        }
        model.append('\n');
        return this;
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        return line("lastEntityId", id, uid);
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        return line("lastIndexId", id, uid);
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        return line("lastRelationId", id, uid);
    }

    public EntityBuilder entity(String name) {
        line("entity", name);
        return new EntityBuilder();
    }

    /**
     * Returns the model as UTF-8 text, one line per call, whereas ObjectBox's ModelBuilder returns
     * a FlatBuffers-encoded binary model that only its native library can read.
     */
    public byte[] build() {
        return model.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        public EntityBuilder id(int id, long uid) {
            line("  id", id, uid);
            return this;
        }

        public EntityBuilder lastPropertyId(int id, long uid) {
            line("  lastPropertyId", id, uid);
            return this;
        }

        public EntityBuilder flags(int flags) {
            line("  flags", flags);
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            line("  property", name, type);
            return new PropertyBuilder();
        }

        public ModelBuilder entityDone() {
            return line("end");
        }
    }

    public class PropertyBuilder {
        public PropertyBuilder id(int id, long uid) {
            line("    id", id, uid);
            return this;
        }

        public PropertyBuilder flags(int flags) {
            line("    flags", flags);
            return this;
        }
    }
}
