// Stands in for ObjectBox on machines without its native library (its Linux build is x86_64 only).
package io.objectbox;

import java.util.HashSet;
import java.util.Set;

/** The entity classes a running transaction changed. */
public class Transaction {
    final Set<Class<?>> changed = new HashSet<>();
}
