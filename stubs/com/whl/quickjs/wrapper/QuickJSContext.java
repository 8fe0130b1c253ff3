// Stand-in for QuickJS-wrapper's QuickJSContext: one script global scope, run here by the pure-Java Rhino engine.
package com.whl.quickjs.wrapper;

import org.mozilla.javascript.BaseFunction;
import org.mozilla.javascript.Context;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class QuickJSContext {

    /** Receives what scripts write with console.log/info/warn/error. */
    public interface Console {
        void log(String info);

        void info(String info);

        void warn(String info);

        void error(String info);
    }

    private ScriptableObject scope;

    private QuickJSContext() {
        Context cx = enter();
        try {
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    // Rhino counts interpreter frames rather than bytes and runs inside the JVM heap, so the native
    // engine's byte limits have no counterpart here.
    public void setMaxStackSize(int size) {
    }

    public void setMemoryLimit(int size) {
    }

    public void setConsole(Console console) {
        Context cx = enter();
        try {
            Scriptable object = cx.newObject(scope);
            for (String level : new String[]{"log", "info", "warn", "error"}) {
                ScriptableObject.putProperty(object, level, new ConsoleFunction(console, level));
            }
            ScriptableObject.putProperty(scope, "console", object);
        } finally {
            Context.exit();
        }
    }

    public JSObject getGlobalObject() {
        return new JSObject(this, checkAlive());
    }

    /**
     * Runs the script in the global scope, then the promise jobs it queued, and returns the value of
     * its last statement: a String, Number or Boolean, null for null and undefined, else the script
     * object itself. A script error is thrown with the script's message.
     */
    public Object evaluate(String script, String fileName) {
        Scriptable global = checkAlive();
        Context cx = enter();
        try {
            Object result = cx.evaluateString(global, script, fileName, 1, null);
            cx.processMicrotasks();
            return toJava(result);
        } finally {
            Context.exit();
        }
    }

    public void destroy() {
        scope = null;
    }

    private ScriptableObject checkAlive() {
        ScriptableObject global = scope;
        if (global == null) {
            throw new IllegalStateException("QuickJSContext was destroyed");
        }
        return global;
    }

    private static Context enter() {
        Context cx = Context.enter();
        cx.setLanguageVersion(Context.VERSION_ECMASCRIPT);
        cx.setInterpretedMode(true);
        return cx;
    }

    static Object toJava(Object value) {
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        return value;
    }

    /** A Java function reachable from scripts; arguments and result pass through toJava. */
    static final class HostFunction extends BaseFunction {
        private final String name;
        private final JSCallFunction function;

        HostFunction(QuickJSContext context, String name, JSCallFunction function) {
            super(context.checkAlive(), ScriptableObject.getFunctionPrototype(context.checkAlive()));
            this.name = name;
            this.function = function;
        }

        @Override
        public String getFunctionName() {
            return name;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            Object[] javaArgs = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                javaArgs[i] = toJava(args[i]);
            }
            Object result;
            try {
                result = function.call(javaArgs);
            } catch (Exception e) {
                throw Context.throwAsScriptRuntimeEx(e);
            }
            return result == null ? Undefined.instance : Context.javaToJS(result, scope);
        }
    }

    private static final class ConsoleFunction extends BaseFunction {
        private final Console console;
        private final String level;

        ConsoleFunction(Console console, String level) {
            this.console = console;
            this.level = level;
        }

        @Override
        public Object call(Context cx, Scriptable scope, Scriptable thisObj, Object[] args) {
            StringBuilder text = new StringBuilder();
            for (int i = 0; i < args.length; i++) {
                if (i > 0) {
                    text.append(' ');
                }
                text.append(Context.toString(args[i]));
            }
            switch (level) {
                case "info":
                    console.info(text.toString());
                    break;
                case "warn":
                    console.warn(text.toString());
                    break;
                case "error":
                    console.error(text.toString());
                    break;
                default:
                    console.log(text.toString());
            }
            return Undefined.instance;
        }
    }
}
