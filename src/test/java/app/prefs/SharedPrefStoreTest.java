/*
 * Checks that a SharedPrefStore opened with true as its third argument reads back what it wrote
 * through its own getters, while the SharedPreferences file of the same name holds neither the
 * plain key nor the plain keyword text. Values are written and read through the store, then the
 * raw file is inspected directly.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.SharedPreferences;
import com.blankj.utilcode.util.Utils;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The preference store behind settings and the (encrypted) search history. */
@RunWith(RobolectricTestRunner.class)
public class SharedPrefStoreTest {

    @Test
    public void encryptedStoreReadsBackWhatItWroteWithoutPlainText() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        SharedPrefStore store = new SharedPrefStore(app, "secret_test", true);
        store.putString("history_keywords", "[\"周杰伦\",\"晴天\"]");
        store.putInt("count", 7);

        // getHistoryKeywords turns the stored JSON array string back into a list, in the same
        // order.
        assertEquals(Arrays.asList("周杰伦", "晴天"), store.getHistoryKeywords());
        assertEquals(7, store.getInt("count", 0));
        // A key that was never written gives back the supplied default, here true.
        assertEquals(true, store.getBoolean("missing", true));

        SharedPreferences raw = app.getSharedPreferences("secret_test", 0);
        // The raw file is opened with mode 0 (MODE_PRIVATE); neither the key name nor the keyword
        // may show up in it, so the store must transform both keys and values.
        assertFalse(raw.contains("history_keywords"));
        assertFalse(raw.getAll().toString(), raw.getAll().toString().contains("周杰伦"));
    }
}
