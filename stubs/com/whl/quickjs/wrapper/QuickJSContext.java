// Stand-in for QuickJS-wrapper's QuickJSContext: one script global scope, run here by QuickJS compiled to WebAssembly (io.roastedroot:quickjs4j, pure Java).
package com.whl.quickjs.wrapper;

import io.roastedroot.quickjs4j.core.Builtins;
import io.roastedroot.quickjs4j.core.Engine;
import io.roastedroot.quickjs4j.core.HostFunction;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class QuickJSContext {

    /** Receives what scripts write with console.log/info/warn/error. */
    public interface Console {
        void log(String info);

        void info(String info);

        void warn(String info);

        void error(String info);
    }

    // Script side of the bridge: values cross as JSON; a failed host call comes back as {"__xyHostError": message}.
    private static final String PRELUDE = "(function () {\n"
            + "  var G = globalThis;\n"
            + "  G.__qjsHostCall = function (id, args) {\n"
            + "    var r = host.call(id, args);\n"
            + "    if (r !== null && typeof r === 'object' && typeof r.__xyHostError === 'string') throw new Error(r.__xyHostError);\n"
            + "    return r === null ? undefined : r;\n"
            + "  };\n"
            + "  G.__qjsEval = function (src, name) {\n"
            + "    try {\n"
            + "      var v = (0, eval)(src);\n"
            + "      var t = v === null || v === undefined ? 'null' : typeof v;\n"
            + "      host.ret(JSON.stringify([t, t === 'string' || t === 'number' || t === 'boolean' ? v : t === 'null' ? null : String(v)]));\n"
            + "    } catch (e) {\n"
            + "      host.ret(JSON.stringify(['error', String(e && e.message !== undefined ? e.message : e) + ' (' + name + ')']));\n"
            + "    }\n"
            + "  };\n"
            + "})();\n";

    private final List<JSCallFunction> functions = Collections.synchronizedList(new ArrayList<>());
    private volatile Console console;
    private String lastResult;
    private Engine engine;

    private QuickJSContext() {
        Builtins host = Builtins.builder("host")
                .add(new HostFunction("call", List.of(Integer.class, List.class), Object.class, args -> callHost(args)))
                .add(new HostFunction("ret", List.of(String.class), Void.class, args -> {
                    lastResult = (String) args.get(0);
                    return null;
                }))
                .add(new HostFunction("console", List.of(String.class, String.class), Void.class, args -> {
                    writeConsole((String) args.get(0), (String) args.get(1));
                    return null;
                }))
                .build();
        engine = Engine.builder().addBuiltins(host).build();
        exec(PRELUDE);
    }

    public static QuickJSContext create() {
        return new QuickJSContext();
    }

    // The WebAssembly engine runs with its own fixed stack and memory, so the native engine's byte
    // limits have no counterpart here.
    public void setMaxStackSize(int size) {
    }

    public void setMemoryLimit(int size) {
    }

    public void setConsole(Console console) {
        this.console = console;
        exec("(function () { var c = {}; ['log', 'info', 'warn', 'error'].forEach(function (level) {"
                + " c[level] = function () { host.console(level, Array.prototype.map.call(arguments, function (a) {"
                + " return typeof a === 'string' ? a : a instanceof Error ? String(a) : JSON.stringify(a); }).join(' ')); }; });"
                + " globalThis.console = c; })();");
    }

    public JSObject getGlobalObject() {
        checkAlive();
        return new JSObject(this);
    }

    /**
     * Runs the script in the global scope, then the promise jobs it queued, and returns the value of
     * its last statement: a String, Double or Boolean, null for null and undefined, else its
     * String(). A script error is thrown with the script's message.
     */
    public synchronized Object evaluate(String script, String fileName) {
        checkAlive();
        lastResult = null;
        exec("globalThis.__qjsEval(" + quote(script) + ", " + quote(fileName) + ");");
        String encoded = lastResult;
        if (encoded == null) {
            throw new IllegalStateException("script gave no result (" + fileName + ")");
        }
        List<?> typed = (List<?>) readJson(encoded);
        String type = (String) typed.get(0);
        Object value = typed.get(1);
        if (type.equals("error")) {
            throw new RuntimeException((String) value);
        }
        // This stub returns every number as a Double, whole ones included, whereas QuickJS-wrapper
        // returns an Integer when the script's result is an integer.
        if (value instanceof Number && !(value instanceof Double)) {
            return ((Number) value).doubleValue();
        }
        // An object, array or function result arrives here as its String() text, whereas
        // QuickJS-wrapper returns it as a JSObject.
        return value;
    }

    public synchronized void destroy() {
        if (engine != null) {
            engine.close();
            engine = null;
        }
    }

    void defineFunction(String name, JSCallFunction function) {
        int id;
        synchronized (functions) {
            functions.add(function);
            id = functions.size() - 1;
        }
        exec("globalThis[" + quote(name) + "] = function () { return globalThis.__qjsHostCall(" + id
                + ", Array.prototype.slice.call(arguments)); };");
    }

    private Object callHost(List<Object> args) {
        JSCallFunction function = functions.get(((Number) args.get(0)).intValue());
        List<?> callArgs = (List<?>) args.get(1);
        Object[] javaArgs = new Object[callArgs.size()];
        for (int i = 0; i < javaArgs.length; i++) {
            Object value = callArgs.get(i);
            javaArgs[i] = value instanceof Number && !(value instanceof Double) ? ((Number) value).doubleValue() : value;
        }
        try {
            return function.call(javaArgs);
        } catch (Exception e) {
            return Map.of("__xyHostError", String.valueOf(e.getMessage()));
        }
    }

    private void writeConsole(String level, String text) {
        Console target = console;
        if (target == null) {
            return;
        }
        switch (level) {
            case "info":
                target.info(text);
                break;
            case "warn":
                target.warn(text);
                break;
            case "error":
                target.error(text);
                break;
            default:
                target.log(text);
        }
    }

    private void exec(String code) {
        int handle = engine.compile(code);
        try {
            engine.exec(handle);
        } finally {
            engine.free(handle);
        }
    }

    private void checkAlive() {
        if (engine == null) {
            throw new IllegalStateException("QuickJSContext was destroyed");
        }
    }

    private static String quote(String text) {
        try {
            return Engine.DEFAULT_OBJECT_MAPPER.writeValueAsString(text);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Object readJson(String json) {
        try {
            return Engine.DEFAULT_OBJECT_MAPPER.readValue(json, Object.class);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
