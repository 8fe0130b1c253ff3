/*
 * Serializes an outgoing value to JSON with the shared Gson and wraps the UTF-8 bytes as a
 * Retrofit request body.
 */
package app.gson;

import okhttp3.RequestBody;

import okio.Buffer;
import okio.ByteString;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import okhttp3.MediaType;

import retrofit2.Converter;
import com.google.gson.stream.JsonWriter;

public final class GsonRequestBodyConverter<T> implements Converter {
   public static final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
   public static final Charset UTF_8 = Charset.forName("UTF-8");
   public final TypeAdapter<T> adapter;
   public final Gson gson;

   public GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
      this.gson = gson;
      this.adapter = adapter;
   }

   @Override
   public final Object convert(Object value) throws IOException {
      Buffer buffer = new Buffer();
      OutputStreamWriter writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
      // Creating the writer through Gson carries its settings, such as null serialization and HTML
      // escaping, into the output.
      JsonWriter jsonWriter = this.gson.newJsonWriter(writer);
      this.adapter.write(jsonWriter, (T) value);
      // Closing flushes the writer chain into the buffer; reading the buffer before this could
      // miss characters still held in the writers.
      jsonWriter.close();
      ByteString bytes = buffer.readByteString(buffer.size());
      return RequestBody.create(bytes, MEDIA_TYPE);
   }
}
