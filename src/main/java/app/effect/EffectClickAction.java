/*
 * Click listener with two unrelated roles chosen by an arm number: toggling a spatial effect
 * preset on the native sound engine, or forwarding a leaderboard entry to a song list binder's
 * listener.
 */
package app.effect;

import android.view.View;

import java.util.List;

import app.lx.LxLeaderboard;
import app.ui2.SongItemBinder;
import me.brinobex.music.service.effect.NativeSoundEngine;

/**
 * The second constructor argument selects the arm. Arm 0 expects a SliderGroup and a
 * EqualizerFragment. Any other arm expects a SongItemBinder and a LeaderboardItem.
 */
public final class EffectClickAction implements View.OnClickListener {
        /**
         * Fixed at construction; 0 selects the effect toggle and every other value selects the
         * leaderboard forward.
         */
        public final int arm;
        public final Object list;
        public final Object detailContentLayout;

        public EffectClickAction(Object list, int opt, Object detailContentLayout) {
            this.arm = opt;
            this.list = list;
            this.detailContentLayout = detailContentLayout;
        }

        @Override
        public final void onClick(View view) {
            switch (arm) {
                case 0: {
                    EqualizerFragment.SliderGroup preset = (EqualizerFragment.SliderGroup) list;
                    EqualizerFragment pageRef = (EqualizerFragment) detailContentLayout;
                    List<String> names = EqualizerFragment.engineNames;
                    NativeSoundEngine engine = NativeSoundEngine.INSTANCE;
                    int currentLevel = engine.getParam(6, 0, 5);
                    // Tapping the active effect turns it off, otherwise switches to it
                    int targetLevel = currentLevel == preset.id ? 0 : preset.id;
                    NativeSoundEngine.setLevel(engine, targetLevel);
                    // Refreshes the page after the level change so its switches and cards show the
                    // new engine state.
                    pageRef.refreshState();
                    break;
                }
                default: {
                    SongItemBinder binder = (SongItemBinder) list;
                    LxLeaderboard.Entry item = (LxLeaderboard.Entry) detailContentLayout;
                    // Passes the stored entry to the binder's listener; the clicked view is not
                    // used.
                    binder.listener.invoke(item);
                }
            }
        }
    }
