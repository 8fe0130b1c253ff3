/*
 * Turns a response body into T in two steps: ResponseUtils first parses the body into a JSON tree,
 * honouring the lenient flag, and the Gson adapter then binds that tree.
 */
package app.gson;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.JsonTreeReader;

import java.io.IOException;

import okhttp3.ResponseBody;

import top.wangchenyan.common.net.gson.ResponseUtils;
import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter {
   public final TypeAdapter<T> adapter;
   public final Gson gson;
   public final boolean lenient;

   public GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean lenient) {
      this.gson = gson;
      this.adapter = adapter;
      this.lenient = lenient;
   }

   @Override
   public final Object convert(Object value) {
      ResponseBody body = (ResponseBody) value;
      JsonElement elem = ResponseUtils.readJson(body, this.gson, this.lenient);
      TypeAdapter<T> adapter = this.adapter;

      try {
         return adapter.read(new JsonTreeReader(elem));
      } catch (IOException e) {
         // The checked IOException from read is rethrown as the unchecked JsonIOException, so
         // convert needs no throws clause.
         throw new JsonIOException(e);
      }
   }
}
