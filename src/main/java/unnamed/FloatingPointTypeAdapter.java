/*
 * Reads and writes JSON floating-point numbers as Double or Float, depending on the integer kind
 * fixed at construction. Kind 0 handles Double and kind 1 handles Float; JSON null maps to a null
 * value in both directions. Any other kind skips the value on read and writes null. Before
 * writing, each non-null value goes through FloatChecks.checkFinite. toString gives a fixed label
 * only for kind 2.
 */
package unnamed;

import com.google.gson.stream.JsonToken;

import java.io.IOException;

public final class FloatingPointTypeAdapter extends JsonTypeAdapter {
   public final int kind;

   public FloatingPointTypeAdapter(int kind) {
      super();
      this.kind = kind;
   }

   @Override
   public final Object read(JsonReader reader) {
      // The switch on kind selects the numeric type; unknown kinds reach the default branch.
      switch (this.kind) {
         case 0: {
            Double value;
            if (reader.peek() == JsonToken.NULL) {
               reader.nextNull();
               value = null;
            } else {
               value = reader.nextDouble();
            }

            return value;
         }
         case 1: {
            Float value;
            if (reader.peek() != JsonToken.NULL) {
               // Float values are read as double and then narrowed, so digits beyond float
               // precision are lost; for example, 0.1 becomes the nearest float.
               value = (float)reader.nextDouble();
            } else {
               reader.nextNull();
               value = null;
            }

            return value;
         }
         default:
            // Skipping the value consumes its token, which keeps the reader positioned correctly
            // for the next value even though the result is null.
            reader.skipValue();
            return null;
      }
   }

   @Override
   public final void write(JsonWriter writer, Object value) throws IOException {
      switch (this.kind) {
         case 0: {
            Number number = (Number)value;
            if (number == null) {
               writer.nullValue();
            } else {
               double doubleValue = number.doubleValue();
               FloatChecks.checkFinite(doubleValue);
               writer.value(doubleValue);
            }
            return;
         }
         case 1: {
            Number number = (Number)value;
            if (number == null) {
               writer.nullValue();
            } else {
               float floatValue = number.floatValue();
               FloatChecks.checkFinite(floatValue);
               // A Float is passed through unchanged, while any other Number is boxed from its
               // narrowed value; for example, a Double 0.1 is written as a Float.
               writer.value(!(number instanceof Float) ? Float.valueOf(floatValue) : number);
            }
            return;
         }
         default:
            writer.nullValue();
      }
   }

   @Override
   public String toString() {
      String result;
      switch (this.kind) {
         case 2:
            result = "AnonymousOrNonStaticLocalClassAdapter";
            break;
         default:
            // Every kind other than 2 falls back to the inherited label.
            result = super.toString();
      }

      return result;
   }
}
