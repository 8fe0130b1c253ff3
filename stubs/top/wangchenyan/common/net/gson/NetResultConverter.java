// Stand-in for android-common's NetResultConverter (com.github.wangchenyan:android-common, not served): reads a server answer into a NetResult.
package top.wangchenyan.common.net.gson;

import app.net.NetResult;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import top.wangchenyan.common.CommonApp;
import top.wangchenyan.common.net.ApiConfig;

/**
 * code, msg and data are read under the first of the names the app's ApiConfig lists for each;
 * data is read as dataType. A missing code reads as Integer.MIN_VALUE, a missing total as 0.
 */
public final class NetResultConverter implements Converter<ResponseBody, NetResult<?>> {
    private final Gson gson;
    private final Type dataType;
    private final boolean lenient;

    public NetResultConverter(Gson gson, Type dataType, boolean lenient) {
        this.gson = gson;
        this.dataType = dataType;
        this.lenient = lenient;
    }

    @Override
    public NetResult<?> convert(ResponseBody body) {
        JsonObject json = ResponseUtils.readJson(body, gson, lenient).getAsJsonObject();
        ApiConfig config = CommonApp.getConfig().getApiConfig();
        JsonElement code = first(json, config.getCodeJsonNames());
        JsonElement msg = first(json, config.getMsgJsonNames());
        JsonElement data = first(json, config.getDataJsonNames());
        JsonElement total = first(json, List.of("total"));
        return new NetResult<>(code == null ? Integer.MIN_VALUE : code.getAsInt(), total == null ? 0 : total.getAsInt(),
                data == null ? null : gson.fromJson(data, dataType), msg == null ? null : msg.getAsString());
    }

    private static JsonElement first(JsonObject json, List<String> names) {
        for (String name : names) {
            JsonElement value = json.get(name);
            if (value != null && !value.isJsonNull()) {
                return value;
            }
        }
        return null;
    }
}
