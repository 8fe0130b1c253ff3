// Stand-in for QuickJS-wrapper's Android loader (com.whl.quickjs.android.QuickJSLoader), which loads the native engine.
package com.whl.quickjs.android;

public final class QuickJSLoader {

    private QuickJSLoader() {
    }

    /** The stand-in engine runs on the JVM, so there is no native library to load. */
    public static void init() {
    }
}
