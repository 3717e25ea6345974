package unnamed;

/**
 * Exposes a char array as a CharSequence; charAt and length read the array directly without
 * copying it.
 */
public final class CharArraySequence implements CharSequence {
   public char[] chars;
   public String cachedString;

   @Override
   public final char charAt(int index) {
      return this.chars[index];
   }

   @Override
   public final int length() {
      return this.chars.length;
   }

   @Override
   public final CharSequence subSequence(int startIndex, int endIndex) {
      return new String(this.chars, startIndex, endIndex - startIndex);
   }

   @Override
   public final String toString() {
      // Built once and reused, so later changes to chars do not show up in toString.
      if (this.cachedString == null) {
         this.cachedString = new String(this.chars);
      }

      return this.cachedString;
   }
}
