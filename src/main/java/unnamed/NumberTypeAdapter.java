/*
 * Adapter that reads JSON numbers as Number values and writes them back, carrying JSON null
 * through as a null value in both directions.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public class NumberTypeAdapter extends JsonTypeAdapter {
   @Override
   public final Object read(JsonInput jsonReader) {
      Object value = null;
      if (jsonReader.peek() == JsonToken.NULL) {
         // The null token must be consumed so the reader moves past it; the method then returns
         // null.
         jsonReader.nextNull();
      } else {
         value = jsonReader.nextNumber();
      }


      return value;
   }

   @Override
   public final void write(JsonOutput jsonWriter, Object value) throws IOException {
      Number number = (Number) value;
      if (number == null) {
         jsonWriter.nullValue();
      } else {
         // The writer receives the number's toString text, e.g. 1.5 becomes "1.5".
         jsonWriter.value(number.toString());
      }

   }
}
