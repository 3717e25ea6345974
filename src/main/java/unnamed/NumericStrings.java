package unnamed;

public abstract class NumericStrings extends ParserBase {
    public static final boolean isValidDouble(String text) {
        int end = text.length() - 1;
        int pos = 0;
        // skip leading and trailing whitespace
        while (pos <= end && text.charAt(pos) <= ' ') {
            pos++;
        }
        if (pos > end) {
            return false;
        }
        // After this, pos and end bound the trimmed text inclusively, and end never passes below
        // pos.
        while (end > pos && text.charAt(end) <= ' ') {
            end--;
        }
        if (text.charAt(pos) == '+' || text.charAt(pos) == '-') {
            pos++;
        }
        // A lone sign such as "-" has nothing after it and is rejected.
        if (pos > end) {
            return false;
        }
        // 1 when the number is written in hexadecimal
        int hex = 0;
        if (text.charAt(pos) == '0') {
            int next = pos + 1;
            if (next > end) {
                // A single "0" after an optional sign is accepted at once.
                return true;
            }
            // OR-ing with a space lower-cases an ASCII letter, so 120 ('x') matches both "0x" and
            // "0X".
            if ((text.charAt(next) | ' ') == 120) {
                hex = 1;
                pos += 2;
                int scan = pos;
                while (scan <= end) {
                    char ch = text.charAt(scan);
                    // The masked subtraction stops on anything that is not a digit 0-9 or a letter
                    // a-f, in either case.
                    if (((ch - 48) & 65535) >= 10 && (((ch | ' ') - 97) & 65535) >= 6) {
                        break;
                    }
                    scan++;
                }
                boolean hasIntegerDigits = pos != scan;
                if (scan <= end) {
                    boolean hasFractionDigits;
                    if (text.charAt(scan) == '.') {
                        scan++;
                        int fractionEnd = scan;
                        while (fractionEnd <= end) {
                            char ch = text.charAt(fractionEnd);
                            if (((ch - 48) & 65535) >= 10 && (((ch | ' ') - 97) & 65535) >= 6) {
                                break;
                            }
                            fractionEnd++;
                        }
                        hasFractionDigits = scan != fractionEnd;
                        scan = fractionEnd;
                    } else {
                        hasFractionDigits = false;
                    }
                    if (hasIntegerDigits || hasFractionDigits) {
                        pos = scan;
                    } else {
                        pos = -1;
                    }
                } else {
                    pos = -1;
                }
                // A hex literal must continue into an exponent, so reaching the end here fails;
                // for example, "0x1.8" is rejected while "0x1.8p3" goes on.
                if (pos == -1 || pos > end) {
                    return false;
                }
            }
        }
        if (hex == 0) {
            int scan = pos;
            while (scan <= end) {
                if (((text.charAt(scan) - 48) & 65535) >= 10) {
                    break;
                }
                scan++;
            }
            boolean hasIntegerDigits = pos != scan;
            if (scan > end) {
                pos = scan;
            } else {
                boolean hasFractionDigits;
                if (text.charAt(scan) == '.') {
                    scan++;
                    pos = scan;
                    while (pos <= end && ((text.charAt(pos) - 48) & 65535) < 10) {
                        pos++;
                    }
                    hasFractionDigits = scan != pos;
                } else {
                    pos = scan;
                    hasFractionDigits = false;
                }
                // without any digits only the special named values are accepted
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String namedValue;
                    if (end == pos + 2) {
                        namedValue = "";
                    } else {
                        // A remainder exactly eight characters long must match "Infinity" starting
                        // at pos, and a match consumes the rest of the string.
                        if (end == pos + 7) {
                            namedValue = "Infinity";
                        } else {
                            namedValue = null;
                        }
                    }
                    if (namedValue == null || StringOps.indexOf(text, namedValue, pos, false) != pos) {
                        pos = -1;
                    } else {
                        pos = end + 1;
                    }
                }
            }
            if (pos == -1) {
                return false;
            }
            if (pos > end) {
                // Plain forms such as "12" or "1.5" end here as valid.
                return true;
            }
        }
        // exponent and optional f/d suffix
        int exponentPos = pos + 1;
        int marker = text.charAt(pos) | ' ';
        // The exponent marker is 'p' (112) for hex and 'e' (101) for decimal, and a hex literal
        // without 'p' is rejected on the next line.
        if (marker != (hex != 0 ? 112 : 101)) {
            // Without an exponent, only a decimal number followed by a single final 'f' or 'd' is
            // valid; for example, "12d" gives exponentPos 3 > end 2 and passes.
            return hex == 0 && (marker == 102 || marker == 100) && exponentPos > end;
        }
        if (exponentPos > end) {
            return false;
        }
        if (text.charAt(exponentPos) == '+' || text.charAt(exponentPos) == '-') {
            exponentPos = pos + 2;
            if (exponentPos > end) {
                return false;
            }
        }
        // The digit loop may find no digits at all, so "1e" fails above, while "1e+" fails on the
        // line before.
        while (exponentPos <= end && ((text.charAt(exponentPos) - 48) & 65535) < 10) {
            exponentPos++;
        }
        if (exponentPos > end) {
            return true;
        }
        // One trailing character is allowed only as a suffix; tracing "1.5e-3f" gives exponentPos
        // equal to end at 'f', which is accepted.
        if (exponentPos == end) {
            int suffix = text.charAt(exponentPos) | ' ';
            return suffix == 102 || suffix == 100;
        }
        return false;
    }

    public static Double toDoubleOrNull(String text) {
        Intrinsics.checkNotNullParameter(text, "<this>");
        try {
            // The syntax check runs first, so invalid input returns null without building an
            // exception, and any NumberFormatException still thrown also maps to null.
            if (isValidDouble(text)) {
                return Double.parseDouble(text);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
