/*
 * Owns one plugin's QuickJS context and the single daemon thread that runs its submitted work.
 * ensureContext builds the context lazily: it installs JsBridge callbacks as globals, loads a shim
 * and a package bundle from assets, and adds a small JS driver whose __pmCall, __pmAwait and
 * __pmPeek record a settled promise in __pmResult. Task classes set deadline, start work through
 * the driver and call awaitResult, which polls the HTTP pump and __pmPeek until a value appears.
 * runOnExecutor submits those tasks, blocks for them and turns their failures into
 * PluginException.
 */
package app.jsbridge;

import android.os.SystemClock;
import android.util.Log;

import app.effect.EffectTask;

import app.plugin.PluginException;

import com.whl.quickjs.android.QuickJSLoader;
import com.whl.quickjs.wrapper.JSObject;
import com.whl.quickjs.wrapper.QuickJSContext;

import kotlin.io.ByteStreamsKt;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.Charsets;

import org.json.JSONObject;

import top.wangchenyan.common.CommonApp;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class PluginHost {

   public final String pluginId;

   public final JsBridge bridge;

   /**
    * Backed by one PluginThreadFactory thread, so tasks submitted through runOnExecutor run one at
    * a time.
    */
   public final ExecutorService executor;

   /**
    * Console and bridge log lines, capped at 2000. Guarded by synchronizing on the list itself.
    */
   public final ArrayList<String> logLines;

   /**
    * Once true, runOnExecutor refuses all new work.
    */
   public final AtomicBoolean invalidated;

   /**
    * Counts runOnExecutor calls from just before submission until the caller returns, including
    * calls still queued.
    */
   public final AtomicInteger activeCalls;

   /**
    * Created by ensureContext and cleared by DispatchTask kind 0.
    */
   public QuickJSContext context;

   /**
    * Elapsed-realtime instant by which the current task must finish. Long.MAX_VALUE means no limit
    * is set.
    */
   public long deadline;

   public PluginHost(String pluginId) {
      this.pluginId = pluginId;
      ThreadFactory threadFactory = new PluginThreadFactory(this);
      this.executor = Executors.newSingleThreadExecutor(threadFactory);
      this.invalidated = new AtomicBoolean(false);
      this.activeCalls = new AtomicInteger(0);
      this.logLines = new ArrayList<>();
      this.deadline = Long.MAX_VALUE;
      HostLogSink onLog = new HostLogSink(this);
      EffectTask httpEffect = new EffectTask(2, this);
      this.bridge = new JsBridge(onLog, httpEffect);
   }

   /**
    * Called by the JS console. Null messages are dropped, and after 2000 stored lines further
    * lines are discarded.
    */
   public static final void appendLog(PluginHost host, String level, String message) {
      if (message == null) {
         return;
      } else {
         synchronized(host.logLines) {
            if (host.logLines.size() < 2000) {
               host.logLines.add("[" + level + "] " + message);
            }
         }
      }
   }

   /**
    * Used for setup scripts. Any evaluation error is logged, then rethrown as a PluginException
    * that names the script and carries only the message, not the original cause.
    */
   public static void evaluateScript(QuickJSContext ctx, String script, String name) {
      try {
         ctx.evaluate(script, name);
      } catch (Exception e) {
         Log.e("PluginHost", "evaluate " + name + " failed", e);
         throw new PluginException("插件环境初始化失败（" + name + "）：" + e.getMessage(), (Throwable)null);
      }
   }

   /**
    * Evaluates under the name "driver" and returns the result only if it is a Java String; any
    * other result gives null. On an exception, strict mode rethrows its message as a
    * PluginException, with a fixed text when there is no message. Otherwise the exception is
    * logged and null is returned.
    */
   public static String evaluateToString(QuickJSContext ctx, String script, boolean strict) {
      Object result;
      label26: {
         try {
            result = ctx.evaluate(script, "driver");
         } catch (Exception e) {
            Log.d("PluginHost", "evaluate failed: ".concat(script), (Throwable)e);
            if (strict) {
               String message = e.getMessage();
               if (message == null) {
                  message = "插件执行异常";
               }

               throw new PluginException(message, (Throwable)null);
            }
            break label26;
         }

         if (result instanceof String) {
            return (String)result;
         }
      }

      return null;
   }

   /**
    * Turns a value into JS source text so it can be spliced into a call. Null becomes undefined,
    * and anything else becomes a JSON-quoted string of its toString, e.g. 42 becomes "42".
    */
   public static String jsLiteral(Object value) {
      if (value == null) {
         return "undefined";
      } else {
         String quoted;
         if (value instanceof String) {
            quoted = JSONObject.quote((String)value);
         } else {
            quoted = JSONObject.quote(value.toString());
         }

         return quoted;
      }
   }

   /**
    * Reads an app asset fully as UTF-8. On a read failure the stream is closed with that failure
    * attached, and the exception is rethrown unchecked.
    */
   public static String readAsset(String name) {
      try {
         InputStream stream = CommonApp.getApp().getAssets().open(name);
         String text;
         try {
            text = new String(ByteStreamsKt.readBytes(stream), Charsets.UTF_8);
         } catch (Throwable e) {
            try {
               throw e;
            } finally {
               CloseableKt.closeFinally(stream, e);
            }
         }

         stream.close();
         return text;
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * Turns the remaining time into an end instant, with at least 1 ms, so an already-passed
    * deadline still gets one pump and peek. E.g. a deadline of 5000 at time 3000 allows 2000 ms of
    * polling. Returns the first non-'0' value from __pmPeek, which is what the driver stored
    * through __xyOk or __xyErr.
    */
   public final String awaitResult(QuickJSContext ctx) {
      try {
         long deadline = this.deadline;
         long remaining = Long.MAX_VALUE;
         if (deadline != Long.MAX_VALUE) {
            remaining = deadline - SystemClock.elapsedRealtime();
            if (remaining < 1L) {
               remaining = 1L;
            }
         }

         long end = SystemClock.elapsedRealtime() + remaining;

         // Pump pending HTTP work until the pending promise has settled
         while(true) {
            // Each round first drives pending native HTTP work, so promise callbacks waiting on
            // responses can run, then checks whether __pmResult has been set.
            evaluateToString(ctx, "globalThis.__xyHttpPump()", false);
            String peek = evaluateToString(ctx, "globalThis.__pmPeek()", false);
            if (peek != null && !peek.equals("0")) {
               return peek;
            }

            // The time check comes after the peek, so a result that arrives in the last round
            // still wins over the timeout.
            if (SystemClock.elapsedRealtime() >= end) {
               throw new PluginException("插件响应超时，请稍后重试", (Throwable)null);
            }

            Thread.sleep(15L);
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   /**
    * The new context is cached only after every setup script succeeds. A setup failure throws, and
    * the next call starts over with a new context.
    */
   public final QuickJSContext ensureContext() {
      QuickJSContext existing = this.context;
      if (existing != null) {
         return existing;
      } else {
         QuickJSLoader.init();
         QuickJSContext ctx = QuickJSContext.create();
         // Limits the stack to 2 MiB and memory to 256 MiB.
         ctx.setMaxStackSize(2097152);
         ctx.setMemoryLimit(268435456);
         class HostConsole implements QuickJSContext.Console {
            @Override
            public void error(String msg) {
               PluginHost.appendLog(PluginHost.this, "error", msg);
            }

            @Override
            public void info(String msg) {
               PluginHost.appendLog(PluginHost.this, "info", msg);
            }

            @Override
            public void log(String msg) {
               PluginHost.appendLog(PluginHost.this, "log", msg);
            }

            @Override
            public void warn(String msg) {
               PluginHost.appendLog(PluginHost.this, "warn", msg);
            }
         }
         ctx.setConsole(new HostConsole());
         JSObject g = ctx.getGlobalObject();
         // Native callbacks are set as globals before any asset script is evaluated, so they
         // already exist when the shim and bundle run.
         g.setProperty("__xyNativeLog", new LogFunction(this.bridge));
         g.setProperty("__xyNativeDelay", new SleepFunction(this.bridge));
         g.setProperty("__xyNativeRandomBytes", new RandomBytesFunction(this.bridge));
         g.setProperty("__xyNativeInflate", new DecompressFunction(this.bridge));
         g.setProperty("__xyNativeDeflate", new CompressFunction(this.bridge));
         g.setProperty("__xyNativeDecodeText", new DecodeFunction(this.bridge));
         g.setProperty("__xyNativeHttpRequestAsync", new HttpRequestFunction(this.bridge));
         g.setProperty("__xyHttpDrain", new CollectResponsesFunction(this.bridge));
         g.setProperty("__xyNativeHttpReset", new CancelAllFunction(this.bridge));
         g.setProperty("__xyNativeCookieSet", new SetCookieFunction(this.bridge));
         g.setProperty("__xyNativeCookieGet", new GetCookiesFunction(this.bridge));
         g.setProperty("__xyNativeCookieFlush", new NoopFunction());
         g.setProperty("__xyNativeStorageSet", new StorePutFunction(this.bridge));
         g.setProperty("__xyNativeStorageGet", new StoreGetFunction(this.bridge));
         g.setProperty("__xyNativeStorageRemove", new StoreRemoveFunction(this.bridge));
         String script = readAsset("plugin/host_shim.js");
         evaluateScript(ctx, script, "host_shim.js");
         script = readAsset("plugin/packages_bundle.js");
         evaluateScript(ctx, script, "packages_bundle.js");
         evaluateScript(ctx, "globalThis.__xyPostSetup();", "postSetup");
         // Evaluated last, so its setInterval replaces any earlier one. That setInterval chains
         // setTimeout calls, runs fn at most 10 times, and returns a counter that cannot cancel
         // it. __pmCall and __pmAwait clear __pmResult, attach done and fail to a promise, and
         // return '1' only if a result is already set, as after a synchronous throw. Otherwise
         // they return '0'. __pmPeek returns '0' until a result is stored.
         evaluateScript(ctx, "\n(function () {\n  var G = globalThis;\n  G.__pmResult = null;\n  var intervalSeq = 0;\n\n  G.setInterval = function (fn, ms) {\n    if (typeof fn !== 'function') return 0;\n    var args = Array.prototype.slice.call(arguments, 2);\n    var count = 0;\n    var step = function () {\n      G.setTimeout(function () {\n        if (count++ >= 10) return;\n        try { fn.apply(null, args); } catch (e) { G.console.error(e); }\n        step();\n      }, ms);\n    };\n    step();\n    return ++intervalSeq;\n  };\n\n  function done(r) { G.__pmResult = G.__xyOk(r); }\n  function fail(e) { G.__pmResult = G.__xyErr(e); }\n\n  G.__pmCall = function (fnName, a, b) {\n    G.__pmResult = null;\n    try {\n      var fn = G[fnName];\n      if (typeof fn !== 'function') throw new Error('宿主入口不存在: ' + fnName);\n      Promise.resolve(fn(a, b)).then(done, fail);\n    } catch (e) {\n      G.__pmResult = G.__xyErr(e);\n    }\n    return G.__pmResult === null ? '0' : '1';\n  };\n\n  G.__pmAwait = function (name) {\n    G.__pmResult = null;\n    try {\n      Promise.resolve(G[name]).then(done, fail);\n    } catch (e) {\n      G.__pmResult = G.__xyErr(e);\n    }\n    return G.__pmResult === null ? '0' : '1';\n  };\n\n  G.__pmPeek = function () {\n    return G.__pmResult === null ? '0' : G.__pmResult;\n  };\n})();\n", "driver");
         this.context = ctx;
         return ctx;
      }
   }

   /**
    * Runs the task on the plugin thread and blocks the caller until it finishes. Fails at once if
    * the host is invalidated. A PluginException from the task is rethrown as is. Any other failure
    * becomes a PluginException with the cause's message, or a fixed text when there is none.
    */
   public final <T> T runOnExecutor(final Function0<? extends T> task) {
      try {
         if (this.invalidated.get()) {
            throw new PluginException("插件运行环境已失效，请重新加载", (Throwable)null);
         }

         AtomicInteger activeCalls = this.activeCalls;
         // If submit throws, the increment is undone before rethrowing. Otherwise the finally
         // below undoes it, so each path decrements exactly once.
         activeCalls.incrementAndGet();

         Future future;
         try {
            future = this.executor.submit(() -> task.invoke());

         } catch (Exception e) {
            activeCalls.decrementAndGet();
            throw e;
         }

         try {
            return (T)future.get();
         } catch (ExecutionException e) {
            Throwable cause = e.getCause();
            if (cause == null) {
               cause = e;
            }

            PluginException error;
            if (cause instanceof PluginException) {
               error = (PluginException)cause;
            } else {
               error = null;
            }

            if (error == null) {
               Throwable inner = e.getCause();
               String message;
               if (inner == null || (message = inner.getMessage()) == null) {
                  message = "插件执行失败";
               }

               error = new PluginException(message, (Throwable)null);
            }

            throw error;
         } finally {
            // The count drops when the caller stops waiting, on success or failure.
            activeCalls.decrementAndGet();
         }
      } catch (Throwable t) {
         throw sneakyThrow(t);
      }
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
