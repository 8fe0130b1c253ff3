// Stand-in for LoggingInterceptor's Level (com.github.ihsanbal:LoggingInterceptor, JitPack, not served): how much of a call is logged.
package com.ihsanbal.logging;

public enum Level {
    NONE,
    BASIC,
    HEADERS,
    BODY
}
