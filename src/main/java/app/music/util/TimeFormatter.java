package app.music.util;

import com.blankj.utilcode.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Play positions and durations as text. The pattern is a SimpleDateFormat pattern, e.g. "mm:ss"
 * gives "03:25" for 205,000 ms; other text in it, as in "定时关闭(mm:ss)", is kept.
 */
public final class TimeFormatter {
    private TimeFormatter() {
    }

    public static String format(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }

    public static String formatDuration(long millis, String pattern) {
        return format(millis, pattern);
    }
}
