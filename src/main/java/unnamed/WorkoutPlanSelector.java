/*
 * Picks a workout plan type from questionnaire answers keyed by category id. Answers for
 * categories 1, 2 and 3 are turned into positions within each category's value list. Those
 * positions are then tested in a fixed priority: DRY_EYE, STUDENT, WFH, BED_TIME, and otherwise
 * BASIC. The first rule that matches returns at once.
 */
package unnamed;

import com.dalbenex.eyecareplus.plan.WorkoutPlanType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.EmptyList;

public final class WorkoutPlanSelector {
    public static final WorkoutPlanSelector INSTANCE = new WorkoutPlanSelector();

    public static WorkoutPlanType selectPlanType(List<Category> categories, Map<Integer, List<String>> answers) {
        // Missing or empty answers or categories give BASIC without any lookup.
        if (answers == null || answers.isEmpty() || categories == null || categories.isEmpty()) {
            return WorkoutPlanType.BASIC;
        }
        List<String> firstAnswers = answers.get(1);
        Category firstCategory = null;
        // The first category with id 1 is used; if none exists, its answers map to an empty list
        // and its rule never fires.
        Iterator<Category> firstSearch = categories.iterator();
        while (firstSearch.hasNext()) {
            Category category = firstSearch.next();
            if (category.id == 1) {
                firstCategory = category;
                break;
            }
        }
        List<Integer> firstIndices = mapToIndices(firstAnswers, firstCategory);
        List<String> secondAnswers = answers.get(2);
        Category secondCategory = null;
        Iterator<Category> secondSearch = categories.iterator();
        while (secondSearch.hasNext()) {
            Category category = secondSearch.next();
            if (category.id == 2) {
                secondCategory = category;
                break;
            }
        }
        List<Integer> secondIndices = mapToIndices(secondAnswers, secondCategory);
        List<String> thirdAnswers = answers.get(3);
        Category thirdCategory = null;
        Iterator<Category> thirdSearch = categories.iterator();
        while (thirdSearch.hasNext()) {
            Category category = thirdSearch.next();
            if (category.id == 3) {
                thirdCategory = category;
                break;
            }
        }
        List<Integer> thirdIndices = mapToIndices(thirdAnswers, thirdCategory);
        // Position 0 or 1 of category 1 outranks every later rule.
        if (firstIndices == null || !firstIndices.isEmpty()) {
            Iterator<Integer> it = firstIndices.iterator();
            while (it.hasNext()) {
                int index = it.next().intValue();
                if (index == 0 || index == 1) {
                    return WorkoutPlanType.DRY_EYE;
                }
            }
        }
        // The whole category-2 list is scanned for position 1 before any check for 0, so answers
        // mapping to [0, 1] give STUDENT, not WFH.
        if (secondIndices == null || !secondIndices.isEmpty()) {
            Iterator<Integer> it = secondIndices.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == 1) {
                    return WorkoutPlanType.STUDENT;
                }
            }
        }
        if (secondIndices == null || !secondIndices.isEmpty()) {
            Iterator<Integer> it = secondIndices.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == 0) {
                    return WorkoutPlanType.WFH;
                }
            }
        }
        // Only position 2 of category 3 matters; other positions fall through to BASIC.
        if (thirdIndices == null || !thirdIndices.isEmpty()) {
            Iterator<Integer> it = thirdIndices.iterator();
            while (it.hasNext()) {
                if (it.next().intValue() == 2) {
                    return WorkoutPlanType.BED_TIME;
                }
            }
        }
        return WorkoutPlanType.BASIC;
    }

    // Maps each answer to its position among the category's values, skipping unknown answers.
    public static List<Integer> mapToIndices(List<String> answers, Category category) {
        // Answers with no matching category give an empty result, as does a null or empty answer
        // list.
        if (answers == null || answers.isEmpty() || category == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList<Integer> indices = new ArrayList<>();
        // Each answer is a linear search through the category values. The first equal value wins,
        // so duplicates resolve to the earliest position. With values [x, y, z] and answers [z, q,
        // x], the result is [2, 0]: q is dropped, so the result can be shorter than the answers.
        for (String answer : answers) {
            Iterator<String> it = category.values.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    // -1 marks an answer not found among the values.
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next(), answer)) {
                    break;
                }
                index++;
            }
            Integer position = index >= 0 ? Integer.valueOf(index) : null;
            if (position != null) {
                indices.add(position);
            }
        }
        return indices;
    }
}
