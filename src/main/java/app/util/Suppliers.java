/*
 * Wraps a supplier so that its value is computed on the first successful get and then cached. A
 * serializable wrapper is chosen when the delegate is serializable. Both wrappers use
 * double-checked locking: a volatile marker is read without the lock, and only a caller holding
 * the lock runs the delegate. If the delegate throws, the marker stays unset and the next call
 * tries again.
 */
package app.util;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class Suppliers {
    public static <T> Supplier<T> memoize(Supplier<T> supplier) {
        // Suppliers that already memoize are returned unchanged, so wrapping twice adds no extra
        // layer.
        if (!(supplier instanceof MemoizingSupplier)) {
            if (supplier instanceof SerializableMemoizingSupplier) {
                return supplier;
            }
            if (supplier instanceof Serializable) {
                return new SerializableMemoizingSupplier<>(supplier);
            }
            return new MemoizingSupplier<>(supplier);
        }
        return supplier;
    }

    public static final class MemoizingSupplier<T>
    implements Supplier<T> {
        /**
         * Volatile so that a thread seeing the UNINITIALIZED marker also sees the value written
         * before it.
         */
        public volatile Supplier<T> delegate;
        public T value;
        public final Object lock = new Object();
        // Replaces the delegate once its value has been computed
        public static final UninitializedSupplier UNINITIALIZED = new UninitializedSupplier();

        public MemoizingSupplier(Supplier<T> supplier) {
            this.delegate = supplier;
        }

        @Override
        public final T get() {
            if (this.delegate != UNINITIALIZED) {
                Object object = this.lock;
                synchronized (object) {
                    // Checked again under the lock because another thread may have finished
                    // computing while this one waited.
                    if (this.delegate != UNINITIALIZED) {
                        this.value = this.delegate.get();
                        // Swapping in the marker drops the reference to the delegate, so it can be
                        // collected once its value is cached.
                        this.delegate = UNINITIALIZED;
                        return this.value;
                    }
                }
            }
            return this.value;
        }

        @Override
        public final String toString() {
            Object delegate = this.delegate;
            // Shows the cached value after the first get, and the delegate before it.
            return "Suppliers.memoize(" + (delegate == UNINITIALIZED ? "<supplier that returned " + this.value + ">" : delegate) + ")";
        }
    }

    public static final class SerializableMemoizingSupplier<T>
    implements Supplier<T>,
    Serializable {
        public final Supplier<T> delegate;
        /**
         * Transient, so a deserialized copy computes its value again instead of restoring it.
         */
        public transient volatile boolean initialized;
        public transient T value;
        public final transient Object lock = new Object();

        public SerializableMemoizingSupplier(Supplier<T> supplier) {
            this.delegate = supplier;
        }

        /**
         * A fresh instance is needed because deserialized transient fields, including the final
         * lock, come back as null or false.
         */
        private Object readResolve() {
            return new SerializableMemoizingSupplier<>(this.delegate);
        }

        @Override
        public final T get() {
            if (!this.initialized) {
                Object object = this.lock;
                synchronized (object) {
                    if (!this.initialized) {
                        this.value = this.delegate.get();
                        // Set after the value is assigned, so this volatile write publishes the
                        // value to readers that see true.
                        this.initialized = true;
                        return this.value;
                    }
                }
            }
            return this.value;
        }

        @Override
        public final String toString() {
            return "Suppliers.memoize(" + (this.initialized ? (Object) ("<supplier that returned " + this.value + ">") : (Object) this.delegate) + ")";
        }
    }
}
