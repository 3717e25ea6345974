package com.caverock.androidsvg;

import java.util.Locale;

import unnamed.FloatParser;

/**
 * Helper methods for scanning SVG element attributes.
 */
public class TextScanner
{
   /**
    * Holds the trimmed input that every scan reads from. inputLength is its length and the end bound for the
    * position.
    */
   public final String input;
   public int          inputLength = 0;

   /**
    * Current scan position, kept within 0..inputLength. It equals inputLength at end of input.
    */
   public int position = 0;
   public final FloatParser numberParser = new FloatParser();

   public TextScanner(String text)
   {
      // Leading and trailing whitespace is trimmed once here, so the scanners never see it.
      this.input = text.trim();
      this.inputLength = this.input.length();
   }

   /**
    * Test if a character is whitespace.
    */
   public static boolean isWhitespace(int ch)
   {
      // Only space, LF, CR and tab count as whitespace. Other Unicode spaces do not.
      return (ch == 0x20 || ch == 0x0a || ch == 0x0d || ch == 0x09);
   }

   //=========================================================================


   // Test for end of input
   public final boolean empty()
   {
      return position == inputLength;
   }


   // Return the character at the current position and advance past it, or null at end of input.
   public final Integer nextChar()
   {
      if (position == inputLength)
         return null;
      return (int) input.charAt(position++);
   }


   // Advance the position and return the character there, or -1 at end of input.
   public final int advanceChar()
   {
      // Advances first, then reads. It returns -1 both when already at the end and when the step
      // reaches the end, so afterwards position == inputLength.
      if (position == inputLength)
         return -1;
      position++;
      if (position < inputLength)
         return input.charAt(position);
      return -1;
   }

   // Advance position if the next char matches. Return true if char matched.
   public final boolean consume(char ch)
   {
      boolean charMatch = (position < inputLength && input.charAt(position) == ch);
      if (charMatch)
         position++;
      return charMatch;
   }

   // Advance position if the given string matches. Return true if it matched.
   public final boolean consume(String str)
   {
      int slen = str.length();
      // The bound check runs before substring so a short tail never throws. For example,
      // position=3, inputLength=5 and "abc" gives 3 > 2, so there is no match.
      boolean strMatch = (position <= inputLength - slen && input.substring(position, position + slen).equals(str));
      if (strMatch)
         position += slen;
      return strMatch;
   }


   /*
   * Skip spaces, tabs, CR, NL
   */
   public final void skipWhitespace()
   {
      while (position < inputLength && isWhitespace(input.charAt(position)))
         position++;
   }


   /*
    * Skip spaces, tabs, CR, NL, and (optionally) a comma.
    * "Wherever whitespace is permitted, a single comma can be specified also."
    * Max one comma allowed.
    */
   public final boolean skipCommaWhitespace()
   {
      // Whitespace is consumed even when there is no comma, so a false return can still move the position.
      skipWhitespace();

      if (position == inputLength)
         return false;
      if (input.charAt(position) != ',')
         return false;
      position++;

      // Advance over any whitespace after the comma.
      skipWhitespace();

      return true;
   }

   /*
    * Read a flag value (either 0 or 1), with optional comma whitespace preceding it.
    */
   public final Boolean checkedNextFlag(Object obj)
   {
      if (obj == null)
         return null;

      skipCommaWhitespace();

      if (position == inputLength)
         return null;

      char ch = input.charAt(position);
      if (ch != '0' && ch != '1')
         return null;

      position++;
      return (ch == '1');
   }


   /*
    * Read an optional float value, with a comma or whitespace before it.
    */
   public final float checkedNextFloat(float defaultValue)
   {
      if (Float.isNaN(defaultValue))
         return Float.NaN;

      skipCommaWhitespace();
      return nextFloat();
   }

   //=========================================================================


   // Read the next floating point number, if there is one, starting from the current position.
   public final float nextFloat()
   {
      // position moves to numberParser.end only on success. A failed parse leaves the position unchanged.
      float val = numberParser.parse(position, inputLength, input);
      if (!Float.isNaN(val))
         position = numberParser.end;
      return val;
   }

   // Read the next number (with optional whitespace, optional comma, and optional whitespace)
   public final float possibleNextFloat()
   {
      skipCommaWhitespace();

      float val = numberParser.parse(position, inputLength, input);
      if (!Float.isNaN(val))
         position = numberParser.end;
      return val;
   }



   /*
    * Get a complete unit token.
    * If no token is available returns null.
    * Returns percent for '%'; for anything else, returns
    * values like SVG.Unit.px
    */
   public final SVG.Unit nextUnit()
   {
      if (empty())
         return null;

      // '%' is one character. Every other unit is exactly two letters, lowercased with Locale.US
      // so "PX" matches px in any default locale.
      if (input.charAt(position) == '%') {
         position++; //  advance for the next token
         return SVG.Unit.percent;
      }

      // At least two characters must remain. For example, position=4 and inputLength=5 gives null.
      if (position > inputLength - 2)
         return null;

      try {
         SVG.Unit  unit = Enum.valueOf(SVG.Unit.class, input.substring(position,position+2).toLowerCase(Locale.US));
         position += 2; //  advance for the next token
         return unit;
      }
      catch (IllegalArgumentException e)
      {
         // An unknown unit leaves position unchanged, so the text stays for the caller.
         return null;
      }
   }


   /*
    * Read a number followed by an optional unit.
    * The unit defaults to px.
    * Returns null if there is no number.
    */
   public final i nextLength()
   {
      float scalar = nextFloat();
      if (Float.isNaN(scalar))
         return null;

      // Check for units
      SVG.Unit  unit = nextUnit();
      if (unit != null)
         return new i(scalar, unit);
      else
         return new i(scalar, SVG.Unit.px);
   }

   /*
    * Return next string quoted with either ' or " char.
    */
   public final String nextQuotedString()
   {
      if (empty())
         return null;

      // Note first quote type, and start position
      int first = position;
      char quote = input.charAt(position);
      if (quote != '\'' && quote != '"')
         return null;

      int ch = 0;

      // Advance to end of quoted string
      do
      {
         // Because advanceChar() advances before reading, the scan starts after the opening quote.
         ch = advanceChar();
      } while (ch != -1 && ch != quote);

      if (ch == -1) {
         // An unterminated string consumes nothing.
         position = first;
         return null;
      }

      // The result excludes both quotes, and position++ steps past the closing one. For example, 'ab' at
      // position=0 returns "ab" and leaves position=4.
      return input.substring(first+1, position++);
   }

   /*
    * Get token starting at current position.
    * Goes up to whitespace or end.
    */
   public final String nextToken()
   {
      // The stop char ' ' is itself whitespace, so the token ends at any whitespace.
      return nextToken(' ', false);
   }


   /*
    * Get token starting at current position.
    * Goes up to stopchar, Any whitespace char, or end of input.
    */
   public final String nextToken(char stopChar, boolean specialEscapes)
   {
      if (empty())
         return null;

      int  ch = input.charAt(position);
      // Returns null without consuming input, so a returned token is never empty.
      if ((!specialEscapes && isWhitespace(ch)) || ch == stopChar)
         return null;

      int  first = position;
      do {
         ch = advanceChar();
      } while (ch != -1 && ch != stopChar && (specialEscapes || !isWhitespace(ch)));

      return input.substring(first,position);
   }
}
