// Stand-in for android-common's ResponseUtils (com.github.wangchenyan:android-common, not served): reads a response body into a JSON tree.
package top.wangchenyan.common.net.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.Strictness;
import com.google.gson.stream.JsonReader;

import java.io.IOException;

import okhttp3.ResponseBody;

public final class ResponseUtils {
    private ResponseUtils() {
    }

    /**
     * Reads the whole body as one JSON value and closes it; lenient accepts the relaxed syntax of
     * Gson's lenient mode.
     */
    public static JsonElement readJson(ResponseBody body, Gson gson, boolean lenient) {
        try (ResponseBody closing = body) {
            JsonReader reader = gson.newJsonReader(closing.charStream());
            if (lenient) {
                reader.setStrictness(Strictness.LENIENT);
            }
            return gson.getAdapter(JsonElement.class).read(reader);
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }
}
