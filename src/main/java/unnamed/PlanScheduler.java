/*
 * Builds and serves the daily workout schedule of one plan. The constructor fills a list of
 * PlanWorkoutInfo slots from the day parts of the plan's helper enum, then reset() overwrites
 * start hours with values saved through SharedPreferencesHelper. getTrainingKey maps an hour of
 * the day to a day-part key by testing slot windows in list order and falls back to the plan's
 * REST key. getSlotLength and getTrainingsFor take that key and turn it into a max hour or a
 * weighted list of training categories. getReminderDate scans the same slots for the first start
 * hour later than a given hour. The constructor, getTrainingKey, getReminderDate and
 * getTrainingsFor all branch on planType, and getTrainingKey and getReminderDate read slots by
 * position, so the slot order laid down in the constructor is relied on throughout.
 */
package unnamed;

import com.dalbenex.eyecareplus.plan.data.BasicPlanWorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.BedTimePlanWorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.DryEyePlanWorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.GamerPlan1WorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.GamerPlan2WorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.GamerPlan3WorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.StudentPlanWorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.WFHPlanWorkoutLogicHelper;
import com.dalbenex.eyecareplus.plan.data.WorkoutScheduler;
import com.dalbenex.eyecareplus.plan.model.PlanWorkoutInfo;
import com.dalbenex.eyecareplus.trainings.model.WorkoutTrainingCategory;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Holds one plan's slots for the object's lifetime. planType is final and chosen at construction,
 * so moving to another plan means building a new instance rather than changing this one.
 */
public final class PlanScheduler implements WorkoutScheduler {
    /**
     * Plan selector. The constructor maps 1 to 7 to specific plans and any other value, 0
     * included, to the basic layout. getTrainingKey and getTrainingsFor treat 0 as basic, use 1 to
     * 6 for the same plans as the constructor, and send every other value down their last branch,
     * which is written for plan 7.
     */
    public final int planType;
    /**
     * Slots in the order the constructor adds them. getTrainingKey's index checks and
     * getReminderDate's scan both depend on this order. The reference is final, but getSchedules
     * hands out this same list and reset updates its elements in place.
     */
    public final ArrayList<PlanWorkoutInfo> slots;

    /**
     * Each plan's DayPart enum sits in its helper's companion object, whose Companion field hides
     * the type wherever an expression names it, so its constants are looked up through its class.
     */
    private static <E extends Enum<E>> E dayPart(Class<E> dayParts, String name) {
        // Enum.valueOf throws IllegalArgumentException when name matches no constant. A misspelt
        // day-part name therefore compiles and fails only at run time, on the first call that
        // reaches it.
        return Enum.valueOf(dayParts, name);
    }

