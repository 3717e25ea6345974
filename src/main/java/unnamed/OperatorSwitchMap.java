/*
 * Maps Firestore filter operator ordinals to case labels 1 to 4 for four operators, so a switch
 * can branch on them. Every other operator stays at the default 0.
 */
package unnamed;

import com.google.firebase.firestore.core.FieldFilter;

public abstract class OperatorSwitchMap {
    /**
     * Sized to the number of operator constants, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$google$firebase$firestore$core$FieldFilter$Operator = new int[FieldFilter.Operator.values().length];

    // Maps operator ordinals to switch labels; constants missing at runtime are skipped.
    static {
        try {
            $SwitchMap$com$google$firebase$firestore$core$FieldFilter$Operator[FieldFilter.Operator.NOT_EQUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$firestore$core$FieldFilter$Operator[FieldFilter.Operator.ARRAY_CONTAINS_ANY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$firestore$core$FieldFilter$Operator[FieldFilter.Operator.IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$google$firebase$firestore$core$FieldFilter$Operator[FieldFilter.Operator.NOT_IN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
