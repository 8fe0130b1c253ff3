package app.appearance;

/**
 * The app's own night-mode choice (dark_mode setting) as an AppCompatDelegate night mode, which
 * ThemeStore restores when the wallpaper text mode goes back to following the appearance.
 */
public final class NightModeSettings {
    private NightModeSettings() {
    }

    public abstract static class Mode {
        public final int nightMode;

        Mode(int nightMode) {
            this.nightMode = nightMode;
        }

        /** MODE_NIGHT_FOLLOW_SYSTEM. */
        public static final class FollowSystem extends Mode {
            public static final FollowSystem INSTANCE = new FollowSystem();

            private FollowSystem() {
                super(-1);
            }
        }

        /** MODE_NIGHT_YES. */
        public static final class Dark extends Mode {
            public static final Dark INSTANCE = new Dark();

            private Dark() {
                super(2);
            }
        }

        /** MODE_NIGHT_NO. */
        public static final class Light extends Mode {
            public static final Light INSTANCE = new Light();

            private Light() {
                super(1);
            }
        }
    }
}
