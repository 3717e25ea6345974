/*
 * Immutable record of an audience rule: a required relation plus a list of audiences and a visitor
 * type, all set once in the constructor and exposed as public final fields.
 */
package unnamed;

import com.talsano.surveys.entities.survey.audience.AudienceRelation;
import com.talsano.surveys.entities.survey.audience.AudienceVisitorType;

import java.util.ArrayList;

public final class AudienceRule {

    public final AudienceRelation relation;
    public final ArrayList audiences;
    public final AudienceVisitorType visitorType;


    public AudienceRule(long id, AudienceRelation relation, ArrayList audiences, AudienceVisitorType visitorType) {
        // Only relation is null-checked here, and a null relation throws; audiences and
        // visitorType are stored as given.
        RuntimeUtils.checkNotNullParameter(relation, "relation");
this.relation = relation;
        this.audiences = audiences;
        this.visitorType = visitorType;
    }
}
