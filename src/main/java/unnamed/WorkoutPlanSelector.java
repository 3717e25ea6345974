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

    /**
     * Reads answers for category ids 1 to 3; the first rule to match wins: DRY_EYE, STUDENT, WFH,
     * BED_TIME, otherwise BASIC.
     */
    public static WorkoutPlanType selectPlanType(List<Category> list, Map<Integer, List<String>> map) {
        if (map == null || map.isEmpty() || list == null || list.isEmpty()) {
            return WorkoutPlanType.BASIC;
        }
        // A missing category or missing answers give an empty index list, so that category's rule
        // cannot match.
        List<String> firstAnswers = map.get(1);
        Category firstCategory = null;
        Iterator<Category> it = list.iterator();
        while (it.hasNext()) {
            Category category = it.next();
            if (category.id == 1) {
                firstCategory = category;
                break;
            }
        }
        List<Integer> firstIndices = mapToIndices(firstAnswers, firstCategory);
        List<String> secondAnswers = map.get(2);
        Category secondCategory = null;
        Iterator<Category> it2 = list.iterator();
        while (it2.hasNext()) {
            Category category = it2.next();
            if (category.id == 2) {
                secondCategory = category;
                break;
            }
        }
        List<Integer> secondIndices = mapToIndices(secondAnswers, secondCategory);
        List<String> thirdAnswers = map.get(3);
        Category thirdCategory = null;
        Iterator<Category> it3 = list.iterator();
        while (it3.hasNext()) {
            Category category = it3.next();
            if (category.id == 3) {
                thirdCategory = category;
                break;
            }
        }
        List<Integer> thirdIndices = mapToIndices(thirdAnswers, thirdCategory);
        // mapToIndices never returns null, so this block runs only when there are indices; index 0
        // or 1 selects DRY_EYE.
        if (firstIndices == null || !firstIndices.isEmpty()) {
            Iterator it4 = firstIndices.iterator();
            while (it4.hasNext()) {
                int intValue = ((Number) it4.next()).intValue();
                if (intValue == 0 || intValue == 1) {
                    return WorkoutPlanType.DRY_EYE;
                }
            }
        }
        // STUDENT is checked before WFH, so category-2 indices [0, 1] give STUDENT.
        if (secondIndices == null || !secondIndices.isEmpty()) {
            Iterator it5 = secondIndices.iterator();
            while (it5.hasNext()) {
                if (((Number) it5.next()).intValue() == 1) {
                    return WorkoutPlanType.STUDENT;
                }
            }
        }
        if (secondIndices == null || !secondIndices.isEmpty()) {
            Iterator it6 = secondIndices.iterator();
            while (it6.hasNext()) {
                if (((Number) it6.next()).intValue() == 0) {
                    return WorkoutPlanType.WFH;
                }
            }
        }
        // Index 2 in category 3 gives BED_TIME only when every earlier rule has failed.
        if (thirdIndices == null || !thirdIndices.isEmpty()) {
            Iterator it7 = thirdIndices.iterator();
            while (it7.hasNext()) {
                if (((Number) it7.next()).intValue() == 2) {
                    return WorkoutPlanType.BED_TIME;
                }
            }
        }
        return WorkoutPlanType.BASIC;
    }

    // Maps each answer to its position among the category's values, skipping unknown answers.
    public static List<Integer> mapToIndices(List<String> list, Category category) {
        // Returns an empty list, never null, when there are no answers or no category.
        if (list == null || list.isEmpty() || category == null) {
            return EmptyList.INSTANCE;
        }
        ArrayList<Integer> arrayList = new ArrayList<>();
        // Example: values [a, b, c] with answers [c, x, a, a] give [2, 0, 0]; answer order and
        // duplicates are kept.
        for (String str : list) {
            Iterator<String> it = category.values.iterator();
            int index = 0;
            while (true) {
                if (!it.hasNext()) {
                    // -1 marks an answer that is absent from values, and it is dropped below.
                    index = -1;
                    break;
                } else if (Intrinsics.areEqual(it.next(), str)) {
                    break;
                }
                index++;
            }
            Integer valueOf = index >= 0 ? Integer.valueOf(index) : null;
            if (valueOf != null) {
                arrayList.add(valueOf);
            }
        }
        return arrayList;
    }
}
