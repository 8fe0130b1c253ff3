package pages;

import kotlin.jvm.functions.Function0;
import mine.home.MineFragment;

/**
 * Builds the page of the "mine" tab (MainTab.MineTab); kind 1 is the only kind in use.
 */
public final class MinePageFactory implements Function0 {
    public final int kind;

    public MinePageFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new MineFragment();
    }
}
