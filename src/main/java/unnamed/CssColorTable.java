/*
 * Holds a lookup from CSS color keywords to int color values, filled once when the class
 * initializes. Callers read it with get on a lowercase name.
 */
package unnamed;

import java.util.HashMap;

/**
 * Abstract with only static members, so the table is reached through the class, never an instance.
 */
public abstract class CssColorTable {
    /**
     * Raw HashMap with initial capacity 47. It grows by itself as the entries below are added.
     * Lookups are exact and case-sensitive and every key is lowercase, so "AliceBlue" returns null
     * while "aliceblue" finds its entry.
     */
    public static final HashMap namedColors = new HashMap(47);

    static {
        // put replaces any earlier value for the same key, so if a name were listed twice the
        // later line would win. Iteration order is not the order of these lines.
        namedColors.put("aliceblue", Integer.valueOf(-984833));
        namedColors.put("antiquewhite", Integer.valueOf(-332841));
        // aqua and cyan below are given the same value, so both names resolve identically.
        namedColors.put("aqua", Integer.valueOf(-16711681));
        // Plain int literals are autoboxed through Integer.valueOf. Entries written with or
        // without an explicit valueOf therefore store equal Integer values.
        namedColors.put("aquamarine", -8388652);
        namedColors.put("azure", Integer.valueOf(-983041));
        namedColors.put("beige", -657956);
        namedColors.put("bisque", -6972);
        namedColors.put("black", -16777216);
        namedColors.put("blanchedalmond", -5171);
        namedColors.put("blue", -16776961);
        namedColors.put("blueviolet", -7722014);
        namedColors.put("brown", -5952982);
        namedColors.put("burlywood", -2180985);
        namedColors.put("cadetblue", -10510688);
        namedColors.put("chartreuse", -8388864);
        namedColors.put("chocolate", -2987746);
        namedColors.put("coral", -32944);
        namedColors.put("cornflowerblue", -10185235);
        namedColors.put("cornsilk", -1828);
        namedColors.put("crimson", -2354116);
        // Same value as aqua above. Changing one without the other makes the two names differ.
        namedColors.put("cyan", Integer.valueOf(-16711681));
        namedColors.put("darkblue", -16777077);
        namedColors.put("darkcyan", -16741493);
        namedColors.put("darkgoldenrod", -4684277);
        namedColors.put("darkgray", -5658199);
        namedColors.put("darkgreen", -16751616);
        // Both gray and grey spellings are listed with identical values. A new gray shade needs
        // both spellings to keep lookups symmetric.
        namedColors.put("darkgrey", -5658199);
        namedColors.put("darkkhaki", -4343957);
        namedColors.put("darkmagenta", -7667573);
        namedColors.put("darkolivegreen", -11179217);
        namedColors.put("darkorange", -29696);
        namedColors.put("darkorchid", -6737204);
        namedColors.put("darkred", -7667712);
        namedColors.put("darksalmon", -1468806);
        namedColors.put("darkseagreen", -7357297);
        namedColors.put("darkslateblue", -12042869);
        namedColors.put("darkslategray", -13676721);
        namedColors.put("darkslategrey", -13676721);
        namedColors.put("darkturquoise", -16724271);
        namedColors.put("darkviolet", -7077677);
        namedColors.put("deeppink", -60269);
        namedColors.put("deepskyblue", -16728065);
        namedColors.put("dimgray", -9868951);
        namedColors.put("dimgrey", -9868951);
        namedColors.put("dodgerblue", -14774017);
        namedColors.put("firebrick", -5103070);
        namedColors.put("floralwhite", -1296);
        namedColors.put("forestgreen", -14513374);
        // fuchsia shares its value with magenta further down.
        namedColors.put("fuchsia", -65281);
        namedColors.put("gainsboro", -2302756);
        namedColors.put("ghostwhite", -460545);
        namedColors.put("gold", -10496);
        namedColors.put("goldenrod", -2448096);
        namedColors.put("gray", -8355712);
        namedColors.put("green", -16744448);
        namedColors.put("greenyellow", -5374161);
        namedColors.put("grey", -8355712);
        namedColors.put("honeydew", -983056);
        namedColors.put("hotpink", -38476);
        namedColors.put("indianred", -3318692);
        namedColors.put("indigo", -11861886);
        namedColors.put("ivory", -16);
        namedColors.put("khaki", -989556);
        namedColors.put("lavender", -1644806);
        namedColors.put("lavenderblush", -3851);
        namedColors.put("lawngreen", -8586240);
        namedColors.put("lemonchiffon", -1331);
        namedColors.put("lightblue", -5383962);
        namedColors.put("lightcoral", -1015680);
        namedColors.put("lightcyan", -2031617);
        namedColors.put("lightgoldenrodyellow", -329006);
        namedColors.put("lightgray", -2894893);
        namedColors.put("lightgreen", -7278960);
        namedColors.put("lightgrey", -2894893);
        namedColors.put("lightpink", -18751);
        namedColors.put("lightsalmon", -24454);
        namedColors.put("lightseagreen", -14634326);
        namedColors.put("lightskyblue", -7876870);
        namedColors.put("lightslategray", -8943463);
        namedColors.put("lightslategrey", -8943463);
        namedColors.put("lightsteelblue", -5192482);
        namedColors.put("lightyellow", -32);
        namedColors.put("lime", -16711936);
        namedColors.put("limegreen", -13447886);
        namedColors.put("linen", -331546);
        // Same value as fuchsia above.
        namedColors.put("magenta", -65281);
        namedColors.put("maroon", -8388608);
        namedColors.put("mediumaquamarine", -10039894);
        namedColors.put("mediumblue", -16777011);
        namedColors.put("mediumorchid", -4565549);
        namedColors.put("mediumpurple", -7114533);
        namedColors.put("mediumseagreen", -12799119);
        namedColors.put("mediumslateblue", -8689426);
        namedColors.put("mediumspringgreen", -16713062);
        namedColors.put("mediumturquoise", -12004916);
        namedColors.put("mediumvioletred", -3730043);
        namedColors.put("midnightblue", -15132304);
        namedColors.put("mintcream", -655366);
        namedColors.put("mistyrose", -6943);
        namedColors.put("moccasin", -6987);
        namedColors.put("navajowhite", -8531);
        namedColors.put("navy", -16777088);
        namedColors.put("oldlace", -133658);
        namedColors.put("olive", -8355840);
        namedColors.put("olivedrab", -9728477);
        namedColors.put("orange", -23296);
        namedColors.put("orangered", -47872);
        namedColors.put("orchid", -2461482);
        namedColors.put("palegoldenrod", -1120086);
        namedColors.put("palegreen", -6751336);
        namedColors.put("paleturquoise", -5247250);
        namedColors.put("palevioletred", -2396013);
        namedColors.put("papayawhip", -4139);
        namedColors.put("peachpuff", -9543);
        namedColors.put("peru", -3308225);
        namedColors.put("pink", -16181);
        namedColors.put("plum", -2252579);
        namedColors.put("powderblue", -5185306);
        namedColors.put("purple", -8388480);
        namedColors.put("rebeccapurple", -10079335);
        namedColors.put("red", -65536);
        namedColors.put("rosybrown", -4419697);
        namedColors.put("royalblue", -12490271);
        namedColors.put("saddlebrown", -7650029);
        namedColors.put("salmon", -360334);
        namedColors.put("sandybrown", -744352);
        namedColors.put("seagreen", -13726889);
        namedColors.put("seashell", -2578);
        namedColors.put("sienna", -6270419);
        namedColors.put("silver", -4144960);
        namedColors.put("skyblue", -7876885);
        namedColors.put("slateblue", -9807155);
        namedColors.put("slategray", -9404272);
        namedColors.put("slategrey", -9404272);
        namedColors.put("snow", -1286);
        namedColors.put("springgreen", -16711809);
        namedColors.put("steelblue", -12156236);
        namedColors.put("tan", -2968436);
        namedColors.put("teal", -16744320);
        namedColors.put("thistle", -2572328);
        namedColors.put("tomato", -40121);
        namedColors.put("turquoise", -12525360);
        namedColors.put("violet", -1146130);
        namedColors.put("wheat", -663885);
        // Every key is a single lowercase word with no spaces or hyphens, so input such as
        // "light-gray" must be normalized by the caller.
        namedColors.put("white", -1);
        namedColors.put("whitesmoke", -657931);
        namedColors.put("yellow", -256);
        namedColors.put("yellowgreen", -6632142);
        // transparent maps to 0, so its lookup returns a non-null Integer equal to zero. Unknown
        // names must be detected by a null result, not a zero value.
        namedColors.put("transparent", 0);
    }
}
