/*
 * Supplies Retrofit with Gson converters in both directions. A response whose declared type is
 * NetResult with exactly one type argument goes to NetResultConverter with that argument. Every
 * other response type, and every request body, uses a plain Gson type adapter. Both response paths
 * share the one Gson instance and always parse leniently, because the constructor fixes lenient to
 * true.
 */
package app.gson;

import app.net.NetResult;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import top.wangchenyan.common.net.gson.NetResultConverter;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.NoSuchElementException;
import java.util.Objects;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.google.gson.reflect.TypeToken;
import retrofit2.Converter;
import retrofit2.Retrofit;
import kotlin.jvm.internal.Intrinsics;

public final class GsonConverterFactory extends Converter.Factory {
   public final Gson gson;
   public final boolean lenient;

   public GsonConverterFactory(Gson gson) {
      this.gson = gson;
      this.lenient = true;
   }

   @Override
   public final Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
      // Only a parameterized type can be NetResult<X>, so a raw NetResult or any other class skips
      // to the plain adapter below.
      boolean parameterized = type instanceof ParameterizedType;
      boolean lenient = this.lenient;
      Gson gson = this.gson;
      if (parameterized) {
         ParameterizedType parameterizedType = (ParameterizedType)type;
         if (Intrinsics.areEqual(parameterizedType.getRawType(), NetResult.class)
            && parameterizedType.getActualTypeArguments().length == 1) {
            Type[] typeArguments = parameterizedType.getActualTypeArguments();
            if (typeArguments.length == 0) {
               throw new NoSuchElementException("Array is empty.");
            }

            // For NetResult<String> the result type is String, so NetResultConverter decodes the
            // payload as a String and not as the wrapper itself.
            Type resultType = typeArguments[0];
            return new NetResultConverter(gson, Objects.requireNonNull(resultType), lenient);
         }
      }

      // The adapter is resolved once when the converter is built and is then reused for every
      // response that converter handles.
      TypeAdapter adapter = gson.getAdapter(TypeToken.get(type));
      return new GsonResponseBodyConverter<>(gson, adapter, lenient);
   }

   @Override
   public final Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
      TypeToken typeToken = TypeToken.get(type);
      Gson gson = this.gson;
      TypeAdapter adapter = gson.getAdapter(typeToken);
      return new GsonRequestBodyConverter<>(gson, adapter);
   }
}
