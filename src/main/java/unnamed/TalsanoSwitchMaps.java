/*
 * Builds two lookup tables for survey display logic. One maps the AND/OR operator and the other
 * maps text-group display conditions, each from a constant's ordinal to a case number. Switches
 * elsewhere can then branch on small dense ints, and each table is published to its static field
 * only after it is fully filled.
 */
package unnamed;

import com.talsano.surveys.core.logic.core.AndOrOperator;
import com.talsano.surveys.core.logic.display.groups.DisplayLogicTextGroupCondition;

public abstract class TalsanoSwitchMaps {
    public static final int[] $SwitchMap$com$talsano$surveys$core$logic$core$AndOrOperator;
    public static final int[] $SwitchMap$com$talsano$surveys$core$logic$display$groups$DisplayLogicTextGroupCondition;

    static {
        // OR gets 1 and AND gets 2, whatever their ordinals are. Any other ordinal in the run-time
        // enum keeps 0.
        int[] operatorMap = new int[AndOrOperator.values().length];
        try {
            // Each try block swallows NoSuchFieldError. A constant missing from the enum at run
            // time then skips only its own entry instead of failing class initialization.
            operatorMap[AndOrOperator.OR.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            operatorMap[AndOrOperator.AND.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$talsano$surveys$core$logic$core$AndOrOperator = operatorMap;
        // Condition numbers run from 1 to 5 in the listed order, from ANSWER_CONTAINS to
        // HAS_ANY_VALUE. Unlisted conditions keep 0.
        int[] conditionMap = new int[DisplayLogicTextGroupCondition.values().length];
        try {
            conditionMap[DisplayLogicTextGroupCondition.ANSWER_CONTAINS.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            conditionMap[DisplayLogicTextGroupCondition.ANSWER_DOES_NOT_CONTAIN.ordinal()] = 2;
        } catch (NoSuchFieldError unused) {
        }
        try {
            conditionMap[DisplayLogicTextGroupCondition.QUESTION_IS_ANSWERED.ordinal()] = 3;
        } catch (NoSuchFieldError unused) {
        }
        try {
            conditionMap[DisplayLogicTextGroupCondition.QUESTION_IS_NOT_ANSWERED.ordinal()] = 4;
        } catch (NoSuchFieldError unused) {
        }
        try {
            conditionMap[DisplayLogicTextGroupCondition.HAS_ANY_VALUE.ordinal()] = 5;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$com$talsano$surveys$core$logic$display$groups$DisplayLogicTextGroupCondition = conditionMap;
    }
}
