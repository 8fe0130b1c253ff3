/*
 * Adapts a Kotlin Function1 to a LiveData Observer by passing each changed value straight to the
 * wrapped function. Equality and hash code follow that function.
 */
package me.brinobex.music.main;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;

public final class ConsumerObserver implements Observer, FunctionAdapter {
    public final Function1 consumer;

    public ConsumerObserver(Function1 consumer) {
        this.consumer = consumer;
    }

    @Override
    public final Function1 getFunctionDelegate() {
        return this.consumer;
    }

    @Override
    public final void onChanged(Object obj) {
        this.consumer.invoke(obj);
    }

    @Override
    public final boolean equals(Object other) {
        // Any other object that is both an Observer and a FunctionAdapter is compared by its
        // delegate. Anything else is unequal.
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return this.consumer.equals(((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.consumer.hashCode();
    }
}
