/*
 * Maps each AudienceRelation ordinal to a branch number so a switch can branch on it: AND gets 1,
 * OR gets 2, and any other constant stays 0. Each entry is guarded, so a constant missing at run
 * time leaves its slot 0 instead of failing class initialization.
 */
package unnamed;

import com.talsano.surveys.entities.survey.audience.AudienceRelation;

public abstract class AudienceRelationSwitchMap {
    public static final int[] $SwitchMap$com$talsano$surveys$entities$survey$audience$AudienceRelation;

    static {
        int[] relations = new int[AudienceRelation.values().length];
        try {
            relations[AudienceRelation.AND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            relations[AudienceRelation.OR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        // The array is filled as a local and assigned only after both entries are set.
        $SwitchMap$com$talsano$surveys$entities$survey$audience$AudienceRelation = relations;
    }
}
