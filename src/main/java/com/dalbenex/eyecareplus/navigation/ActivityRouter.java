/*
 * Resolves an AppItem to an Intent for the screen that handles it. A static EnumMap, filled once
 * when the class loads, maps items to class names relative to the app package. createIntent adds
 * the package prefix, sets the class by name, attaches the item, and adds extras for the few items
 * whose screens need more input. Several items share one screen and are told apart by the appItem
 * extra: the quizzes, the breathing exercises, and two trainings run by the workout screen.
 * Because classes are named by string, moving or renaming one of these activities needs a matching
 * edit here that the compiler will not point out.
 */
package com.dalbenex.eyecareplus.navigation;

import android.content.Context;
import android.content.Intent;

import com.dalbenex.eyecareplus.apiservice.AppItem;
import com.dalbenex.eyecareplus.trainings.model.TrainingType;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * The one map from an app item to the screen that runs it. Screens are named, not referenced, so
 * the map does not tie the items to their classes. The intent carries the item as "appItem".
 */
public class ActivityRouter {

    /**
     * EnumMap keeps entries in enum order, and get(null) returns null rather than throwing, which
     * createIntent relies on for a null item.
     */
    private static final Map<AppItem, String> SCREENS = new EnumMap<>(AppItem.class);

    static {
        SCREENS.put(AppItem.TEST_PAGE, "activity.actionbar.ActionBarTestActivity");
        SCREENS.put(AppItem.ASK_DOCTOR, "guide.askdoctor.QAActivity");
        SCREENS.put(AppItem.PROGRESS, "tabs.progress.ProgressActivity");
        SCREENS.put(AppItem.VISUAL_ACUITY, "test.visualacuity.TypeActivity");
        SCREENS.put(AppItem.CONTRAST_SENSITIVITY, "test.contrast.TypeActivityContrast");
        SCREENS.put(AppItem.ASTIGMATISM, "test.astigmatism.TestActivityAstigmatism");
        // Glasses checker and duochrome acuity open the same screen, which can tell them apart
        // only through the appItem extra.
        SCREENS.put(AppItem.GLASSES_CHECKER, "test.glasseschecker.TestActivityDuochrome");
        SCREENS.put(AppItem.DUOCHROME_ACUITY, "test.glasseschecker.TestActivityDuochrome");
        SCREENS.put(AppItem.CENTRAL_VISION, "test.centralvision.TestActivityCentralVision");
        SCREENS.put(AppItem.RED_DESATURATION, "test.red.TestActivityRed");
        SCREENS.put(AppItem.COLOR_BLINDNESS, "test.colorblindness.TestActivityBlindness");
        SCREENS.put(AppItem.COLOR_ARRANGEMENT, "test.huetest.HueTestActivity");
        // All nine quizzes share the loading screen; which quiz it loads comes from the appItem
        // extra.
        for (AppItem quiz : new AppItem[]{AppItem.CATARACT_QUIZ, AppItem.ACCOMMODATION_QUIZ, AppItem.DRY_EYE_QUIZ,
                AppItem.GENERAL_EYE_AWARENESS_QUIZ, AppItem.GLAUCOMA_AWARENESS_QUIZ, AppItem.CATARACT_AWARENESS_QUIZ,
                AppItem.FIRST_AID_QUIZ, AppItem.WATER_AWARENESS_QUIZ, AppItem.BREATHING_AWARENESS_QUIZ}) {
            SCREENS.put(quiz, "test.LoadingActivity");
        }
        SCREENS.put(AppItem.PATTERN_FOCUS, "trainings.opengl.PatternFocusTraining");
        SCREENS.put(AppItem.LIGHT_FLICKER, "trainings.relax.LightFlicker");
        SCREENS.put(AppItem.CHESSBOARD_FLICKER, "trainings.relax.ChessboardFlicker");
        SCREENS.put(AppItem.CIRCLE_FOCUS, "trainings.CircleFocusTrainingActivity");
        SCREENS.put(AppItem.GROWING_PATTERNS, "trainings.focus.GrowingPatternsTrainingActivity");
        SCREENS.put(AppItem.YINYANG_FOCUS, "trainings.focus.YinYangFocusTrainingActivity");
        SCREENS.put(AppItem.GABOR_PATCHES, "trainings.focus.GaborPatchesTrainingActivity");
        SCREENS.put(AppItem.GROWING_GABOR, "trainings.focus.GrowingGaborTrainingActivity");
        SCREENS.put(AppItem.SPLITTING_GABOR, "trainings.focus.SplittingGaborTrainingActivity");
        SCREENS.put(AppItem.BLURRY_GABOR, "trainings.focus.BlurryGaborTrainingActivity");
        SCREENS.put(AppItem.GABOR_BLINKING, "trainings.focus.GaborBlinkingTrainingActivity");
        SCREENS.put(AppItem.FOCUS_SHIFT, "trainings.focus.FocusShiftTrainingActivity");
        SCREENS.put(AppItem.BLINKING, "trainings.moisture.BlinkingTrainingActivity");
        SCREENS.put(AppItem.CLOSING_TIGHT, "trainings.moisture.ClosingTightTrainingActivity");
        SCREENS.put(AppItem.CLOSED_EYE_MOVE, "trainings.moisture.ClosedEyeTrainingActivity");
        SCREENS.put(AppItem.PALMING, "trainings.relax.PalmingTrainingActivity");
        SCREENS.put(AppItem.TWO_OBJECTS, "trainings.TwoObjectsTrainingActivity");
        SCREENS.put(AppItem.FLASHING_SHAPES, "trainings.relax.FlashingShapesTrainingActivity");
        SCREENS.put(AppItem.YINYANG_FLICKER, "trainings.relax.YinYangFlickerTrainingActivity");
        SCREENS.put(AppItem.TRAFFIC_LIGHTS, "trainings.relax.TrafficLightsTrainingActivity");
        SCREENS.put(AppItem.COLOR_STRIPES, "trainings.relax.ColorStripesTrainingActivity");
        SCREENS.put(AppItem.COLORFUL_PATH, "trainings.relax.ColorfulPathTrainingActivity");
        SCREENS.put(AppItem.DYNAMIC_CONVERGENCE, "trainings.relax.DynamicConvergenceTrainingActivity");
        SCREENS.put(AppItem.SPLIT_IMAGES, "trainings.relax.PuzzleTrainingActivity");
        SCREENS.put(AppItem.KALEIDOSCOPE, "trainings.relax.KaleidoscopeTrainingActivity");
        SCREENS.put(AppItem.TIBETAN_EYE_CHART, "trainings.TibetanEyeTrainingActivity");
        SCREENS.put(AppItem.RANDOM_MOVE, "trainings.RandomMoveTrainingActivity");
        SCREENS.put(AppItem.LEFT_RIGHT_MOVE, "trainings.move.LeftRightTrainingActivity");
        SCREENS.put(AppItem.RECTANGLE_MOVE, "trainings.move.RectangleMoveTrainingActivity");
        SCREENS.put(AppItem.CIRCLE_MOVE, "trainings.move.CircleMoveTrainingActivity");
        SCREENS.put(AppItem.INFINITY_MOVE, "trainings.InfinityMoveTrainingActivity");
        SCREENS.put(AppItem.BUTTERFLY_MOVE, "trainings.ButterflyMoveTrainingActivity");
        SCREENS.put(AppItem.TRAJECTORY_MOVE, "trainings.move.TrajectoryMoveTrainingActivity");
        SCREENS.put(AppItem.SPIRAL_MOVE, "trainings.move.SpiralMoveTrainingActivity");
        SCREENS.put(AppItem.SPRING_MOVE, "trainings.move.SpringMoveTrainingActivity");
        SCREENS.put(AppItem.FLOWER_MOVE, "trainings.move.FlowerMoveTrainingActivity");
        SCREENS.put(AppItem.ELLIPSIS_MOVE, "trainings.move.EllipsisMoveTrainingActivity");
        SCREENS.put(AppItem.DIAGONAL_MOVE, "trainings.move.DiagonalMoveTrainingActivity");
        // These two go to the workout screen rather than a training screen; createIntent adds the
        // one-training list that screen needs.
        SCREENS.put(AppItem.WAVE_MOVE, "workout.ui.WorkoutActivity");
        SCREENS.put(AppItem.GLOWING_STAR, "workout.ui.WorkoutActivity");
        SCREENS.put(AppItem.CROSS_MOVE, "trainings.move.LeftRightTopBottomTrainingActivity");
        SCREENS.put(AppItem.JUMPING_MOVE, "trainings.move.JumpingTrainingActivity");
        SCREENS.put(AppItem.BOUNCING_BALL, "trainings.move.BouncingBallTrainingActivity");
        SCREENS.put(AppItem.ROLLER_COASTER, "trainings.move.RollerCoasterTraining");
        SCREENS.put(AppItem.AUM_ICON, "trainings.move.AumIconTrainingActivity");
        // The seven listed breathing exercises share one screen and are told apart by the appItem
        // extra. RHYTHMIC_BREATH gets a screen of its own.
        for (AppItem breath : new AppItem[]{AppItem.ABDOMINAL_BREATH, AppItem.MID_CHEST_BREATH, AppItem.UPPER_CHEST_BREATH,
                AppItem.THREE_PART_BREATH, AppItem.SINGLE_NOSTRIL_BREATH, AppItem.REVERSE_SKULL_CLEANSER, AppItem.SKULL_CLEANSER}) {
            SCREENS.put(breath, "trainings.breathing.BreathingTrainingActivity");
        }
        SCREENS.put(AppItem.RHYTHMIC_BREATH, "trainings.breathing.RhythmicBreathingTraining");
        SCREENS.put(AppItem.COLOR_PICK, "game.peripheralcircles.ColorPickGameActivity");
        SCREENS.put(AppItem.FIND_GABOR, "game.gabor.FindGaborGameActivity");
        SCREENS.put(AppItem.MINDY_OBJECTS, "game.MindyObjectsGameActivity");
        SCREENS.put(AppItem.MOVING_OBJECT, "game.movingobjects.MovingObjectsTrainingActivity");
        SCREENS.put(AppItem.HUE_ARRANGEMENT, "trainings.game.hue.HueTrainingActivity");
        SCREENS.put(AppItem.NUMBER_SACCADE, "game.sum.NumberSaccadeGameActivity");
        // The workout plans map to screens in plan.settings rather than to a training.
        SCREENS.put(AppItem.BASIC_WORKOUT, "plan.settings.BasicSettingsActivity");
        SCREENS.put(AppItem.DRY_EYE_WORKOUT, "plan.settings.DryEyeSettingActivity");
        SCREENS.put(AppItem.NIGHT_WORKOUT, "plan.settings.NightSettingsActivity");
        SCREENS.put(AppItem.WEEKLY_WORKOUT, "plan.settings.WeeklySettingsActivity");
        SCREENS.put(AppItem.SEMI_WEEKLY_WORKOUT, "plan.settings.SemiWeeklySettingsActivity");
        SCREENS.put(AppItem.LAZY_EYE_WORKOUT, "plan.settings.LazyEyeSettingsActivity");
        SCREENS.put(AppItem.FOCUS_CHECK, "game.gp.GrowingPatternsGameActivity");
        // The guide items that the legacy feed notifications link to (eyecareplus://app/guide/...).
        SCREENS.put(AppItem.RECIPE, "guide.recipes.RecipesListActivity");
        // Both guide items open the eye fact screen; createIntent adds the type extra that decides
        // which set it shows.
        SCREENS.put(AppItem.DAILY_TIP, "guide.eyefacts.EyeFactActivity");
        SCREENS.put(AppItem.EYE_FACT, "guide.eyefacts.EyeFactActivity");
    }

