/*
 * Drives a workout summary screen through one callback class whose kind picks the branch that
 * invoke takes. Kind 0 fills the summary from the view model and streak milestones, plays a
 * chained fade and slide animation, may post a delayed action, sends analytics and decides whether
 * the favorites action shows. Kind 1 stores the trigger and either enables reminders or shows a
 * notification prompt. Kind 2 fills the habit section. Any other kind handles a permission result
 * map. Every branch reads the shared fragment, and some branches write fields that later branches
 * read.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.Property;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbenex.eyecareplus.R;
import com.dalbenex.eyecareplus.EyeCarePlusApplication;
import com.dalbenex.eyecareplus.statistics.StreakMilestone;
import com.dalbenex.eyecareplus.ui.component.progress.WeeklyConsistencyView;
import com.dalbenex.eyecareplus.user.UserInfo;
import com.dalbenex.eyecareplus.workout.model.WorkoutStatus;
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining;
import com.dalbenex.eyecareplus.workout.ui.FavoritesClickListener;
import com.dalbenex.eyecareplus.workout.ui.WorkoutSummaryFragment;
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel;
import com.google.android.material.card.MaterialCardView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.EmptyList;

/**
 * Bundles four callbacks in one class. kind is fixed at construction, so each instance always
 * takes the same branch of invoke.
 */
public final class SummaryFragmentCallback implements SingleArgFunction {
    /**
     * Branch selector for invoke: 0, 1 or 2, with any other value going to the permission-result
     * handler.
     */
    public final int kind;
    /**
     * Screen whose binding, view model and counters the branches read. Branches also write its
     * fields, such as skippedCount, current, pending, milestoneReached, animatorSet, trigger and
     * notificationsDisabled.
     */
    public final WorkoutSummaryFragment fragment;

