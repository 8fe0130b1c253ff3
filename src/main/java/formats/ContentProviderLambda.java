package formats;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Date formats by pattern, one map per thread, since SimpleDateFormat is not thread-safe.
 */
public final class ContentProviderLambda {
    public static final ThreadLocal<Map<String, SimpleDateFormat>> dateFormats = ThreadLocal.withInitial(HashMap::new);

    private ContentProviderLambda() {
    }
}
