/*
 * Packs many two-argument lambdas into one class, with index choosing which body invoke runs.
 * Indexes 0 to 21 are Koin definition bodies. Each casts first to the scope and second to the
 * parameters, passes both to qq1.l with their Kotlin parameter names, then builds a repository,
 * data source, database, DAO or view model, fetching most dependencies from the scope by class.
 * Indexes 22 and 23 turn a Firestore value comparison result into an int, and 24 onward ignore,
 * join or combine their arguments. Only the index is stored, and it is fixed at construction.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.room.Room;

import com.dalbenex.eyecareplus.app.AppDatabase;
import com.dalbenex.eyecareplus.guest.GuestStateRepository;
import com.dalbenex.eyecareplus.paywall.data.BillingRepository;
import com.dalbenex.eyecareplus.user.UserInfoRepository;
import com.dalbenex.eyecareplus.workout.ui.WorkoutViewModel;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.model.Values$Enterprise$CompareResult;

import java.util.List;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.error.NoDefinitionFoundException;

public final class KoinDefinitionLambda implements yb1 {
    /**
     * Picks the branch in invoke; any value outside 0 to 27 runs the same plus as 28.
     */
    public final int index;

    public KoinDefinitionLambda(final int index) {
        this.index = index;
    }

    /**
     * Returns the built object or the computed value; passing an argument of the wrong type for
     * the chosen index fails with ClassCastException at its cast.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        switch (this.index) {
            case 0:
                // Needs nothing from the scope: the two arguments only go through qq1.l before a
                // fresh remote data source is returned.
                oe3 singleOf = (oe3) first;
                lp2 it = (lp2) second;
                qq1.l(singleOf, "$this$single");
                qq1.l(it, "it");
                return new com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl();
            case 1:
                oe3 singleOf2 = (oe3) first;
                lp2 it2 = (lp2) second;
                qq1.l(singleOf2, "$this$single");
                qq1.l(it2, "it");
                // Needs the types that cases 15 and 0 create, each looked up by class, so whatever
                // instance the scope holds for that class is passed in, in constructor order.
                return new com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore((OnboardingDataLoader) singleOf2.a(u43.a(OnboardingDataLoader.class), null), (com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl) singleOf2.a(u43.a(com.dalbenex.eyecareplus.onboarding.data.source.remote.OnboardingRemoteDatasourceImpl.class), null));
            case 2:
                oe3 singleOf3 = (oe3) first;
                lp2 it3 = (lp2) second;
                qq1.l(singleOf3, "$this$single");
                qq1.l(it3, "it");
                return new CancellationReasonsRepository();
            case 3:
                oe3 singleOf4 = (oe3) first;
                lp2 it4 = (lp2) second;
                qq1.l(singleOf4, "$this$single");
                qq1.l(it4, "it");
                return new com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl();
            case 4:
                oe3 singleOf5 = (oe3) first;
                lp2 it5 = (lp2) second;
                qq1.l(singleOf5, "$this$single");
                qq1.l(it5, "it");
                // Built over the type that case 3 creates; cases 6 and 8 follow the same
                // repository-over-remote-source shape with the types from cases 5 and 7.
                return new UserInfoRepository((com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl) singleOf5.a(u43.a(com.dalbenex.eyecareplus.user.remote.UserInfoRemoteDatasourceImpl.class), null));
            case 5:
                oe3 singleOf6 = (oe3) first;
                lp2 it6 = (lp2) second;
                qq1.l(singleOf6, "$this$single");
                qq1.l(it6, "it");
                return new com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource();
            case 6:
                oe3 singleOf7 = (oe3) first;
                lp2 it7 = (lp2) second;
                qq1.l(singleOf7, "$this$single");
                qq1.l(it7, "it");
                return new com.dalbenex.eyecareplus.history.data.HistoryInfoRepository((com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource) singleOf7.a(u43.a(com.dalbenex.eyecareplus.history.data.remote.HistoryInfoRemoteDatasource.class), null));
            case 7:
                oe3 singleOf8 = (oe3) first;
                lp2 it8 = (lp2) second;
                qq1.l(singleOf8, "$this$single");
                qq1.l(it8, "it");
                return new com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasource();
            case 8:
                oe3 singleOf9 = (oe3) first;
                lp2 it9 = (lp2) second;
                qq1.l(singleOf9, "$this$single");
                qq1.l(it9, "it");
                return new com.dalbenex.eyecareplus.history.data.StreakRepository((com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasource) singleOf9.a(u43.a(com.dalbenex.eyecareplus.history.data.remote.StreakRemoteDatasource.class), null));
            case 9:
                oe3 viewModelOf = (oe3) first;
                lp2 params = (lp2) second;
                qq1.l(viewModelOf, "$this$viewModel");
                qq1.l(params, "params");
                // The String is read from the parameters given when the view model is requested,
                // through params.b rather than from the scope, so the requester has to supply one.
                return new com.dalbenex.eyecareplus.paywall.presentation.PaywallViewModel((UserInfoRepository) viewModelOf.a(u43.a(UserInfoRepository.class), null), (BillingRepository) viewModelOf.a(u43.a(BillingRepository.class), null), (String) params.b(u43.a(String.class)));
            case 10:
                oe3 viewModelOf2 = (oe3) first;
                lp2 it10 = (lp2) second;
                qq1.l(viewModelOf2, "$this$viewModel");
                qq1.l(it10, "it");
                // Resolves its eight constructor arguments in constructor order: seven come from
                // the scope, with AuthStateStore fetched last inside the constructor call.
                UserInfoRepository userInfoRepository = (UserInfoRepository) viewModelOf2.a(u43.a(UserInfoRepository.class), null);
                com.dalbenex.eyecareplus.history.data.HistoryInfoRepository historyInfoRepository = (com.dalbenex.eyecareplus.history.data.HistoryInfoRepository) viewModelOf2.a(u43.a(com.dalbenex.eyecareplus.history.data.HistoryInfoRepository.class), null);
                com.dalbenex.eyecareplus.history.data.StreakRepository streakRepository = (com.dalbenex.eyecareplus.history.data.StreakRepository) viewModelOf2.a(u43.a(com.dalbenex.eyecareplus.history.data.StreakRepository.class), null);
                com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore guestOnboardingStore = (com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore) viewModelOf2.a(u43.a(com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore.class), null);
                com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl screeningRepositoryImpl = (com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl) viewModelOf2.a(u43.a(com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl.class), null);
                com.dalbenex.eyecareplus.guest.GuestMergeEngine guestMergeEngine = (com.dalbenex.eyecareplus.guest.GuestMergeEngine) viewModelOf2.a(u43.a(com.dalbenex.eyecareplus.guest.GuestMergeEngine.class), null);
                // FirebaseAuth is the one dependency here not taken from the scope; it comes from
                // gx.x() instead.
                FirebaseAuth auth = gx.x();
                return new com.dalbenex.eyecareplus.auth.presentation.auth.AuthViewModel(userInfoRepository, historyInfoRepository, streakRepository, guestOnboardingStore, screeningRepositoryImpl, guestMergeEngine, auth, (AuthStateStore) viewModelOf2.a(u43.a(AuthStateStore.class), null));
            case 11:
                oe3 viewModelOf3 = (oe3) first;
                lp2 destructParams = (lp2) second;
                qq1.l(viewModelOf3, "$this$viewModel");
                qq1.l(destructParams, "<destruct>");
                // The list comes from the parameters through a, unlike case 9 which reads its
                // String through b; the four repositories are then fetched from the scope.
                List list = (List) destructParams.a(u43.a(List.class));
                UserInfoRepository userInfoRepository2 = (UserInfoRepository) viewModelOf3.a(u43.a(UserInfoRepository.class), null);
                com.dalbenex.eyecareplus.history.data.HistoryInfoRepository historyInfoRepository2 = (com.dalbenex.eyecareplus.history.data.HistoryInfoRepository) viewModelOf3.a(u43.a(com.dalbenex.eyecareplus.history.data.HistoryInfoRepository.class), null);
                com.dalbenex.eyecareplus.history.data.StreakRepository streakRepository2 = (com.dalbenex.eyecareplus.history.data.StreakRepository) viewModelOf3.a(u43.a(com.dalbenex.eyecareplus.history.data.StreakRepository.class), null);
                com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore guestOnboardingStore2 = (com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore) viewModelOf3.a(u43.a(com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore.class), null);
                return new WorkoutViewModel(userInfoRepository2, historyInfoRepository2, streakRepository2, guestOnboardingStore2, list);
            case 12:
                oe3 singleOf10 = (oe3) first;
                lp2 it11 = (lp2) second;
                qq1.l(singleOf10, "$this$single");
                qq1.l(it11, "it");
                Application application;
                try {
                    // the Kotlin call can throw this checked exception without declaring it
                    if (false) {
                        throw (NoDefinitionFoundException) null;
                    }
                    // Koin's androidContext setup is what registers the Application; without it
                    // this lookup throws, and the catch reports the missing setup instead of the
                    // bare lookup failure.
                    application = (Application) singleOf10.a(u43.a(Application.class), null);
                } catch (NoDefinitionFoundException e) {
                    // rethrow raises the replacement without invoke declaring it; the throw
                    // keyword in front only satisfies the compiler, since rethrow never returns.
                    throw rethrow(new MissingAndroidContextException("Can't resolve Application instance. Please use androidContext() function in your KoinApplication configuration."));
                }
                // The file name is fixed here, so changing it would make Room open a different,
                // empty database file on devices that already hold data.
                androidx.room.b databaseBuilder = Room.databaseBuilder(application, AppDatabase.class, "vision_up.db");
                // All six migration constants are passed to a, in order, before b produces the
                // database.
                databaseBuilder.a(AppDatabase.MIGRATION_1, AppDatabase.MIGRATION_2, AppDatabase.MIGRATION_3, AppDatabase.MIGRATION_4, AppDatabase.MIGRATION_5, AppDatabase.MIGRATION_6);
                return (AppDatabase) databaseBuilder.b();
            case 13:
                oe3 singleOf11 = (oe3) first;
                lp2 it12 = (lp2) second;
                qq1.l(singleOf11, "$this$single");
                qq1.l(it12, "it");
                // Cases 13 and 14 each fetch AppDatabase from the scope and return one of its
                // DAOs, so both DAOs share one database object whenever the scope holds a single
                // instance.
                return ((AppDatabase) singleOf11.a(u43.a(AppDatabase.class), null)).primaryDao();
            case 14:
                oe3 singleOf12 = (oe3) first;
                lp2 it13 = (lp2) second;
                qq1.l(singleOf12, "$this$single");
                qq1.l(it13, "it");
                return ((AppDatabase) singleOf12.a(u43.a(AppDatabase.class), null)).secondaryDao();
            case 15:
                oe3 singleOf13 = (oe3) first;
                lp2 it14 = (lp2) second;
                qq1.l(singleOf13, "$this$single");
                qq1.l(it14, "it");
                Context context;
                try {
                    // the Kotlin call can throw this checked exception without declaring it
                    if (false) {
                        throw (NoDefinitionFoundException) null;
                    }
                    // Same guard as case 12, here for the Context that the loader is constructed
                    // with.
                    context = (Context) singleOf13.a(u43.a(Context.class), null);
                } catch (NoDefinitionFoundException e) {
                    throw rethrow(new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
                }
                return new OnboardingDataLoader(context);
            case 16:
                oe3 singleOf14 = (oe3) first;
                lp2 it15 = (lp2) second;
                qq1.l(singleOf14, "$this$single");
                qq1.l(it15, "it");
                // Cases 16, 17 and 18, like cases 0, 2, 3, 5 and 7, construct objects with no
                // arguments at all.
                return new BillingRepository();
            case 17:
                oe3 singleOf15 = (oe3) first;
                lp2 it16 = (lp2) second;
                qq1.l(singleOf15, "$this$single");
                qq1.l(it16, "it");
                return new AppStateStore();
            case 18:
                oe3 singleOf16 = (oe3) first;
                lp2 it17 = (lp2) second;
                qq1.l(singleOf16, "$this$single");
                qq1.l(it17, "it");
                return new com.dalbenex.eyecareplus.screening.data.remote.ScreeningRemoteDatasourceImpl();
            case 19:
                oe3 singleOf17 = (oe3) first;
                lp2 it18 = (lp2) second;
                qq1.l(singleOf17, "$this$single");
                qq1.l(it18, "it");
                // Takes the local data source plus the types created by cases 18, 6 and 8, fetched
                // from the scope in constructor order.
                return new com.dalbenex.eyecareplus.screening.data.ScreeningRepositoryImpl((ScreeningLocalDatasource) singleOf17.a(u43.a(ScreeningLocalDatasource.class), null), (com.dalbenex.eyecareplus.screening.data.remote.ScreeningRemoteDatasourceImpl) singleOf17.a(u43.a(com.dalbenex.eyecareplus.screening.data.remote.ScreeningRemoteDatasourceImpl.class), null), (com.dalbenex.eyecareplus.history.data.HistoryInfoRepository) singleOf17.a(u43.a(com.dalbenex.eyecareplus.history.data.HistoryInfoRepository.class), null), (com.dalbenex.eyecareplus.history.data.StreakRepository) singleOf17.a(u43.a(com.dalbenex.eyecareplus.history.data.StreakRepository.class), null));
            case 20:
                oe3 singleOf18 = (oe3) first;
                lp2 it19 = (lp2) second;
                qq1.l(singleOf18, "$this$single");
                qq1.l(it19, "it");
                return new GuestStateRepository((GuestLocalDatasource) singleOf18.a(u43.a(GuestLocalDatasource.class), null));
            case 21:
                oe3 singleOf19 = (oe3) first;
                lp2 it20 = (lp2) second;
                qq1.l(singleOf19, "$this$single");
                qq1.l(it20, "it");
                // The null test on the left always holds, so the fifth argument is always the
                // GuestOnboardingStore from the onboarding data package, the type case 1 builds,
                // fetched from the scope.
                return new com.dalbenex.eyecareplus.guest.GuestMergeEngine((GuestStateRepository) singleOf19.a(u43.a(GuestStateRepository.class), null), (UserInfoRepository) singleOf19.a(u43.a(UserInfoRepository.class), null), (com.dalbenex.eyecareplus.history.data.HistoryInfoRepository) singleOf19.a(u43.a(com.dalbenex.eyecareplus.history.data.HistoryInfoRepository.class), null), (com.dalbenex.eyecareplus.history.data.StreakRepository) singleOf19.a(u43.a(com.dalbenex.eyecareplus.history.data.StreakRepository.class), null), (com.dalbenex.eyecareplus.guest.GuestOnboardingStore) null == null ? (com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore) singleOf19.a(u43.a(com.dalbenex.eyecareplus.onboarding.data.GuestOnboardingStore.class), null) : null);
            case 22: {
                Values$Enterprise$CompareResult compareResult = com.google.firebase.firestore.model.b.a((d84) first, (d84) second);
                int order;
                // The switch maps the result's ordinal to 1, -1 or 0, and case 23 swaps the 1 and
                // -1. For any pair the two cases therefore give opposite signs, equal values give
                // 0 in both, and sorting with 23 reverses the order that 22 gives.
                switch (md.$SwitchMap$com$google$firebase$firestore$model$Values$Enterprise$CompareResult[compareResult.ordinal()]) {
                    case 1:
                        order = 1;
                        break;
                    case 2:
                        order = -1;
                        break;
                    default:
                        order = 0;
                        break;
                }
                // Returned as a boxed Integer because invoke returns Object.
                return order;
            }
            case 23: {
                Values$Enterprise$CompareResult compareResult = com.google.firebase.firestore.model.b.a((d84) first, (d84) second);
                int order;
                switch (md.$SwitchMap$com$google$firebase$firestore$model$Values$Enterprise$CompareResult[compareResult.ordinal()]) {
                    case 1:
                        order = -1;
                        break;
                    case 2:
                        order = 1;
                        break;
                    default:
                        order = 0;
                        break;
                }
                return order;
            }
            case 24:
                ((Boolean) first).getClass();
                String str = (String) second;
                return z44.a;
            case 25:
                String acc = (String) first;
                j90 element = (j90) second;
                qq1.l(acc, "acc");
                qq1.l(element, "element");
                // Joins elements with a comma and a space. Folding A and then B from an empty
                // string gives "A" and then "A, B", so an empty accumulator takes the element's
                // toString with no leading separator.
                return acc.length() == 0 ? element.toString() : acc + ", " + element;
            case 26:
                l90 acc2 = (l90) first;
                j90 element2 = (j90) second;
                qq1.l(acc2, "acc");
                qq1.l(element2, "element");
                // Removing the element's key first makes a new element replace any older one with
                // the same key; if nothing else is left, the element alone is the result.
                l90 remaining = acc2.minusKey(element2.getKey());
                EmptyCoroutineContext emptyCoroutineContext = EmptyCoroutineContext.INSTANCE;
                if (remaining == emptyCoroutineContext) {
                    return element2;
                }
                // the continuation interceptor is kept as the last element
                qf0 interceptorKey = qf0.c;
                x80 interceptor = (x80) remaining.get(interceptorKey);
                if (interceptor == null) {
                    return new CombinedContext(remaining, element2);
                }
                l90 rest = remaining.minusKey(interceptorKey);
                return rest == emptyCoroutineContext ? new CombinedContext(element2, interceptor) : new CombinedContext(new CombinedContext(rest, element2), interceptor);
            case 27:
                Boolean stateAccumulator = (Boolean) first;
                // booleanValue only forces unboxing, so a null first throws NullPointerException;
                // the element is ignored and the accumulator passes through unchanged.
                stateAccumulator.booleanValue();
                j90 ignoredElement = (j90) second;
                return stateAccumulator;
            case 28:
                // Index 28, like every index not matched above, adds second to first with plus.
                return ((l90) first).plus((j90) second);
            default:
                return ((l90) first).plus((j90) second);
        }
    }

    /**
     * Throws the given throwable unchanged while the compiler treats it as unchecked, because the
     * cast to the erased T does nothing at run time; the RuntimeException return type only lets
     * callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
