/*
 * Keeps one plan's daily schedule of exercise slots, chosen by the integer planType passed to the
 * constructor. The constructor builds the slot list from that plan's DayPart constants. It then
 * copies an hour from HeartsRepository into each qualifying slot's startHour, and recalculateSlots
 * repeats that pass later. getDayPartKey maps an hour of the day to a part key by testing slot
 * windows in list order, getTrainingItems turns a key into a fresh list of training categories,
 * and getSlotEndHour chains getDayPartKey with the part's own max hour. getSlots hands out the
 * very list that the other methods read and recalculateSlots changes.
 */
package unnamed;

import com.dalbenex.eyecareplus.plan.data.BasicPlanWorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.BedTimePlanWorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.DryEyePlanWorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.GamerPlan1WorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.GamerPlan2WorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.GamerPlan3WorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.StudentPlanWorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.WFHPlanWorkoutLogicHelper$Companion$DayPart;
import com.dalbenex.eyecareplus.plan.data.PlanSchedule;
import com.dalbenex.eyecareplus.trainings.model.WorkoutTrainingCategory;
import com.dalbenex.eyecareplus.user.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Every method branches on planType. The constructor uses nested ifs, and the other methods use a
 * switch whose cases 0 to 6 each name one plan and whose default handles the rest. In the
 * constructor, the last else uses the BasicPlan parts and catches 0 and every value not tested
 * explicitly. In each switch, 7 reaches the default branch, which reads the WFHPlan parts.
 */
public final class VariantPlanSchedule implements PlanSchedule {
    /**
     * Built once by the constructor and never reassigned, but its PlanSlot elements are changed in
     * place whenever startHour is overwritten. Index order is fixed at construction and matters,
     * because getDayPartKey and getNextSlotDate read slots by position; for example, index 2 is
     * the evening slot of every three-slot plan. The list is never empty, since each constructor
     * branch adds at least one slot, which is what lets the fallbacks to get(0) succeed.
     */
    public final ArrayList<PlanSlot> slots;
    /**
     * Selects the plan for every method. The constructor maps 1 to BedTimePlan, 2 to DryEyePlan, 3
     * to GamerPlan1, 4 to GamerPlan2, 5 to GamerPlan3, 6 to StudentPlan, 7 to WFHPlan and anything
     * else to BasicPlan parts. The later switches use the same numbers for cases 1 to 6 and case 0
     * for BasicPlan.
     */
    public final int planType;