    /**
     * Public and static; getInstance returns it as it stands, which is null until something
     * assigns it.
     */
    public static ActivityRouter instance;

    private final Context context;

    public ActivityRouter(Context context) {
        // The application context outlives any activity, so a router kept in the static field pins
        // no activity in memory. setClassName needs only its package.
        this.context = context.getApplicationContext();
    }

    public static ActivityRouter getInstance() {
        return instance;
    }

    /**
     * The intent that opens the item's screen, or null for an item without one (null included).
     */
    public Intent createIntent(AppItem item) {
        // An item with no entry, or a null item, ends here with null, and callers must check for
        // that.
        String screen = SCREENS.get(item);
        if (screen == null) {
            return null;
        }
        // setClassName takes the package from the context, so the class name must be the full
        // prefix plus the relative entry; PALMING, for example, becomes the prefix plus
        // "trainings.relax.PalmingTrainingActivity". The item travels as a Serializable enum.
        Intent intent = new Intent().setClassName(context, "com.dalbenex.eyecareplus." + screen)
                .putExtra("appItem", item);
        if (item == AppItem.WAVE_MOVE || item == AppItem.GLOWING_STAR) {
            // Wave move and the glowing star (the light flare training) are fragment trainings: the
            // workout runs them, as a one-training list of one minute.
            TrainingType training = item == AppItem.WAVE_MOVE ? TrainingType.WAVE_MOVE : TrainingType.LIGHT_FLARE;
            // 60000L is the training length in milliseconds, one minute. The list is wrapped in an
            // ArrayList because putExtra has no overload for a plain List, and ArrayList goes in
            // as a Serializable.
            intent.putExtra("key_workout_trainings",
                    new ArrayList<>(Collections.singletonList(new WorkoutTraining(training.getKey(), 60000L, null))));
        }
        if (item == AppItem.DAILY_TIP || item == AppItem.EYE_FACT) {
            // The eye fact screen shows the daily tips (0) or the eye facts (1).
            intent.putExtra("com.dalbenex.eyecareplus.guide_EYE_FACT_TYPE", item == AppItem.EYE_FACT ? 1 : 0);
        }
        return intent;
    }

    /**
     * Both names do a single lookup and give the same result.
     */
    public Intent getIntent(AppItem item) {
        return createIntent(item);
    }
}
