/*
 * Checks LyricParser.parse on LRC text. Timestamps become milliseconds, lines are sorted by time,
 * and each line gets an end time and a translation matched by time.
 */
package app.lyric;

import static org.junit.Assert.assertEquals;

import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** LRC text into timed lines for the lyric views (jobs 17, 19). */
@RunWith(RobolectricTestRunner.class)
public class LyricParserTest {

    @Test
    public void linesAreTimedSortedAndMatchedWithTranslation() {
        // A line with two timestamps yields two entries, while the [ti:] metadata tag and the
        // untagged line yield none, so four input lines give three entries.
        List<LyricEntry> lines = LyricParser.parse(
                "[ti:晴天]\n[00:20.5]故事的小黄花\n[00:10.05][00:30.005]刮风这天\nno tag",
                "[00:10.05]The windy day\n[00:20.50]Little yellow flower", "");

        assertEquals(3, lines.size());
        // "[00:10.05]" is 10 s plus 5 hundredths, or 10050 ms, and the translation with the same
        // time is attached. "[00:30.005]" reads three fraction digits as 5 ms, giving 30005.
        assertEquals(10050, lines.get(0).time);
        assertEquals("刮风这天", lines.get(0).text);
        assertEquals("The windy day", lines.get(0).translation);
        // Each line ends where the next one starts. The last line has no successor, so it ends
        // 5000 ms after its start, at 35005.
        assertEquals(20500, lines.get(0).endTime);
        assertEquals(20500, lines.get(1).time);
        assertEquals("Little yellow flower", lines.get(1).translation);
        assertEquals(30005, lines.get(2).time);
        assertEquals("", lines.get(2).translation);
        assertEquals(35005, lines.get(2).endTime);
    }

    @Test
    public void wordTagsGiveWordTiming() {
        // The <mm:ss.xx> word tags split the line into timed words: "Oh" runs from the line start
        // at 1000 to 1200, "Hel" ends at 1500, and "lo" ends at 2000.
        LyricEntry line = LyricParser.parse("[00:01.00]Oh <00:01.20>Hel<00:01.50>lo<00:02.00>\n[00:04.00]next").get(0);

        assertEquals("Oh Hello", line.text);
        assertEquals(3, line.words.size());
        assertEquals(1000, line.words.get(0).start);
        assertEquals(1200, line.words.get(0).end);
        assertEquals(1500, line.words.get(1).end);
        assertEquals("lo", line.words.get(2).text);
        assertEquals(2000, line.words.get(2).end);
        assertEquals(4000, line.endTime);
    }
}
