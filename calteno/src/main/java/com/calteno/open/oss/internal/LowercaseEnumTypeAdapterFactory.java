/*
 * Gson factory that writes any enum as the lowercase form of its constant's toString and reads
 * such strings back. create builds a map from lowercase name to constant once per enum type and
 * the returned adapter captures it. For non-enum types it returns null, so Gson uses its other
 * factories for them.
 */
package com.calteno.open.oss.internal;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
public class LowercaseEnumTypeAdapterFactory implements TypeAdapterFactory {
  private static transient IpChange $ipChange;

  public final String toLowercaseName(Object o) {
    IpChange ipChange$ = $ipChange;
    if (AndroidInstantRuntime.support(ipChange$, "12366")) {
      return (String) ipChange$.ipc$dispatch("12366", new Object[]{this, o});
    } else {
      return o.toString().toLowerCase(Locale.US);
    }
  }

  @Override
  public <T> TypeAdapter<T> create(Gson gson, com.google.gson.reflect.TypeToken<T> type) {
    IpChange ipChange$ = $ipChange;
    if (AndroidInstantRuntime.support(ipChange$, "12254")) {
      return (TypeAdapter<T>) ipChange$.ipc$dispatch("12254", new Object[]{this, gson, type});
    } else {
      Class<? super T> rawType = type.getRawType();

      if (!rawType.isEnum()) {
        return null;
      }

      // If two constants lowercase to the same string, the later one in declaration order replaces
      // the earlier in the map.
      final Map<String, Object> lowercaseToConstant = new HashMap<>();
      for (Object constant : rawType.getEnumConstants()) {
        lowercaseToConstant.put(toLowercaseName(constant), constant);
      }

      return new TypeAdapter<T>() {
        private static transient IpChange $ipChange;

        @Override
        public T read(JsonReader reader) throws IOException {
          IpChange ipChange$ = $ipChange;
          if (AndroidInstantRuntime.support(ipChange$, "12163")) {
            return (T) ipChange$.ipc$dispatch("12163", new Object[]{this, reader});
          } else if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;
          } else {
            // Lookup is exact: a string not in the map, an uppercase name included, reads as null
            // instead of throwing.
            return (T) lowercaseToConstant.get(reader.nextString());
          }
        }

        @Override
        public void write(JsonWriter writer, T value) throws IOException {
          IpChange ipChange$ = $ipChange;
          if (AndroidInstantRuntime.support(ipChange$, "12170")) {
            ipChange$.ipc$dispatch("12170", new Object[]{this, writer, value});
          } else if (value == null) {
            writer.nullValue();
          } else {
            // Writes the same lowercase name used as the map key, so a written value reads back to
            // its constant.
            writer.value(toLowercaseName(value));
          }
        }
      };
    }
  }
}
