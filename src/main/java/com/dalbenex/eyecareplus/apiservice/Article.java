/*
 * Maps each article to the app items it recommends, sorted into three lists by item type: tests,
 * trainings and workout plans. Each constant passes its items to the constructor. The constructor
 * walks them once and appends each item to the list that matches its getType() value, so order
 * within a list follows argument order. ArticleCategory then groups these constants into four
 * categories. The lists are filled once, when the enum class is initialized, and the same lists
 * are returned to every caller afterwards.
 */
package com.dalbenex.eyecareplus.apiservice;

import java.util.ArrayList;
import java.util.List;

public enum Article {

    // --- TRAININGS ARTICLES ---
    SPASM_OF_ACCOMMODATION(AppItem.NIGHT_WORKOUT, AppItem.BASIC_WORKOUT,
            AppItem.GABOR_PATCHES, AppItem.BLURRY_GABOR, AppItem.GABOR_BLINKING,
            AppItem.SPLITTING_GABOR, AppItem.GROWING_GABOR, AppItem.YINYANG_FOCUS,
            AppItem.YINYANG_FLICKER, AppItem.ROLLER_COASTER, AppItem.FLASHING_SHAPES,
            AppItem.WAVE_MOVE, AppItem.LIGHT_FLICKER, AppItem.PATTERN_FOCUS,
            AppItem.CIRCLE_FOCUS, AppItem.TWO_OBJECTS, AppItem.LEFT_RIGHT_MOVE,
            AppItem.BLINKING, AppItem.JUMPING_MOVE, AppItem.BOUNCING_BALL,
            AppItem.DIAGONAL_MOVE),
    STIMULATION(AppItem.BASIC_WORKOUT, AppItem.LIGHT_FLICKER, AppItem.COLOR_STRIPES,
            AppItem.TRAFFIC_LIGHTS, AppItem.YINYANG_FLICKER, AppItem.FLASHING_SHAPES,
            AppItem.GLOWING_STAR, AppItem.WAVE_MOVE, AppItem.LEFT_RIGHT_MOVE,
            AppItem.CIRCLE_FOCUS, AppItem.GROWING_PATTERNS, AppItem.CHESSBOARD_FLICKER),
    DRY_EYE(AppItem.DRY_EYE_WORKOUT, AppItem.PALMING, AppItem.WAVE_MOVE,
            AppItem.BLINKING, AppItem.CLOSING_TIGHT, AppItem.CLOSED_EYE_MOVE),
    /**
     * CLOSED_EYE_MOVE is passed twice here; the constructor keeps duplicates, so it is appended
     * twice to whichever list its type selects.
     */
    EYE_RELAXATION(AppItem.NIGHT_WORKOUT, AppItem.SINGLE_NOSTRIL_BREATH, AppItem.THREE_PART_BREATH,
            AppItem.RHYTHMIC_BREATH, AppItem.ABDOMINAL_BREATH, AppItem.MID_CHEST_BREATH,
            AppItem.UPPER_CHEST_BREATH, AppItem.YINYANG_FOCUS, AppItem.ROLLER_COASTER,
            AppItem.WAVE_MOVE, AppItem.CLOSED_EYE_MOVE, AppItem.TWO_OBJECTS,
            AppItem.TIBETAN_EYE_CHART, AppItem.LEFT_RIGHT_MOVE, AppItem.CLOSED_EYE_MOVE,
            AppItem.PALMING, AppItem.CROSS_MOVE, AppItem.JUMPING_MOVE,
            AppItem.BOUNCING_BALL),
    MORNING(AppItem.BASIC_WORKOUT, AppItem.BLURRY_GABOR,
            AppItem.GABOR_BLINKING, AppItem.SPLITTING_GABOR,
            AppItem.GABOR_PATCHES, AppItem.GROWING_GABOR, AppItem.LEFT_RIGHT_MOVE,
            AppItem.CIRCLE_MOVE, AppItem.CROSS_MOVE, AppItem.JUMPING_MOVE,
            AppItem.BOUNCING_BALL, AppItem.CHESSBOARD_FLICKER),
    ALL_DAY(AppItem.BASIC_WORKOUT, AppItem.MOVING_OBJECT, AppItem.SINGLE_NOSTRIL_BREATH,
            AppItem.THREE_PART_BREATH, AppItem.RHYTHMIC_BREATH, AppItem.ABDOMINAL_BREATH,
            AppItem.MID_CHEST_BREATH, AppItem.UPPER_CHEST_BREATH, AppItem.BLURRY_GABOR,
            AppItem.GABOR_BLINKING, AppItem.SPLITTING_GABOR, AppItem.GABOR_PATCHES,
            AppItem.GROWING_GABOR, AppItem.COLOR_STRIPES, AppItem.TRAFFIC_LIGHTS,
            AppItem.YINYANG_FLICKER, AppItem.YINYANG_FOCUS, AppItem.ROLLER_COASTER,
            AppItem.FLASHING_SHAPES, AppItem.WAVE_MOVE, AppItem.GLOWING_STAR,
            AppItem.CROSS_MOVE, AppItem.JUMPING_MOVE, AppItem.BOUNCING_BALL,
            AppItem.GROWING_PATTERNS, AppItem.CHESSBOARD_FLICKER, AppItem.DIAGONAL_MOVE,
            AppItem.ELLIPSIS_MOVE, AppItem.FLOWER_MOVE, AppItem.SPIRAL_MOVE,
            AppItem.SPRING_MOVE, AppItem.TRAJECTORY_MOVE, AppItem.BUTTERFLY_MOVE,
            AppItem.INFINITY_MOVE, AppItem.CIRCLE_MOVE, AppItem.RECTANGLE_MOVE,
            AppItem.PATTERN_FOCUS, AppItem.LIGHT_FLICKER, AppItem.RANDOM_MOVE,
            AppItem.LEFT_RIGHT_MOVE, AppItem.BLINKING, AppItem.CIRCLE_FOCUS,
            AppItem.CLOSING_TIGHT, AppItem.CLOSED_EYE_MOVE, AppItem.PALMING,
            AppItem.TWO_OBJECTS, AppItem.TIBETAN_EYE_CHART),
    EVENING(AppItem.NIGHT_WORKOUT, AppItem.SINGLE_NOSTRIL_BREATH, AppItem.THREE_PART_BREATH,
            AppItem.RHYTHMIC_BREATH, AppItem.ABDOMINAL_BREATH, AppItem.MID_CHEST_BREATH,
            AppItem.UPPER_CHEST_BREATH, AppItem.WAVE_MOVE, AppItem.PALMING,
            AppItem.CLOSED_EYE_MOVE, AppItem.TWO_OBJECTS, AppItem.PATTERN_FOCUS),
    EYE_MUSCLES(AppItem.BASIC_WORKOUT, AppItem.DIAGONAL_MOVE, AppItem.ELLIPSIS_MOVE,
            AppItem.JUMPING_MOVE, AppItem.BOUNCING_BALL, AppItem.CROSS_MOVE,
            AppItem.WAVE_MOVE, AppItem.SPIRAL_MOVE, AppItem.FLOWER_MOVE,
            AppItem.SPRING_MOVE, AppItem.TRAJECTORY_MOVE, AppItem.INFINITY_MOVE,
            AppItem.BUTTERFLY_MOVE, AppItem.CIRCLE_FOCUS, AppItem.RECTANGLE_MOVE,
            AppItem.ROLLER_COASTER),
    /**
     * WAVE_MOVE and CIRCLE_FOCUS each appear twice in this argument list, and every copy is
     * appended, so the matching list holds each of them twice.
     */
    LAZY_EYE(AppItem.DIAGONAL_MOVE, AppItem.ELLIPSIS_MOVE,
            AppItem.JUMPING_MOVE, AppItem.BOUNCING_BALL, AppItem.CROSS_MOVE,
            AppItem.WAVE_MOVE, AppItem.SPIRAL_MOVE, AppItem.FLOWER_MOVE,
            AppItem.SPRING_MOVE, AppItem.TRAJECTORY_MOVE, AppItem.INFINITY_MOVE,
            AppItem.BUTTERFLY_MOVE, AppItem.CIRCLE_FOCUS, AppItem.RECTANGLE_MOVE,
            AppItem.ROLLER_COASTER, AppItem.LIGHT_FLICKER, AppItem.COLOR_STRIPES,
            AppItem.TRAFFIC_LIGHTS, AppItem.YINYANG_FLICKER, AppItem.FLASHING_SHAPES,
            AppItem.GLOWING_STAR, AppItem.WAVE_MOVE, AppItem.LEFT_RIGHT_MOVE,
            AppItem.CIRCLE_FOCUS, AppItem.GROWING_PATTERNS, AppItem.CHESSBOARD_FLICKER),
    BREATHING(AppItem.SINGLE_NOSTRIL_BREATH, AppItem.THREE_PART_BREATH,
            AppItem.RHYTHMIC_BREATH, AppItem.ABDOMINAL_BREATH,
            AppItem.MID_CHEST_BREATH, AppItem.UPPER_CHEST_BREATH),
    // --- TRAININGS ARTICLES END ---


