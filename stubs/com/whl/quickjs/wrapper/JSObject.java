// Stand-in for QuickJS-wrapper's JSObject, here only the global object of a QuickJSContext.
package com.whl.quickjs.wrapper;

public final class JSObject {

    private final QuickJSContext context;

    JSObject(QuickJSContext context) {
        this.context = context;
    }

    /** Makes the function callable from scripts under this name. */
    public void setProperty(String name, JSCallFunction function) {
        context.defineFunction(name, function);
    }
}
