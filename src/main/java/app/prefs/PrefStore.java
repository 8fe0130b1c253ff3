/*
 * Declares a string-keyed store of booleans, ints and strings, plus holder classes that each bind
 * one key and its default to such a store. A holder's read passes its default to the matching
 * getter, so the caller gets that default until a value is written. Its write ignores the default
 * and puts the new value. getValue and setValue only forward to read and write, giving the holders
 * Kotlin's property-delegate method names. The KProperty argument is null-checked but not
 * otherwise used.
 */
package app.prefs;

import kotlin.reflect.KProperty;

public interface PrefStore {
    boolean getBoolean(String key, boolean defaultValue);

    int getInt(String key, int defaultValue);

    String getString(String key, String defaultValue);

    void putBoolean(String key, boolean value);

    void putInt(String key, int value);

    void putString(String key, String value);

    public final class BooleanPref {
        public final String key;

        public final boolean defaultValue;

        public BooleanPref(String key, boolean defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * The getClass calls are null checks: a null store or property throws NullPointerException
         * before the store is read.
         */
        public final Boolean read(PrefStore prefStore, KProperty<?> kProperty) {
            prefStore.getClass();
            kProperty.getClass();
            return prefStore.getBoolean(this.key, this.defaultValue);
        }

        public final void write(PrefStore prefStore, KProperty<?> kProperty, boolean value) {
            prefStore.getClass();
            kProperty.getClass();
            prefStore.putBoolean(this.key, value);
        }

        // The Kotlin delegate names of read and write, as AppSettings' callers use them.
        public final Boolean getValue(PrefStore prefStore, KProperty<?> kProperty) {
            return read(prefStore, kProperty);
        }

        public final void setValue(PrefStore prefStore, KProperty<?> kProperty, boolean value) {
            write(prefStore, kProperty, value);
        }
    }

    public final class IntPref {
        public final String key;

        public final int defaultValue;

        public IntPref(String key, int defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        /**
         * Returns the store's int boxed. With IntPref("count", 0), reads give 0 until write stores
         * another value under "count".
         */
        public final Integer read(PrefStore prefStore, KProperty<?> prop) {
            prefStore.getClass();
            prop.getClass();
            return prefStore.getInt(this.key, this.defaultValue);
        }

        public final void write(PrefStore prefStore, KProperty<?> prop, int value) {
            prefStore.getClass();
            prop.getClass();
            prefStore.putInt(this.key, value);
        }

        /**
         * Same forwarding as BooleanPref's delegate methods.
         */
        public final Integer getValue(PrefStore prefStore, KProperty<?> prop) {
            return read(prefStore, prop);
        }

        public final void setValue(PrefStore prefStore, KProperty<?> prop, int value) {
            write(prefStore, prop, value);
        }
    }

    public final class TypedPrefMarker<T> {
    }

    public final class StringPref {
        public final String key;

        public final String defaultValue;

        public StringPref(String key, String defaultValue) {
            this.key = key;
            this.defaultValue = defaultValue;
        }

        public final String read(PrefStore prefStore, KProperty<?> prop) {
            prefStore.getClass();
            prop.getClass();
            return prefStore.getString(this.key, this.defaultValue);
        }

        /**
         * Unlike the boolean and int holders, this one also rejects a null value before the store
         * is reached.
         */
        public final void write(PrefStore prefStore, KProperty<?> prop, String value) {
            prefStore.getClass();
            prop.getClass();
            value.getClass();
            prefStore.putString(this.key, value);
        }

        public final String getValue(PrefStore prefStore, KProperty<?> prop) {
            return read(prefStore, prop);
        }

        public final void setValue(PrefStore prefStore, KProperty<?> prop, String value) {
            write(prefStore, prop, value);
        }
    }

}
