package app.adapter;

import me.brinobex.music.main.playing.FoliaPlayingActivity;

public final class FoliaInitCallback implements d.b_2 {
    public final ComponentActivityBase activity;

    public FoliaInitCallback(ComponentActivityBase componentActivityBase) {
        this.activity = componentActivityBase;
    }

    @Override
    public final void a() {
        ComponentActivityBase componentActivityBase = this.activity;
        if (componentActivityBase.injected) {
            return;
        }
        componentActivityBase.injected = true;
        ((FoliaActivityCallback) componentActivityBase.generatedComponent()).attach((FoliaPlayingActivity) componentActivityBase);
    }
}