    // --- TEST ARTICLES ---
    VISUAL_ACUITY(AppItem.DUOCHROME_ACUITY, AppItem.GLASSES_CHECKER, AppItem.VISUAL_ACUITY,
            AppItem.ACCOMMODATION_QUIZ, AppItem.ASTIGMATISM),
    ACCOMMODATION(AppItem.DRY_EYE_QUIZ, AppItem.ACCOMMODATION_QUIZ),
    DRY_EYES_QUIZ(AppItem.DRY_EYE_QUIZ, AppItem.ACCOMMODATION_QUIZ),
    /**
     * ASTIGMATISM, DUOCHROME_ACUITY, CENTRAL_VISION, GLASSES_CHECKER and COLOR_ARRANGEMENT pass
     * the same five items as VISUAL_ACUITY, so they get equal contents but separate list objects.
     */
    ASTIGMATISM(AppItem.DUOCHROME_ACUITY, AppItem.GLASSES_CHECKER, AppItem.VISUAL_ACUITY,
            AppItem.ACCOMMODATION_QUIZ, AppItem.ASTIGMATISM),
    DUOCHROME_ACUITY(AppItem.DUOCHROME_ACUITY, AppItem.GLASSES_CHECKER, AppItem.VISUAL_ACUITY,
            AppItem.ACCOMMODATION_QUIZ, AppItem.ASTIGMATISM),
    CONTRAST_SENSITIVITY(AppItem.COLOR_BLINDNESS, AppItem.COLOR_ARRANGEMENT),
    CENTRAL_VISION(AppItem.DUOCHROME_ACUITY, AppItem.GLASSES_CHECKER, AppItem.VISUAL_ACUITY,
            AppItem.ACCOMMODATION_QUIZ, AppItem.ASTIGMATISM),
    GLASSES_CHECKER(AppItem.DUOCHROME_ACUITY, AppItem.GLASSES_CHECKER, AppItem.VISUAL_ACUITY,
            AppItem.ACCOMMODATION_QUIZ, AppItem.ASTIGMATISM),
    COLOR_BLINDNESS(AppItem.COLOR_BLINDNESS, AppItem.COLOR_ARRANGEMENT),
    COLOR_ARRANGEMENT(AppItem.DUOCHROME_ACUITY, AppItem.GLASSES_CHECKER, AppItem.VISUAL_ACUITY,
            AppItem.ACCOMMODATION_QUIZ, AppItem.ASTIGMATISM),
    // --- TEST ARTICLES END ---


