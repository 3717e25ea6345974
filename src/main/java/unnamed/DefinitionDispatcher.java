/*
 * A single Function1 whose invoke runs one of thirty behaviours, picked by the selector given at
 * construction (cases 0 to 28 plus a default). Selectors 1 to 3 register Koin definitions into a
 * module passed in. Selectors 4 to 14 wrap a parameter list in a ListFunction. Selectors 15 to 23
 * are small conversions, type tests and fallbacks. Selectors 24 to 27 run fixed SQL on a
 * SQLiteConnection, and the last two walk the changes of a Firestore snapshot. Whatever any branch
 * throws leaves invoke unchanged through the rethrow helper.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.datastore.core.CorruptionException;

import com.dalbenex.eyecareplus.app.AppDatabase;
import com.dalbenex.eyecareplus.auth.presentation.auth.AuthViewModel;
import com.dalbenex.eyecareplus.entitlement.EntitlementSource;
import com.dalbenex.eyecareplus.feed.FeedViewModel;
import com.dalbenex.eyecareplus.guest.GuestMergeEngine;
import com.dalbenex.eyecareplus.guest.GuestStateRepository;
import com.dalbenex.eyecareplus.guest.GuestUserStateEntity;
import com.dalbenex.eyecareplus.guest.GuestWorkoutHistoryEntity;
import com.dalbenex.eyecareplus.history.data.HistoryInfoRepository;
import com.dalbenex.eyecareplus.history.data.StreakRepository;
import com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource;
import com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasource;
import com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore;
import com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl;
import com.dalbenex.eyecareplus.onboarding.presentation.OnboardingViewModel;
import com.dalbenex.eyecareplus.paywall.data.BillingRepository;
import com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel;
import com.dalbenex.eyecareplus.plan.WorkoutPlanViewModel;
import com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl;
import com.dalbenex.eyecareplus.screening.data.remote.ScreeningRemoteDatasourceImpl;
import com.dalbenex.eyecareplus.screening.presentation.ScreeningViewModel;
import com.dalbenex.eyecareplus.settings.SettingsViewModel;
import com.dalbenex.eyecareplus.user.UserInfoRepository;
import com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl;
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.collections.EmptyList;

import org.koin.core.definition.Kind;

public final class DefinitionDispatcher implements Function1 {
    /**
     * Set once in the constructor and never checked; any value above 28, or any negative value,
     * lands in the default branch.
     */
    public final int selector;

    /**
     * No range check is made, so a bad selector only shows itself when invoke casts the argument
     * to the wrong type.
     */
    public DefinitionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object argument) {
        try {
            switch (selector) {

                case 0: {
                    Context context = (Context) argument;
                    Intrinsics.checkNotNullParameter(context, "it");
                    ContextWrapper contextWrapper = context instanceof ContextWrapper ? (ContextWrapper) context : null;
                    // Only one layer is removed: a ContextWrapper yields its base context, which
                    // may itself be a wrapper, while a plain Context yields null rather than
                    // itself.
                    return contextWrapper != null ? contextWrapper.getBaseContext() : null;
                }

                case 1: {
                    DefinitionModule module = (DefinitionModule) argument;
                    // Definitions are added to the module passed in, and the branch returns
                    // Unit.INSTANCE as a Kotlin lambda body would.
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    ScopeQualifier qualifier = ActionHandler.ROOT_QUALIFIER;
                    Kind kind = Kind.Singleton;
                    EmptyList list = EmptyList.INSTANCE;
                    // Every spec in this block shares the same qualifier, Kind and empty list;
                    // only the class and the factory differ.
                    // The holder type matches Kind.Singleton here, and NewInstanceHolder matches
                    // Kind.Factory in selector 3. Keep the two in step when moving a definition
                    // between blocks.
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(AppDatabase.class), new DefinitionFactories(12), kind, list)));
                    // The number given to DefinitionFactories picks the builder for each class;
                    // across selectors 1 to 3 the numbers 0 to 21 are each used once (12 to 14
                    // here, 0 to 8 and 15 to 21 in selector 2, and 9 to 11 in selector 3), so
                    // reusing a number would build the wrong type.
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(LocalStorage.class), new DefinitionFactories(13), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(CacheStorage.class), new DefinitionFactories(14), kind, list)));
                    return Unit.INSTANCE;
                }

                case 2: {
                    DefinitionModule module = (DefinitionModule) argument;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    ScopeQualifier qualifier = ActionHandler.ROOT_QUALIFIER;
                    Kind kind = Kind.Singleton;
                    EmptyList list = EmptyList.INSTANCE;
                    // Each class appears once in this block, and all share Kind.Singleton, so as
                    // Koin's Singleton kind means each of them is built at most once and then
                    // shared.
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(OnboardingDataLoader.class), new DefinitionFactories(15), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(OnboardingRemoteDatasourceImpl.class), new DefinitionFactories(0), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(GuestOnboardingStore.class), new DefinitionFactories(1), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(CancellationReasonsRepository.class), new DefinitionFactories(2), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(UserInfoRemoteDatasourceImpl.class), new DefinitionFactories(3), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(UserInfoRepository.class), new DefinitionFactories(4), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(HistoryInfoRemoteDatasource.class), new DefinitionFactories(5), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(HistoryInfoRepository.class), new DefinitionFactories(6), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(StreakRemoteDatasource.class), new DefinitionFactories(7), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(StreakRepository.class), new DefinitionFactories(8), kind, list)));
                    // DefinitionFactories 15 was used for the first entry, while 9 to 11 are taken
                    // by the view models in selector 3, which is why the numbering jumps from 8 to
                    // 16 here.
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(BillingRepository.class), new DefinitionFactories(16), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), new DefinitionFactories(17), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScreeningRemoteDatasourceImpl.class), new DefinitionFactories(18), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScreeningRepositoryImpl.class), new DefinitionFactories(19), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(GuestStateRepository.class), new DefinitionFactories(20), kind, list)));
                    module.register(new SingleInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(GuestMergeEngine.class), new DefinitionFactories(21), kind, list)));
                    return Unit.INSTANCE;
                }

                case 3: {
                    DefinitionModule module = (DefinitionModule) argument;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    ScopeQualifier qualifier = ActionHandler.ROOT_QUALIFIER;
                    // Koin's Factory kind gives every lookup a new instance, which suits view
                    // models that must not be shared between screens.
                    Kind kind = Kind.Factory;
                    EmptyList list = EmptyList.INSTANCE;
                    // ViewModelFactories numbers 2 to 13 are each used once in this block; they
                    // are not in class order, for example SettingsViewModel takes 2 and
                    // OnboardingViewModel takes 5.
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), new ViewModelFactories(5), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(CancellationViewModel.class), new ViewModelFactories(6), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(FeedViewModel.class), new ViewModelFactories(7), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(StatsViewModel.class), new ViewModelFactories(8), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScheduleViewModel.class), new ViewModelFactories(9), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(WorkoutPlanViewModel.class), new ViewModelFactories(10), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ExerciseViewModel.class), new ViewModelFactories(11), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ReminderViewModel.class), new ViewModelFactories(12), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(UserViewModel.class), new ViewModelFactories(13), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new ViewModelFactories(2), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ProgressViewModel.class), new ViewModelFactories(3), kind, list)));
                    // PaywallViewModel, AuthViewModel and WorkoutViewModel draw their builders
                    // from DefinitionFactories 9, 10 and 11 rather than from ViewModelFactories,
                    // so changes to them belong in the other factory table.
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(PaywallViewModel.class), new DefinitionFactories(9), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScreeningViewModel.class), new ViewModelFactories(4), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(AuthViewModel.class), new DefinitionFactories(10), kind, list)));
                    module.register(new NewInstanceHolder(new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(WorkoutViewModel.class), new DefinitionFactories(11), kind, list)));
                    return Unit.INSTANCE;
                }

                case 4: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    // Cases 4 to 14 pass the list with a second number that is not the selector,
                    // for example selector 4 gives 4, selector 5 gives 10 and selector 6 gives 0.
                    // Across those eleven cases the numbers 0 to 10 are each used once.
                    return new ListFunction(params, 4);
                }

                case 5: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    // The parameter list is passed on as given, so its contents are only read when
                    // the ListFunction uses them.
                    return new ListFunction(params, 10);
                }

                case 6: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 0);
                }

                case 7: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 6);
                }

                case 8: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 2);
                }

                case 9: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 3);
                }

                case 10: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 9);
                }

                case 11: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 5);
                }

                case 12: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 1);
                }

                case 13: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 8);
                }

                case 14: {
                    List params = (List) argument;
                    Intrinsics.checkNotNullParameter(params, "params");
                    return new ListFunction(params, 7);
                }

                case 15: {
                    InputElement element = (InputElement) argument;
                    Intrinsics.checkNotNullParameter(element, "it");
                    // The element is checked for null here, then converted by
                    // InputElements.toValue.
                    return InputElements.toValue(element);
                }

                case 16: {
                    ContextElement contextElement = (ContextElement) argument;
                    // No null check is made, and instanceof is false for null, so a null argument
                    // returns null, as does any element that is not an InterceptorElement.
                    return contextElement instanceof InterceptorElement ? contextElement : null;
                }

                case 17: {
                    Byte value = (Byte) argument;
                    // The unboxed result is thrown away; the call still throws
                    // NullPointerException for a null Byte before the formatting is reached.
                    value.byteValue();
                    // "%02x" on a Byte prints two lowercase hex digits, and negative bytes are
                    // shown unsigned, for example 10 gives "0a" and -1 gives "ff".
                    return String.format("%02x", Arrays.copyOf(new Object[]{value}, 1));
                }

                case 18: {
                    String uid = (String) argument;
                    EntitlementSource entitlementSource = EntitlementSource.instance;
                    // The uid is handed to the static setter without a null check, so a null
                    // argument is passed on unchanged.
                    EntitlementSource.setUid(uid);
                    return Unit.INSTANCE;
                }

                case 19: {
                    FeedItem item = (FeedItem) argument;
                    Intrinsics.checkNotNullParameter(item, "it");
                    // Selectors 19 and 20 run the same test, returning true only for a
                    // WorkoutHeaderItem.
                    return Boolean.valueOf(item instanceof WorkoutHeaderItem);
                }

                case 20: {
                    FeedItem item = (FeedItem) argument;
                    Intrinsics.checkNotNullParameter(item, "it");
                    return Boolean.valueOf(item instanceof WorkoutHeaderItem);
                }

                case 21: {
                    FeedItem item = (FeedItem) argument;
                    Intrinsics.checkNotNullParameter(item, "it");
                    // Every other FeedItem subtype, including WorkoutHeaderItem, gives false here.
                    return Boolean.valueOf(item instanceof BannerItem);
                }

                case 22: {
                    CorruptionException ex = (CorruptionException) argument;
                    Intrinsics.checkNotNullParameter(ex, "ex");
                    // The corruption is logged as a warning, and EmptyKeyframeList.EMPTY is
                    // returned as the value to use instead, so the read goes on rather than
                    // failing.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                    return EmptyKeyframeList.EMPTY;
                }

                case 23: {
                    InitializerScope initializerScope = (InitializerScope) argument;
                    Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
                    // The scope is only null-checked, and a new MainViewModel is built on every
                    // call.
                    return new ScreenModels.MainViewModel();
                }

                case 24: {
                    SQLiteConnection _connection = (SQLiteConnection) argument;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Rows come back oldest timestamp first; with no rows the loop never runs and
                    // an empty list is returned.
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM guest_workout_history ORDER BY timestamp_ms ASC");
                    try {
                        // Columns are found by name once, before the loop, so the column order of
                        // SELECT * does not matter; a missing column throws at once.
                        int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfTimestampMs = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp_ms");
                        int _columnIndexOfWorkoutPlan = CursorUtil.getColumnIndexOrThrow(_stmt, "workout_plan");
                        int _columnIndexOfHeartsAdded = CursorUtil.getColumnIndexOrThrow(_stmt, "hearts_added");
                        int _columnIndexOfHealthPointsAdded = CursorUtil.getColumnIndexOrThrow(_stmt, "health_points_added");
                        List<GuestWorkoutHistoryEntity> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            // The id and both count columns are read as long and cast to int,
                            // which keeps only the low 32 bits, for example 4294967297 becomes 1.
                            // A null workout_plan stays null, and every other column is read
                            // without a null check.
                            GuestWorkoutHistoryEntity _item = new GuestWorkoutHistoryEntity((int) _stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfTimestampMs), _stmt.isNull(_columnIndexOfWorkoutPlan) ? null : _stmt.getText(_columnIndexOfWorkoutPlan), (int) _stmt.getLong(_columnIndexOfHeartsAdded), (int) _stmt.getLong(_columnIndexOfHealthPointsAdded));
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // The statement is closed in finally, so it is released even when a read
                        // or the entity's constructor throws partway through.
                        _stmt.close();
                    }
                }

                case 25: {
                    SQLiteConnection _connection = (SQLiteConnection) argument;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // With no WHERE clause, every row of guest_user_state is removed.
                    SQLiteStatement _stmt = _connection.prepare("DELETE FROM guest_user_state");
                    try {
                        // One step is enough to run a DELETE; the statement returns no rows to
                        // read.
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }

                case 26: {
                    SQLiteConnection _connection = (SQLiteConnection) argument;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // This clears all of guest_workout_history, the table selector 24 reads from.
                    SQLiteStatement _stmt = _connection.prepare("DELETE FROM guest_workout_history");
                    try {
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }

                case 27: {
                    SQLiteConnection _connection = (SQLiteConnection) argument;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    // Only the row with id 0 is looked for, so any other rows in the table are
                    // ignored.
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM guest_user_state WHERE id = 0 LIMIT 1");
                    try {
                        int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfHearts = CursorUtil.getColumnIndexOrThrow(_stmt, "hearts");
                        int _columnIndexOfHealthPoints = CursorUtil.getColumnIndexOrThrow(_stmt, "health_points");
                        int _columnIndexOfGoal = CursorUtil.getColumnIndexOrThrow(_stmt, "goal");
                        int _columnIndexOfPlan = CursorUtil.getColumnIndexOrThrow(_stmt, "plan");
                        int _columnIndexOfFavoriteTrainingsCsv = CursorUtil.getColumnIndexOrThrow(_stmt, "favorite_trainings_csv");
                        int _columnIndexOfFirstSkipAt = CursorUtil.getColumnIndexOrThrow(_stmt, "first_skip_at");
                        int _columnIndexOfLastPromptAt = CursorUtil.getColumnIndexOrThrow(_stmt, "last_prompt_at");
                        int _columnIndexOfPromptExposureCount = CursorUtil.getColumnIndexOrThrow(_stmt, "prompt_exposure_count");
                        int _columnIndexOfHasShownWorkout3Prompt = CursorUtil.getColumnIndexOrThrow(_stmt, "has_shown_workout3_prompt");
                        int _columnIndexOfHasShownStreakMilestonePrompt = CursorUtil.getColumnIndexOrThrow(_stmt, "has_shown_streak_milestone_prompt");
                        GuestUserStateEntity _result;
                        if (_stmt.step()) {
                            // The two prompt flags are stored as integers, and any non-zero value,
                            // such as 1 or 2, becomes true. last_prompt_at is the only column
                            // checked for null and becomes a null Long; first_skip_at is read as a
                            // plain long.
                            _result = new GuestUserStateEntity((int) _stmt.getLong(_columnIndexOfId), (int) _stmt.getLong(_columnIndexOfHearts), (int) _stmt.getLong(_columnIndexOfHealthPoints), (int) _stmt.getLong(_columnIndexOfGoal), _stmt.getText(_columnIndexOfPlan), _stmt.getText(_columnIndexOfFavoriteTrainingsCsv), _stmt.getLong(_columnIndexOfFirstSkipAt), _stmt.isNull(_columnIndexOfLastPromptAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastPromptAt)), (int) _stmt.getLong(_columnIndexOfPromptExposureCount), ((int) _stmt.getLong(_columnIndexOfHasShownWorkout3Prompt)) != 0, ((int) _stmt.getLong(_columnIndexOfHasShownStreakMilestonePrompt)) != 0);
                        } else {
                            // When no row has id 0, the caller gets null rather than a default
                            // entity.
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }

                case 28: {
                    com.google.firebase.firestore.e snapshot = (com.google.firebase.firestore.e) argument;
                    // The list from a() is cast to ArrayList, and f().b() is called on each change
                    // in list order.
                    for (com.google.firebase.firestore.b change : (ArrayList<com.google.firebase.firestore.b>) snapshot.a()) {
                        change.f().b();
                    }
                    return Unit.INSTANCE;
                }

                default: {
                    com.google.firebase.firestore.e snapshot = (com.google.firebase.firestore.e) argument;
                    // This is the same loop as selector 28, so both selectors act the same way on
                    // a snapshot.
                    for (com.google.firebase.firestore.b change : (ArrayList<com.google.firebase.firestore.b>) snapshot.a()) {
                        change.f().b();
                    }
                    return Unit.INSTANCE;
                }

            }
        } catch (Throwable thrown) {
            // Everything thrown in the try is caught, including unchecked exceptions and errors,
            // and passed on as the same object with no wrapping.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the calls above without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so it never fails and the original throwable is thrown. The
        // RuntimeException return type only lets the caller write throw.
        throw (T) thrown;
    }
}
