/*
 * Auto, Light and Dark each expose one INSTANCE built by a private constructor, and each pairs the
 * string stored for the setting with the int handed to AppCompatDelegate. Nothing in the class
 * sets context.
 */
package app.core;

import android.content.Context;

/**
 * App-wide holder of the night-mode choice: Mode maps the stored dark_mode setting ("0", "1", "2")
 * to an AppCompatDelegate night mode.
 */
public final class DarkModeService {

    public Context context;

    public DarkModeService() {
    }

    public abstract static class Mode {
        /**
         * The stored setting string, for example "2" for Dark.
         */
        public final String value;

        /**
         * Only Auto's nightMode differs from its stored digit: "0" maps to -1, while "1" and "2"
         * map to 1 and 2.
         */
        public final int nightMode;

        /**
         * Package-private, so only subclasses in this package can add modes.
         */
        Mode(String value, int nightMode) {
            this.value = value;
            this.nightMode = nightMode;
        }

        /** Follows the system (MODE_NIGHT_FOLLOW_SYSTEM). */
        public static final class Auto extends Mode {
            public static final Auto INSTANCE = new Auto();

            private Auto() {
                super("0", -1);
            }
        }

        /** MODE_NIGHT_NO. */
        public static final class Light extends Mode {
            public static final Light INSTANCE = new Light();

            private Light() {
                super("1", 1);
            }
        }

        /** MODE_NIGHT_YES. */
        public static final class Dark extends Mode {
            public static final Dark INSTANCE = new Dark();

            private Dark() {
                super("2", 2);
            }
        }
    }
}
