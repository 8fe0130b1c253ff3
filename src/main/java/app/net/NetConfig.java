/*
 * Holds settings built by a Builder: key-name lists for code, message, data and total, a success
 * code, a set of silent codes and two before-call hooks. The constructor copies each field
 * reference from the Builder once, so later reassignment of Builder fields does not reach an
 * existing NetConfig, while the lists and hooks themselves are shared objects.
 */
package app.net;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class NetConfig {
    public final List<String> codeKeys;

    public final List<String> msgKeys;

    public final List<String> dataKeys;

    public final List<String> totalKeys;

    public final int successCode;

    public final Set<Integer> silentCodes;

    public final SuspendLambda beforeCallHook;

    public final Builder.BeforeApiCallCoroutine beforeApiCall;

    public NetConfig(Builder builder) {
        List<String> list = builder.codeKeys;
        this.codeKeys = list;
        List<String> list2 = builder.msgKeys;
        this.msgKeys = list2;
        List<String> list3 = builder.dataKeys;
        this.dataKeys = list3;
        List<String> list4 = builder.totalKeys;
        this.totalKeys = list4;
        int code = builder.successCode;
        this.successCode = code;
        Set<Integer> set = builder.silentCodes;
        this.silentCodes = set;
        SuspendLambda hook = builder.beforeCallHook;
        this.beforeCallHook = hook;
        Builder.BeforeApiCallCoroutine hook2 = builder.beforeApiCall;
        this.beforeApiCall = hook2;
    }


    /**
     * codeKeys, msgKeys, dataKeys and successCode can be reassigned after construction; the other
     * fields are fixed by the constructor.
     */
    public static final class Builder {
        public List<String> codeKeys;

        public List<String> msgKeys;

        public List<String> dataKeys;

        public final List<String> totalKeys;

        public int successCode;

        public final Set<Integer> silentCodes;

        public final SuspendLambda beforeCallHook;

        public final BeforeApiCallCoroutine beforeApiCall;

        public Builder(Function1<? super Continuation<? super Unit>, ? extends Object> consumer) {
            // The hook must be a SuspendLambda; any other Function1 makes this cast throw
            // ClassCastException.
            SuspendLambda below = (SuspendLambda) consumer;
            this.beforeCallHook = below;
            // Defaults: "code"; "msg" then "message"; "data" then "result"; "total"; success code
            // 200.
            this.codeKeys = CollectionsKt.listOf("code");
            String[] msgArray = new String[2];
            msgArray[0] = "msg";
            msgArray[1] = "message";
            this.msgKeys = CollectionsKt.listOf(msgArray);
            String[] dataArray = new String[2];
            dataArray[0] = "data";
            dataArray[1] = "result";
            this.dataKeys = CollectionsKt.listOf(dataArray);
            this.totalKeys = CollectionsKt.listOf("total");
            this.successCode = 200;
            Integer i = 401;
            // Silent codes default to only 401, held in an immutable singleton set.
            Set silentSet = Collections.singleton(i);
            silentSet.getClass();
            this.silentCodes = silentSet;
            // The default before-call hook is a coroutine that completes at once with Unit.
            BeforeApiCallCoroutine hook = new BeforeApiCallCoroutine(1, null);
            this.beforeApiCall = hook;
        }

        /**
         * Suspend function of arity 1 that does nothing: invoke binds a fresh instance to the
         * given continuation and runs invokeSuspend directly, which rethrows a failed result or
         * returns Unit without suspending.
         */
        @DebugMetadata(c = "example.app.common.net.ApiConfig$Builder$beforeApiCall$1", f = "ApiConfig.kt", l = {}, m = "invokeSuspend")
        public static final class BeforeApiCallCoroutine extends SuspendLambda implements Function1<Object, Object> {
            @Override
            public final Object invoke(Object obj) {
                Continuation arg = (Continuation) obj;
                BeforeApiCallCoroutine coroutine = new BeforeApiCallCoroutine(1, arg);
                return coroutine.invokeSuspend(Unit.INSTANCE);
            }

            @Override
            public final Object invokeSuspend(Object result) {
                ResultKt.throwOnFailure(result);
                return Unit.INSTANCE;
            }

            public BeforeApiCallCoroutine(int arity, Continuation continuation) {
                super(arity, continuation);
            }
        }
    }
}
