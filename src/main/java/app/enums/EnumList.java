/*
 * Exposes an array of enum constants as a read-only random-access list. contains, indexOf and
 * lastIndexOf use a constant's ordinal as its array index, so they take constant time. They assume
 * each constant sits at its ordinal's position, as in the array values() returns.
 */
package app.enums;

import kotlin.collections.AbstractList;
import kotlin.collections.ArraysKt;

import java.io.Serializable;
import java.util.RandomAccess;

public final class EnumList<T extends Enum<T>> extends AbstractList implements RandomAccess, Serializable {

    public final T[] entries;

    /**
     * The array is stored as given, so later writes to it show through the list.
     */
    public EnumList(T[] entries) {
        super();
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum<?> element = (Enum) obj;
            // For example, a constant with ordinal 2 matches only if entries[2] is that same
            // object. An ordinal past the end yields null and so false.
            Enum found = (Enum) ArraysKt.getOrNull(this.entries, element.ordinal());
            if (found == element) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object get(int i) {
        T[] values = this.entries;
        int length = values.length;
        if (i >= 0 && i < length) {
            return values[i];
        }
        // Out-of-range reads fail with a message such as "index: 5, size: 3".
        throw new IndexOutOfBoundsException("index: " + i + ", size: " + length);
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<?> element = (Enum) obj;
        int ordinal = element.ordinal();
        Enum found = (Enum) ArraysKt.getOrNull(this.entries, ordinal);
        return found == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<?> element = (Enum) obj;
        int ordinal = element.ordinal();
        Enum found = (Enum) ArraysKt.getOrNull(this.entries, ordinal);
        // A constant can only be found at its ordinal, so the last index equals the first.
        return found == element ? ordinal : -1;
    }

    // Element count of the list.
    @Override
    public final int getSize() {
        return this.entries.length;
    }
}
