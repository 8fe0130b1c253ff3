// Stand-in for LoadSir's Callback (com.kingja.loadsir:loadsir, not served): a load state given by its layout.
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.View;

public abstract class Callback {
    protected abstract int onCreateView();

    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }
}
