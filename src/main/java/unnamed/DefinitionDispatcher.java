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

/**
 * One Function1 serving many unrelated callbacks. The selector chosen at construction decides
 * which branch runs. Each branch casts its argument to its own type, so passing the wrong kind of
 * object for a selector fails with ClassCastException.
 */
public final class DefinitionDispatcher implements Function1 {
    public final int selector;

    /**
     * The selector never changes after construction, so one instance always runs the same branch.
     */
    public DefinitionDispatcher(int selector) {
        this.selector = selector;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch runs inside this try so that checked exceptions from the SQLite calls and
        // the rest leave invoke unwrapped, with their original type.
        try {
            switch (selector) {

                // Unwraps one level: a ContextWrapper yields its base context, and any other
                // Context yields null. A null argument is rejected by the check below.
                case 0: {
                    Context it = (Context) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    ContextWrapper contextWrapper = it instanceof ContextWrapper ? (ContextWrapper) it : null;
                    Context baseContext = contextWrapper != null ? contextWrapper.getBaseContext() : null;
                    return baseContext;
                }

                // Registers AppDatabase, LocalStorage and CacheStorage as singletons on the root
                // qualifier. Each one is built by the DefinitionFactories branch whose number is
                // passed in (12, 13, 14).
                case 1: {
                    DefinitionModule module = (DefinitionModule) obj;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    DefinitionFactories definition1 = new DefinitionFactories(12);
                    ScopeQualifier qualifier = ActionHandler.ROOT_QUALIFIER;
                    Kind kind = Kind.Singleton;
                    EmptyList list = EmptyList.INSTANCE;
                    // Every spec in this block shares the same qualifier, Kind and empty list;
                    // only the class and the factory differ.
                    DefinitionSpec factory1 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(AppDatabase.class), definition1, kind, list);
                    // The holder type matches Kind.Singleton here, and NewInstanceHolder matches
                    // Kind.Factory in selector 3. Keep the two in step when moving a definition
                    // between blocks.
                    module.register(new SingleInstanceHolder(factory1));
                    DefinitionFactories definition2 = new DefinitionFactories(13);
                    DefinitionSpec factory2 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(LocalStorage.class), definition2, kind, list);
                    module.register(new SingleInstanceHolder(factory2));
                    DefinitionFactories definition3 = new DefinitionFactories(14);
                    DefinitionSpec factory3 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(CacheStorage.class), definition3, kind, list);
                    module.register(new SingleInstanceHolder(factory3));
                    return Unit.INSTANCE;
                }