    /**
     * Builds the slot list for planType, then applies saved start hours. reset() must stay last:
     * it iterates slots, and called earlier it would find nothing to update.
     */
    public PlanScheduler(int planType) {
        this.planType = planType;
        this.slots = new ArrayList<>();
        // Every branch adds at least one slot, so the later slots.get(0) calls always find an
        // element. Cases 1 to 7 pass fixed last arguments, while the default branch derives them
        // from the user goal.
        switch (planType) {
            case 1: {
                // Bed-time plan: a single evening slot. Its window comes from the enum constant's
                // min and max hours, and 21 is its third argument, as it is for the first evening
                // slot of every plan here.
                BedTimePlanWorkoutLogicHelper.Companion.DayPart part = dayPart(BedTimePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), 15));
                break;
            }
            case 2: {
                // Dry-eye plan: morning, afternoon and evening at 9, 13 and 21, each with 10 as
                // last argument. Of the two booleans, only the morning's first and the evening's
                // second are true, the same pattern the other three-slot plans use.
                DryEyePlanWorkoutLogicHelper.Companion.DayPart part = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, true, false, part.getKey(), 10));
                part = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 13, false, false, part.getKey(), 10));
                part = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), 10));
                break;
            }
            case 3: {
                // Gamer plan 1 has no afternoon, so its morning and evening sit at indices 0 and
                // 1, and getTrainingKey's case 3 reads exactly those two.
                GamerPlan1WorkoutLogicHelper.Companion.DayPart part = dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "MORNING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, true, false, part.getKey(), 10));
                part = dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), 10));
                break;
            }
            case 4: {
                // Gamer plan 2 repeats the dry-eye layout: three slots with the same hours,
                // booleans and last arguments. Only the enum class differs.
                GamerPlan2WorkoutLogicHelper.Companion.DayPart part = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "MORNING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, true, false, part.getKey(), 10));
                part = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 13, false, false, part.getKey(), 10));
                part = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), 10));
                break;
            }
            case 5: {
                // Gamer plan 3 builds eleven slots at hours 9, 10, 11, 13 to 17 and 21 to 23, each
                // with 5 as last argument and both booleans false. getTrainingKey's case 5 reads
                // indices 0 to 10 in exactly this order, so inserting or reordering a slot here
                // shifts every window it checks.
                GamerPlan3WorkoutLogicHelper.Companion.DayPart part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING1");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING2");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 10, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING3");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 11, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON1");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 13, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON2");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 14, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON3");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 15, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON4");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 16, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON5");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 17, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING1");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING2");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 22, false, false, part.getKey(), 5));
                part = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING3");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 23, false, false, part.getKey(), 5));
                break;
            }
            case 6: {
                // Student plan: the same three-slot shape, hours and arguments as the dry-eye
                // plan, taken from its own enum.
                StudentPlanWorkoutLogicHelper.Companion.DayPart part = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, true, false, part.getKey(), 10));
                part = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 13, false, false, part.getKey(), 10));
                part = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), 10));
                break;
            }
            case 7: {
                // Work-from-home plan: five slots at 9, 13, 15, 17 and 21. The evening, at index
                // 4, carries 15 as last argument where the others carry 10. getTrainingKey's
                // default branch reads the evening as the fifth slot, so it must stay at that
                // index.
                WFHPlanWorkoutLogicHelper.Companion.DayPart part = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, true, false, part.getKey(), 10));
                part = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON1");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 13, false, false, part.getKey(), 10));
                part = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON2");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 15, false, false, part.getKey(), 10));
                part = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON3");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 17, false, false, part.getKey(), 10));
                part = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), 15));
                break;
            }
            default: {
                // Without a known user the goal defaults to 25
                UserInfo user = UserSession.getUserInfo();
                // The goal sets the last argument of all three basic slots. It is read once here,
                // so a later change of goal leaves these slots as built until a new scheduler is
                // made.
                int goal;
                if (user != null) {
                    goal = user.getGoal();
                } else {
                    goal = 25;
                }

                BasicPlanWorkoutLogicHelper.Companion.DayPart part = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING");
                // With the default goal of 25 the test 25 < 150 holds, so the morning gets 5. A
                // goal of exactly 150 fails the test and gets 10.
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 9, true, false, part.getKey(), goal < 150 ? 5 : 10));
                part = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON");
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 13, false, false, part.getKey(), goal < 150 ? 5 : 10));
                part = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                // The evening splits 9 against 15, where the morning and afternoon split 5 against
                // 10. Below 150 the three slots get 5, 5 and 9; from 150 up they get 10, 10 and
                // 15.
                slots.add(new PlanWorkoutInfo(part.getMinHour(), part.getMaxHour(), 21, false, true, part.getKey(), goal < 150 ? 9 : 15));
                break;
            }
        }

        // Apply the start hours the user saved for the available slots
        reset();
    }

    /**
     * Returns the live slot list, not a copy. Callers see start hours that reset() later changes,
     * and any change they make to the slots reaches this scheduler. The raw List type leaves
     * element typing to the caller.
     */
    @Override
    public List getSchedules() {
        return this.slots;
    }

    /**
     * Re-applies stored start hours to qualifying slots. A slot with no stored hour keeps whatever
     * start hour it has now. The method never restores the constructor's hours, so a second call
     * only re-applies stored values.
     */
    @Override
    public void reset() {
        for (PlanWorkoutInfo slot : slots) {
            // && binds tighter than ||, so a slot qualifies when it is editable, or when it is
            // editable in gold and UserSession reports an active session.
            if (slot.isEditable() || slot.isEditableInGold() && UserSession.isActive()) {
                // -1 marks no stored hour for this day-part key. The lookup is keyed by day-part
                // key alone and is made twice: once to test the value and once to set it.
                if (SharedPreferencesHelper.INSTANCE.getPlanWorkoutInfoStartHour(slot.getDayPartKey()) != -1) {
                    slot.setStartHour(SharedPreferencesHelper.INSTANCE.getPlanWorkoutInfoStartHour(slot.getDayPartKey()));
                }
            }
        }
    }

    /**
     * Resolves an hour to a day-part key. Each window runs from a slot's start hour, inclusive, to
     * its max hour, exclusive, and the first matching window in slot order wins, so where windows
     * overlap the earlier slot takes the hour. Moving a start hour through reset narrows or widens
     * a window without touching its max hour. An hour that matches no window gets the plan's REST
     * key.
     */
    @Override
    public String getTrainingKey(int hour) {
        String key;
        // Case 0 holds the basic plan's logic and 1 to 6 match the constructor's plans. The
        // default branch reads slots 0 to 4, the layout built for plan 7.
        switch (planType) {
            case 0:
                // Morning and afternoon windows are tested before the evening, so an hour inside
                // both an earlier window and the evening's late-day range resolves to the earlier
                // part.
                if (hour < slots.get(0).getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey();
                } else if (hour < slots.get(1).getMaxHour() && slots.get(1).getStartHour() <= hour) {
                    key = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey();
                } else if (slots.get(2).getStartHour() <= hour && hour < 25) {
                    // The evening wraps past midnight in two checks. This first one covers the
                    // evening start hour up to 24, since the < 25 bound admits 24. With the
                    // built-in start of 21, hours 21 to 24 land here.
                    key = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour && hour < slots.get(2).getMaxHour()) {
                    // The second half of the wrap covers hours after midnight. If the evening max
                    // hour were 3, hours 0, 1 and 2 would still return the evening key. Hour 3
                    // would reach REST, because every earlier check has already failed for it.
                    key = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else {
                    // Reached for hours outside every window, including negative hours and hours
                    // above 24.
                    key = dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            case 1:
                // The bed-time plan has only slot 0, so its window runs from that slot's start
                // hour to the end of the day and then wraps after midnight.
                if (slots.get(0).getStartHour() <= hour && hour < 25) {
                    key = dayPart(BedTimePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour) {
                    BedTimePlanWorkoutLogicHelper.Companion.DayPart part = dayPart(BedTimePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                    // The upper bound of the after-midnight range is read from the enum constant,
                    // not from slot 0. The constructor copied this same value into the slot, so
                    // both give the same bound for the slot as built.
                    if (hour < part.getMaxHour()) {
                        key = part.getKey();
                        // This break leaves the switch with key already set, skipping the REST
                        // assignment below.
                        break;
                    }

                    key = dayPart(BedTimePlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                } else {
                    // Only negative hours reach this branch.
                    key = dayPart(BedTimePlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            case 2:
                DryEyePlanWorkoutLogicHelper.Companion.DayPart part;
                // Unlike cases 0, 3, 4 and 6, the dry-eye branch takes each max hour from the enum
                // constant rather than from the slot, but it compares start hours against the
                // slots. Both sources give the same bounds for slots as the constructor builds
                // them.
                if (hour < dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey();
                } else if (hour < dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getMaxHour() && slots.get(1).getStartHour() <= hour) {
                    key = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey();
                } else if (slots.get(2).getStartHour() <= hour && hour < 25) {
                    key = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour) {
                    // The same after-midnight handling as case 1, with the bound read from the
                    // dry-eye EVENING constant and the inner break skipping the REST assignment.
                    part = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING");
                    if (hour < part.getMaxHour()) {
                        key = part.getKey();
                        break;
                    }

                    key = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                } else {
                    key = dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            case 3:
                // Gamer plan 1: morning at slot 0, then the evening at slot 1 with the same
                // two-part wrap as case 0.
                if (hour < slots.get(0).getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey();
                } else if (slots.get(1).getStartHour() <= hour && hour < 25) {
                    key = dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour && hour < slots.get(1).getMaxHour()) {
                    key = dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else {
                    key = dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            case 4:
                // The same three-window shape as case 0, read from slots 0, 1 and 2 with gamer
                // plan 2's keys.
                if (hour < slots.get(0).getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey();
                } else if (hour < slots.get(1).getMaxHour() && slots.get(1).getStartHour() <= hour) {
                    key = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey();
                } else if (slots.get(2).getStartHour() <= hour && hour < 25) {
                    key = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour && hour < slots.get(2).getMaxHour()) {
                    key = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else {
                    key = dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            case 5:
                // Gamer plan 3 tests its eleven windows in order and has no wrap-around. A window
                // whose max hour is at or below its start hour can never match, because no hour is
                // both at least the start and below the max.
                if (hour < slots.get(0).getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING1").getKey();
                } else if (hour < slots.get(1).getMaxHour() && slots.get(1).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING2").getKey();
                } else if (hour < slots.get(2).getMaxHour() && slots.get(2).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING3").getKey();
                } else if (hour < slots.get(3).getMaxHour() && slots.get(3).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON1").getKey();
                } else if (hour < slots.get(4).getMaxHour() && slots.get(4).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON2").getKey();
                } else if (hour < slots.get(5).getMaxHour() && slots.get(5).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON3").getKey();
                } else if (hour < slots.get(6).getMaxHour() && slots.get(6).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON4").getKey();
                } else if (hour < slots.get(7).getMaxHour() && slots.get(7).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON5").getKey();
                } else if (hour < slots.get(8).getMaxHour() && slots.get(8).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING1").getKey();
                } else if (hour < slots.get(9).getMaxHour() && slots.get(9).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING2").getKey();
                } else if (hour < slots.get(10).getMaxHour() && slots.get(10).getStartHour() <= hour) {
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING3").getKey();
                } else {
                    // Any hour in no slot's window, including hours between windows and after the
                    // last evening window, gets gamer plan 3's REST key.
                    key = dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            case 6:
                // Student plan: the same shape as case 0, read from slots 0, 1 and 2 with the
                // student keys.
                if (hour < slots.get(0).getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey();
                } else if (hour < slots.get(1).getMaxHour() && slots.get(1).getStartHour() <= hour) {
                    key = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey();
                } else if (slots.get(2).getStartHour() <= hour && hour < 25) {
                    key = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour && hour < slots.get(2).getMaxHour()) {
                    key = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else {
                    key = dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
                break;
            default:
                // Four daytime windows at slots 0 to 3, then the evening at slot 4 with the same
                // two-part wrap as case 0. Every planType outside 0 to 6 takes this path and reads
                // five slots.
                if (hour < slots.get(0).getMaxHour() && slots.get(0).getStartHour() <= hour) {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey();
                } else if (hour < slots.get(1).getMaxHour() && slots.get(1).getStartHour() <= hour) {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON1").getKey();
                } else if (hour < slots.get(2).getMaxHour() && slots.get(2).getStartHour() <= hour) {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON2").getKey();
                } else if (hour < slots.get(3).getMaxHour() && slots.get(3).getStartHour() <= hour) {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON3").getKey();
                } else if (slots.get(4).getStartHour() <= hour && hour < 25) {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else if (0 <= hour && hour < slots.get(4).getMaxHour()) {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey();
                } else {
                    key = dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "REST").getKey();
                }
        }

        return key;
    }

    /**
     * Returns an hour, not a count. It is the max hour of the first slot whose day-part key equals
     * the key resolved for this hour, or the input hour itself when no slot carries that key.
     */
    @Override
    public int getSlotLength(int hour) {
        // Resolving the key here means a change to getTrainingKey's windows also changes which
        // slot is found.
        String key = this.getTrainingKey(hour);
        // The key's slot holds its day part's max hour. REST has no slot, and its max hour is -1.
        int maxHour = -1;
        for (PlanWorkoutInfo slot : slots) {
            // equals is called on the slot's key. The first slot with an equal key wins, and the
            // break stops the scan there.
            if (slot.getDayPartKey().equals(key)) {
                maxHour = slot.getMaxHour();
                break;
            }
        }

        // Example: an hour that resolves to REST finds no slot, maxHour stays -1, and the hour
        // itself comes back. An hour in the basic morning window returns slot 0's max hour.
        return maxHour != -1 ? maxHour : hour;
    }

    /**
     * Picks the reminder time as the first slot, in list order, whose start hour is strictly later
     * than hour. When no slot's start hour is later, it wraps to slot 0's start hour. The Date
     * itself comes from DateFormats.nextAtHour.
     */
    @Override
    public final Date getReminderDate(int hour) {
        Date date;
        int size;
        // Every case except 1 runs the same scan, and since slots always holds at least one
        // element, the fallback to slot 0 always has an element to read.
        switch (planType) {
            case 0:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    // The strict > means a slot starting at the current hour is skipped. Take plan
                    // 2 with start hours 9, 13 and 21: hour 13 passes over 13 and returns 21,
                    // while hour 21 or 23 finds nothing later and falls back to 9. The scan
                    // follows list order, not sorted order, so if saved hours put a later slot
                    // before an earlier one, the first later hour in list order wins rather than
                    // the soonest.
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                // Reached when the hour is at or after the last slot's start hour, or when no
                // start hour is later; the reminder goes to slot 0's start hour instead.
                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            case 1:
                // Plan 1 has a single slot, so the reminder always targets its start hour. The
                // scan the other cases run would pick the same slot either way.
                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            case 2:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            case 3:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            case 4:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            case 5:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            case 6:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
                break;
            default:
                size = slots.size();

                for (int index = 0; index < size; ++index) {
                    if (slots.get(index).getStartHour() > hour) {
                        return DateFormats.nextAtHour(slots.get(index).getStartHour());
                    }
                }

                date = DateFormats.nextAtHour(slots.get(0).getStartHour());
        }

        return date;
    }

    /**
     * Returns the weighted training categories for a day-part key as a new list of CategoryWeight
     * pairs, each a WorkoutTrainingCategory and an int, in the order they are added. Every case
     * calls key.equals, so a null key throws NullPointerException. A key that no branch of the
     * current plan names yields an empty list.
     */
    @Override
    public ArrayList getTrainingsFor(String key) {
        // A fresh list is built on each call, so callers may change it without touching later
        // results.
        ArrayList<CategoryWeight> trainings = new ArrayList<>();
        switch (planType) {
            case 0: {
                // The goal is read again on each call, while the constructor read it only once. If
                // the goal crosses 150 after construction, these weights follow the new goal while
                // the slots keep their old values.
                UserInfo user = UserSession.getUserInfo();
                int goal;
                if (user != null) {
                    goal = user.getGoal();
                } else {
                    goal = 25;
                }

                // Morning with the default goal of 25: 25 < 150, so the list gets DRY_EYE 1,
                // BLOOD_CIRCULATION 2 and VISUAL_STIMULATION 1, three entries whose weights total
                // 4. From 150 up it gets four entries totalling 9, with ACCOMMODATION_SPASM added.
                if (key.equals(dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey())) {
                    if (goal < 150) {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                    } else {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 2));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                } else if (key.equals(dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey())) {
                    // The afternoon mix swaps VISUAL_STIMULATION for RELAXATION and
                    // ACCOMMODATION_SPASM. Below 150 its weights total 4; from 150 up they total 9
                    // and DRY_EYE joins.
                    if (goal < 150) {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                    } else {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 4));
                    }
                } else if (key.equals(dayPart(BasicPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                    // Evening weights total 8 below 150 and 14 from 150 up. The higher set matches
                    // plan 1's single evening and the work-from-home evening entry for entry.
                    if (goal < 150) {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 2));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    } else {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 3));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 2));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                }
                break;
            }
            case 1:
                // The bed-time plan fills the list only for its evening key; every other key
                // returns empty.
                if (key.equals(dayPart(BedTimePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                }
                break;
            case 2:
                // All three dry-eye day parts get the same DRY_EYE 5, BLOOD_CIRCULATION 2 and
                // ACCOMMODATION_SPASM 2 mix. The key checks only decide whether the list is filled
                // at all.
                if (key.equals(dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 5));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (key.equals(dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 5));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (key.equals(dayPart(DryEyePlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 5));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                break;
            case 3:
                // Gamer plan 1's morning adds PHYSICAL among five categories totalling 9; its
                // evening below shifts weight to RELAXATION and drops PHYSICAL.
                if (key.equals(dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (key.equals(dayPart(GamerPlan1WorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                break;
            case 4:
                // Gamer plan 2 reuses plan 1's morning and evening mixes and adds an afternoon
                // that puts weight 5 on ACCOMMODATION_SPASM.
                if (key.equals(dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (key.equals(dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 5));
                } else if (key.equals(dayPart(GamerPlan2WorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                break;
            case 5:
                // Gamer plan 3 groups its eleven keys into three mixes. Any of MORNING1 to
                // MORNING3 takes the outer else, any of AFTERNOON1 to AFTERNOON5 takes the inner
                // else, and EVENING1 to EVENING3 take the innermost if. A key in none of the
                // groups passes all the negated tests, runs eleven enum lookups and adds nothing.
                if (!key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING1").getKey())
                        && !key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING2").getKey())
                        && !key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "MORNING3").getKey())) {
                    if (!key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON1").getKey())
                            && !key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON2").getKey())
                            && !key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON3").getKey())
                            && !key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON4").getKey())
                            && !key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON5").getKey())) {
                        if (key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING1").getKey())
                                || key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING2").getKey())
                                || key.equals(dayPart(GamerPlan3WorkoutLogicHelper.Companion.DayPart.class, "EVENING3").getKey())) {
                            trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                            trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                            trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                            trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                        }
                    } else {
                        // The shared afternoon mix for AFTERNOON1 to AFTERNOON5: three entries
                        // with weights totalling 4.
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 1));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    }
                } else {
                    // The shared morning mix for MORNING1 to MORNING3: four entries of weight 1
                    // each.
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                }
                break;
            case 6:
                // Student morning, afternoon and evening each get their own mix; the afternoon
                // leaves out RELAXATION and puts weight 5 on ACCOMMODATION_SPASM.
                if (key.equals(dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (key.equals(dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 5));
                } else if (key.equals(dayPart(StudentPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                break;
            default:
                // The work-from-home morning is the only mix here with five categories, PHYSICAL
                // among them.
                if (key.equals(dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "MORNING").getKey())) {
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 1));
                } else if (!key.equals(dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON1").getKey())
                        && !key.equals(dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON2").getKey())
                        && !key.equals(dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "AFTERNOON3").getKey())) {
                    // Reached only when the key is none of the three afternoon keys; the list is
                    // filled only if it is also the evening key.
                    if (key.equals(dayPart(WFHPlanWorkoutLogicHelper.Companion.DayPart.class, "EVENING").getKey())) {
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 3));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.RELAXATION, 2));
                        trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                } else {
                    // AFTERNOON1, AFTERNOON2 and AFTERNOON3 share one mix. It is reached when the
                    // negated test above fails, which happens when the key equals any of the
                    // three.
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.DRY_EYE, 1));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    trainings.add(new CategoryWeight(WorkoutTrainingCategory.PHYSICAL, 2));
                }
                break;
        }

        // The list is empty when the key matched no branch for this plan, so callers should expect
        // zero entries, for example for the REST key.
        return trainings;
    }
}
