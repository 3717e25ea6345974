package com.caverock.androidsvg;

import java.util.Locale;

import unnamed.FloatParser;

/**
 * Helper methods for scanning SVG element attributes.
 */
public class o
{
   /**
    * Holds the trimmed input that every scan reads from. c is its length and the end bound for the
    * position b.
    */
   public final String a_2;
   public int          c = 0;

   /**
    * Current scan position, kept within 0..c. It equals c at end of input.
    */
   public int b = 0;
   public final FloatParser d = new FloatParser();

   public o(String text)
   {
      // Leading and trailing whitespace is trimmed once here, so the scanners never see it.
      this.a_2 = text.trim();
      this.c = this.a_2.length();
   }

   /**
    * Test if a character is whitespace.
    */
   public static boolean g(int ch)
   {
      // Only space, LF, CR and tab count as whitespace. Other Unicode spaces do not.
      return (ch == 0x20 || ch == 0x0a || ch == 0x0d || ch == 0x09);
   }

   //=========================================================================


   // Test for end of input
   public final boolean f()
   {
      return b == c;
   }


   // Return the character at the current position and advance past it, or null at end of input.
   public final Integer h()
   {
      if (b == c)
         return null;
      return (int) a_2.charAt(b++);
   }


   // Advance the position and return the character there, or -1 at end of input.
   public final int a()
   {
      // Advances first, then reads. It returns -1 both when already at the end and when the step
      // reaches the end, so afterwards b == c.
      if (b == c)
         return -1;
      b++;
      if (b < c)
         return a_2.charAt(b);
      return -1;
   }

   // Advance position if the next char matches. Return true if char matched.
   public final boolean d(char ch)
   {
      boolean charMatch = (b < c && a_2.charAt(b) == ch);
      if (charMatch)
         b++;
      return charMatch;
   }

   // Advance position if the given string matches. Return true if it matched.
   public final boolean e(String str)
   {
      int slen = str.length();
      // The bound check runs before substring so a short tail never throws. For example, b=3, c=5
      // and "abc" gives 3 > 2, so there is no match.
      boolean strMatch = (b <= c - slen && a_2.substring(b, b + slen).equals(str));
      if (strMatch)
         b += slen;
      return strMatch;
   }


   /*
   * Skip spaces, tabs, CR, NL
   */
   public final void q()
   {
      while (b < c && g(a_2.charAt(b)))
         b++;
   }


   /*
    * Skip spaces, tabs, CR, NL, and (optionally) a comma.
    * "Wherever whitespace is permitted, a single comma can be specified also."
    * Max one comma allowed.
    */
   public final boolean p()
   {
      // Whitespace is consumed even when there is no comma, so a false return can still move b.
      q();

      if (b == c)
         return false;
      if (a_2.charAt(b) != ',')
         return false;
      b++;

      // Advance over any whitespace after the comma.
      q();

      return true;
   }

   /*
    * Read a flag value (either 0 or 1), with optional comma whitespace preceding it.
    */
   public final Boolean b(Object obj)
   {
      if (obj == null)
         return null;

      p();

      if (b == c)
         return null;

      char ch = a_2.charAt(b);
      if (ch != '0' && ch != '1')
         return null;

      b++;
      return (ch == '1');
   }


   /*
    * Read an optional float value, with a comma or whitespace before it.
    */
   public final float c(float defaultValue)
   {
      if (Float.isNaN(defaultValue))
         return Float.NaN;

      p();
      return i();
   }

   //=========================================================================


   // Read the next floating point number, if there is one, starting from the current position.
   public final float i()
   {
      // b moves to d.end only on success. A failed parse leaves the position unchanged.
      float val = d.parse(b, c, a_2);
      if (!Float.isNaN(val))
         b = d.end;
      return val;
   }

   // Read the next number (with optional whitespace, optional comma, and optional whitespace)
   public final float o()
   {
      p();

      float val = d.parse(b, c, a_2);
      if (!Float.isNaN(val))
         b = d.end;
      return val;
   }



   /*
    * Get a complete unit token.
    * If no token is available returns null.
    * Returns percent for '%'; for anything else, returns
    * values like SVG.Unit.px
    */
   public final SVG.Unit n()
   {
      if (f())
         return null;

      // '%' is one character. Every other unit is exactly two letters, lowercased with Locale.US
      // so "PX" matches px in any default locale.
      if (a_2.charAt(b) == '%') {
         b++; //  advance for the next token
         return SVG.Unit.percent;
      }

      // At least two characters must remain. For example, b=4 and c=5 gives null.
      if (b > c - 2)
         return null;

      try {
         SVG.Unit  unit = Enum.valueOf(SVG.Unit.class, a_2.substring(b,b+2).toLowerCase(Locale.US));
         b += 2; //  advance for the next token
         return unit;
      }
      catch (IllegalArgumentException e)
      {
         // An unknown unit leaves b unchanged, so the text stays for the caller.
         return null;
      }
   }


   /*
    * Read a number followed by an optional unit.
    * The unit defaults to px.
    * Returns null if there is no number.
    */
   public final i j()
   {
      float scalar = i();
      if (Float.isNaN(scalar))
         return null;

      // Check for units
      SVG.Unit  unit = n();
      if (unit != null)
         return new i(scalar, unit);
      else
         return new i(scalar, SVG.Unit.px);
   }

   /*
    * Return next string quoted with either ' or " char.
    */
   public final String k()
   {
      if (f())
         return null;

      // Note first quote type, and start position
      int first = b;
      char quote = a_2.charAt(b);
      if (quote != '\'' && quote != '"')
         return null;

      int ch = 0;

      // Advance to end of quoted string
      do
      {
         // Because a() advances before reading, the scan starts after the opening quote.
         ch = a();
      } while (ch != -1 && ch != quote);

      if (ch == -1) {
         // An unterminated string consumes nothing.
         b = first;
         return null;
      }

      // The result excludes both quotes, and b++ steps past the closing one. For example, 'ab' at
      // b=0 returns "ab" and leaves b=4.
      return a_2.substring(first+1, b++);
   }

   /*
    * Get token starting at current position.
    * Goes up to whitespace or end.
    */
   public final String l()
   {
      // The stop char ' ' is itself whitespace, so the token ends at any whitespace.
      return m(' ', false);
   }


   /*
    * Get token starting at current position.
    * Goes up to stopchar, Any whitespace char, or end of input.
    */
   public final String m(char stopChar, boolean specialEscapes)
   {
      if (f())
         return null;

      int  ch = a_2.charAt(b);
      // Returns null without consuming input, so a returned token is never empty.
      if ((!specialEscapes && g(ch)) || ch == stopChar)
         return null;

      int  first = b;
      do {
         ch = a();
      } while (ch != -1 && ch != stopChar && (specialEscapes || !g(ch)));

      return a_2.substring(first,b);
   }
}
