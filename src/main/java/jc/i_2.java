/*
 * Collector that stores each received value in the shared ObjectRef, then throws
 * AbortFlowException carrying itself, so the collect call ends at that value.
 */
package jc;

public final class i_2 implements d_2<Object> {
    public final kotlin.jvm.internal.Ref.ObjectRef c;

    public i_2(kotlin.jvm.internal.Ref.ObjectRef resultRef) {
        this.c = resultRef;
    }

    @Override
    public final Object i(Object value, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation) {
        this.c.element = value;
        throw new kotlinx.coroutines.flow.internal.AbortFlowException(this);

    }
}
