/*
 * Checks that a duration formatted as minutes and seconds does not shift under a half-hour time
 * zone.
 */
package app.music.util;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;
import org.junit.Test;

public class TimeFormatterTest {
    @Test
    public void aDurationReadsTheSameInAHalfHourTimeZone() {
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // 205000 ms is 205 s, which is 3 min 25 s.
            assertEquals("03:25", TimeFormatter.format(205000, "mm:ss"));
        } finally {
            TimeZone.setDefault(before);
        }
    }
}
