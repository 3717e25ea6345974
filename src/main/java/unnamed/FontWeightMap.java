/*
 * Holds a static, shared lookup from font weight keywords and numeric strings to integer weights,
 * filled once when the class loads; for example "normal" gives 400, and both "bold" and "700" give
 * 700.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {
    public static final HashMap fontWeights;

    static {
        HashMap hashMap = new HashMap(13);
        fontWeights = hashMap;
        hashMap.put("normal", 400);
        hashMap.put("bold", 700);
        BundleUtils2.putPair(1, hashMap, "bolder", -1, "lighter");
        BundleUtils2.putPair(100, hashMap, "100", 200, "200");
        hashMap.put("300", 300);
        hashMap.put("400", 400);
        BundleUtils2.putPair(500, hashMap, "500", 600, "600");
        hashMap.put("700", 700);
        hashMap.put("800", 800);
        hashMap.put("900", 900);
    }
}
