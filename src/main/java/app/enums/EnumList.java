package app.enums;

import androidx.datastore.preferences.protobuf.k_2;

import ib.d_2;
import ib.o_2;

import java.io.Serializable;
import java.util.RandomAccess;

import q5.i_2;

public final class EnumList<T extends Enum<T>> extends d_2 implements RandomAccess, Serializable {

    public final T[] entries;

    public EnumList(T[] entries) {
        super(0);
        this.entries = entries;
    }

    @Override
    public final boolean contains(Object obj) {
        if (obj instanceof Enum) {
            Enum<?> element = (Enum) obj;
            Enum found = (Enum) o_2.p(element.ordinal(), this.entries);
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
        i_2.c(k_2.c("index: ", i, length, ", size: "));
        return null;
    }

    @Override
    public final int indexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<?> element = (Enum) obj;
        int ordinal = element.ordinal();
        Enum found = (Enum) o_2.p(ordinal, this.entries);
        return found == element ? ordinal : -1;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof Enum)) {
            return -1;
        }
        Enum<?> element = (Enum) obj;
        int ordinal = element.ordinal();
        Enum found = (Enum) o_2.p(ordinal, this.entries);
        return found == element ? ordinal : -1;
    }

    // Element count of the list.
    @Override
    public final int r() {
        return this.entries.length;
    }
}
