/*
 * Shared helpers for Firestore protobuf values. They consist of operator objects built once on
 * class load and three pure functions. The operator objects carry one or two value type cases plus
 * an integer code, and their behaviour lives in the op classes. The functions reverse a byte
 * string, reverse a string by code point, and translate a LIKE pattern into a Java regex, using
 * only local state.
 */
package unnamed;

import com.google.firestore.v1.Value$ValueTypeCase;
import com.google.protobuf.ByteString;

public abstract class FirestoreValues {
    /**
     * SingleTypeOp pairs one accepted value type case with an integer code.
     */
    public static final SingleTypeOp STRING_NOT_EQUAL = new SingleTypeOp(Value$ValueTypeCase.STRING_VALUE, 2);
    /**
     * Each PairTypeOp takes two type cases. Only BYTES_STRING_OP_14 pairs bytes with a string;
     * every other pair constant takes two strings.
     */
    public static final PairTypeOp STRING_PAIR_OP_11 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 11);
    public static final PairTypeOp STRING_PAIR_OP_12 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 12);
    public static final PairTypeOp STRING_PAIR_OP_13 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 13);
    public static final PairTypeOp BYTES_STRING_OP_14 = new PairTypeOp(Value$ValueTypeCase.BYTES_VALUE, Value$ValueTypeCase.STRING_VALUE, 14);
    public static final SingleTypeOp STRING_UNARY_OP_1 = new SingleTypeOp(Value$ValueTypeCase.STRING_VALUE, 1);
    /**
     * KindOp and FixedOp are built from an integer code alone.
     */
    public static final KindOp KIND_OP_27 = new KindOp(27);
    public static final KindOp KIND_OP_28 = new KindOp(28);
    public static final KindOp KIND_OP_29 = new KindOp(29);
    public static final FixedOp FIXED_OP_0 = new FixedOp(0);
    public static final PairTypeOp STRING_PAIR_OP_6 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 6);
    public static final PairTypeOp STRING_PAIR_OP_7 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 7);
    public static final PairTypeOp STRING_PAIR_OP_8 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 8);
    public static final PairTypeOp STRING_PAIR_OP_9 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 9);
    public static final PairTypeOp STRING_PAIR_OP_10 = new PairTypeOp(Value$ValueTypeCase.STRING_VALUE, Value$ValueTypeCase.STRING_VALUE, 10);

    /**
     * Reverses the array returned by toByteArray by swapping mirrored pairs up to the midpoint.
     * For [1,2,3] the loop runs 3/2 = 1 time, swapping indexes 0 and 2 and leaving the middle byte
     * alone. An empty input gives an empty array.
     */
    public static final byte[] reverseBytes(ByteString bs) {
        byte[] bytes = bs.toByteArray();
        for (int index = 0; index < bytes.length / 2; index++) {
            byte temp = bytes[index];
            bytes[index] = bytes[(bytes.length - index) - 1];
            bytes[(bytes.length - index) - 1] = temp;
        }
        return bytes;
    }

    /**
     * Translates a LIKE pattern one character at a time. Percent becomes .*, underscore becomes a
     * dot, and a backslash makes the next character literal. Regex metacharacters are escaped so
     * they match themselves. For example, a_b% gives a.b.*, 50\% gives 50%, and a(b gives a\(b.
     */
    public static final String likeToRegex(String pattern) throws Exception {
        StringBuilder regexPattern = new StringBuilder();
        // True right after an unescaped backslash; the next character is then taken literally
        // instead of as a wildcard.
        boolean backslash = false;
        for (int x = 0; x < pattern.length(); x++) {
            char ch = pattern.charAt(x);
            if (backslash) {
                // An escaped backslash is emitted as a regex-escaped backslash, which matches one
                // literal backslash.
                if (ch == '\\') {
                    regexPattern.append("\\\\");
                } else {
                    // An escaped metacharacter gets a regex backslash. An escaped % or _ is not in
                    // this list and is appended bare, since neither is special in a regex.
                    if (".[]{}()*+?^$|".indexOf(ch) >= 0) {
                        regexPattern.append('\\');
                    }
                    regexPattern.append(ch);
                }
                backslash = false;
            } else if (ch != '_') {
                if (ch == '%') {
                    regexPattern.append(".*");
                } else if (ch == '\\') {
                    backslash = true;
                } else if (ch != '[') {
                    if (ch != ']') {
                        if (ch != '(') {
                            if (ch != ')') {
                                if (ch != '{') {
                                    if (ch != '}') {
                                        switch (ch) {
                                            case '*':
                                                regexPattern.append("\\*");
                                                break;
                                            case '+':
                                                regexPattern.append("\\+");
                                                break;
                                            case '.':
                                                regexPattern.append("\\.");
                                                break;
                                            default:
                                                switch (ch) {
                                                    case '$':
                                                        regexPattern.append("\\$");
                                                        break;
                                                    case '^':
                                                        regexPattern.append("\\^");
                                                        break;
                                                    default:
                                                        switch (ch) {
                                                            case '|':
                                                                regexPattern.append("\\|");
                                                                break;
                                                            case '?':
                                                                regexPattern.append("\\?");
                                                                break;
                                                            default:
                                                                regexPattern.append(ch);
                                                                break;
                                                        }
                                                }
                                        }
                                    } else {
                                        regexPattern.append("\\}");
                                    }
                                } else {
                                    regexPattern.append("\\{");
                                }
                            } else {
                                regexPattern.append("\\)");
                            }
                        } else {
                            regexPattern.append("\\(");
                        }
                    } else {
                        regexPattern.append("\\]");
                    }
                } else {
                    regexPattern.append("\\[");
                }
            } else {
                regexPattern.append('.');
            }
        }
        // A trailing backslash has nothing left to escape, so a pattern such as abc\ is rejected
        // with an exception.
        if (!backslash) {
            return regexPattern.toString();
        }
        throw new Exception("LIKE pattern ends in backslash");
    }

    /**
     * Walks backward from the end one code point at a time, so supplementary characters keep their
     * surrogate pairs in order. The string a, b, then one emoji comes out as the emoji, then b,
     * then a. An empty input gives an empty string.
     */
    public static final String reverseString(String s) {
        StringBuilder sb = new StringBuilder();
        int end = s.length();
        while (end > 0) {
            // offsetByCodePoints steps back over a whole surrogate pair, landing on its high
            // surrogate so codePointAt reads the full character.
            int index = s.offsetByCodePoints(end, -1);
            sb.append(Character.toChars(s.codePointAt(index)));
            end = index;
        }
        return sb.toString();
    }
}
