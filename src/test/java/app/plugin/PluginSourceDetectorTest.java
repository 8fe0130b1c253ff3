/*
 * Checks PluginSourceDetector's guess at a script's format and its reading of @tags from the
 * script header. Also checks PluginRepository's mapping of an id to a script file and its decoding
 * of script bytes.
 */
package app.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import top.wangchenyan.common.CommonApp;

/** How an installed script is recognised, named and stored (job 29). */
@RunWith(RobolectricTestRunner.class)
public class PluginSourceDetectorTest {

    @Test
    public void scriptFormatIsDetectedFromContent() {
        assertEquals("lx", PluginSourceDetector.detectSourceType(
                "/* @name X */\nlx.on(lx.EVENT_NAMES.request, function () {});"));
        // A destructured globalThis.lx is enough to mark the script as lx, with no lx.on call.
        assertEquals("lx", PluginSourceDetector.detectSourceType("const { EVENT_NAMES } = globalThis.lx;"));
        // Any text containing the animemusic marker is classed as anime.
        assertEquals("anime", PluginSourceDetector.detectSourceType("var tag = 'animemusic/1';"));
        // The CommonJS check wins over lx markers.
        assertEquals("musicfree", PluginSourceDetector.detectSourceType(
                "module.exports = { platform: 'a', search: function () { return globalThis.lx; } };"));
    }

    @Test
    public void headerTagsComeFromTheLeadingBlockComment() {
        Map<String, String> tags = PluginSourceDetector.parseHeaderTags(
                "\n/**\n * @name 测试源\n * @version 1.0\n * @version 1.1\n * @empty\n */\nconst a = 1; /* @name later */");
        assertEquals(Map.of("name", "测试源", "version", "1.1"), tags);
        // Code before the comment means there is no header, and the result is an empty map rather
        // than null.
        assertEquals(Map.of(), PluginSourceDetector.parseHeaderTags("const a = 1;\n/**\n * @name X\n */"));
    }

    @Test
    public void scriptFilesStayInsideTheScriptDirectory() {
        CommonApp.init(RuntimeEnvironment.getApplication(), builder -> Unit.INSTANCE);
        // The id gets a .js suffix, and an id that climbs out of the directory with ".." throws
        // instead.
        assertEquals("abc.js", PluginRepository.scriptFile("abc").getName());
        assertThrows(IllegalArgumentException.class, () -> PluginRepository.scriptFile("../escape"));
    }

    @Test
    public void scriptTextIsUtf8WithBomOrElseGb18030() {
        byte[] bom = {(byte) 0xEF, (byte) 0xBB, (byte) 0xBF, 'a', '='};
        // The UTF-8 byte order mark is stripped from the text.
        assertEquals("a=", PluginRepository.decodeText(bom));
        // Bytes in GBK, which GB18030 contains, decode to the same text as the plain UTF-8 bytes
        // below.
        assertEquals("// 周杰伦", PluginRepository.decodeText("// 周杰伦".getBytes(Charset.forName("GBK"))));
        assertEquals("// 周杰伦", PluginRepository.decodeText("// 周杰伦".getBytes(StandardCharsets.UTF_8)));
    }
}