    // --- VITAMINS AND HEALTH ARTICLES ---
    VITAMIN_A,
    /**
     * Vitamin constants make the implicit empty varargs call, so the constructor loop runs zero
     * times and all three of their lists stay empty.
     */
    VITAMIN_B6_B12,
    VITAMIN_E,
    VITAMIN_D,
    LUTEIN_AND_ZEAXANTINE,
    OMEGA_3,
    VITAMIN_C,
    VITAMIN_P,
    VITAMIN_Z,
    VITAMIN_F,
    VITAMIN_CA,
    // --- VITAMINS AND HEALTH ARTICLES END ---


    // --- DISEASES ARTICLES ---
    MYOPIA(AppItem.VISUAL_ACUITY, AppItem.DUOCHROME_ACUITY,
            AppItem.GLASSES_CHECKER, AppItem.ASTIGMATISM,
            AppItem.ACCOMMODATION_QUIZ),
    CATARACT(AppItem.CATARACT_QUIZ, AppItem.CATARACT_AWARENESS_QUIZ,
            AppItem.VISUAL_ACUITY),
    DRY_EYE_DISEASE(AppItem.DRY_EYE_QUIZ, AppItem.ACCOMMODATION_QUIZ,
            AppItem.VISUAL_ACUITY, AppItem.DRY_EYE_WORKOUT),
    MACULAR_DEGENERATION(AppItem.CENTRAL_VISION, AppItem.VISUAL_ACUITY,
            AppItem.DUOCHROME_ACUITY);
    // --- DISEASES ARTICLES END ---



    private List<AppItem> tests = new ArrayList<>(),
            /**
             * Field initializers run before the constructor body, so each constant owns three
             * fresh ArrayLists that are ready for the body to append to.
             */
            trainings = new ArrayList<>(),
            workoutsPlans = new ArrayList<>();

    /**
     * An item whose type is none of TEST, WORKOUT or TRAINING matches no case and is added to no
     * list. A null type makes the switch throw NullPointerException, which would fail
     * initialization of the whole enum.
     */
    private Article(AppItem... items) {
        for (AppItem item : items) {
            switch (item.getType()) {
                case TEST:
                    tests.add(item);
                    break;
                case WORKOUT:
                    // WORKOUT items go to workoutsPlans, not to trainings.
                    workoutsPlans.add(item);
                    break;
                case TRAINING:
                    trainings.add(item);
                    break;
            }
        }
    }

    /**
     * Returns the internal list itself, not a copy; enum constants exist once per process, so a
     * caller that modifies it changes what every later caller sees.
     */
    public List<AppItem> getTests() {
        return tests;
    }

    /**
     * Same sharing as getTests: this is the live training list of this constant.
     */
    public List<AppItem> getTrainings() {
        return trainings;
    }

    public List<AppItem> getWorkoutsPlans() {
        return workoutsPlans;
    }

}
