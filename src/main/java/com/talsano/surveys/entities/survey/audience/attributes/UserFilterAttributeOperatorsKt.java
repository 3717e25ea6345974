/*
 * Translates the entity-layer audience user-filter operator enums into their core targeting
 * counterparts, with one overload for each attribute kind: string, number, boolean, date-time and
 * time interval. Java picks the overload from the argument's static type. Each overload returns
 * the core constant, or throws NoWhenBranchMatchedException for a value its branches do not cover.
 * The string and number versions match constants by name, while the other three match on ordinal
 * position, so for those three the entity enum's declaration order decides the result.
 */
package com.talsano.surveys.entities.survey.audience.attributes;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class UserFilterAttributeOperatorsKt {
    /**
     * Each of the seven string operators maps to the core constant with the same name, so
     * equality, containment, the existence checks and ANY carry over unchanged. A null argument
     * fails the Kotlin null check before the switch.
     */
    public static final com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator toCoreOperator(AudienceUserFilterStringAttributeOperator audienceUserFilterStringAttributeOperator) {
        com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator coreOperator;
        Intrinsics.checkNotNullParameter(audienceUserFilterStringAttributeOperator, "<this>");
        switch (audienceUserFilterStringAttributeOperator) {
            case IS_EQUAL:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.IS_EQUAL;
                break;
            case IS_NOT_EQUAL:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.IS_NOT_EQUAL;
                break;
            case CONTAINS:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.CONTAINS;
                break;
            case DOES_NOT_CONTAIN:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.DOES_NOT_CONTAIN;
                break;
            case EXISTS:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.EXISTS;
                break;
            case DOES_NOT_EXIST:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.DOES_NOT_EXIST;
                break;
            case ANY:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterStringAttributeOperator.ANY;
                break;
            // A constant outside the seven listed cases lands here and throws, rather than
            // yielding an unset result.
            default:
                throw new NoWhenBranchMatchedException();
        }
        return coreOperator;
    }

    /**
     * Maps the eight number operators by name: equality and inequality, the four ordered
     * comparisons, and the two range forms IS_BETWEEN and IS_NOT_BETWEEN.
     */
    public static final com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator toCoreOperator(AudienceUserFilterNumberAttributeOperator audienceUserFilterNumberAttributeOperator) {
        com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator coreOperator;
        Intrinsics.checkNotNullParameter(audienceUserFilterNumberAttributeOperator, "<this>");
        switch (audienceUserFilterNumberAttributeOperator) {
            case IS_EQUAL:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_EQUAL;
                break;
            case IS_NOT_EQUAL:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_NOT_EQUAL;
                break;
            case IS_GREATER_THAN:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN;
                break;
            case IS_GREATER_THAN_OR_EQUAL:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_GREATER_THAN_OR_EQUAL;
                break;
            case IS_LESS_THAN:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN;
                break;
            case IS_LESS_THAN_OR_EQUAL:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_LESS_THAN_OR_EQUAL;
                break;
            case IS_BETWEEN:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_BETWEEN;
                break;
            case IS_NOT_BETWEEN:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterNumberAttributeOperator.IS_NOT_BETWEEN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return coreOperator;
    }

    /**
     * Converts a boolean operator by ordinal, not by name. Ordinal 0 yields IS_TRUE, ordinal 1
     * yields IS_FALSE, and any higher ordinal throws.
     */
    public static final com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterBooleanAttributeOperator toCoreOperator(AudienceUserFilterBooleanAttributeOperator audienceUserFilterBooleanAttributeOperator) {
        com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterBooleanAttributeOperator coreOperator;
        Intrinsics.checkNotNullParameter(audienceUserFilterBooleanAttributeOperator, "<this>");
        int i = audienceUserFilterBooleanAttributeOperator.ordinal();
        // Only the position is read here, so swapping the entity enum's first two constants would
        // invert every converted boolean filter without raising any error.
        if (i != 0) {
            if (i == 1) {
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterBooleanAttributeOperator.IS_FALSE;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterBooleanAttributeOperator.IS_TRUE;
        }
        return coreOperator;
    }

    /**
     * Converts a date-time operator by ordinal. For example, the entity constant at ordinal 2
     * becomes IS_ON_THE_DATE, and ordinals 3 and 4 become IS_BETWEEN and IS_NOT_BETWEEN.
     */
    public static final com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator toCoreOperator(AudienceUserFilterDateTimeAttributeOperator audienceUserFilterDateTimeAttributeOperator) {
        com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator coreOperator;
        Intrinsics.checkNotNullParameter(audienceUserFilterDateTimeAttributeOperator, "<this>");
        // The case order must stay aligned with the entity enum's declaration order. Ordinals 0
        // and 1 give IS_EARLIER_THAN and IS_LATER_THAN, and ordinal 5 or above throws.
        switch (audienceUserFilterDateTimeAttributeOperator.ordinal()) {
            case 0:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator.IS_EARLIER_THAN;
                break;
            case 1:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator.IS_LATER_THAN;
                break;
            case 2:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator.IS_ON_THE_DATE;
                break;
            case 3:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator.IS_BETWEEN;
                break;
            case 4:
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterDateTimeAttributeOperator.IS_NOT_BETWEEN;
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return coreOperator;
    }

    /**
     * Converts a time-interval operator by ordinal: ordinal 0 becomes IS_GREATER_THAN and ordinal
     * 1 becomes IS_LESS_THAN. The entity enum must declare its constants in that order for the
     * mapping to hold.
     */
    public static final com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator toCoreOperator(AudienceUserFilterTimeIntervalAttributeOperator audienceUserFilterTimeIntervalAttributeOperator) {
        com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator coreOperator;
        Intrinsics.checkNotNullParameter(audienceUserFilterTimeIntervalAttributeOperator, "<this>");
        // Any ordinal other than 0 or 1 reaches the throw, which is how an unexpected entity
        // constant surfaces.
        int i = audienceUserFilterTimeIntervalAttributeOperator.ordinal();
        if (i != 0) {
            if (i == 1) {
                coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator.IS_LESS_THAN;
            } else {
                throw new NoWhenBranchMatchedException();
            }
        } else {
            coreOperator = com.talsano.surveys.core.targeting.audience.attributes.AudienceUserFilterTimeIntervalAttributeOperator.IS_GREATER_THAN;
        }
        return coreOperator;
    }
}
