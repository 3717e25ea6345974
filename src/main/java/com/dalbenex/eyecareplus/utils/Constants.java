/*
 * Holds shared numeric ids and a few process-wide mutable values. Test, training, complex and
 * timed-training ids are one sequence, mostly increasing from 1, that code compares against stored
 * test types. AsyncQuestionsLoader's switch uses the literal values 1 to 7 of the first seven test
 * ids. Vitamin type ids form a separate range starting again at 1.
 */
package com.dalbenex.eyecareplus.utils;

public class Constants {

    /**
     * A private constructor keeps the class from being instantiated; everything is accessed
     * statically.
     */
    private Constants() {}

    /**
     * Mutable static flag shared across the whole process; it starts false and keeps its value
     * until some code assigns it.
     */
    public static boolean CALLED_FROM_STATUS = false;



    /**
     * These ids are not final, so they cannot be case labels; the loader's switch repeats their
     * values 1 to 7 as literals, and both must change together.
     */
    public static int VISUAL_ACUITY_TEST = 1;
    public static int ASTIGMATISM_TEST = 2;
    public static int CONTRAST_TEST = 3;
    public static int CENTRAL_VISION_TEST = 4;
    public static int RED_DESATURATION_TEST = 5;
    public static int COLOR_BLINDNESS_TEST = 6;
    public static int DUOCHROME_TEST = 7;
    /**
     * Sits outside the sequence at 75, so it does not clash with the ids from 8 upward.
     */
    public static int GLASSESS_TEST = 75;

    public static int RANDOM_MOVE_TRAINING = 8;
    public static int LEFT_RIGHT_MOVE_TRAINING = 9;
    /**
     * The value 10 is not used in this sequence.
     */
    public static int CIRCLE_FOCUS_TRAINING = 11;
    public static int BLINKING_TRAINING = 12;
    public static int CLOSING_TIGHT_TRAINING = 13;
    public static int CLOSED_EYE_MOVE_TRAINING = 14;
    public static int PALMING_TRAINING = 15;
    public static int TWO_OBJECTS = 16;
    public static int TIBETAN_TRAINING = 17;

    public static int COMPLEXONE = 18;
    public static int COMPLEXTWO = 19;

    public static int FIVE_MINUTE_TRAINING = 20;
    /**
     * From 21 on the ids are final compile-time constants and can serve as switch case labels.
     */
    public static final int SEVEN_MINUTE_TRAINING = 21;
    public static final int TEN_MINUTE_TRAINING = 22;
    public static final int PATTERN_FOCUS_TRAINING = 23;
    public static final int RELAX_TRAINING = 24;
    public static final int MOVING_OBJECT_TRAINING = 25;
    public static final int STEREOGRAM_TRAINING = 26;
    public static final int QUIZ_GENERAL_TEST = 27;
    public static final int QUIZ_ACCOMMODATION_TEST = 28;
    public static final int QUIZ_ACCOMMODATION_DRY_EYE = 29;
    public static final int HUE_TEST = 30;
    public static final int QUIZ_GLAUCOMA_TEST = 31;
    public static final int HUE_TRAINING = 32;
    public static final int QUIZ_CATARACTS_AWARENESS_TEST = 33;
    public static final int QUIZ_CATARACTS_TEST = 34;


    /**
     * Static counter that starts at 0 and is shared across the process; it is never reset here.
     */
    public static int glassesAnswerCounter;

    /**
     * Vitamin ids reuse the values 1 to 7, which overlap the test ids, so the two sets must not be
     * compared with each other.
     */
    public static int VITAMIN_TYPE_CARROT = 1;
    public static int VITAMIN_TYPE_ORANGE = 2;
    public static int VITAMIN_TYPE_APPLE = 3;
    public static int VITAMIN_TYPE_BROCCOLI = 4;
    public static int VITAMIN_TYPE_FISH = 5;
    public static int VITAMIN_TYPE_EGG = 6;
    public static int VITAMIN_TYPE_STRAWBERRY = 7;
}
