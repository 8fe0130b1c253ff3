// Stand-in for QuickJS-wrapper's JSObject, here only the global object of a QuickJSContext.
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;

public final class JSObject {

    private final QuickJSContext context;
    private final Scriptable object;

    JSObject(QuickJSContext context, Scriptable object) {
        this.context = context;
        this.object = object;
    }

    /** Makes the function callable from scripts under this name. */
    public void setProperty(String name, JSCallFunction function) {
        ScriptableObject.putProperty(object, name, new QuickJSContext.HostFunction(context, name, function));
    }
}
