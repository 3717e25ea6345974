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
 * Builds and serves the daily slot list for one workout plan, chosen by planType. Every method
 * switches on planType on its own, and getDayPartKey reads slots by fixed index. The order in
 * which the constructor adds slots therefore decides which day-part key each hour maps to.
 */
public final class VariantPlanSchedule implements PlanSchedule {
    public final ArrayList<PlanSlot> slots;
    public final int planType;

    /**
     * planType picks the slot set: 1 bedtime, 2 dry eye, 3 gamer plan 1, 4 gamer plan 2, 5 gamer
     * plan 3, 6 student, 7 WFH. Every other value, 0 included, gets the basic plan. Each branch
     * assigns slots exactly once. All branches return early except the planType 3 branch at the
     * bottom, which runs to the end.
     */
    public VariantPlanSchedule(int planType) {
        this.planType = planType;
        // This default goal is used only by the basic-plan branch, when AdsManager.userInfo is
        // null. A goal of 25 is below the 150 threshold, so the below-150 values are chosen.
        int i = 25;
        if (planType != 3) {
            if (planType != 5) {
                if (planType == 2) {
                    ArrayList<PlanSlot> arrayList2 = new ArrayList<>();
                    this.slots = arrayList2;
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart = DryEyePlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    arrayList2.add(new PlanSlot(dayPart.getMinHour(), dayPart.getMaxHour(), 9, true, false, dayPart.getKey(), 10));
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart2 = DryEyePlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    arrayList2.add(new PlanSlot(dayPart2.getMinHour(), dayPart2.getMaxHour(), 13, false, false, dayPart2.getKey(), 10));
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart3 = DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    arrayList2.add(new PlanSlot(dayPart3.getMinHour(), dayPart3.getMaxHour(), 21, false, true, dayPart3.getKey(), 10));
                    Iterator<PlanSlot> it = arrayList2.iterator();
                    while (it.hasNext()) {
                        PlanSlot next = it.next();
                        if (next.required || (next.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository heartsRepository = HeartsRepository.INSTANCE;
                            if (heartsRepository.getHourByKey(next.key) != -1) {
                                next.startHour = heartsRepository.getHourByKey(next.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 4) {
                    ArrayList<PlanSlot> arrayList3 = new ArrayList<>();
                    this.slots = arrayList3;
                    GamerPlan2WorkoutLogicHelper$Companion$DayPart dayPart4 = GamerPlan2WorkoutLogicHelper$Companion$DayPart.MORNING;
                    arrayList3.add(new PlanSlot(dayPart4.getMinHour(), dayPart4.getMaxHour(), 9, true, false, dayPart4.getKey(), 10));
                    GamerPlan2WorkoutLogicHelper$Companion$DayPart dayPart5 = GamerPlan2WorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    arrayList3.add(new PlanSlot(dayPart5.getMinHour(), dayPart5.getMaxHour(), 13, false, false, dayPart5.getKey(), 10));
                    GamerPlan2WorkoutLogicHelper$Companion$DayPart dayPart6 = GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING;
                    arrayList3.add(new PlanSlot(dayPart6.getMinHour(), dayPart6.getMaxHour(), 21, false, true, dayPart6.getKey(), 10));
                    Iterator<PlanSlot> it2 = arrayList3.iterator();
                    while (it2.hasNext()) {
                        PlanSlot next2 = it2.next();
                        if (next2.required || (next2.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository heartsRepository2 = HeartsRepository.INSTANCE;
                            if (heartsRepository2.getHourByKey(next2.key) != -1) {
                                next2.startHour = heartsRepository2.getHourByKey(next2.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 6) {
                    ArrayList<PlanSlot> arrayList4 = new ArrayList<>();
                    this.slots = arrayList4;
                    StudentPlanWorkoutLogicHelper$Companion$DayPart dayPart7 = StudentPlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    arrayList4.add(new PlanSlot(dayPart7.getMinHour(), dayPart7.getMaxHour(), 9, true, false, dayPart7.getKey(), 10));
                    StudentPlanWorkoutLogicHelper$Companion$DayPart dayPart8 = StudentPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    arrayList4.add(new PlanSlot(dayPart8.getMinHour(), dayPart8.getMaxHour(), 13, false, false, dayPart8.getKey(), 10));
                    StudentPlanWorkoutLogicHelper$Companion$DayPart dayPart9 = StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    arrayList4.add(new PlanSlot(dayPart9.getMinHour(), dayPart9.getMaxHour(), 21, false, true, dayPart9.getKey(), 10));
                    Iterator<PlanSlot> it3 = arrayList4.iterator();
                    while (it3.hasNext()) {
                        PlanSlot next3 = it3.next();
                        if (next3.required || (next3.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository heartsRepository3 = HeartsRepository.INSTANCE;
                            if (heartsRepository3.getHourByKey(next3.key) != -1) {
                                next3.startHour = heartsRepository3.getHourByKey(next3.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 1) {
                    ArrayList<PlanSlot> arrayList5 = new ArrayList<>();
                    this.slots = arrayList5;
                    BedTimePlanWorkoutLogicHelper$Companion$DayPart dayPart10 = BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    // The bedtime plan holds a single slot. Every index-0 lookup for planType 1
                    // elsewhere therefore lands on this evening slot.
                    arrayList5.add(new PlanSlot(dayPart10.getMinHour(), dayPart10.getMaxHour(), 21, false, true, dayPart10.getKey(), 15));
                    Iterator<PlanSlot> it4 = arrayList5.iterator();
                    while (it4.hasNext()) {
                        PlanSlot next4 = it4.next();
                        if (next4.required || (next4.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository heartsRepository4 = HeartsRepository.INSTANCE;
                            if (heartsRepository4.getHourByKey(next4.key) != -1) {
                                next4.startHour = heartsRepository4.getHourByKey(next4.key);
                            }
                        }
                    }
                    return;
                } else if (planType == 7) {
                    ArrayList<PlanSlot> arrayList6 = new ArrayList<>();
                    this.slots = arrayList6;
                    WFHPlanWorkoutLogicHelper$Companion$DayPart dayPart11 = WFHPlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    // The WFH slots must stay in this order: MORNING, AFTERNOON1, AFTERNOON2,
                    // AFTERNOON3, EVENING. getDayPartKey's default branch reads indices 0 to 4 and
                    // picks the key by position.
                    arrayList6.add(new PlanSlot(dayPart11.getMinHour(), dayPart11.getMaxHour(), 9, true, false, dayPart11.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart dayPart12 = WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON1;
                    arrayList6.add(new PlanSlot(dayPart12.getMinHour(), dayPart12.getMaxHour(), 13, false, false, dayPart12.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart dayPart13 = WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON2;
                    arrayList6.add(new PlanSlot(dayPart13.getMinHour(), dayPart13.getMaxHour(), 15, false, false, dayPart13.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart dayPart14 = WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON3;
                    arrayList6.add(new PlanSlot(dayPart14.getMinHour(), dayPart14.getMaxHour(), 17, false, false, dayPart14.getKey(), 10));
                    WFHPlanWorkoutLogicHelper$Companion$DayPart dayPart15 = WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    arrayList6.add(new PlanSlot(dayPart15.getMinHour(), dayPart15.getMaxHour(), 21, false, true, dayPart15.getKey(), 15));
                    Iterator<PlanSlot> it5 = arrayList6.iterator();
                    while (it5.hasNext()) {
                        PlanSlot next5 = it5.next();
                        if (next5.required || (next5.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository heartsRepository5 = HeartsRepository.INSTANCE;
                            if (heartsRepository5.getHourByKey(next5.key) != -1) {
                                next5.startHour = heartsRepository5.getHourByKey(next5.key);
                            }
                        }
                    }
                    return;
                } else {
                    ArrayList<PlanSlot> arrayList7 = new ArrayList<>();
                    this.slots = arrayList7;
                    // The goal is read once here. getTrainingItems reads it again on every call,
                    // so a later goal change alters the training items but not these constructor
                    // values.
                    UserInfo userInfo = AdsManager.userInfo;
                    if (userInfo != null) {
                        i = userInfo.getGoal();
                    }
                    BasicPlanWorkoutLogicHelper$Companion$DayPart dayPart16 = BasicPlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                    // Worked example: the fallback goal of 25 gives 5, 5 and 9 across the three
                    // slots, while a goal of 150 or more gives 10, 10 and 15. The test is strict,
                    // so a goal of 149 still takes the smaller values.
                    arrayList7.add(new PlanSlot(dayPart16.getMinHour(), dayPart16.getMaxHour(), 9, true, false, dayPart16.getKey(), i < 150 ? 5 : 10));
                    BasicPlanWorkoutLogicHelper$Companion$DayPart dayPart17 = BasicPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                    arrayList7.add(new PlanSlot(dayPart17.getMinHour(), dayPart17.getMaxHour(), 13, false, false, dayPart17.getKey(), i < 150 ? 5 : 10));
                    BasicPlanWorkoutLogicHelper$Companion$DayPart dayPart18 = BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    PlanSlot planSlot = new PlanSlot(dayPart18.getMinHour(), dayPart18.getMaxHour(), 21, false, true, dayPart18.getKey(), i < 150 ? 9 : 15);
                    arrayList7.add(planSlot);
                    Iterator<PlanSlot> it6 = arrayList7.iterator();
                    while (it6.hasNext()) {
                        PlanSlot next6 = it6.next();
                        // A slot takes a stored hour only when it is required, or when it is
                        // optional and ads are allowed. A stored hour of -1 leaves the slot's
                        // startHour as it was. This is the same pass recalculateSlots runs,
                        // applied once right after the slots are built.
                        if (next6.required || (next6.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                            HeartsRepository heartsRepository6 = HeartsRepository.INSTANCE;
                            if (heartsRepository6.getHourByKey(next6.key) != -1) {
                                next6.startHour = heartsRepository6.getHourByKey(next6.key);
                            }
                        }
                    }
                    return;
                }
            }
            // Only planType 5 reaches this point. Every value other than 3 and 5 has already
            // returned in the branches above.
            ArrayList<PlanSlot> arrayList8 = new ArrayList<>();
            this.slots = arrayList8;
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart19 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING1;
            // Gamer plan 3 gets eleven hourly slots. getDayPartKey case 5 reads indices 0 to 10 in
            // this order, so adding, removing or reordering one shifts every key it returns.
            arrayList8.add(new PlanSlot(dayPart19.getMinHour(), dayPart19.getMaxHour(), 9, false, false, dayPart19.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart20 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING2;
            arrayList8.add(new PlanSlot(dayPart20.getMinHour(), dayPart20.getMaxHour(), 10, false, false, dayPart20.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart21 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING3;
            arrayList8.add(new PlanSlot(dayPart21.getMinHour(), dayPart21.getMaxHour(), 11, false, false, dayPart21.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart22 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON1;
            arrayList8.add(new PlanSlot(dayPart22.getMinHour(), dayPart22.getMaxHour(), 13, false, false, dayPart22.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart23 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON2;
            arrayList8.add(new PlanSlot(dayPart23.getMinHour(), dayPart23.getMaxHour(), 14, false, false, dayPart23.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart24 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON3;
            arrayList8.add(new PlanSlot(dayPart24.getMinHour(), dayPart24.getMaxHour(), 15, false, false, dayPart24.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart25 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON4;
            arrayList8.add(new PlanSlot(dayPart25.getMinHour(), dayPart25.getMaxHour(), 16, false, false, dayPart25.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart26 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON5;
            arrayList8.add(new PlanSlot(dayPart26.getMinHour(), dayPart26.getMaxHour(), 17, false, false, dayPart26.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart27 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING1;
            arrayList8.add(new PlanSlot(dayPart27.getMinHour(), dayPart27.getMaxHour(), 21, false, false, dayPart27.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart28 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING2;
            arrayList8.add(new PlanSlot(dayPart28.getMinHour(), dayPart28.getMaxHour(), 22, false, false, dayPart28.getKey(), 5));
            GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart29 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING3;
            arrayList8.add(new PlanSlot(dayPart29.getMinHour(), dayPart29.getMaxHour(), 23, false, false, dayPart29.getKey(), 5));
            Iterator<PlanSlot> it7 = arrayList8.iterator();
            while (it7.hasNext()) {
                PlanSlot next7 = it7.next();
                if (next7.required || (next7.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                    HeartsRepository heartsRepository7 = HeartsRepository.INSTANCE;
                    if (heartsRepository7.getHourByKey(next7.key) != -1) {
                        next7.startHour = heartsRepository7.getHourByKey(next7.key);
                    }
                }
            }
            return;
        }
        // Only planType 3 reaches this point. It gets two slots, which getDayPartKey case 3 reads
        // as index 0 for morning and index 1 for evening.
        ArrayList<PlanSlot> arrayList9 = new ArrayList<>();
        this.slots = arrayList9;
        GamerPlan1WorkoutLogicHelper$Companion$DayPart dayPart30 = GamerPlan1WorkoutLogicHelper$Companion$DayPart.MORNING;
        arrayList9.add(new PlanSlot(dayPart30.getMinHour(), dayPart30.getMaxHour(), 9, true, false, dayPart30.getKey(), 10));
        GamerPlan1WorkoutLogicHelper$Companion$DayPart dayPart31 = GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING;
        arrayList9.add(new PlanSlot(dayPart31.getMinHour(), dayPart31.getMaxHour(), 21, false, true, dayPart31.getKey(), 10));
        Iterator<PlanSlot> it8 = arrayList9.iterator();
        while (it8.hasNext()) {
            PlanSlot next8 = it8.next();
            if (next8.required || (next8.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                HeartsRepository heartsRepository8 = HeartsRepository.INSTANCE;
                if (heartsRepository8.getHourByKey(next8.key) != -1) {
                    next8.startHour = heartsRepository8.getHourByKey(next8.key);
                }
            }
        }
    }

    /**
     * Returns the first slot, in list order, whose startHour is strictly later than currentHour.
     * When no slot qualifies it wraps to the first slot. Every case except 1 runs this same scan.
     * With start hours 9, 13 and 21: hour 12 gives 13, hour 13 gives 21, and hour 21 or later
     * gives 9. The scan follows list order rather than the nearest hour. With stored start hours
     * 9, 18 and 15, hour 10 gives 18.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final Date getNextSlotDate(int currentHour) {
        switch (this.planType) {
            case 0:
                ArrayList<PlanSlot> arrayList = this.slots;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    if (arrayList.get(i).startHour > currentHour) {
                        return DateFormats.toDate(arrayList.get(i).startHour);
                    }
                }
                // The constructor always adds at least one slot, so this get(0) has an element.
                // That holds unless a caller empties the list returned by getSlots.
                return DateFormats.toDate(arrayList.get(0).startHour);
            case 1:
                ArrayList<PlanSlot> arrayList2 = this.slots;
                // Bedtime has one slot, so its start hour is returned whatever currentHour is.
                return DateFormats.toDate(arrayList2.get(0).startHour);
            case 2:
                ArrayList<PlanSlot> arrayList3 = this.slots;
                int size2 = arrayList3.size();
                for (int i2 = 0; i2 < size2; i2++) {
                    if (arrayList3.get(i2).startHour > currentHour) {
                        return DateFormats.toDate(arrayList3.get(i2).startHour);
                    }
                }
                return DateFormats.toDate(arrayList3.get(0).startHour);
            case 3:
                ArrayList<PlanSlot> arrayList4 = this.slots;
                int size3 = arrayList4.size();
                for (int i3 = 0; i3 < size3; i3++) {
                    if (arrayList4.get(i3).startHour > currentHour) {
                        return DateFormats.toDate(arrayList4.get(i3).startHour);
                    }
                }
                return DateFormats.toDate(arrayList4.get(0).startHour);
            case 4:
                ArrayList<PlanSlot> arrayList5 = this.slots;
                int size4 = arrayList5.size();
                for (int i4 = 0; i4 < size4; i4++) {
                    if (arrayList5.get(i4).startHour > currentHour) {
                        return DateFormats.toDate(arrayList5.get(i4).startHour);
                    }
                }
                return DateFormats.toDate(arrayList5.get(0).startHour);
            case 5:
                ArrayList<PlanSlot> arrayList6 = this.slots;
                int size5 = arrayList6.size();
                for (int i5 = 0; i5 < size5; i5++) {
                    if (arrayList6.get(i5).startHour > currentHour) {
                        return DateFormats.toDate(arrayList6.get(i5).startHour);
                    }
                }
                return DateFormats.toDate(arrayList6.get(0).startHour);
            case 6:
                ArrayList<PlanSlot> arrayList7 = this.slots;
                int size6 = arrayList7.size();
                for (int i6 = 0; i6 < size6; i6++) {
                    if (arrayList7.get(i6).startHour > currentHour) {
                        return DateFormats.toDate(arrayList7.get(i6).startHour);
                    }
                }
                return DateFormats.toDate(arrayList7.get(0).startHour);
            default:
                ArrayList<PlanSlot> arrayList8 = this.slots;
                int size7 = arrayList8.size();
                for (int i7 = 0; i7 < size7; i7++) {
                    if (arrayList8.get(i7).startHour > currentHour) {
                        return DateFormats.toDate(arrayList8.get(i7).startHour);
                    }
                }
                return DateFormats.toDate(arrayList8.get(0).startHour);
        }
    }

    /**
     * Maps an hour to the key of the slot it falls in. Slots are tested in list order, so the
     * earliest match wins where ranges overlap. A slot covers its startHour inclusive up to its
     * end exclusive. The last slot in most plans also covers its startHour up to 24, and from 0 up
     * to its end past midnight. Any other hour gives REST.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final String getDayPartKey(int currentHour) {
        String key;
        String key2;
        String key3;
        String key4;
        String key5;
        String key6;
        switch (this.planType) {
            case 0:
                ArrayList<PlanSlot> arrayList = this.slots;
                int startHour = arrayList.get(0).startHour;
                // The start comes from the slot, which a stored hour may have moved. The end is
                // the slot's endHour, which the stored-hour pass never writes.
                if (currentHour < arrayList.get(0).endHour && startHour <= currentHour) {
                    return BasicPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                }
                int startHour2 = arrayList.get(1).startHour;
                if (currentHour < arrayList.get(1).endHour && startHour2 <= currentHour) {
                    key = BasicPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey();
                } else if (arrayList.get(2).startHour <= currentHour && currentHour < 25) {
                    key = BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                } else {
                    // After midnight, hours from 0 up to, but not including, the evening slot's
                    // endHour stay EVENING. Negative hours and anything at or past that end give
                    // REST. With an endHour of 2, hour 1 gives EVENING and hour 2 gives REST.
                    key = (currentHour < 0 || currentHour >= arrayList.get(2).endHour) ? BasicPlanWorkoutLogicHelper$Companion$DayPart.REST.getKey() : BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                return key;
            case 1:
                // Bedtime reads only index 0. Its past-midnight bound comes from the DayPart's
                // getMaxHour, not from the slot's endHour.
                if (this.slots.get(0).startHour <= currentHour && currentHour < 25) {
                    return BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                if (currentHour >= 0) {
                    BedTimePlanWorkoutLogicHelper$Companion$DayPart dayPart = BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    if (currentHour < dayPart.getMaxHour()) {
                        key2 = dayPart.getKey();
                        return key2;
                    }
                }
                key2 = BedTimePlanWorkoutLogicHelper$Companion$DayPart.REST.getKey();
                return key2;
            case 2:
                ArrayList<PlanSlot> arrayList2 = this.slots;
                int startHour3 = arrayList2.get(0).startHour;
                DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart2 = DryEyePlanWorkoutLogicHelper$Companion$DayPart.MORNING;
                // For dry eye, the window ends at the DayPart's getMaxHour but starts at the
                // slot's startHour, which a stored hour may have set. A later stored start narrows
                // the window. A start at or past the maximum leaves it matching no hour.
                if (currentHour < dayPart2.getMaxHour() && startHour3 <= currentHour) {
                    return dayPart2.getKey();
                }
                int startHour4 = arrayList2.get(1).startHour;
                DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart3 = DryEyePlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON;
                if (currentHour < dayPart3.getMaxHour() && startHour4 <= currentHour) {
                    return dayPart3.getKey();
                }
                if (arrayList2.get(2).startHour <= currentHour && currentHour < 25) {
                    return DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                if (currentHour >= 0) {
                    DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart4 = DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING;
                    if (currentHour < dayPart4.getMaxHour()) {
                        key3 = dayPart4.getKey();
                        return key3;
                    }
                }
                key3 = DryEyePlanWorkoutLogicHelper$Companion$DayPart.REST.getKey();
                return key3;
            case 3:
                ArrayList<PlanSlot> arrayList3 = this.slots;
                int startHour5 = arrayList3.get(0).startHour;
                if (currentHour < arrayList3.get(0).endHour && startHour5 <= currentHour) {
                    return GamerPlan1WorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                }
                // Gamer plan 1 has no afternoon slot. An hour between the morning end and the
                // evening start reaches the final check. That check gives EVENING only when the
                // hour is below the evening slot's endHour.
                if (arrayList3.get(1).startHour <= currentHour && currentHour < 25) {
                    return GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                return (currentHour < 0 || currentHour >= arrayList3.get(1).endHour) ? GamerPlan1WorkoutLogicHelper$Companion$DayPart.REST.getKey() : GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
            case 4:
                ArrayList<PlanSlot> arrayList4 = this.slots;
                int startHour6 = arrayList4.get(0).startHour;
                if (currentHour < arrayList4.get(0).endHour && startHour6 <= currentHour) {
                    key4 = GamerPlan2WorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                } else {
                    int startHour7 = arrayList4.get(1).startHour;
                    if (currentHour < arrayList4.get(1).endHour && startHour7 <= currentHour) {
                        key4 = GamerPlan2WorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey();
                    } else if (arrayList4.get(2).startHour <= currentHour && currentHour < 25) {
                        key4 = GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    } else {
                        key4 = (currentHour < 0 || currentHour >= arrayList4.get(2).endHour) ? GamerPlan2WorkoutLogicHelper$Companion$DayPart.REST.getKey() : GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    }
                }
                return key4;
            case 5:
                ArrayList<PlanSlot> arrayList5 = this.slots;
                int startHour8 = arrayList5.get(0).startHour;
                // Gamer plan 3 tests eleven windows in turn and has no past-midnight rule. An hour
                // inside none of them gives REST. This needs eleven slots, which only the planType
                // 5 branch of the constructor builds.
                if (currentHour < arrayList5.get(0).endHour && startHour8 <= currentHour) {
                    key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING1.getKey();
                } else {
                    int startHour9 = arrayList5.get(1).startHour;
                    if (currentHour < arrayList5.get(1).endHour && startHour9 <= currentHour) {
                        key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING2.getKey();
                    } else {
                        int startHour10 = arrayList5.get(2).startHour;
                        if (currentHour < arrayList5.get(2).endHour && startHour10 <= currentHour) {
                            key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING3.getKey();
                        } else {
                            int startHour11 = arrayList5.get(3).startHour;
                            if (currentHour < arrayList5.get(3).endHour && startHour11 <= currentHour) {
                                key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey();
                            } else {
                                int startHour12 = arrayList5.get(4).startHour;
                                if (currentHour < arrayList5.get(4).endHour && startHour12 <= currentHour) {
                                    key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey();
                                } else {
                                    int startHour13 = arrayList5.get(5).startHour;
                                    if (currentHour < arrayList5.get(5).endHour && startHour13 <= currentHour) {
                                        key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey();
                                    } else {
                                        int startHour14 = arrayList5.get(6).startHour;
                                        int endHour8 = arrayList5.get(6).endHour;
                                        if (currentHour < endHour8 && startHour14 <= currentHour) {
                                            key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON4.getKey();
                                        } else {
                                            int startHour15 = arrayList5.get(7).startHour;
                                            if (currentHour < arrayList5.get(7).endHour && startHour15 <= currentHour) {
                                                key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON5.getKey();
                                            } else {
                                                int startHour16 = arrayList5.get(8).startHour;
                                                if (currentHour < arrayList5.get(8).endHour && startHour16 <= currentHour) {
                                                    key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING1.getKey();
                                                } else {
                                                    int startHour17 = arrayList5.get(9).startHour;
                                                    if (currentHour < arrayList5.get(9).endHour && startHour17 <= currentHour) {
                                                        key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING2.getKey();
                                                    } else {
                                                        int startHour18 = arrayList5.get(10).startHour;
                                                        if (currentHour < arrayList5.get(10).endHour && startHour18 <= currentHour) {
                                                            key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING3.getKey();
                                                        } else {
                                                            key5 = GamerPlan3WorkoutLogicHelper$Companion$DayPart.REST.getKey();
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
                return key5;
            case 6:
                ArrayList<PlanSlot> arrayList6 = this.slots;
                int startHour19 = arrayList6.get(0).startHour;
                if (currentHour < arrayList6.get(0).endHour && startHour19 <= currentHour) {
                    key6 = StudentPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                } else {
                    int startHour20 = arrayList6.get(1).startHour;
                    if (currentHour < arrayList6.get(1).endHour && startHour20 <= currentHour) {
                        key6 = StudentPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey();
                    } else if (arrayList6.get(2).startHour <= currentHour && currentHour < 25) {
                        key6 = StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    } else {
                        key6 = (currentHour < 0 || currentHour >= arrayList6.get(2).endHour) ? StudentPlanWorkoutLogicHelper$Companion$DayPart.REST.getKey() : StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                    }
                }
                return key6;
            default:
                ArrayList<PlanSlot> arrayList7 = this.slots;
                int startHour21 = arrayList7.get(0).startHour;
                // This default branch reads indices 0 to 4, so it needs the five-slot list that
                // planType 7 builds.
                if (currentHour < arrayList7.get(0).endHour && startHour21 <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey();
                }
                int startHour22 = arrayList7.get(1).startHour;
                if (currentHour < arrayList7.get(1).endHour && startHour22 <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey();
                }
                int startHour23 = arrayList7.get(2).startHour;
                if (currentHour < arrayList7.get(2).endHour && startHour23 <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey();
                }
                int startHour24 = arrayList7.get(3).startHour;
                if (currentHour < arrayList7.get(3).endHour && startHour24 <= currentHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey();
                }
                if (arrayList7.get(4).startHour <= currentHour && currentHour < 25) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                // the evening slot runs on past midnight until its end hour
                if (currentHour >= 0 && currentHour < arrayList7.get(4).endHour) {
                    return WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey();
                }
                return WFHPlanWorkoutLogicHelper$Companion$DayPart.REST.getKey();
        }
    }

    /**
     * Builds a new list on every call. The key is compared with equals, so it must not be null. A
     * key matching none of the plan's listed parts returns an empty list.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final ArrayList<TrainingItem> getTrainingItems(String dayPartKey) {
        switch (this.planType) {
            case 0:
                ArrayList<TrainingItem> arrayList = new ArrayList<>();
                UserInfo userInfo = AdsManager.userInfo;
                // Uses the same fallback as the constructor: a goal of 25 when userInfo is null,
                // which selects the below-150 lists.
                int i = 25;
                if (userInfo != null) {
                    i = userInfo.getGoal();
                }
                if (dayPartKey.equals(BasicPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    // Worked example: a goal of 149 gives a three-item morning list. A goal of 150
                    // gives four items, adding ACCOMMODATION_SPASM and raising the other counts.
                    if (i < 150) {
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                    } else {
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                } else if (dayPartKey.equals(BasicPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    if (i < 150) {
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                    } else {
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 4));
                    }
                } else if (dayPartKey.equals(BasicPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    if (i < 150) {
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    } else {
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                        arrayList.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    }
                }
                return arrayList;
            case 1:
                ArrayList<TrainingItem> arrayList2 = new ArrayList<>();
                if (dayPartKey.equals(BedTimePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    arrayList2.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    arrayList2.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                    arrayList2.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                    arrayList2.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                }
                return arrayList2;
            case 2:
                ArrayList<TrainingItem> arrayList3 = new ArrayList<>();
                // Dry eye gives the same three items in all three parts.
                if (dayPartKey.equals(DryEyePlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 5));
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(DryEyePlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 5));
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(DryEyePlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 5));
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList3.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return arrayList3;
            case 3:
                ArrayList<TrainingItem> arrayList4 = new ArrayList<>();
                if (dayPartKey.equals(GamerPlan1WorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(GamerPlan1WorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 3));
                    arrayList4.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return arrayList4;
            case 4:
                ArrayList<TrainingItem> arrayList5 = new ArrayList<>();
                if (dayPartKey.equals(GamerPlan2WorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(GamerPlan2WorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 5));
                } else if (dayPartKey.equals(GamerPlan2WorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 2));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 3));
                    arrayList5.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return arrayList5;
            case 5:
                ArrayList<TrainingItem> arrayList6 = new ArrayList<>();
                // Gamer plan 3 groups its keys. The three mornings share one list, the five
                // afternoons share another, and the three evenings share a third.
                if (dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING1.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING2.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.MORNING3.getKey())) {
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                } else if (dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON4.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.AFTERNOON5.getKey())) {
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING1.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING2.getKey()) || dayPartKey.equals(GamerPlan3WorkoutLogicHelper$Companion$DayPart.EVENING3.getKey())) {
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    arrayList6.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 1));
                }
                return arrayList6;
            case 6:
                ArrayList<TrainingItem> arrayList7 = new ArrayList<>();
                if (dayPartKey.equals(StudentPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 1));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                } else if (dayPartKey.equals(StudentPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON.getKey())) {
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 5));
                } else if (dayPartKey.equals(StudentPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                    arrayList7.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                }
                return arrayList7;
            default:
                ArrayList<TrainingItem> arrayList8 = new ArrayList<>();
                if (dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.MORNING.getKey())) {
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 2));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.VISUAL_STIMULATION, 1));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 2));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 1));
                } else if (dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON1.getKey()) || dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON2.getKey()) || dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.AFTERNOON3.getKey())) {
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 1));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 3));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.PHYSICAL, 2));
                } else if (dayPartKey.equals(WFHPlanWorkoutLogicHelper$Companion$DayPart.EVENING.getKey())) {
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.DRY_EYE, 3));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.BLOOD_CIRCULATION, 6));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.RELAXATION, 2));
                    arrayList8.add(new TrainingItem(WorkoutTrainingCategory.ACCOMMODATION_SPASM, 3));
                }
                return arrayList8;
        }
    }

    // Applies the stored hours to required slots, and to optional slots when allowed.
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final void recalculateSlots() {
        // Every case runs the same loop. Only startHour is written, and nothing here restores a
        // default. A slot that took a stored hour keeps it after it stops qualifying, for instance
        // once ads are no longer allowed.
        switch (this.planType) {
            case 0:
                ArrayList<PlanSlot> arrayList = this.slots;
                Iterator<PlanSlot> it = arrayList.iterator();
                while (it.hasNext()) {
                    PlanSlot next = it.next();
                    if (next.required || (next.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository = HeartsRepository.INSTANCE;
                        String key = next.key;
                        // -1 means no hour is stored for this key. The slot keeps its current
                        // startHour.
                        if (HeartsRepository.getHourByKey(key) != -1) {
                            next.startHour = HeartsRepository.getHourByKey(key);
                        }
                    }
                }
                return;
            case 1:
                ArrayList<PlanSlot> arrayList2 = this.slots;
                Iterator<PlanSlot> it2 = arrayList2.iterator();
                while (it2.hasNext()) {
                    PlanSlot next2 = it2.next();
                    if (next2.required || (next2.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository2 = HeartsRepository.INSTANCE;
                        String key3 = next2.key;
                        if (HeartsRepository.getHourByKey(key3) != -1) {
                            next2.startHour = HeartsRepository.getHourByKey(key3);
                        }
                    }
                }
                return;
            case 2:
                ArrayList<PlanSlot> arrayList3 = this.slots;
                Iterator<PlanSlot> it3 = arrayList3.iterator();
                while (it3.hasNext()) {
                    PlanSlot next3 = it3.next();
                    if (next3.required || (next3.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository3 = HeartsRepository.INSTANCE;
                        String key5 = next3.key;
                        if (HeartsRepository.getHourByKey(key5) != -1) {
                            next3.startHour = HeartsRepository.getHourByKey(key5);
                        }
                    }
                }
                return;
            case 3:
                ArrayList<PlanSlot> arrayList4 = this.slots;
                Iterator<PlanSlot> it4 = arrayList4.iterator();
                while (it4.hasNext()) {
                    PlanSlot next4 = it4.next();
                    if (next4.required || (next4.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository4 = HeartsRepository.INSTANCE;
                        String key7 = next4.key;
                        if (HeartsRepository.getHourByKey(key7) != -1) {
                            next4.startHour = HeartsRepository.getHourByKey(key7);
                        }
                    }
                }
                return;
            case 4:
                ArrayList<PlanSlot> arrayList5 = this.slots;
                Iterator<PlanSlot> it5 = arrayList5.iterator();
                while (it5.hasNext()) {
                    PlanSlot next5 = it5.next();
                    if (next5.required || (next5.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository5 = HeartsRepository.INSTANCE;
                        String key9 = next5.key;
                        if (HeartsRepository.getHourByKey(key9) != -1) {
                            next5.startHour = HeartsRepository.getHourByKey(key9);
                        }
                    }
                }
                return;
            case 5:
                ArrayList<PlanSlot> arrayList6 = this.slots;
                Iterator<PlanSlot> it6 = arrayList6.iterator();
                while (it6.hasNext()) {
                    PlanSlot next6 = it6.next();
                    if (next6.required || (next6.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository6 = HeartsRepository.INSTANCE;
                        String key11 = next6.key;
                        if (HeartsRepository.getHourByKey(key11) != -1) {
                            next6.startHour = HeartsRepository.getHourByKey(key11);
                        }
                    }
                }
                return;
            case 6:
                ArrayList<PlanSlot> arrayList7 = this.slots;
                Iterator<PlanSlot> it7 = arrayList7.iterator();
                while (it7.hasNext()) {
                    PlanSlot next7 = it7.next();
                    if (next7.required || (next7.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository7 = HeartsRepository.INSTANCE;
                        String key13 = next7.key;
                        if (HeartsRepository.getHourByKey(key13) != -1) {
                            next7.startHour = HeartsRepository.getHourByKey(key13);
                        }
                    }
                }
                return;
            default:
                ArrayList<PlanSlot> arrayList8 = this.slots;
                Iterator<PlanSlot> it8 = arrayList8.iterator();
                while (it8.hasNext()) {
                    PlanSlot next8 = it8.next();
                    if (next8.required || (next8.optional && AdsManager.INSTANCE.isAdsAllowed())) {
                        HeartsRepository heartsRepository8 = HeartsRepository.INSTANCE;
                        String key15 = next8.key;
                        if (HeartsRepository.getHourByKey(key15) != -1) {
                            next8.startHour = HeartsRepository.getHourByKey(key15);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Every case returns the same live list, not a copy. Changes a caller makes reach this
     * schedule. Emptying the list would make the get(0) calls in getNextSlotDate and getDayPartKey
     * throw IndexOutOfBoundsException.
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
     * key is passed as the hour to getDayPartKey. The end is then read from that DayPart's
     * getMaxHour, not from the slot's endHour. Stored start hours therefore do not change the
     * result.
     */
    @Override // com.dalbenex.eyecareplus.plan.data.PlanSchedule
    public final int getSlotEndHour(int key) {
        switch (this.planType) {
            case 0:
                String dayPartKey = getDayPartKey(key);
                // The lookup gives null for a key the map does not hold. The result goes through
                // checkNotNull before getMaxHour is read.
                BasicPlanWorkoutLogicHelper$Companion$DayPart dayPart = (BasicPlanWorkoutLogicHelper$Companion$DayPart) BasicPlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey);
                ChecksKt.checkNotNull(dayPart);
                int maxHour = dayPart.getMaxHour();
                // A maxHour of -1 returns the hour passed in. For example, hour 3 mapped to a part
                // whose maxHour is -1 returns 3.
                return maxHour != -1 ? maxHour : key;
            case 1:
                String dayPartKey2 = getDayPartKey(key);
                BedTimePlanWorkoutLogicHelper$Companion$DayPart dayPart2 = (BedTimePlanWorkoutLogicHelper$Companion$DayPart) BedTimePlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey2);
                ChecksKt.checkNotNull(dayPart2);
                int maxHour2 = dayPart2.getMaxHour();
                return maxHour2 != -1 ? maxHour2 : key;
            case 2:
                String dayPartKey3 = getDayPartKey(key);
                DryEyePlanWorkoutLogicHelper$Companion$DayPart dayPart3 = (DryEyePlanWorkoutLogicHelper$Companion$DayPart) DryEyePlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey3);
                ChecksKt.checkNotNull(dayPart3);
                int maxHour3 = dayPart3.getMaxHour();
                return maxHour3 != -1 ? maxHour3 : key;
            case 3:
                String dayPartKey4 = getDayPartKey(key);
                GamerPlan1WorkoutLogicHelper$Companion$DayPart dayPart4 = (GamerPlan1WorkoutLogicHelper$Companion$DayPart) GamerPlan1WorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey4);
                ChecksKt.checkNotNull(dayPart4);
                int maxHour4 = dayPart4.getMaxHour();
                return maxHour4 != -1 ? maxHour4 : key;
            case 4:
                String dayPartKey5 = getDayPartKey(key);
                GamerPlan2WorkoutLogicHelper$Companion$DayPart dayPart5 = (GamerPlan2WorkoutLogicHelper$Companion$DayPart) GamerPlan2WorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey5);
                ChecksKt.checkNotNull(dayPart5);
                int maxHour5 = dayPart5.getMaxHour();
                return maxHour5 != -1 ? maxHour5 : key;
            case 5:
                String dayPartKey6 = getDayPartKey(key);
                GamerPlan3WorkoutLogicHelper$Companion$DayPart dayPart6 = (GamerPlan3WorkoutLogicHelper$Companion$DayPart) GamerPlan3WorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey6);
                ChecksKt.checkNotNull(dayPart6);
                int maxHour6 = dayPart6.getMaxHour();
                return maxHour6 != -1 ? maxHour6 : key;
            case 6:
                String dayPartKey7 = getDayPartKey(key);
                StudentPlanWorkoutLogicHelper$Companion$DayPart dayPart7 = (StudentPlanWorkoutLogicHelper$Companion$DayPart) StudentPlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey7);
                ChecksKt.checkNotNull(dayPart7);
                int maxHour7 = dayPart7.getMaxHour();
                return maxHour7 != -1 ? maxHour7 : key;
            default:
                String dayPartKey8 = getDayPartKey(key);
                WFHPlanWorkoutLogicHelper$Companion$DayPart dayPart8 = (WFHPlanWorkoutLogicHelper$Companion$DayPart) WFHPlanWorkoutLogicHelper$Companion$DayPart.access$getMapByKey$cp().get(dayPartKey8);
                ChecksKt.checkNotNull(dayPart8);
                int maxHour8 = dayPart8.getMaxHour();
                return maxHour8 != -1 ? maxHour8 : key;
        }
    }
}
