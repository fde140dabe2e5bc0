/*
 * An immutable pair of an int code and a name. Neither field is checked for validity.
 */
package descriptors;

/**
 * A code and its name.
 */
public final class Descriptor {
    public final int value;
    public final String name;

    public Descriptor(int value, String name) {
        this.value = value;
        this.name = name;
    }
}
