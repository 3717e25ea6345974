/*
 * Defines the fixed catalog of app items, each carrying a category, a health-point value, a price
 * and a lowercase path derived from its category and constant name. A static map, filled once when
 * the class initializes, indexes a chosen subset of the items by that path, so get and isAvailable
 * can turn a path string back into an item. Both lookups try the exact path first and then retry
 * with only its first two segments, so longer paths under an item still resolve. getGames instead
 * scans all constants and filters them by category.
 */
package com.dalbenex.eyecareplus.apiservice;

import com.dalbenex.eyecareplus.util.ResourceKeyFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public enum AppItem {
	/**
	 * Constants given two arguments get price 0 through the shorter constructor; the second
	 * argument is stored as healthPoints.
	 */
	MAIN_PAGE(Type.HOME, 0),
	APP_INTRO(Type.HOME, 0),
	KNOW_YOUR_PROBLEM(Type.HOME, 0),
	MINIMAL_SCREENING(Type.HOME, 0),
	MAIN_WORKOUT(Type.HOME, 0),
	MAIN_EXERCISES(Type.HOME, 0),
	MAIN_FEED(Type.HOME, 0),
	MAIN_PROGRESS(Type.HOME, 0),
	MAIN_PROFILE(Type.HOME, 0),
	SEND_FEEDBACK(Type.HOME, 0),
	GET_STARTED(Type.HOME, 0),
	TEST_PAGE(Type.HOME, 0),
	TRAINING_PAGE(Type.HOME, 0),
	SETTING_PAGE(Type.HOME, 0),
	TRAINING_PLANS(Type.HOME, 0),
	GAMES(Type.HOME, 0),
	PROGRESS(Type.HOME, 0),
	/**
	 * Typed SHOP, so the middle segment of its path comes from SHOP rather than HOME like the
	 * items around it.
	 */
	WORKOUT_PLAN(Type.SHOP, 0),
	COMMITMENT(Type.HOME, 0),
	FEED(Type.GUIDE, 0),
	SCIENCE(Type.GUIDE, 0),
	RATING(Type.HOME, 0),
	
	//TESTS
	VISUAL_ACUITY(Type.TEST, 15),
	ASTIGMATISM(Type.TEST, 15),
	GLASSES_CHECKER(Type.TEST, 15),
	CONTRAST_SENSITIVITY(Type.TEST, 15),
	CENTRAL_VISION(Type.TEST, 15),
	CATARACT_QUIZ(Type.TEST, 15),
	RED_DESATURATION(Type.TEST, 15),
	DUOCHROME_ACUITY(Type.TEST, 15),
	COLOR_BLINDNESS(Type.TEST, 15),
	COLOR_ARRANGEMENT(Type.TEST, 15),
	ACCOMMODATION_QUIZ(Type.TEST, 15),
	DRY_EYE_QUIZ(Type.TEST, 15),
	GENERAL_EYE_AWARENESS_QUIZ(Type.TEST, 15),
	GLAUCOMA_AWARENESS_QUIZ(Type.TEST, 15),
	CATARACT_AWARENESS_QUIZ(Type.TEST, 15),
	FIRST_AID_QUIZ(Type.TEST, 15),
	WATER_AWARENESS_QUIZ(Type.TEST, 15),
	BREATHING_AWARENESS_QUIZ(Type.TEST, 15),
	
	//WORKOUT
	WORKOUT(Type.WORKOUT, 0),
	BASIC_WORKOUT(Type.WORKOUT, 0),
	/**
	 * The third argument sets the price; these five workouts are the only constants with a
	 * non-zero price.
	 */
	DRY_EYE_WORKOUT(Type.WORKOUT, 0, 2000),
	NIGHT_WORKOUT(Type.WORKOUT, 0, 2000),
	WEEKLY_WORKOUT(Type.WORKOUT, 0, 2000),
	SEMI_WEEKLY_WORKOUT(Type.WORKOUT, 0, 2000),
	LAZY_EYE_WORKOUT(Type.WORKOUT, 0, 2000),
	
	//TRAININGS
	PATTERN_FOCUS(Type.TRAINING, 15),
	LIGHT_FLICKER(Type.TRAINING, 15),
	RANDOM_MOVE(Type.TRAINING, 15),
	CIRCLE_FOCUS(Type.TRAINING, 15),
	LEFT_RIGHT_MOVE(Type.TRAINING, 15),
	BLINKING(Type.TRAINING, 15),
	CLOSING_TIGHT(Type.TRAINING, 15),
	CLOSED_EYE_MOVE(Type.TRAINING, 15),
	PALMING(Type.TRAINING, 15),
	TWO_OBJECTS(Type.TRAINING, 15),
	TIBETAN_EYE_CHART(Type.TRAINING, 15),
	RECTANGLE_MOVE(Type.TRAINING, 15),
	CIRCLE_MOVE(Type.TRAINING, 15),
	INFINITY_MOVE(Type.TRAINING, 15),
	BUTTERFLY_MOVE(Type.TRAINING, 15),
	TRAJECTORY_MOVE(Type.TRAINING, 15),
	SPIRAL_MOVE(Type.TRAINING, 15),
	SPRING_MOVE(Type.TRAINING, 15),
	FLOWER_MOVE(Type.TRAINING, 15),
	ELLIPSIS_MOVE(Type.TRAINING, 15),
	CHESSBOARD_FLICKER(Type.TRAINING, 15),
	DIAGONAL_MOVE(Type.TRAINING, 15),
	GLOWING_STAR(Type.TRAINING, 15),
	WAVE_MOVE(Type.TRAINING, 15),
	FLASHING_SHAPES(Type.TRAINING, 15),
	CROSS_MOVE(Type.TRAINING, 15),
	GROWING_PATTERNS(Type.TRAINING, 15),
	JUMPING_MOVE(Type.TRAINING, 15),
	BOUNCING_BALL(Type.TRAINING, 15),
	ROLLER_COASTER(Type.TRAINING, 15),
	YINYANG_FLICKER(Type.TRAINING, 15),
	YINYANG_FOCUS(Type.TRAINING, 15),
	TRAFFIC_LIGHTS(Type.TRAINING, 15),
	COLOR_STRIPES(Type.TRAINING, 15),
	GABOR_PATCHES(Type.TRAINING, 15),
	GROWING_GABOR(Type.TRAINING, 15),
	SPLITTING_GABOR(Type.TRAINING, 15),
	BLURRY_GABOR(Type.TRAINING, 15),
	GABOR_BLINKING(Type.TRAINING, 15),
	ABDOMINAL_BREATH(Type.TRAINING, 20),
	MID_CHEST_BREATH(Type.TRAINING, 20),
	UPPER_CHEST_BREATH(Type.TRAINING, 20),
	RHYTHMIC_BREATH(Type.TRAINING, 20),
	THREE_PART_BREATH(Type.TRAINING, 20),
	SINGLE_NOSTRIL_BREATH(Type.TRAINING, 20),
	REVERSE_SKULL_CLEANSER(Type.TRAINING, 20),
	SKULL_CLEANSER(Type.TRAINING, 20),
	COLORFUL_PATH(Type.TRAINING, 15),
	FOCUS_SHIFT(Type.TRAINING, 15),
	DYNAMIC_CONVERGENCE(Type.TRAINING, 15),
	SPLIT_IMAGES(Type.TRAINING, 15),
	
	//GAMES
	FOCUS_CHECK(Type.GAME, 15),
	COLOR_PICK(Type.GAME, 15),
	/**
	 * AUM_ICON and KALEIDOSCOPE are TRAINING items although they sit among the games, so getGames
	 * does not return them.
	 */
	AUM_ICON(Type.TRAINING, 15),
	KALEIDOSCOPE(Type.TRAINING, 15),
	FIND_GABOR(Type.GAME, 15),
	MINDY_OBJECTS(Type.GAME, 15),
	MOVING_OBJECT(Type.GAME, 15),
	HUE_ARRANGEMENT(Type.GAME, 15),
	NUMBER_SACCADE(Type.GAME, 15),
	
	//SOCIAL
	FACEBOOK(Type.SOCIAL, 1000),
	TWITTER(Type.SOCIAL, 1000),
	GOOGLE_PLUS(Type.SOCIAL, 1000),
	
	//GUIDE
	EYE_FACT(Type.GUIDE, 0),
	DAILY_TIP(Type.GUIDE, 0),
	RECIPE(Type.GUIDE, 0),
	FOOD(Type.GUIDE, 0),
	DOCTORS_ADVICE(Type.GUIDE, 0),
	FAQ(Type.GUIDE, 0),
	ASK_DOCTOR(Type.GUIDE, 0),
	ASK_DOCTOR_QUESTION(Type.GUIDE, 0),
	FIRST_AID(Type.GUIDE, 0);
	
	/**
	 * The category name becomes the middle segment of every item's path, so renaming a constant
	 * here changes the lookup key of each item in that category.
	 */
	public static enum Type {WORKOUT, TEST, TRAINING, GAME, GUIDE, HOME, SOCIAL, SHOP}
	
	private Type type = null;
	/**
	 * Equal to the constant's name(), kept in upper case; only the path is lowercased.
	 */
	private String id = null;
	/**
	 * Lookup key in ITEM_MAP, set once in the constructor.
	 */
	private String path = null;
	/**
	 * 0 for home, shop, guide and workout items, 15 or 20 for tests, trainings and games, and 1000
	 * for social items.
	 */
	private int healthPoints = 0;
	/**
	 * 0 for every constant except the five workouts priced at 2000.
	 */
	private int price = 0;
	
	/**
	 * Delegates to the full constructor with price 0.
	 */
	AppItem(Type type, int healthPoints) {
		this(type, healthPoints, 0);
	}
	
	AppItem(Type type, int healthPoints, int price) {
		this.type = type;
		this.id = name();
		this.path = ResourceKeyFactory.create("/").append(type.name()).append("/").append(id).toString().toLowerCase(Locale.ROOT);
		this.healthPoints = healthPoints;
		this.price = price;
	}

	public Type getType() {
		return type;
	}
	
	public String getId() {
		return id;
	}	
	
	public String getPath() {
		return path;
	}
	
	public int getHealthPoints() {
		return healthPoints;
	}
	
	public int getPrice() {
		return price;
	}
	
	/**
	 * Keyed by getPath(); written only by the static block below and read by get and isAvailable,
	 * so it never changes after class initialization.
	 */
	private static final Map<String, AppItem> ITEM_MAP = new HashMap<String, AppItem>();
	
	/**
	 * Keeps the first two segments after the leading slash and drops the rest. String.split
	 * removes trailing empty strings, and a leading '/' gives an empty element at index 0, so
	 * indexes 1 and 2 hold the category and id: "/test/visual_acuity/level/3" splits into ["",
	 * "test", "visual_acuity", "level", "3"] and yields "/test/visual_acuity". Inputs with fewer
	 * than three elements, such as "/test" or "test/x", give null, and without a leading slash the
	 * first segment is lost: "a/b/c" yields "/b/c".
	 */
	private static String buildCleanPath(String path) {
		String splits[] = path.split("/");
		if (splits.length > 2) {
			StringBuilder result = new StringBuilder(100);
			for (int i = 1; i < 3; i++) {
				result.append('/').append(splits[i]);
			}
			
			return result.toString();
		}
		
		return null;
	}
	
	/**
	 * Returns the item registered under exactly this path, else the one registered under its
	 * two-segment prefix, else null. Constants that the static block does not put, such as
	 * APP_INTRO, are never found. A null path misses the first lookup and then throws
	 * NullPointerException inside buildCleanPath.
	 */
	public static AppItem get(String path) {
		AppItem item = ITEM_MAP.get(path);
		
		if (item != null) {
			return item;
		}
		
		// Fall back to the first two path segments of the identifier
		path = buildCleanPath(path);
		
		if (path != null) {
			return ITEM_MAP.get(path);
		}
		
		return null;
	}
	
	/**
	 * Uses the same two-step resolution as get; since the map holds no null values, isAvailable(p)
	 * is true exactly when get(p) is non-null.
	 */
	public static boolean isAvailable(String path) {
		if(ITEM_MAP.containsKey(path)) {
			return true;
		}
		
		// Fall back to the first two path segments of the identifier
		path = buildCleanPath(path);
		
		if(path != null) {
			return ITEM_MAP.containsKey(path);
		}
		
		return false;
	}
	
	/**
	 * Builds a new list on each call by scanning values() in declaration order, giving the seven
	 * GAME constants from FOCUS_CHECK to NUMBER_SACCADE; callers may change the list without
	 * affecting the enum.
	 */
	public static List<AppItem> getGames() {
		List<AppItem> result = new ArrayList<AppItem>();
		for(AppItem ai : AppItem.values()) {
			if(AppItem.Type.GAME == ai.getType()) {
				result.add(ai);
			}
		}
		
		return result;
	}
	
	static {
		// Runs after every constant and ITEM_MAP exist, because static initialization follows
		// textual order and enum constants come first. Only the items put here can be reached
		// through get and isAvailable, and a later put with an equal path replaces the earlier
		// value.
		ITEM_MAP.put(WORKOUT.getPath(), WORKOUT);
		ITEM_MAP.put(TRAINING_PLANS.getPath(), TRAINING_PLANS);
		ITEM_MAP.put(GAMES.getPath(), GAMES);
		ITEM_MAP.put(COMMITMENT.getPath(), COMMITMENT);
		ITEM_MAP.put(VISUAL_ACUITY.getPath(), VISUAL_ACUITY);
		ITEM_MAP.put(ASTIGMATISM.getPath(), ASTIGMATISM);
		ITEM_MAP.put(GLASSES_CHECKER.getPath(), GLASSES_CHECKER);
		ITEM_MAP.put(CONTRAST_SENSITIVITY.getPath(), CONTRAST_SENSITIVITY);
		ITEM_MAP.put(CENTRAL_VISION.getPath(), CENTRAL_VISION);
		ITEM_MAP.put(CATARACT_QUIZ.getPath(), CATARACT_QUIZ);
		ITEM_MAP.put(RED_DESATURATION.getPath(), RED_DESATURATION);
		ITEM_MAP.put(DUOCHROME_ACUITY.getPath(), DUOCHROME_ACUITY);
		ITEM_MAP.put(COLOR_BLINDNESS.getPath(), COLOR_BLINDNESS);
		ITEM_MAP.put(COLOR_ARRANGEMENT.getPath(), COLOR_ARRANGEMENT);
		ITEM_MAP.put(ACCOMMODATION_QUIZ.getPath(), ACCOMMODATION_QUIZ);
		ITEM_MAP.put(DRY_EYE_QUIZ.getPath(), DRY_EYE_QUIZ);
		ITEM_MAP.put(GENERAL_EYE_AWARENESS_QUIZ.getPath(), GENERAL_EYE_AWARENESS_QUIZ);
		ITEM_MAP.put(GLAUCOMA_AWARENESS_QUIZ.getPath(), GLAUCOMA_AWARENESS_QUIZ);
		ITEM_MAP.put(CATARACT_AWARENESS_QUIZ.getPath(), CATARACT_AWARENESS_QUIZ);
		ITEM_MAP.put(FIRST_AID_QUIZ.getPath(), FIRST_AID_QUIZ);
		ITEM_MAP.put(WATER_AWARENESS_QUIZ.getPath(), WATER_AWARENESS_QUIZ);
		ITEM_MAP.put(BREATHING_AWARENESS_QUIZ.getPath(), BREATHING_AWARENESS_QUIZ);
		ITEM_MAP.put(PATTERN_FOCUS.getPath(), PATTERN_FOCUS);
		ITEM_MAP.put(LIGHT_FLICKER.getPath(), LIGHT_FLICKER);
		ITEM_MAP.put(MOVING_OBJECT.getPath(), MOVING_OBJECT);
		ITEM_MAP.put(HUE_ARRANGEMENT.getPath(), HUE_ARRANGEMENT);
		ITEM_MAP.put(NUMBER_SACCADE.getPath(), NUMBER_SACCADE);
		ITEM_MAP.put(RANDOM_MOVE.getPath(), RANDOM_MOVE);
		ITEM_MAP.put(CIRCLE_FOCUS.getPath(), CIRCLE_FOCUS);
		ITEM_MAP.put(LEFT_RIGHT_MOVE.getPath(), LEFT_RIGHT_MOVE);
		ITEM_MAP.put(BLINKING.getPath(), BLINKING);
		ITEM_MAP.put(CLOSING_TIGHT.getPath(), CLOSING_TIGHT);
		ITEM_MAP.put(CLOSED_EYE_MOVE.getPath(), CLOSED_EYE_MOVE);
		ITEM_MAP.put(PALMING.getPath(), PALMING);
		ITEM_MAP.put(TWO_OBJECTS.getPath(), TWO_OBJECTS);
		ITEM_MAP.put(TIBETAN_EYE_CHART.getPath(), TIBETAN_EYE_CHART);
		ITEM_MAP.put(RECTANGLE_MOVE.getPath(), RECTANGLE_MOVE);
		ITEM_MAP.put(CIRCLE_MOVE.getPath(), CIRCLE_MOVE);
		ITEM_MAP.put(INFINITY_MOVE.getPath(), INFINITY_MOVE);
		ITEM_MAP.put(BUTTERFLY_MOVE.getPath(), BUTTERFLY_MOVE);
		ITEM_MAP.put(TRAJECTORY_MOVE.getPath(), TRAJECTORY_MOVE);
		ITEM_MAP.put(SPIRAL_MOVE.getPath(), SPIRAL_MOVE);
		ITEM_MAP.put(SPRING_MOVE.getPath(), SPRING_MOVE);
		ITEM_MAP.put(FLOWER_MOVE.getPath(), FLOWER_MOVE);
		ITEM_MAP.put(ELLIPSIS_MOVE.getPath(), ELLIPSIS_MOVE);
		ITEM_MAP.put(DIAGONAL_MOVE.getPath(), DIAGONAL_MOVE);
		ITEM_MAP.put(CHESSBOARD_FLICKER.getPath(), CHESSBOARD_FLICKER);
		ITEM_MAP.put(WAVE_MOVE.getPath(), WAVE_MOVE);
		ITEM_MAP.put(GROWING_PATTERNS.getPath(), GROWING_PATTERNS);
		ITEM_MAP.put(CROSS_MOVE.getPath(), CROSS_MOVE);
		ITEM_MAP.put(JUMPING_MOVE.getPath(), JUMPING_MOVE);
		ITEM_MAP.put(BOUNCING_BALL.getPath(), BOUNCING_BALL);
		ITEM_MAP.put(GLOWING_STAR.getPath(), GLOWING_STAR);
		ITEM_MAP.put(CHESSBOARD_FLICKER.getPath(), CHESSBOARD_FLICKER);
		ITEM_MAP.put(FLASHING_SHAPES.getPath(), FLASHING_SHAPES);
		ITEM_MAP.put(ROLLER_COASTER.getPath(), ROLLER_COASTER);
		ITEM_MAP.put(YINYANG_FLICKER.getPath(), YINYANG_FLICKER);
		ITEM_MAP.put(YINYANG_FOCUS.getPath(), YINYANG_FOCUS);
		ITEM_MAP.put(TRAFFIC_LIGHTS.getPath(), TRAFFIC_LIGHTS);
		ITEM_MAP.put(COLOR_STRIPES.getPath(), COLOR_STRIPES);
		ITEM_MAP.put(GABOR_PATCHES.getPath(), GABOR_PATCHES);
		ITEM_MAP.put(GROWING_GABOR.getPath(), GROWING_GABOR);
		ITEM_MAP.put(SPLITTING_GABOR.getPath(), SPLITTING_GABOR);
		ITEM_MAP.put(BLURRY_GABOR.getPath(), BLURRY_GABOR);
		ITEM_MAP.put(AUM_ICON.getPath(), AUM_ICON);
		ITEM_MAP.put(GABOR_BLINKING.getPath(), GABOR_BLINKING);
		ITEM_MAP.put(ABDOMINAL_BREATH.getPath(), ABDOMINAL_BREATH);
		ITEM_MAP.put(MID_CHEST_BREATH.getPath(), MID_CHEST_BREATH);
		ITEM_MAP.put(UPPER_CHEST_BREATH.getPath(), UPPER_CHEST_BREATH);
		ITEM_MAP.put(RHYTHMIC_BREATH.getPath(), RHYTHMIC_BREATH);
		ITEM_MAP.put(THREE_PART_BREATH.getPath(), THREE_PART_BREATH);
		ITEM_MAP.put(SINGLE_NOSTRIL_BREATH.getPath(), SINGLE_NOSTRIL_BREATH);
		ITEM_MAP.put(SKULL_CLEANSER.getPath(), SKULL_CLEANSER);
		ITEM_MAP.put(REVERSE_SKULL_CLEANSER.getPath(), REVERSE_SKULL_CLEANSER);
		ITEM_MAP.put(FOCUS_CHECK.getPath(), FOCUS_CHECK);
		ITEM_MAP.put(COLOR_PICK.getPath(), COLOR_PICK);
		ITEM_MAP.put(KALEIDOSCOPE.getPath(), KALEIDOSCOPE);
		ITEM_MAP.put(FIND_GABOR.getPath(), FIND_GABOR);
		ITEM_MAP.put(MINDY_OBJECTS.getPath(), MINDY_OBJECTS);
		ITEM_MAP.put(COLORFUL_PATH.getPath(), COLORFUL_PATH);
		ITEM_MAP.put(FOCUS_SHIFT.getPath(), FOCUS_SHIFT);
		ITEM_MAP.put(DYNAMIC_CONVERGENCE.getPath(), DYNAMIC_CONVERGENCE);
		ITEM_MAP.put(SPLIT_IMAGES.getPath(), SPLIT_IMAGES);
		ITEM_MAP.put(FACEBOOK.getPath(), FACEBOOK);
		ITEM_MAP.put(TWITTER.getPath(), TWITTER);
		ITEM_MAP.put(GOOGLE_PLUS.getPath(), GOOGLE_PLUS);
		ITEM_MAP.put(MAIN_PAGE.getPath(), MAIN_PAGE);
		ITEM_MAP.put(TEST_PAGE.getPath(), TEST_PAGE);
		ITEM_MAP.put(TRAINING_PAGE.getPath(), TRAINING_PAGE);
		ITEM_MAP.put(PROGRESS.getPath(), PROGRESS);
		ITEM_MAP.put(FEED.getPath(), FEED);
		ITEM_MAP.put(SCIENCE.getPath(), SCIENCE);
		ITEM_MAP.put(DAILY_TIP.getPath(), DAILY_TIP);
		ITEM_MAP.put(DOCTORS_ADVICE.getPath(), DOCTORS_ADVICE);
		ITEM_MAP.put(FIRST_AID.getPath(), FIRST_AID);
		ITEM_MAP.put(RECIPE.getPath(), RECIPE);
		ITEM_MAP.put(EYE_FACT.getPath(), EYE_FACT);
		ITEM_MAP.put(DRY_EYE_WORKOUT.getPath(), DRY_EYE_WORKOUT);
		ITEM_MAP.put(BASIC_WORKOUT.getPath(), BASIC_WORKOUT);
		ITEM_MAP.put(NIGHT_WORKOUT.getPath(), NIGHT_WORKOUT);
		ITEM_MAP.put(WEEKLY_WORKOUT.getPath(), WEEKLY_WORKOUT);
		ITEM_MAP.put(SEMI_WEEKLY_WORKOUT.getPath(), SEMI_WEEKLY_WORKOUT);
		ITEM_MAP.put(LAZY_EYE_WORKOUT.getPath(), LAZY_EYE_WORKOUT);
	}	
	
}
