package app.home2;

import androidx.lifecycle.c1_2;

import kotlin.Lazy;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import viewmodel.ViewModelExtras;

public final class CreationExtrasProvider extends Lambda implements Function0 {
    public final Object lazyOwner;

    public CreationExtrasProvider(Lazy lazyOwner) {
        super(0);
        this.lazyOwner = lazyOwner;
    }

    @Override
    public final Object invoke() {
        c1_2 owner = (c1_2) ((Lazy) lazyOwner).getValue();
        // An owner that is also an h_2 supplies its own extras through l(); any other owner gets
        // the empty extras instead.
        androidx.lifecycle.h_2 lifeCycleOwner = owner instanceof androidx.lifecycle.h_2 ? (androidx.lifecycle.h_2) owner : null;
        if (lifeCycleOwner != null) {
            return lifeCycleOwner.l();
        }
        return ViewModelExtras.Empty.INSTANCE;
    }
}