    /**
     * Sets planType first, then runs exactly one branch, which both assigns slots and fills it.
     * Each branch ends with the same stored-hour pass as recalculateSlots, so a freshly built
     * schedule already reflects HeartsRepository without a separate call.
     */
    public VariantPlanSchedule(int planType) {
        this.planType = planType;
        // Fallback goal used when AdsManager.userInfo is null. Only the final else branch of the
        // inner chain reads it, where the goal < 150 test picks the last PlanSlot argument. With
        // the fallback 25, the smaller values apply.
        int goal = 25;
        // The nesting sends 3 past every inner branch to the block at the end of the constructor,
        // and 5 past the inner chain to the block just after it. Every other value enters the
        // inner chain and returns from one of its branches.
        if (planType != 3) {
            if (planType != 5) {
                if (planType == 2) {
                    // Each branch assigns the field before filling the local list. Both names
                    // point at the same ArrayList, so the adds that follow land in slots.
                    ArrayList<PlanSlot> planSlots = new ArrayList<>();
                    this.slots = planSlots;
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart morning = DryEyePlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    // PlanSlot's positional arguments are, in order: the DayPart's min and max
                    // hours, an hour literal, two boolean flags, the part key and a final integer.
                    // Here the morning slot passes true for the first flag, the evening slot true
                    // for the second, and the afternoon false for both.
                    planSlots.add(new PlanSlot(morning.getMinHour(), morning.getMaxHour(), 9, true, false, morning.getKey(), 10));
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart afternoon = DryEyePlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    planSlots.add(new PlanSlot(afternoon.getMinHour(), afternoon.getMaxHour(), 13, false, false, afternoon.getKey(), 10));
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart evening = DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), 10));
                    // Same stored-hour pass as recalculateSlots, run here so the new schedule
                    // starts from any hours already stored under these keys.
                    Iterator<PlanSlot> it = planSlots.iterator();
                    while (it.hasNext()) {
                        PlanSlot slot = it.next();
                        // A slot qualifies if required is set, or if optional is set and
                        // AdsManager reports ads as allowed. Because of short-circuiting,
                        // isAdsAllowed is asked per slot and only when required is false and
                        // optional is true, so its answer can differ from slot to slot if it
                        // changes during the loop.
                        if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository hearts = HeartsRepository.INSTANCE;
                            // A value of -1 is treated as no stored hour, and the slot then keeps
                            // its constructed startHour. The lookup runs twice, once for the test
                            // and once for the assignment.
                            if (hearts.getHourByKey(slot.key) != -1) {
                                // Only startHour is written. endHour and the key stay as the
                                // DayPart supplied them, so a stored hour can move a window's
                                // start while its end stays put.
                                slot.startHour = hearts.getHourByKey(slot.key);
                            }
                        }
                    }
                    // Without this return, control would leave the inner if-chain and reach the
                    // block below, which assigns slots again.
                    return;
                } else if (planType == 4) {
                    ArrayList<PlanSlot> planSlots = new ArrayList<>();
                    this.slots = planSlots;
                    GamerPlan2WorkoutLogicHelper$Companion$DayPart morning = GamerPlan2WorkoutLogicHelper$Companion$DayPart.MORNING;
                    // Same three-slot layout and literals as the planType 2 branch, with
                    // GamerPlan2 DayParts supplying the hours and keys.
                    planSlots.add(new PlanSlot(morning.getMinHour(), morning.getMaxHour(), 9, true, false, morning.getKey(), 10));
                    GamerPlan2WorkoutLogicHelper$Companion$DayPart afternoon = GamerPlan2WorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    planSlots.add(new PlanSlot(afternoon.getMinHour(), afternoon.getMaxHour(), 13, false, false, afternoon.getKey(), 10));
                    GamerPlan2WorkoutLogicHelper$Companion$DayPart evening = GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING;
                    planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), 10));
                    Iterator<PlanSlot> it = planSlots.iterator();
                    while (it.hasNext()) {
                        PlanSlot slot = it.next();
                        if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository hearts = HeartsRepository.INSTANCE;
                            if (hearts.getHourByKey(slot.key) != -1) {
                                slot.startHour = hearts.getHourByKey(slot.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 6) {
                    ArrayList<PlanSlot> planSlots = new ArrayList<>();
                    this.slots = planSlots;
                    StudentPlanWorkoutLogicHelper$Companion$DayPart morning = StudentPlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    // StudentPlan layout: three slots with the same literals, which getDayPartKey
                    // case 6 reads as indices 0, 1 and 2.
                    planSlots.add(new PlanSlot(morning.getMinHour(), morning.getMaxHour(), 9, true, false, morning.getKey(), 10));
                    StudentPlanWorkoutLogicHelper$Companion$DayPart afternoon = StudentPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    planSlots.add(new PlanSlot(afternoon.getMinHour(), afternoon.getMaxHour(), 13, false, false, afternoon.getKey(), 10));
                    StudentPlanWorkoutLogicHelper$Companion$DayPart evening = StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), 10));
                    Iterator<PlanSlot> it = planSlots.iterator();
                    while (it.hasNext()) {
                        PlanSlot slot = it.next();
                        if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository hearts = HeartsRepository.INSTANCE;
                            if (hearts.getHourByKey(slot.key) != -1) {
                                slot.startHour = hearts.getHourByKey(slot.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 1) {
                    ArrayList<PlanSlot> planSlots = new ArrayList<>();
                    this.slots = planSlots;
                    BedTimePlanWorkoutLogicHelper$Companion$DayPart evening = BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    // The only slot of this plan, passing 15 as its last argument where most
                    // three-slot slots pass 10. getNextSlotDate case 1 and getDayPartKey case 1
                    // read only index 0.
                    planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), 15));
                    Iterator<PlanSlot> it = planSlots.iterator();
                    while (it.hasNext()) {
                        PlanSlot slot = it.next();
                        if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository hearts = HeartsRepository.INSTANCE;
                            if (hearts.getHourByKey(slot.key) != -1) {
                                slot.startHour = hearts.getHourByKey(slot.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 7) {
                    ArrayList<PlanSlot> planSlots = new ArrayList<>();
                    this.slots = planSlots;
                    WFHPlanWorkoutLogicHelper$Companion$DayPart morning = WFHPlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    // Five slots in the order MORNING, AFTERNOON1, AFTERNOON2, AFTERNOON3,
                    // EVENING. getDayPartKey's default branch reads them as indices 0 to 4, with
                    // index 4 as the evening window that may continue past midnight.
                    planSlots.add(new PlanSlot(morning.getMinHour(), morning.getMaxHour(), 9, true, false, morning.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart afternoon1 = WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON1;
                    planSlots.add(new PlanSlot(afternoon1.getMinHour(), afternoon1.getMaxHour(), 13, false, false, afternoon1.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart afternoon2 = WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON2;
                    planSlots.add(new PlanSlot(afternoon2.getMinHour(), afternoon2.getMaxHour(), 15, false, false, afternoon2.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart afternoon3 = WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON3;
                    planSlots.add(new PlanSlot(afternoon3.getMinHour(), afternoon3.getMaxHour(), 17, false, false, afternoon3.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart evening = WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    // The evening slot passes 15 as its last argument and the other four pass 10,
                    // the same split as the BasicPlan layout at goal 150 or more.
                    planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), 15));
                    Iterator<PlanSlot> it = planSlots.iterator();
                    while (it.hasNext()) {
                        PlanSlot slot = it.next();
                        if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository hearts = HeartsRepository.INSTANCE;
                            if (hearts.getHourByKey(slot.key) != -1) {
                                slot.startHour = hearts.getHourByKey(slot.key);
                            }
                        }
                    }
                    return;
                } else {
                    ArrayList<PlanSlot> planSlots = new ArrayList<>();
                    this.slots = planSlots;
                    // userInfo is read once, here at construction. recalculateSlots touches only
                    // startHour, so a later goal change reaches the slot sizes only through a new
                    // instance.
                    UserInfo userInfo = AdsManager.userInfo;
                    if (userInfo != null) {
                        // getGoal's value replaces the fallback 25, and the comparison below
                        // decides each slot's last argument.
                        goal = userInfo.getGoal();
                    }
                    BasicPlanWorkoutLogicHelper$Companion$DayPart morning = BasicPlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    // goal < 150 picks the last argument of each slot. Goal 25, also the value
                    // when userInfo is null, gives 5, 5 and 9 for the three slots. Goal 150 or
                    // more gives 10, 10 and 15.
                    planSlots.add(new PlanSlot(morning.getMinHour(), morning.getMaxHour(), 9, true, false, morning.getKey(), goal < 150 ? 5 : 10));
                    BasicPlanWorkoutLogicHelper$Companion$DayPart afternoon = BasicPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    planSlots.add(new PlanSlot(afternoon.getMinHour(), afternoon.getMaxHour(), 13, false, false, afternoon.getKey(), goal < 150 ? 5 : 10));
                    BasicPlanWorkoutLogicHelper$Companion$DayPart evening = BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), goal < 150 ? 9 : 15));
                    Iterator<PlanSlot> it = planSlots.iterator();
                    while (it.hasNext()) {
                        PlanSlot slot = it.next();
                        if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository hearts = HeartsRepository.INSTANCE;
                            if (hearts.getHourByKey(slot.key) != -1) {
                                slot.startHour = hearts.getHourByKey(slot.key);
                            }
                        }
                    }
                    return;
                }
            }
            // Reached only when planType is 5, since every other value in this outer branch
            // returns from the inner chain.
            ArrayList<PlanSlot> planSlots = new ArrayList<>();
            this.slots = planSlots;
            GamerPlan3WorkoutLogicHelper$Companion$DayPart morning1 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING1;
            // Eleven slots with hour literals 9, 10, 11, 13 to 17 and 21 to 23, each with 5 as its
            // last argument and false for both flags. getDayPartKey case 5 tests them as indices 0
            // to 10 in this order, and getTrainingItems collapses their keys back into three
            // lists.
            planSlots.add(new PlanSlot(morning1.getMinHour(), morning1.getMaxHour(), 9, false, false, morning1.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart morning2 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING2;
            planSlots.add(new PlanSlot(morning2.getMinHour(), morning2.getMaxHour(), 10, false, false, morning2.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart morning3 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING3;
            planSlots.add(new PlanSlot(morning3.getMinHour(), morning3.getMaxHour(), 11, false, false, morning3.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart afternoon1 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON1;
            planSlots.add(new PlanSlot(afternoon1.getMinHour(), afternoon1.getMaxHour(), 13, false, false, afternoon1.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart afternoon2 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON2;
            planSlots.add(new PlanSlot(afternoon2.getMinHour(), afternoon2.getMaxHour(), 14, false, false, afternoon2.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart afternoon3 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON3;
            planSlots.add(new PlanSlot(afternoon3.getMinHour(), afternoon3.getMaxHour(), 15, false, false, afternoon3.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart afternoon4 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON4;
            planSlots.add(new PlanSlot(afternoon4.getMinHour(), afternoon4.getMaxHour(), 16, false, false, afternoon4.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart afternoon5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON5;
            planSlots.add(new PlanSlot(afternoon5.getMinHour(), afternoon5.getMaxHour(), 17, false, false, afternoon5.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart evening1 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING1;
            planSlots.add(new PlanSlot(evening1.getMinHour(), evening1.getMaxHour(), 21, false, false, evening1.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart evening2 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING2;
            planSlots.add(new PlanSlot(evening2.getMinHour(), evening2.getMaxHour(), 22, false, false, evening2.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart evening3 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING3;
            planSlots.add(new PlanSlot(evening3.getMinHour(), evening3.getMaxHour(), 23, false, false, evening3.getKey(), 5));
            Iterator<PlanSlot> it = planSlots.iterator();
            while (it.hasNext()) {
                PlanSlot slot = it.next();
                if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                    HeartsRepository hearts = HeartsRepository.INSTANCE;
                    if (hearts.getHourByKey(slot.key) != -1) {
                        slot.startHour = hearts.getHourByKey(slot.key);
                    }
                }
            }
            return;
        }
        // Reached only when planType is 3. It builds two slots, morning at index 0 and evening at
        // index 1, an order getDayPartKey case 3 relies on.
        ArrayList<PlanSlot> planSlots = new ArrayList<>();
        this.slots = planSlots;
        GamerPlan1WorkoutLogicHelper$Companion$DayPart morning = GamerPlan1WorkoutLogicHelper$Companion$DayPart.MORNING;
        planSlots.add(new PlanSlot(morning.getMinHour(), morning.getMaxHour(), 9, true, false, morning.getKey(), 10));
        GamerPlan1WorkoutLogicHelper$Companion$DayPart evening = GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING;
        planSlots.add(new PlanSlot(evening.getMinHour(), evening.getMaxHour(), 21, false, true, evening.getKey(), 10));
        Iterator<PlanSlot> it = planSlots.iterator();
        while (it.hasNext()) {
            PlanSlot slot = it.next();
            if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                HeartsRepository hearts = HeartsRepository.INSTANCE;
                if (hearts.getHourByKey(slot.key) != -1) {
                    slot.startHour = hearts.getHourByKey(slot.key);
                }
            }
        }
    }

    /**
     * Cases 0, 2 to 6 and default run the same scan; only case 1 differs. The chosen hour is
     * turned into a Date by DateFormats.toDate.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final Date getNextSlotDate(int currentHour) {
        switch (this.planType) {
            case 0:
                // Scans in list order instead of searching for the smallest later hour, so the
                // answer assumes start hours still rise with the index. Example with start hours
                // 9, 13 and 21: currentHour 8 gives 9, and currentHour 13 gives 21 because the
                // test is strictly greater.
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                // Reached when no slot starts after currentHour, for example currentHour 22 with
                // starts 9, 13 and 21. Slot 0's start hour is then used, and get(0) always finds
                // an element since the list is never empty.
                return DateFormats.toDate(this.slots.get(0).startHour);
            case 1:
                // This plan has a single slot, so its start hour is returned whatever currentHour
                // is, with no comparison.
                return DateFormats.toDate(this.slots.get(0).startHour);
            case 2:
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                return DateFormats.toDate(this.slots.get(0).startHour);
            case 3:
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                return DateFormats.toDate(this.slots.get(0).startHour);
            case 4:
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                return DateFormats.toDate(this.slots.get(0).startHour);
            case 5:
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                return DateFormats.toDate(this.slots.get(0).startHour);
            case 6:
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                return DateFormats.toDate(this.slots.get(0).startHour);
            // planType 7 and any value not listed above land here.
            default:
                for (int i = 0; i < this.slots.size(); i++) {
                    if (this.slots.get(i).startHour > currentHour) {
                        return DateFormats.toDate(this.slots.get(i).startHour);
                    }
                }
                return DateFormats.toDate(this.slots.get(0).startHour);
        }
    }

    /**
     * Walks the plan's slots in index order and returns the key of the first window containing
     * currentHour, where a window runs from startHour inclusive to endHour exclusive. For most
     * plans, the last evening window is tested twice: once open-ended from its start up to 24, and
     * once from 0 up to an end hour. This lets an evening that runs past midnight still match
     * after the hour rolls over. An hour that matches nothing returns the plan's REST key.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final String getDayPartKey(int currentHour) {
        String basicKey;
        String bedTimeKey;
        String dryEyeKey;
        String gamerPlan2Key;
        String gamerPlan3Key;
        String studentKey;
        switch (this.planType) {
            case 0:
                // Morning window. Its start may have been moved by a stored hour, while endHour is
                // whatever the slot was built with. Example: a window from 9 to 13 matches hours 9
                // through 12, and 13 moves on to the next test.
                if (currentHour < this.slots.get(0).endHour && this.slots.get(0).startHour <= currentHour) {
                    return BasicPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                }
                // Afternoon window, tested only after the morning one failed. The evening test
                // that follows ignores endHour and accepts anything from the evening start up to
                // 24, so with a start of 21 the hours 21 to 24 all give EVENING.
                if (currentHour < this.slots.get(1).endHour && this.slots.get(1).startHour <= currentHour) {
                    basicKey = BasicPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey();
                } else if (this.slots.get(2).startHour <= currentHour && currentHour < 25) {
                    basicKey = BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                } else {
                    // Early-morning hours. If the evening slot's endHour is, say, 2, then hours 0
                    // and 1 still give EVENING, while 2 up to the morning start, and any negative
                    // hour, give REST.
                    basicKey = (currentHour < 0 || currentHour >= this.slots.get(2).endHour) ? BasicPlanWorkoutLogicHelper$Companion$DayPart.REST.getKey() : BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                return basicKey;
            case 1:
                // The single evening slot at index 0 matches from its start up to 24.
                if (this.slots.get(0).startHour <= currentHour && currentHour < 25) {
                    return BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                // After midnight, the end comes from the DayPart's getMaxHour rather than from the
                // slot's endHour.
                if (currentHour >= 0) {
                    BedTimePlanWorkoutLogicHelper$Companion$DayPart evening = BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    if (currentHour < evening.getMaxHour()) {
                        bedTimeKey = evening.getKey();
                        return bedTimeKey;
                    }
                }
                bedTimeKey = BedTimePlanWorkoutLogicHelper$Companion$DayPart.REST.getKey();
                return bedTimeKey;
            case 2:
                DryEyePlanWorkoutLogicHelper$Companion$DayPart morning = DryEyePlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                // This plan compares each window against the DayPart's getMaxHour rather than the
                // slot's endHour, while starts still come from the slots. Stored hours therefore
                // shift only the start of a window.
                if (currentHour < morning.getMaxHour() && this.slots.get(0).startHour <= currentHour) {
                    return morning.getKey();
                }
                DryEyePlanWorkoutLogicHelper$Companion$DayPart afternoon = DryEyePlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                if (currentHour < afternoon.getMaxHour() && this.slots.get(1).startHour <= currentHour) {
                    return afternoon.getKey();
                }
                if (this.slots.get(2).startHour <= currentHour && currentHour < 25) {
                    return DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                // Same after-midnight test as the plan above: hours from 0 up to EVENING's max
                // hour still belong to the evening.
                if (currentHour >= 0) {
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart evening = DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    if (currentHour < evening.getMaxHour()) {
                        dryEyeKey = evening.getKey();
                        return dryEyeKey;
                    }
                }
                dryEyeKey = DryEyePlanWorkoutLogicHelper$Companion$DayPart.REST.getKey();
                return dryEyeKey;
            case 3:
                // Two-slot plan: index 0 is the morning window and index 1 the evening window,
                // with no afternoon test.
                if (currentHour < this.slots.get(0).endHour && this.slots.get(0).startHour <= currentHour) {
                    return GamerPlan1WorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                }
                if (this.slots.get(1).startHour <= currentHour && currentHour < 25) {
                    return GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                // Hours before the morning start fall through to here. They give EVENING only
                // while below slot 1's endHour, and REST otherwise.
                return (currentHour < 0 || currentHour >= this.slots.get(1).endHour) ? GamerPlan1WorkoutLogicHelper$Companion$DayPart.REST.getKey() : GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
            case 4:
                if (currentHour < this.slots.get(0).endHour && this.slots.get(0).startHour <= currentHour) {
                    gamerPlan2Key = GamerPlan2WorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                } else {
                    if (currentHour < this.slots.get(1).endHour && this.slots.get(1).startHour <= currentHour) {
                        gamerPlan2Key = GamerPlan2WorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey();
                    } else if (this.slots.get(2).startHour <= currentHour && currentHour < 25) {
                        gamerPlan2Key = GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    } else {
                        gamerPlan2Key = (currentHour < 0 || currentHour >= this.slots.get(2).endHour) ? GamerPlan2WorkoutLogicHelper$Companion$DayPart.REST.getKey() : GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    }
                }
                return gamerPlan2Key;
            case 5:
                // Eleven windows tested in index order, with the first hit winning, so if stored
                // start hours make two windows overlap, the lower index takes the hour. This plan
                // has no open-ended or after-midnight test: an hour is EVENING3 only while it is
                // inside slot 10's window.
                if (currentHour < this.slots.get(0).endHour && this.slots.get(0).startHour <= currentHour) {
                    gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING1.getKey();
                } else {
                    if (currentHour < this.slots.get(1).endHour && this.slots.get(1).startHour <= currentHour) {
                        gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING2.getKey();
                    } else {
                        if (currentHour < this.slots.get(2).endHour && this.slots.get(2).startHour <= currentHour) {
                            gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING3.getKey();
                        } else {
                            if (currentHour < this.slots.get(3).endHour && this.slots.get(3).startHour <= currentHour) {
                                gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey();
                            } else {
                                if (currentHour < this.slots.get(4).endHour && this.slots.get(4).startHour <= currentHour) {
                                    gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey();
                                } else {
                                    if (currentHour < this.slots.get(5).endHour && this.slots.get(5).startHour <= currentHour) {
                                        gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey();
                                    } else {
                                        if (currentHour < this.slots.get(6).endHour && this.slots.get(6).startHour <= currentHour) {
                                            gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON4.getKey();
                                        } else {
                                            if (currentHour < this.slots.get(7).endHour && this.slots.get(7).startHour <= currentHour) {
                                                gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON5.getKey();
                                            } else {
                                                if (currentHour < this.slots.get(8).endHour && this.slots.get(8).startHour <= currentHour) {
                                                    gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING1.getKey();
                                                } else {
                                                    if (currentHour < this.slots.get(9).endHour && this.slots.get(9).startHour <= currentHour) {
                                                        gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING2.getKey();
                                                    } else {
                                                        if (currentHour < this.slots.get(10).endHour && this.slots.get(10).startHour <= currentHour) {
                                                            gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING3.getKey();
                                                        } else {
                                                            // Reached only when none of the eleven windows
                                                            // contains currentHour.
                                                            gamerPlan3Key = GamerPlan3WorkoutLogicHelper$Companion$DayPart.REST.getKey();
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return gamerPlan3Key;
            case 6:
                if (currentHour < this.slots.get(0).endHour && this.slots.get(0).startHour <= currentHour) {
                    studentKey = StudentPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                } else {
                    if (currentHour < this.slots.get(1).endHour && this.slots.get(1).startHour <= currentHour) {
                        studentKey = StudentPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey();
                    } else if (this.slots.get(2).startHour <= currentHour && currentHour < 25) {
                        studentKey = StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    } else {
                        studentKey = (currentHour < 0 || currentHour >= this.slots.get(2).endHour) ? StudentPlanWorkoutLogicHelper$Companion$DayPart.REST.getKey() : StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    }
                }
                return studentKey;
            default:
                // Five-slot layout built for planType 7: indices 0 to 3 are half-open windows, and
                // index 4 is the evening window.
                if (currentHour < this.slots.get(0).endHour && this.slots.get(0).startHour <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                }
                if (currentHour < this.slots.get(1).endHour && this.slots.get(1).startHour <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey();
                }
                if (currentHour < this.slots.get(2).endHour && this.slots.get(2).startHour <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey();
                }
                if (currentHour < this.slots.get(3).endHour && this.slots.get(3).startHour <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey();
                }
                if (this.slots.get(4).startHour <= currentHour && currentHour < 25) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                // the evening slot runs on past midnight until its end hour
                if (currentHour >= 0 && currentHour < this.slots.get(4).endHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                // Hours between the evening's end hour and the morning start, plus any negative
                // hour, end here.
                return WFHPlanWorkoutLogicHelper$Companion$DayPart.REST.getKey();
        }
    }

    /**
     * Builds a new list on every call. The basicKey is compared with equals, so it must not be null. A
     * basicKey matching none of the plan's listed parts returns an empty list.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final ArrayList<TrainingItem> getTrainingItems(String dayPartKey) {
        // Each case builds a new list and appends category and integer pairs in a fixed order for
        // the matching key. Keys are compared with equals against this plan's DayPart keys only,
        // so a key produced for another planType gives an empty list unless its text matches.
        switch (this.planType) {
            case 0:
                ArrayList<TrainingItem> basicItems = new ArrayList<>();
                // The goal is read fresh on every call from AdsManager.userInfo, again with 25 as
                // the fallback, and the same goal < 150 threshold the constructor used for slot
                // sizes picks the list.
                UserInfo userInfo = AdsManager.userInfo;
                int goal = 25;
                if (userInfo != null) {
                    goal = userInfo.getGoal();
                }
                if (dayPartKey.equals(BasicPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    // Example: goal 25 gives the morning three entries with integers 1, 2 and 1.
                    // Goal 150 gives four entries with 2, 3, 1 and an added ACCOMMODATION_SPASM
                    // with 3.
                    if (goal < 150) {
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                    } else {
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                } else if (dayPartKey.equals(BasicPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    // At goal below 150, the afternoon swaps DRY_EYE and VISUAL_STIMULATION for
                    // RELAXATION and ACCOMMODATION_SPASM. The larger goal adds DRY_EYE back and
                    // raises ACCOMMODATION_SPASM to 4.
                    if (goal < 150) {
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                    } else {
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 4));
                    }
                } else if (dayPartKey.equals(BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    if (goal < 150) {
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    } else {
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                        basicItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                }
                return basicItems;
            case 1:
                ArrayList<TrainingItem> bedTimeItems = new ArrayList<>();
                // This plan accepts only the EVENING key. Its four entries equal the BasicPlan
                // evening list for goal 150 or more and the WFHPlan evening list.
                if (dayPartKey.equals(BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    bedTimeItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    bedTimeItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                    bedTimeItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                    bedTimeItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                }
                return bedTimeItems;
            case 2:
                ArrayList<TrainingItem> dryEyeItems = new ArrayList<>();
                // All three day parts of this plan produce the same three entries. The branches
                // differ only in which key they accept, and any other key gives an empty list.
                if (dayPartKey.equals(DryEyePlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 5));
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(DryEyePlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 5));
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 5));
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    dryEyeItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return dryEyeItems;
            case 3:
                ArrayList<TrainingItem> gamerPlan1Items = new ArrayList<>();
                // This plan has no afternoon key, so only MORNING and EVENING produce entries.
                // PHYSICAL appears only in the morning list.
                if (dayPartKey.equals(GamerPlan1WorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 3));
                    gamerPlan1Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return gamerPlan1Items;
            case 4:
                ArrayList<TrainingItem> gamerPlan2Items = new ArrayList<>();
                // The morning and evening lists equal GamerPlan1's. The afternoon list adds the
                // middle part, weighted toward ACCOMMODATION_SPASM with 5.
                if (dayPartKey.equals(GamerPlan2WorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(GamerPlan2WorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 5));
                } else if (dayPartKey.equals(GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 3));
                    gamerPlan2Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return gamerPlan2Items;
            case 5:
                ArrayList<TrainingItem> gamerPlan3Items = new ArrayList<>();
                // MORNING1 to MORNING3 share one list, AFTERNOON1 to AFTERNOON5 another, and
                // EVENING1 to EVENING3 a third. The eleven keys getDayPartKey can return for this
                // plan therefore map onto three lists.
                if (dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING1.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING2.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING3.getKey())) {
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                } else if (dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON4.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON5.getKey())) {
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING1.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING2.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING3.getKey())) {
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    gamerPlan3Items.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                }
                return gamerPlan3Items;
            case 6:
                ArrayList<TrainingItem> studentItems = new ArrayList<>();
                // Three lists for the three StudentPlan parts. The afternoon drops RELAXATION and
                // raises ACCOMMODATION_SPASM to 5.
                if (dayPartKey.equals(StudentPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(StudentPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 5));
                } else if (dayPartKey.equals(StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                    studentItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return studentItems;
            default:
                // planType 7 and unlisted values land here. AFTERNOON1 to AFTERNOON3 share one
                // list, so the five keys map onto three lists.
                ArrayList<TrainingItem> wfhItems = new ArrayList<>();
                if (dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                } else if (dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey()) || dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey()) || dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey())) {
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 2));
                } else if (dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                    wfhItems.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                }
                return wfhItems;
        }
    }

    // Applies the stored hours to required slots, and to optional slots when allowed.
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final void recalculateSlots() {
        // Every case runs the same loop. Only startHour is written, and nothing here restores a
        // default. A slot that took a stored hour keeps basicIt after basicIt stops qualifying, for instance
        // once ads are no longer allowed.
        switch (this.planType) {
            // Changes are made to the PlanSlot objects themselves, so a list obtained earlier from
            // getSlots reflects them without being fetched again.
            case 0:
                Iterator<PlanSlot> basicIt = this.slots.iterator();
                while (basicIt.hasNext()) {
                    PlanSlot slot = basicIt.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        // A slot whose key yields -1 keeps whatever startHour it already had,
                        // which may be an hour written by the constructor or by an earlier call
                        // rather than the built-in value.
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            // The one-slot plan still runs the full loop, over its single evening slot.
            case 1:
                Iterator<PlanSlot> bedTimeIt = this.slots.iterator();
                while (bedTimeIt.hasNext()) {
                    PlanSlot slot = bedTimeIt.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            case 2:
                Iterator<PlanSlot> dryEyeIt = this.slots.iterator();
                while (dryEyeIt.hasNext()) {
                    PlanSlot slot = dryEyeIt.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            case 3:
                Iterator<PlanSlot> gamerPlan1It = this.slots.iterator();
                while (gamerPlan1It.hasNext()) {
                    PlanSlot slot = gamerPlan1It.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            case 4:
                Iterator<PlanSlot> gamerPlan2It = this.slots.iterator();
                while (gamerPlan2It.hasNext()) {
                    PlanSlot slot = gamerPlan2It.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            case 5:
                Iterator<PlanSlot> gamerPlan3It = this.slots.iterator();
                while (gamerPlan3It.hasNext()) {
                    PlanSlot slot = gamerPlan3It.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            case 6:
                Iterator<PlanSlot> studentIt = this.slots.iterator();
                while (studentIt.hasNext()) {
                    PlanSlot slot = studentIt.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            // planType 7 and unlisted values land here.
            default:
                Iterator<PlanSlot> wfhIt = this.slots.iterator();
                while (wfhIt.hasNext()) {
                    PlanSlot slot = wfhIt.next();
                    if (slot.required || (slot.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        String key = slot.key;
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            slot.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Returns the field itself, not a copy, in every case. Callers share the PlanSlot objects with
     * this schedule, and any change a caller makes to the list through this reference also alters
     * what getDayPartKey, getNextSlotDate and getSlotEndHour index into.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final List<PlanSlot> getSlots() {
        switch (this.planType) {
            case 0:
                return this.slots;
            case 1:
                return this.slots;
            case 2:
                return this.slots;
            case 3:
                return this.slots;
            case 4:
                return this.slots;
            case 5:
                return this.slots;
            case 6:
                return this.slots;
            default:
                return this.slots;
        }
    }

    /**
     * hour is passed to getDayPartKey. The end is then read from that DayPart's
     * getMaxHour, not from the slot's endHour. Stored start hours therefore do not change the
     * result.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final int getSlotEndHour(int hour) {
        // Each case first resolves the part through getDayPartKey, so it inherits that method's
        // window tests. It then looks the key up in the plan's own map, obtained from
        // access$getMapByKey$cp.
        switch (this.planType) {
            case 0:
                // The key may be the plan's REST key when the hour lies outside every window, so
                // the REST part is also looked up and its max hour used.
                String basicPartKey = getDayPartKey(hour);
                // The map returns a value for the key, which is cast to this plan's DayPart type
                // before use.
                BasicPlanWorkoutLogicHelper$Companion$DayPart basicPart = (BasicPlanWorkoutLogicHelper$Companion$DayPart) BasicPlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(basicPartKey);
                // The part is passed to ChecksKt.checkNotNull before getMaxHour is read, so the
                // key from getDayPartKey is expected to be present in that map.
                ChecksKt.checkNotNull(basicPart);
                int basicMaxHour = basicPart.getMaxHour();
                // A max hour of -1 returns the input hour unchanged. Example: a part with max hour
                // -1 and hour 5 gives 5, while a part with max hour 13 gives 13 for any hour that
                // resolves to it.
                return basicMaxHour != -1 ? basicMaxHour : hour;
            case 1:
                String bedTimePartKey = getDayPartKey(hour);
                BedTimePlanWorkoutLogicHelper$Companion$DayPart bedTimePart = (BedTimePlanWorkoutLogicHelper$Companion$DayPart) BedTimePlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(bedTimePartKey);
                ChecksKt.checkNotNull(bedTimePart);
                int bedTimeMaxHour = bedTimePart.getMaxHour();
                return bedTimeMaxHour != -1 ? bedTimeMaxHour : hour;
            case 2:
                String dryEyePartKey = getDayPartKey(hour);
                DryEyePlanWorkoutLogicHelper$Companion$DayPart dryEyePart = (DryEyePlanWorkoutLogicHelper$Companion$DayPart) DryEyePlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dryEyePartKey);
                ChecksKt.checkNotNull(dryEyePart);
                int dryEyeMaxHour = dryEyePart.getMaxHour();
                return dryEyeMaxHour != -1 ? dryEyeMaxHour : hour;
            case 3:
                String gamerPlan1PartKey = getDayPartKey(hour);
                GamerPlan1WorkoutLogicHelper$Companion$DayPart gamerPlan1Part = (GamerPlan1WorkoutLogicHelper$Companion$DayPart) GamerPlan1WorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(gamerPlan1PartKey);
                ChecksKt.checkNotNull(gamerPlan1Part);
                int gamerPlan1MaxHour = gamerPlan1Part.getMaxHour();
                return gamerPlan1MaxHour != -1 ? gamerPlan1MaxHour : hour;
            case 4:
                String gamerPlan2PartKey = getDayPartKey(hour);
                GamerPlan2WorkoutLogicHelper$Companion$DayPart gamerPlan2Part = (GamerPlan2WorkoutLogicHelper$Companion$DayPart) GamerPlan2WorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(gamerPlan2PartKey);
                ChecksKt.checkNotNull(gamerPlan2Part);
                int gamerPlan2MaxHour = gamerPlan2Part.getMaxHour();
                return gamerPlan2MaxHour != -1 ? gamerPlan2MaxHour : hour;
            case 5:
                String gamerPlan3PartKey = getDayPartKey(hour);
                GamerPlan3WorkoutLogicHelper$Companion$DayPart gamerPlan3Part = (GamerPlan3WorkoutLogicHelper$Companion$DayPart) GamerPlan3WorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(gamerPlan3PartKey);
                ChecksKt.checkNotNull(gamerPlan3Part);
                int gamerPlan3MaxHour = gamerPlan3Part.getMaxHour();
                return gamerPlan3MaxHour != -1 ? gamerPlan3MaxHour : hour;
            case 6:
                String studentPartKey = getDayPartKey(hour);
                StudentPlanWorkoutLogicHelper$Companion$DayPart studentPart = (StudentPlanWorkoutLogicHelper$Companion$DayPart) StudentPlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(studentPartKey);
                ChecksKt.checkNotNull(studentPart);
                int studentMaxHour = studentPart.getMaxHour();
                return studentMaxHour != -1 ? studentMaxHour : hour;
            default:
                // planType 7 and unlisted values land here, resolved against the WFHPlan parts.
                String wfhPartKey = getDayPartKey(hour);
                WFHPlanWorkoutLogicHelper$Companion$DayPart wfhPart = (WFHPlanWorkoutLogicHelper$Companion$DayPart) WFHPlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(wfhPartKey);
                ChecksKt.checkNotNull(wfhPart);
                int wfhMaxHour = wfhPart.getMaxHour();
                return wfhMaxHour != -1 ? wfhMaxHour : hour;
        }
    }
}
