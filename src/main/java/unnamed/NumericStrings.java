package unnamed;

public abstract class NumericStrings extends ParserBase {
    public static final boolean isValidDouble(String str) {
        int length = str.length() - 1;
        int i2 = 0;
        // skip leading and trailing whitespace
        while (i2 <= length && str.charAt(i2) <= ' ') {
            i2++;
        }
        if (i2 > length) {
            return false;
        }
        while (length > i2 && str.charAt(length) <= ' ') {
            length--;
        }
        if (str.charAt(i2) == '+' || str.charAt(i2) == '-') {
            i2++;
        }
        if (i2 > length) {
            return false;
        }
        // 1 when the number is written in hexadecimal
        int i = 0;
        if (str.charAt(i2) == '0') {
            int i3 = i2 + 1;
            if (i3 > length) {
                return true;
            }
            if ((str.charAt(i3) | ' ') == 120) {
                i = 1;
                i2 += 2;
                int i4 = i2;
                while (i4 <= length) {
                    char charAt = str.charAt(i4);
                    if (((charAt - 48) & 65535) >= 10 && (((charAt | ' ') - 97) & 65535) >= 6) {
                        break;
                    }
                    i4++;
                }
                boolean hasIntegerDigits = i2 != i4;
                if (i4 <= length) {
                    boolean hasFractionDigits;
                    if (str.charAt(i4) == '.') {
                        i4++;
                        int i5 = i4;
                        while (i5 <= length) {
                            char charAt = str.charAt(i5);
                            if (((charAt - 48) & 65535) >= 10 && (((charAt | ' ') - 97) & 65535) >= 6) {
                                break;
                            }
                            i5++;
                        }
                        hasFractionDigits = i4 != i5;
                        i4 = i5;
                    } else {
                        hasFractionDigits = false;
                    }
                    if (hasIntegerDigits || hasFractionDigits) {
                        i2 = i4;
                    } else {
                        i2 = -1;
                    }
                } else {
                    i2 = -1;
                }
                if (i2 == -1 || i2 > length) {
                    return false;
                }
            }
        }
        if (i == 0) {
            int i5 = i2;
            while (i5 <= length) {
                if (((str.charAt(i5) - 48) & 65535) >= 10) {
                    break;
                }
                i5++;
            }
            boolean hasIntegerDigits = i2 != i5;
            if (i5 > length) {
                i2 = i5;
            } else {
                boolean hasFractionDigits;
                if (str.charAt(i5) == '.') {
                    i5++;
                    i2 = i5;
                    while (i2 <= length && ((str.charAt(i2) - 48) & 65535) < 10) {
                        i2++;
                    }
                    hasFractionDigits = i5 != i2;
                } else {
                    i2 = i5;
                    hasFractionDigits = false;
                }
                // without any digits only the special named values are accepted
                if (!hasIntegerDigits && !hasFractionDigits) {
                    String str2;
                    if (length == i2 + 2) {
                        str2 = "";
                    } else {
                        if (length == i2 + 7) {
                            str2 = "Infinity";
                        } else {
                            str2 = null;
                        }
                    }
                    if (str2 == null || StringOps.indexOf(str, str2, i2, false) != i2) {
                        i2 = -1;
                    } else {
                        i2 = length + 1;
                    }
                }
            }
            if (i2 == -1) {
                return false;
            }
            if (i2 > length) {
                return true;
            }
        }
        // exponent and optional f/d suffix
        int i6 = i2 + 1;
        int i7 = str.charAt(i2) | ' ';
        if (i7 != (i != 0 ? 112 : 101)) {
            return i == 0 && (i7 == 102 || i7 == 100) && i6 > length;
        }
        if (i6 > length) {
            return false;
        }
        if (str.charAt(i6) == '+' || str.charAt(i6) == '-') {
            i6 = i2 + 2;
            if (i6 > length) {
                return false;
            }
        }
        while (i6 <= length && ((str.charAt(i6) - 48) & 65535) < 10) {
            i6++;
        }
        if (i6 > length) {
            return true;
        }
        if (i6 == length) {
            int i8 = str.charAt(i6) | ' ';
            return i8 == 102 || i8 == 100;
        }
        return false;
    }

    public static Double toDoubleOrNull(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        try {
            if (isValidDouble(str)) {
                return Double.parseDouble(str);
            }
            return null;
        } catch (NumberFormatException unused) {
            return null;
        }
    }
}