                // Registers the data-layer singletons. The DefinitionFactories numbers are not in
                // list order: 15, then 0 to 8, then 16 to 21. Each number picks the branch that
                // builds that class, so changing one here binds the class to a different factory.
                case 2: {
                    DefinitionModule module = (DefinitionModule) obj;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    DefinitionFactories definition1 = new DefinitionFactories(15);
                    ScopeQualifier qualifier = ActionHandler.ROOT_QUALIFIER;
                    Kind kind = Kind.Singleton;
                    EmptyList list = EmptyList.INSTANCE;
                    DefinitionSpec factory1 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(OnboardingDataLoader.class), definition1, kind, list);
                    module.register(new SingleInstanceHolder(factory1));
                    DefinitionFactories definition2 = new DefinitionFactories(0);
                    DefinitionSpec factory2 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(OnboardingRemoteDatasourceImpl.class), definition2, kind, list);
                    module.register(new SingleInstanceHolder(factory2));
                    DefinitionFactories definition3 = new DefinitionFactories(1);
                    DefinitionSpec factory3 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(GuestOnboardingStore.class), definition3, kind, list);
                    module.register(new SingleInstanceHolder(factory3));
                    DefinitionFactories definition4 = new DefinitionFactories(2);
                    DefinitionSpec factory4 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(CancellationReasonsRepository.class), definition4, kind, list);
                    module.register(new SingleInstanceHolder(factory4));
                    DefinitionFactories definition5 = new DefinitionFactories(3);
                    DefinitionSpec factory5 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(UserInfoRemoteDatasourceImpl.class), definition5, kind, list);
                    module.register(new SingleInstanceHolder(factory5));
                    DefinitionFactories definition6 = new DefinitionFactories(4);
                    DefinitionSpec factory6 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(UserInfoRepository.class), definition6, kind, list);
                    module.register(new SingleInstanceHolder(factory6));
                    DefinitionFactories definition7 = new DefinitionFactories(5);
                    DefinitionSpec factory7 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(HistoryInfoRemoteDatasource.class), definition7, kind, list);
                    module.register(new SingleInstanceHolder(factory7));
                    DefinitionFactories definition8 = new DefinitionFactories(6);
                    DefinitionSpec factory8 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(HistoryInfoRepository.class), definition8, kind, list);
                    module.register(new SingleInstanceHolder(factory8));
                    DefinitionFactories definition9 = new DefinitionFactories(7);
                    DefinitionSpec factory9 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(StreakRemoteDatasource.class), definition9, kind, list);
                    module.register(new SingleInstanceHolder(factory9));
                    DefinitionFactories definition10 = new DefinitionFactories(8);
                    DefinitionSpec factory10 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(StreakRepository.class), definition10, kind, list);
                    module.register(new SingleInstanceHolder(factory10));
                    DefinitionFactories definition11 = new DefinitionFactories(16);
                    DefinitionSpec factory11 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(BillingRepository.class), definition11, kind, list);
                    module.register(new SingleInstanceHolder(factory11));
                    DefinitionFactories definition12 = new DefinitionFactories(17);
                    DefinitionSpec factory12 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(SubscriptionRepository.class), definition12, kind, list);
                    module.register(new SingleInstanceHolder(factory12));
                    DefinitionFactories definition13 = new DefinitionFactories(18);
                    DefinitionSpec factory13 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScreeningRemoteDatasourceImpl.class), definition13, kind, list);
                    module.register(new SingleInstanceHolder(factory13));
                    DefinitionFactories definition14 = new DefinitionFactories(19);
                    DefinitionSpec factory14 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScreeningRepositoryImpl.class), definition14, kind, list);
                    module.register(new SingleInstanceHolder(factory14));
                    DefinitionFactories definition15 = new DefinitionFactories(20);
                    DefinitionSpec factory15 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(GuestStateRepository.class), definition15, kind, list);
                    module.register(new SingleInstanceHolder(factory15));
                    DefinitionFactories definition16 = new DefinitionFactories(21);
                    DefinitionSpec factory16 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(GuestMergeEngine.class), definition16, kind, list);
                    module.register(new SingleInstanceHolder(factory16));
                    return Unit.INSTANCE;
                }

                // Registers the screen models with Kind.Factory, so each lookup builds a new
                // instance instead of reusing one.
                case 3: {
                    DefinitionModule module = (DefinitionModule) obj;
                    Intrinsics.checkNotNullParameter(module, "$this$module");
                    ViewModelFactories definition1 = new ViewModelFactories(5);
                    ScopeQualifier qualifier = ActionHandler.ROOT_QUALIFIER;
                    Kind kind = Kind.Factory;
                    EmptyList list = EmptyList.INSTANCE;
                    DefinitionSpec factory1 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(OnboardingViewModel.class), definition1, kind, list);
                    module.register(new NewInstanceHolder(factory1));
                    ViewModelFactories definition2 = new ViewModelFactories(6);
                    DefinitionSpec factory2 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(CancellationViewModel.class), definition2, kind, list);
                    module.register(new NewInstanceHolder(factory2));
                    ViewModelFactories definition3 = new ViewModelFactories(7);
                    DefinitionSpec factory3 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(FeedViewModel.class), definition3, kind, list);
                    module.register(new NewInstanceHolder(factory3));
                    ViewModelFactories definition4 = new ViewModelFactories(8);
                    DefinitionSpec factory4 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(StatsViewModel.class), definition4, kind, list);
                    module.register(new NewInstanceHolder(factory4));
                    ViewModelFactories definition5 = new ViewModelFactories(9);
                    DefinitionSpec factory5 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScheduleViewModel.class), definition5, kind, list);
                    module.register(new NewInstanceHolder(factory5));
                    ViewModelFactories definition6 = new ViewModelFactories(10);
                    DefinitionSpec factory6 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(WorkoutPlanViewModel.class), definition6, kind, list);
                    module.register(new NewInstanceHolder(factory6));
                    ViewModelFactories definition7 = new ViewModelFactories(11);
                    DefinitionSpec factory7 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ExerciseViewModel.class), definition7, kind, list);
                    module.register(new NewInstanceHolder(factory7));
                    ViewModelFactories definition8 = new ViewModelFactories(12);
                    DefinitionSpec factory8 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ReminderViewModel.class), definition8, kind, list);
                    module.register(new NewInstanceHolder(factory8));
                    ViewModelFactories definition9 = new ViewModelFactories(13);
                    DefinitionSpec factory9 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(UserViewModel.class), definition9, kind, list);
                    module.register(new NewInstanceHolder(factory9));
                    ViewModelFactories definition10 = new ViewModelFactories(2);
                    DefinitionSpec factory10 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), definition10, kind, list);
                    module.register(new NewInstanceHolder(factory10));
                    ViewModelFactories definition11 = new ViewModelFactories(3);
                    DefinitionSpec factory11 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ProgressViewModel.class), definition11, kind, list);
                    module.register(new NewInstanceHolder(factory11));
                    // PaywallViewModel, AuthViewModel and WorkoutViewModel are built by
                    // DefinitionFactories 9 to 11, not by ViewModelFactories. The numbers belong
                    // to each class, so DefinitionFactories(9) and ViewModelFactories(9) are
                    // unrelated.
                    DefinitionFactories definition12 = new DefinitionFactories(9);
                    DefinitionSpec factory12 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(PaywallViewModel.class), definition12, kind, list);
                    module.register(new NewInstanceHolder(factory12));
                    ViewModelFactories definition13 = new ViewModelFactories(4);
                    DefinitionSpec factory13 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(ScreeningViewModel.class), definition13, kind, list);
                    module.register(new NewInstanceHolder(factory13));
                    DefinitionFactories definition14 = new DefinitionFactories(10);
                    DefinitionSpec factory14 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(AuthViewModel.class), definition14, kind, list);
                    module.register(new NewInstanceHolder(factory14));
                    DefinitionFactories definition15 = new DefinitionFactories(11);
                    DefinitionSpec factory15 = new DefinitionSpec(qualifier, Reflection.getOrCreateKotlinClass(WorkoutViewModel.class), definition15, kind, list);
                    module.register(new NewInstanceHolder(factory15));
                    return Unit.INSTANCE;
                }

                // Selectors 4 to 14 each wrap the parameter list in a ListFunction. The second
                // argument follows no arithmetic from the selector: 4 gives 4, 5 gives 10, 6 gives
                // 0, and so on.
                case 4: {
                    List it = (List) obj;
                    // A null list throws here before any ListFunction is made.
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 4);
                    return listFunction;
                }

                case 5: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 10);
                    return listFunction;
                }

                case 6: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 0);
                    return listFunction;
                }

                case 7: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 6);
                    return listFunction;
                }

                case 8: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 2);
                    return listFunction;
                }

                case 9: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 3);
                    return listFunction;
                }

                case 10: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 9);
                    return listFunction;
                }

                case 11: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 5);
                    return listFunction;
                }

                case 12: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 1);
                    return listFunction;
                }

                case 13: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 8);
                    return listFunction;
                }

                case 14: {
                    List it = (List) obj;
                    Intrinsics.checkNotNullParameter(it, "params");
                    ListFunction listFunction = new ListFunction(it, 7);
                    return listFunction;
                }

                // Converts one InputElement through InputElements.toValue; a null element is
                // rejected first.
                case 15: {
                    InputElement it = (InputElement) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    Object value = InputElements.toValue(it);
                    return value;
                }

                // Narrows a context element to InterceptorElement, or returns null when it is some
                // other kind. There is no null check, and a null element also yields null because
                // instanceof is false for null.
                case 16: {
                    ContextElement contextElement = (ContextElement) obj;
                    InterceptorElement interceptor = contextElement instanceof InterceptorElement ? (InterceptorElement) contextElement : null;
                    return interceptor;
                }

                // Formats one byte as exactly two lowercase hex digits. A null Byte throws
                // NullPointerException at the unboxing call.
                case 17: {
                    Byte b = (Byte) obj;
                    b.byteValue();
                    // The array is the argument list for format, with the byte as its only entry.
                    // Negative bytes print as their unsigned value: (byte) 10 gives "0a", and
                    // (byte) -1 gives "ff", never "-1".
                    String format = String.format("%02x", Arrays.copyOf(new Object[]{b}, 1));
                    return format;
                }

                // Passes the uid to EntitlementSource.setUid without any null test and returns
                // Unit.
                case 18: {
                    String uid = (String) obj;
                    EntitlementSource entitlementSource = EntitlementSource.instance;
                    EntitlementSource.setUid(uid);
                    return Unit.INSTANCE;
                }

                // True only for WorkoutHeaderItem entries; a null item is rejected.
                case 19: {
                    FeedItem it = (FeedItem) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    boolean z = it instanceof WorkoutHeaderItem;
                    return Boolean.valueOf(z);
                }

                // Same test as selector 19.
                case 20: {
                    FeedItem it = (FeedItem) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    boolean z = it instanceof WorkoutHeaderItem;
                    return Boolean.valueOf(z);
                }

                // True only for BannerItem entries.
                case 21: {
                    FeedItem it = (FeedItem) obj;
                    Intrinsics.checkNotNullParameter(it, "it");
                    boolean z = it instanceof BannerItem;
                    return Boolean.valueOf(z);
                }

                // When the session configs DataStore is corrupted, this logs a warning and returns
                // EmptyKeyframeList.EMPTY as the replacement content instead of rethrowing.
                case 22: {
                    CorruptionException ex = (CorruptionException) obj;
                    Intrinsics.checkNotNullParameter(ex, "ex");
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                    Object mutablePreferences = EmptyKeyframeList.EMPTY;
                    return mutablePreferences;
                }

                // Builds a fresh MainViewModel on every call; the scope is only checked for null.
                case 23: {
                    InitializerScope initializerScope = (InitializerScope) obj;
                    Intrinsics.checkNotNullParameter(initializerScope, "$this$initializer");
                    ScreenModels.MainViewModel viewModel = new ScreenModels.MainViewModel();
                    return viewModel;
                }

                // Reads every guest workout history row, oldest first by timestamp_ms. An empty
                // table gives an empty list, never null.
                case 24: {
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("SELECT * FROM guest_workout_history ORDER BY timestamp_ms ASC");
                    try {
                        // Columns are looked up by name, so their order in the table does not
                        // matter. A missing column throws.
                        int _columnIndexOfId = CursorUtil.getColumnIndexOrThrow(_stmt, "id");
                        int _columnIndexOfTimestampMs = CursorUtil.getColumnIndexOrThrow(_stmt, "timestamp_ms");
                        int _columnIndexOfWorkoutPlan = CursorUtil.getColumnIndexOrThrow(_stmt, "workout_plan");
                        int _columnIndexOfHeartsAdded = CursorUtil.getColumnIndexOrThrow(_stmt, "hearts_added");
                        int _columnIndexOfHealthPointsAdded = CursorUtil.getColumnIndexOrThrow(_stmt, "health_points_added");
                        List<GuestWorkoutHistoryEntity> _result = new ArrayList<>();
                        while (_stmt.step()) {
                            // id, hearts_added and health_points_added are read as 64-bit values
                            // and cut to int, so a value past the int range wraps. workout_plan is
                            // the only column read as nullable.
                            GuestWorkoutHistoryEntity _item = new GuestWorkoutHistoryEntity((int) _stmt.getLong(_columnIndexOfId), _stmt.getLong(_columnIndexOfTimestampMs), _stmt.isNull(_columnIndexOfWorkoutPlan) ? null : _stmt.getText(_columnIndexOfWorkoutPlan), (int) _stmt.getLong(_columnIndexOfHeartsAdded), (int) _stmt.getLong(_columnIndexOfHealthPointsAdded));
                            _result.add(_item);
                        }
                        return _result;
                    } finally {
                        // Closing in finally releases the statement even when a column lookup or
                        // row mapping throws.
                        _stmt.close();
                    }
                }

                // Deletes every guest_user_state row. A single step runs the DELETE, and there is
                // no row to read.
                case 25: {
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("DELETE FROM guest_user_state");
                    try {
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }

                // Same pattern for guest_workout_history: every row is removed.
                case 26: {
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SQLiteStatement _stmt = _connection.prepare("DELETE FROM guest_workout_history");
                    try {
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                }

                // Reads the guest state row with id 0, the only row this query can return. Returns
                // null when that row is absent.
                case 27: {
                    SQLiteConnection _connection = (SQLiteConnection) obj;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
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
                            // last_prompt_at is the only nullable column and becomes a null Long.
                            // The two has_shown flags are stored as integers, and any nonzero
                            // value is true. plan and favorite_trainings_csv are read without a
                            // null test.
                            _result = new GuestUserStateEntity((int) _stmt.getLong(_columnIndexOfId), (int) _stmt.getLong(_columnIndexOfHearts), (int) _stmt.getLong(_columnIndexOfHealthPoints), (int) _stmt.getLong(_columnIndexOfGoal), _stmt.getText(_columnIndexOfPlan), _stmt.getText(_columnIndexOfFavoriteTrainingsCsv), _stmt.getLong(_columnIndexOfFirstSkipAt), _stmt.isNull(_columnIndexOfLastPromptAt) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastPromptAt)), (int) _stmt.getLong(_columnIndexOfPromptExposureCount), ((int) _stmt.getLong(_columnIndexOfHasShownWorkout3Prompt)) != 0, ((int) _stmt.getLong(_columnIndexOfHasShownStreakMilestonePrompt)) != 0);
                        } else {
                            _result = null;
                        }
                        return _result;
                    } finally {
                        _stmt.close();
                    }
                }

                // For each change in snapshot.a(), this calls f().b() on it and then returns Unit.
                case 28: {
                    com.google.firebase.firestore.e snapshot = (com.google.firebase.firestore.e) obj;
                    for (com.google.firebase.firestore.b change : (ArrayList<com.google.firebase.firestore.b>) snapshot.a()) {
                        change.f().b();
                    }
                    return Unit.INSTANCE;
                }

                // Any selector other than 0 to 28 lands here and runs the same loop as 28, so an
                // out-of-range selector does not throw.
                default: {
                    com.google.firebase.firestore.e snapshot = (com.google.firebase.firestore.e) obj;
                    for (com.google.firebase.firestore.b change : (ArrayList<com.google.firebase.firestore.b>) snapshot.a()) {
                        change.f().b();
                    }
                    return Unit.INSTANCE;
                }

            }
        } catch (Throwable thrown) {
            // rethrow always throws, so this throw is never reached; it only tells Java that this
            // path ends.
            throw rethrow(thrown);
        }
    }

    // Rethrows checked exceptions from the calls above without declaring them
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
