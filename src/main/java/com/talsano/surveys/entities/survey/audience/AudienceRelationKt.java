/*
 * Maps the entity AND and OR audience relations to the core targeting constants of the same name;
 * any other value reaches the default branch and throws NoWhenBranchMatchedException.
 */
package com.talsano.surveys.entities.survey.audience;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class AudienceRelationKt {
    public static final com.talsano.surveys.core.targeting.audience.AudienceRelation toCoreRelation(AudienceRelation audienceRelation) {
        Intrinsics.checkNotNullParameter(audienceRelation, "<this>");
        switch (audienceRelation) {
            case AND:
                return com.talsano.surveys.core.targeting.audience.AudienceRelation.AND;
            case OR:
                return com.talsano.surveys.core.targeting.audience.AudienceRelation.OR;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