    public SummaryFragmentCallback(WorkoutSummaryFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /**
     * The argument's type depends on kind: a unit value for 0, a nullable trigger string for 1, a
     * habit state for 2 and a permission map otherwise. Every path that does not throw returns the
     * unit instance.
     */
    @Override
    public final Object invoke(Object argument) {
        int kind = this.kind;
        WorkoutSummaryFragment fragment = this.fragment;
        switch (kind) {
            case 0:
                {
                    UnitValue unit = (UnitValue) argument;
                    ViewBindingHolder binding = fragment.binding;
                    NullChecks.checkNotNull(binding);
                    ((FragmentBinding) binding).header.container.setVisibility(8);
                    // target is compared with current and pending below, and it also sets the
                    // scale of the daily progress bar.
                    int target = fragment.target;
                    ViewBindingHolder contentBinding = fragment.binding;
                    NullChecks.checkNotNull(contentBinding);
                    SummaryContentBinding content = ((FragmentBinding) contentBinding).content;
                    EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                    // When remote config enables train-anytime and the user is subscribed, skipped
                    // workouts count as 0, so the skipped badge stays hidden. Otherwise the count
                    // comes from the view model.
                    boolean trainAnytimeEnabled = AppGraph.get().getRemoteConfig().isEnabled("train_anytime_enabled");
                    UserSession session = UserSession.INSTANCE;
                    boolean subscribed = UserSession.isSubscribed();
                    int skipped;
                    if (trainAnytimeEnabled && subscribed) {
                        skipped = 0;
                    } else {
                        WorkoutViewModel skippedViewModel = fragment.viewModel;
                        // An uninitialized viewModel throws here, before any view is changed. The
                        // same guard repeats at every later read of viewModel in this branch.
                        if (skippedViewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        skipped = skippedViewModel.skippedCount;
                    }
                    // Stored on the fragment because the animation step below reads
                    // fragment.skippedCount to decide whether the skipped badge fades in.
                    fragment.skippedCount = skipped;
                    View skippedBadge = content.skippedBadge;
                    ProgressBar dailyProgress = content.dailyProgress;
                    View milestoneBadge = content.milestoneBadge;
                    TextView streakDescription = content.streakDescription;
                    View streakButton = content.streakButton;
                    ProgressBar milestoneProgress = content.milestoneProgress;
                    // 0 is View.VISIBLE and 8 is View.GONE, as in every setVisibility call in this
                    // class.
                    skippedBadge.setVisibility(skipped > 0 ? 0 : 8);
                    content.skippedText.setText(String.valueOf(fragment.skippedCount));
                    TextView completedText = content.completedText;
                    WorkoutViewModel viewModel = fragment.viewModel;
                    if (viewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    completedText.setText(String.valueOf(viewModel.completedCount));
                    WorkoutViewModel viewModel1 = fragment.viewModel;
                    if (viewModel1 == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Sets current to currentIndex, and pending to currentIndex minus
                    // completedCount. For example, currentIndex 5 and completedCount 2 give
                    // current 5 and pending 3.
                    fragment.pending = (fragment.current = viewModel1.currentIndex) - viewModel1.completedCount;
                    Object[] titleArgs = new Object[2];
                    Object[] milestoneTitleArgs = new Object[2];
                    Object[] countArgs = new Object[2];
                    // The streak length comes from retryCount. It drives both milestone lookups
                    // and the milestone bar.
                    int streakDays = viewModel1.retryCount;
                    StreakMilestone.Companion.getClass();
                    // The milestone bar's maximum is the next milestone's day count and its fill
                    // is the streak, so a 4-day streak with a next milestone at 7 days shows 4 of
                    // 7.
                    StreakMilestone currentMilestone = StreakMilestones.currentFor(streakDays);
                    StreakMilestone nextMilestone = StreakMilestones.nextFor(streakDays);
                    milestoneProgress.setMax(nextMilestone.getDaysCount());
                    milestoneProgress.setProgress(streakDays);
                    TextView nextMilestoneCount = content.nextMilestoneCount;
                    // The count text gets the streak and the next milestone's day count, in that
                    // order.
                    countArgs[0] = streakDays;
                    countArgs[1] = nextMilestone.getDaysCount();
                    nextMilestoneCount.setText(fragment.getString(R.string.streak_next_milestone_count, countArgs));
                    TextView nextMilestoneTitle = content.nextMilestoneTitle;
                    // This title uses the current milestone's count and title, while shareTitle
                    // below uses the next milestone's.
                    milestoneTitleArgs[0] = currentMilestone.getCount();
                    milestoneTitleArgs[1] = fragment.getString(currentMilestone.getTitleResId());
                    nextMilestoneTitle.setText(fragment.getString(R.string.next_milestone_title, milestoneTitleArgs));
                    titleArgs[0] = nextMilestone.getCount();
                    titleArgs[1] = fragment.getString(nextMilestone.getTitleResId());
                    String shareTitle = fragment.getString(R.string.streak_days_title, titleArgs);
                    NullChecks.checkNotNullExpressionValue(shareTitle, "getString(...)");
                    // The share button's listener is built with code 3, the fragment and the
                    // next-milestone title from just above.
                    streakButton.setOnClickListener(new ShareClickListener(3, fragment, shareTitle));
                    // Goal met: the description shows the formatted streak. The milestone badge is
                    // kept for its fade only when the streak equals the next milestone's day count
                    // and pending is still under target; otherwise the badge is hidden and sharing
                    // is disabled.
                    if (fragment.current >= target) {
                        streakDescription.setText(fragment.getString(R.string.streak_reached_description,
                                StreakText.formattedStreakDescription(streakDays)));
                        if (nextMilestone.getDaysCount() == streakDays && fragment.pending < target) {
                            fragment.milestoneReached = true;
                        } else {
                            milestoneBadge.setVisibility(8);
                            streakButton.setEnabled(false);
                        }
                    } else {
                        // Goal not met: the badge is hidden and the progress text shows current
                        // against target, for example 2 and 3.
                        milestoneBadge.setVisibility(8);
                        streakDescription.setText(fragment.getString(R.string.streak_loading_description));
                        content.progressInfo.setText(fragment.getString(R.string.summary_streak_info_progress,
                                Integer.valueOf(fragment.current), Integer.valueOf(target)));
                    }
                    // Maximum and fill are both scaled by 100 to match the later int animation.
                    // Target 3 and pending 1 give a maximum of 300 and a starting fill of 100.
                    dailyProgress.setMax(target * 100);
                    dailyProgress.setProgress(fragment.pending * 100);
                    ViewBindingHolder animationBinding = fragment.binding;
                    NullChecks.checkNotNull(animationBinding);
                    SummaryContentBinding animatedContent = ((FragmentBinding) animationBinding).content;
                    // Animators are added in order and then played one after another, so each
                    // start delay counts from the end of the previous animator, not from the start
                    // of the set.
                    ArrayList animators = new ArrayList<>();
                    ValueAnimator fadeIn = ValueAnimator.ofFloat(0.0F, 1.0F);
                    fadeIn.setDuration(200L);
                    fadeIn.setInterpolator(new LinearInterpolator());
                    // fadeIn and slideIn feed their values to the same listener class, using codes
                    // 0 and 1 on the same content binding.
                    fadeIn.addUpdateListener(new AnimationUpdateListener(animatedContent, 0));
                    fadeIn.setStartDelay(600L);
                    animators.add(fadeIn);
                    // The context supplies display metrics, so applyDimension with unit 1 turns
                    // 130 dp into pixels for this screen's density.
                    Context context = fragment.requireContext();
                    NullChecks.checkNotNullExpressionValue(context, "requireContext(...)");
                    // slides in from 130dp below
                    ValueAnimator slideIn = ValueAnimator.ofFloat(TypedValue.applyDimension(1, 130.0F,
                            context.getResources().getDisplayMetrics()), 0.0F);
                    slideIn.setDuration(300L);
                    slideIn.addUpdateListener(new AnimationUpdateListener(animatedContent, 1));
                    slideIn.setStartDelay(600L);
                    animators.add(slideIn);
                    // The skipped badge gets a fade only when skippedCount is positive; otherwise
                    // it stays GONE and no animator is added.
                    if (fragment.skippedCount > 0) {
                        ObjectAnimator skippedFade = ObjectAnimator.ofFloat(animatedContent.skippedBadge, View.ALPHA, new float[]{0.0F, 1.0F});
                        skippedFade.setDuration(200L);
                        skippedFade.setInterpolator(new LinearInterpolator());
                        skippedFade.setStartDelay(600L);
                        animators.add(skippedFade);
                    }
                    // The summary card always fades in, whatever the counts.
                    MaterialCardView summaryCard = animatedContent.summaryCard;
                    Property property = View.ALPHA;
                    ObjectAnimator cardFade = ObjectAnimator.ofFloat(summaryCard, property, new float[]{0.0F, 1.0F});
                    cardFade.setDuration(200L);
                    cardFade.setInterpolator(new LinearInterpolator());
                    cardFade.setStartDelay(600L);
                    animators.add(cardFade);
                    // The progress card and its fill are added only while pending is under target.
                    // The fill animates the bar's progress property from pending*100 to
                    // current*100, for example from 100 to 300 over one second.
                    if (fragment.pending < target) {
                        ObjectAnimator progressFade = ObjectAnimator.ofFloat(animatedContent.progressCard, property, new float[]{0.0F, 1.0F});
                        progressFade.setDuration(200L);
                        progressFade.setInterpolator(new LinearInterpolator());
                        progressFade.setStartDelay(500L);
                        animators.add(progressFade);
                        ObjectAnimator progressFill = ObjectAnimator.ofInt(animatedContent.dailyProgress, "progress",
                                new int[]{fragment.pending * 100, fragment.current * 100});
                        progressFill.setDuration(1000L);
                        progressFill.setInterpolator(new LinearInterpolator());
                        animators.add(progressFill);
                    }
                    // milestoneReached is set only in the goal-met branch above. When it is set,
                    // the badge fade comes last and waits one second.
                    if (fragment.milestoneReached) {
                        ObjectAnimator milestoneFade = ObjectAnimator.ofFloat(animatedContent.milestoneBadge, property, new float[]{0.0F, 1.0F});
                        milestoneFade.setDuration(200L);
                        milestoneFade.setInterpolator(new LinearInterpolator());
                        milestoneFade.setStartDelay(1000L);
                        animators.add(milestoneFade);
                    }
                    AnimatorSet animatorSet = new AnimatorSet();
                    // The collected animators are turned into the array that playSequentially
                    // takes, keeping their order.
                    Animator[] animatorArray = (Animator[]) animators.toArray(new Animator[0]);
                    animatorSet.playSequentially(Arrays.copyOf(animatorArray, animatorArray.length));
                    fragment.animatorSet = animatorSet;
                    animatorSet.start();
                    AppPreferences preferences = AppPreferences.INSTANCE;
                    // The delayed action is posted only when the rate button was never clicked, at
                    // least 4 workouts are done, the status is FINISHED, current has reached
                    // target and notifications are not disabled. For example, 4 workouts with the
                    // goal met and notifications on post it one second later.
                    int workoutDoneCount = AppPreferences.getWorkoutDoneCount();
                    boolean rateButtonClicked = AppPreferences.isRateButtonClicked();
                    WorkoutViewModel statusViewModel = fragment.viewModel;
                    if (statusViewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    int finished = statusViewModel.status == WorkoutStatus.FINISHED ? 1 : 0;
                    int goalReached = fragment.current >= fragment.target ? 1 : 0;
                    // notificationsDisabled is written by the kind 1 branch, so its value here
                    // depends on whether that branch ran first on this fragment.
                    boolean notificationsDisabled = fragment.notificationsDisabled;
                    if (!rateButtonClicked && workoutDoneCount >= 4 && workoutDoneCount > 0 && finished != 0
                            && goalReached != 0 && !notificationsDisabled) {
                        ViewBindingHolder rootBinding = fragment.binding;
                        NullChecks.checkNotNull(rootBinding);
                        ((FragmentBinding) rootBinding).rootView.postDelayed(new DispatchRunnable2(fragment, 21), 1000L);
                    }
                    WorkoutViewModel trainingsViewModel = fragment.viewModel;
                    if (trainingsViewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // With exactly one training, its key goes to analytics; with zero or several
                    // trainings, analytics is flushed instead.
                    if (trainingsViewModel.getTrainings().size() == 1) {
                        AnalyticsTracker analyticsTracker = AppGraph.get().analytics;
                        WorkoutViewModel singleViewModel = fragment.viewModel;
                        if (singleViewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        analyticsTracker.trackTrainingKey(((WorkoutTraining) singleViewModel.getTrainings().get(0)).getKey());
                    } else {
                        AppGraph.get().analytics.flush();
                    }
                    WorkoutViewModel readyViewModel = fragment.viewModel;
                    if (readyViewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // A ready view model sends my_workout_finished, with the number of trainings
                    // as exercises.
                    if (readyViewModel.isReady) {
                        AnalyticsTracker analyticsTracker = AppGraph.get().analytics;
                        WorkoutViewModel countViewModel = fragment.viewModel;
                        if (countViewModel == null) {
                            NullChecks.throwUninitialized("viewModel");
                            throw null;
                        }
                        Integer exerciseCount = countViewModel.getTrainings().size();
                        analyticsTracker.trackEvent("my_workout_finished", kotlin.collections.a.N(new Pair<>("exercises", exerciseCount)));
                    }
                    ViewBindingHolder favoritesBinding = fragment.binding;
                    NullChecks.checkNotNull(favoritesBinding);
                    TextView favoritesAction = ((FragmentBinding) favoritesBinding).content.favoritesAction;
                    WorkoutViewModel listViewModel = fragment.viewModel;
                    if (listViewModel == null) {
                        NullChecks.throwUninitialized("viewModel");
                        throw null;
                    }
                    // Keys of all trainings, in order, used by the favorites check below.
                    Iterable trainings = listViewModel.getTrainings();
                    ArrayList trainingKeys = new ArrayList<>(CollectionUtils.sizeOrDefault(trainings, 10));
                    for (WorkoutTraining training : (Iterable<WorkoutTraining>) trainings) {
                        trainingKeys.add(training.getKey());
                    }
                    FavoritesStore favoritesStore = FavoritesRegistry.store;
                    EyeCarePlusApplication favoritesApp = EyeCarePlusApplication.instance;
                    boolean favoritesEnabled = AppGraph.get().getRemoteConfig().isEnabled("favorites_workout_enabled");
                    UserSession favoritesSession = UserSession.INSTANCE;
                    boolean favoritesSubscribed = UserSession.isSubscribed();
                    int favoritesVisibility;
                    // visible only when at least one of several trainings is not a favorite yet
                    visibilityResolved: {
                        hidden: {
                            // The action shows only when favorites are enabled in remote config,
                            // the user is subscribed, neither forceGlassesCheck nor hasGlasses is
                            // set, there are at least two trainings, and one of their keys is not
                            // yet a favorite.
                            if (favoritesEnabled && favoritesSubscribed) {
                                WorkoutViewModel favoritesViewModel = fragment.viewModel;
                                if (favoritesViewModel == null) {
                                    NullChecks.throwUninitialized("viewModel");
                                    throw null;
                                }
                                if (!favoritesViewModel.forceGlassesCheck && !favoritesViewModel.hasGlasses) {
                                    UserInfo userInfo = UserSession.currentUser;
                                    List<String> favoriteTrainings;
                                    // A missing user is treated as having no favorites, so every
                                    // key counts as not yet a favorite.
                                    if (userInfo != null) {
                                        favoriteTrainings = userInfo.getFavoriteTrainings();
                                    } else {
                                        favoriteTrainings = null;
                                    }
                                    if (trainingKeys.size() >= 2 && !trainingKeys.isEmpty()) {
                                        Iterator iterator = trainingKeys.iterator();
                                        String key;
                                        // When every key is already a favorite, the loop leaves
                                        // through break hidden and the action becomes GONE. The
                                        // first key not in favorites makes it VISIBLE; for
                                        // example, keys a and b with favorites [a] show the
                                        // action.
                                        do {
                                            if (!iterator.hasNext()) {
                                                break hidden;
                                            }
                                            key = (String) iterator.next();
                                        } while ((favoriteTrainings == null ? EmptyList.INSTANCE : favoriteTrainings)
                                                .contains(key));
                                        favoritesVisibility = 0;
                                        break visibilityResolved;
                                    }
                                }
                            }
                        }
                        favoritesVisibility = 8;
                    }
                    favoritesAction.setVisibility(favoritesVisibility);
                    // The click listener is set whether the action ends up VISIBLE or GONE.
                    favoritesAction.setOnClickListener(new FavoritesClickListener(fragment, favoritesAction));
                    break;
                }
            case 1:
                {
                    String trigger = (String) argument;
                    // A null trigger changes nothing, and the branch returns unit.
                    if (trigger != null) {
                        fragment.trigger = trigger;
                        Context context = fragment.requireContext();
                        // Records the disabled state for the rating check in kind 0, then reads
                        // the enabled state again from a new checker to choose what to do.
                        fragment.notificationsDisabled = !new NotificationChecker(context).manager.areNotificationsEnabled();
                        Context checkContext = fragment.requireContext();
                        if (new NotificationChecker(checkContext).manager.areNotificationsEnabled()) {
                            // With notifications on, the reminder preference is turned on and no
                            // dialog appears.
                            AppPreferences preferences = AppPreferences.INSTANCE;
                            AppPreferences.setReminderNotificationEnabled(true);
                        } else {
                            // With notifications off, the primer source is tracked with the
                            // trigger and a prompt dialog is shown. Its first_session argument is
                            // true only when the trigger equals first_workout.
                            EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                            AppGraph.get().analytics.trackSource("primer", fragment.trigger);
                            Pair[] pairs = new Pair[1];
                            boolean firstWorkout = NullChecks.areEqual(fragment.trigger, "first_workout");
                            NotificationPromptDialog dialog = new NotificationPromptDialog();
                            Boolean firstSession = firstWorkout;
                            pairs[0] = new Pair<>("first_session", firstSession);
                            dialog.setArguments(NullChecks.bundleOf(pairs));
                            dialog.show(fragment.getChildFragmentManager(), "NotificationPromptDialog");
                        }
                    }
                    return UnitValue.INSTANCE;
                }
            case 2:
                {
                    Object[] counterArgs = new Object[1];
                    // habitState must be non-null. The habit section is made visible before its
                    // fields are filled.
                    HabitState habitState = (HabitState) argument;
                    NullChecks.checkNotNull(habitState);
                    ViewBindingHolder binding = fragment.binding;
                    NullChecks.checkNotNull(binding);
                    SummaryContentBinding content = ((FragmentBinding) binding).content;
                    content.habitSection.setVisibility(0);
                    TextView habitDayCounter = content.habitDayCounter;
                    int dayCount = habitState.dayCount;
                    counterArgs[0] = dayCount;
                    habitDayCounter.setText(fragment.getString(R.string.habit_day_counter, counterArgs));
                    WeeklyConsistencyView weeklyView = content.weeklyView;
                    boolean[] weeklyCompletion = habitState.weeklyCompletion;
                    int completedDays = habitState.completedDays;
                    // weeklyCompletion is checked before it replaces the view's array and day
                    // count, and invalidate makes the view redraw with the new data.
                    weeklyView.getClass();
                    NullChecks.checkNotNullParameter(weeklyCompletion, "weeklyCompletion");
                    weeklyView.weeklyCompletion = weeklyCompletion;
                    weeklyView.completedDays = completedDays;
                    weeklyView.invalidate();
                    TextView habitMessage = content.habitMessage;
                    String messageKey = habitState.messageKey;
                    // Whole weeks by integer division, used only by the two month2 messages that
                    // take an argument; 20 days give 2.
                    int weeks = dayCount / 7;
                    String string;
                    // Maps each known message key to its text, and an unknown key yields an empty
                    // message. A null key would throw NullPointerException at this switch.
                    switch (messageKey) {
                        case "msg_first_ever":
                            string = fragment.getString(R.string.habit_msg_first_ever);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_week1_low":
                            string = fragment.getString(R.string.habit_msg_week1_low);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_week1_mid":
                            string = fragment.getString(R.string.habit_msg_week1_mid);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_week1_high":
                            string = fragment.getString(R.string.habit_msg_week1_high);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "milestone_week_1":
                            string = fragment.getString(R.string.habit_milestone_week_1);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "milestone_week_2":
                            string = fragment.getString(R.string.habit_milestone_week_2);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_month1_low":
                            string = fragment.getString(R.string.habit_msg_month1_low);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_month1_mid":
                            string = fragment.getString(R.string.habit_msg_month1_mid);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_month2_low":
                            string = fragment.getString(R.string.habit_msg_month2_low);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_month2_mid":
                            string = fragment.getString(R.string.habit_msg_month2_mid, Integer.valueOf(weeks));
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "milestone_month_1":
                            string = fragment.getString(R.string.habit_milestone_month_1);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "milestone_month_2":
                            string = fragment.getString(R.string.habit_milestone_month_2);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "milestone_month_3":
                            string = fragment.getString(R.string.habit_milestone_month_3);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_month1_high":
                            string = fragment.getString(R.string.habit_msg_month1_high);
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        case "msg_month2_high":
                            string = fragment.getString(R.string.habit_msg_month2_high, Integer.valueOf(weeks));
                            NullChecks.checkNotNullExpressionValue(string, "getString(...)");
                            break;
                        default:
                            string = "";
                            break;
                    }
                    habitMessage.setText(string);
                    break;
                }
            default:
                {
                    Map map = (Map) argument;
                    // Any false value counts as denied, so one refused permission among several
                    // turns reminders off. An empty map counts as granted.
                    NullChecks.checkNotNullParameter(map, "permissions");
                    boolean containsValue = map.containsValue(Boolean.FALSE);
                    AppPreferences preferences = AppPreferences.INSTANCE;
                    AppPreferences.setReminderNotificationEnabled(!containsValue);
                    EyeCarePlusApplication app = EyeCarePlusApplication.instance;
                    // The outcome is tracked together with the trigger stored by the kind 1
                    // branch.
                    AppGraph.get().analytics.trackPermission(!containsValue ? "granted" : "denied", fragment.trigger);
                    if (!containsValue) {
                        Context context = fragment.requireContext();
                        NullChecks.checkNotNullExpressionValue(context, "requireContext(...)");
                        // On grant, reminder_user_off is set to false in notification_policy;
                        // apply writes it in the background.
                        context.getSharedPreferences("notification_policy", 0).edit()
                                .putBoolean("reminder_user_off", false).apply();
                    }
                    return UnitValue.INSTANCE;
                }
        }
        // Kinds 0 and 2 break out of the switch and reach this shared return.
        return UnitValue.INSTANCE;
    }
}
