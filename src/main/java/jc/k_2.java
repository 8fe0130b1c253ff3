/*
 * Continuation for a suspending first lookup. Fields f and g are typed for the ObjectRef holder
 * and the i_2 collector, h keeps the resumed result and i the label. invokeSuspend re-enters
 * FlowKt.first with this continuation.
 */
package jc;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "kotlinx.coroutines.flow.FlowKt__ReduceKt",
        f = "Reduce.kt",
        l = {179},
        m = "first")
public final class k_2<T> extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public kotlin.jvm.internal.Ref.ObjectRef f;
    public i_2 g;
    public Object h;
    public int i;

    public k_2(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.h = result;
        // the sign bit marks a resumed call
        this.i |= 0x80000000;
        return kotlinx.coroutines.flow.FlowKt.first(null, this);

    }
}
