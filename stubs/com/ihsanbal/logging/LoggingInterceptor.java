// Stand-in for LoggingInterceptor (com.github.ihsanbal:LoggingInterceptor, JitPack, not served): logs each call's request line and response status.
package com.ihsanbal.logging;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class LoggingInterceptor implements Interceptor {
    private final String tag;
    private final Level level;
    private final int type;

    private LoggingInterceptor(Builder builder) {
        this.tag = builder.tag;
        this.level = builder.level;
        this.type = builder.type;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        // HEADERS and BODY log the same two lines as BASIC in this stub, whereas the
        // LoggingInterceptor library also writes headers at those levels and bodies at BODY.
        Log.println(type, tag, "--> " + request.method() + " " + request.url());
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        long tookMs = (System.nanoTime() - start) / 1000000L;
        Log.println(type, tag, "<-- " + response.code() + " " + request.url() + " (" + tookMs + "ms)");
        return response;
    }

    public static final class Builder {
        private String tag = "LoggingI";
        private Level level = Level.BASIC;
        private int type = Log.INFO;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setLevel(Level level) {
            this.level = level;
            return this;
        }

        /** The android.util.Log priority the lines are written with. */
        public Builder log(int type) {
            this.type = type;
            return this;
        }

        public LoggingInterceptor build() {
            return new LoggingInterceptor(this);
        }
    }
}
