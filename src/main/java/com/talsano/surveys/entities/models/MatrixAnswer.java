/*
 * Wraps a map from question-answer id to chosen column id for matrix answers, in the Kotlin
 * value-class style. Most logic lives in static _impl methods that take the raw map, and an
 * instance exists only when box_impl wraps one. The companion's fromRawAnswers_yWLOJ_k parses
 * network answers into that map, and the constructor_impl overloads turn a map or a group of pairs
 * into the raw form. Equality, hashing and text all defer to the wrapped map.
 */
package com.talsano.surveys.entities.models;

import com.talsano.surveys.infrastructure.network.SurveyAnswer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.a;

import unnamed.CollectionOps;
import unnamed.CollectionUtils;
import unnamed.ConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MatrixAnswer {
    public static final Companion Companion = new Companion(null);
    private final Map<Long, Long> answerToColumnIds;

    public final Map<Long, Long> getAnswerToColumnIds() {
        return this.answerToColumnIds;
    }

    public static final class Companion {

        public Companion(ConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Returns the raw map, not a boxed instance. Only the first answer's content is tested for
         * null here. Every later answer must have a non-null question-answer id and content, or
         * the Kotlin null checks throw.
         */
        public final Map<Long, ? extends Long> fromRawAnswers_yWLOJ_k(List<SurveyAnswer> surveyAnswers) {
            Intrinsics.checkNotNullParameter(surveyAnswers, "surveyAnswers");
            SurveyAnswer firstAnswer = (SurveyAnswer) CollectionOps.firstOrNull(surveyAnswers);
            // Without content on the first answer there is nothing to map
            if ((firstAnswer != null ? firstAnswer.getContent() : null) == null) {
                return MatrixAnswer.constructor_impl(a.K());
            }
            int capacity = a.M(CollectionUtils.collectionSizeOrDefault(surveyAnswers, 10));
            if (capacity < 16) {
                capacity = 16;
            }
            Map map = new LinkedHashMap<>(capacity);
            for (SurveyAnswer answer : surveyAnswers) {
                Long questionAnswerId = answer.getQuestionAnswerId();
                Intrinsics.checkNotNull(questionAnswerId);
                String content = answer.getContent();
                Intrinsics.checkNotNull(content);
                // The content holds the chosen column id
                Long columnId = Long.parseLong(content);
                Pair pair = new Pair<>(questionAnswerId, columnId);
                // A repeated question-answer id keeps its first position in the LinkedHashMap but
                // takes the later column id. For example, ids 7 and 7 with contents 1 then 2 give
                // a map of 7 to 2.
                map.put(pair.getFirst(), pair.getSecond());
            }
            return MatrixAnswer.constructor_impl(map);
        }
    }

    public static final MatrixAnswer box_impl(Map map) {
        return new MatrixAnswer(map);
    }

    /**
     * Only null-checks the map and returns the same reference, so no copy is made and later
     * changes to the map show through any wrapper.
     */
    public static Map<Long, ? extends Long> constructor_impl(Map<Long, Long> map) {
        Intrinsics.checkNotNullParameter(map, "answerToColumnIds");
        return map;
    }

    /**
     * Builds the raw map from the pairs, with separate paths for zero, one and several pairs, then
     * passes it through the map overload for its null check.
     */
    public static Map<Long, ? extends Long> constructor_impl(Pair<Long, Long>... answerToColumnIds) {
        Intrinsics.checkNotNullParameter(answerToColumnIds, "answerToColumnIds");
        int length = answerToColumnIds.length;
        Map map;
        if (length != 0) {
            if (length != 1) {
                LinkedHashMap linkedMap = new LinkedHashMap<>(a.M(answerToColumnIds.length));
                map = linkedMap;
                a.S(linkedMap, answerToColumnIds);
            } else {
                map = a.N(answerToColumnIds[0]);
            }
        } else {
            map = a.K();
        }
        return constructor_impl(map);
    }

    @Override
    public boolean equals(Object obj) {
        return MatrixAnswer.equals_impl(this.answerToColumnIds, obj);
    }

    @Override
    public int hashCode() {
        return MatrixAnswer.hashCode_impl(this.answerToColumnIds);
    }

    @Override
    public String toString() {
        return MatrixAnswer.toString_impl(this.answerToColumnIds);
    }

    private MatrixAnswer(Map answerToColumnIds) {
        this.answerToColumnIds = answerToColumnIds;
    }

    /**
     * True only when obj is a MatrixAnswer whose wrapped map is equal under Map equality; a bare
     * Map argument is never equal.
     */
    public static boolean equals_impl(Map<Long, ? extends Long> answerToColumnIds, Object obj) {
        if (obj instanceof MatrixAnswer) {
            if (!Intrinsics.areEqual(answerToColumnIds, ((MatrixAnswer) obj).unbox_impl())) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Compares two raw maps directly, for callers that hold unboxed values.
     */
    public static final boolean equals_impl0(Map<Long, ? extends Long> answerToColumnIds, Map<Long, ? extends Long> map) {
        return Intrinsics.areEqual(answerToColumnIds, map);
    }

    public static int hashCode_impl(Map<Long, ? extends Long> answerToColumnIds) {
        return answerToColumnIds.hashCode();
    }

    public static String toString_impl(Map<Long, ? extends Long> answerToColumnIds) {
        return "MatrixAnswer(answerToColumnIds=" + answerToColumnIds + ")";
    }

    public final Map unbox_impl() {
        return this.answerToColumnIds;
    }

    /**
     * Boxes j to Long and looks up the column chosen for that question-answer id, returning null
     * when j has no entry.
     */
    public static final Long getColumnValue_impl(Map<Long, ? extends Long> answerToColumnIds, long j) {
        return answerToColumnIds.get(j);
    }

    public static final boolean hasColumnValueFor_impl(Map<Long, ? extends Long> answerToColumnIds, long j) {
        return getColumnValue_impl(answerToColumnIds, j) != null;
    }
}
