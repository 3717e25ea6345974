/*
 * Produces a value on demand through a single invoke entry point, choosing among fixed cases by
 * caseIndex. The cases cover constants and singletons, new objects, resource id lists, a network
 * check, SQLite reflection lookups and the current user's details. Indices 5 and 20 share the
 * network check, and any index outside 0–24 reaches the user lookup. Case 7 starts from the method
 * held in ReflectionTargets.threadSessionMethod rather than looking it up itself.
 */
package unnamed

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.CancellationSignal
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.user.UserInfo
import com.skydoves.balloon.Balloon
import java.lang.reflect.Method
import okhttp3.OkHttpClient

class ValueFactory(val caseIndex: Int) : Callback {

    /**
     * The room argument is not stored; instances built this way always take case 9 and return
     * Unit.
     */
    constructor(room: androidx.room.a) : this(9)

    override fun invoke(): Any? {
        // Only the network check sets this flag; every other case returns before reading it.
        var z = false
        when (caseIndex) {
            // nextInt(2147418112) yields 0..2147418111, so adding 65536 gives 65536..2147483647.
            // The top equals Int.MAX_VALUE, and values below 65536 never occur.
            0 -> return RandomSource.Default.nextInt(2147418112) + 65536
            1 -> return Balloon.k()
            2 -> return Balloon.o()
            3 -> return Balloon.g()
            4 -> return Unit
            5, 20 -> {
                val context = EyeCarePlusApplication.instance
                // The service comes from AppNavigation.appContext(); the instance fetched above
                // plays no part in the result.
                val connectivityManager = AppNavigation.appContext().getSystemService("connectivity") as ConnectivityManager
                val activeNetwork = connectivityManager.activeNetwork
                if (activeNetwork != null) {
                    val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
                    if (networkCapabilities != null) {
                        // Both checks must pass: INTERNET without VALIDATED leaves the result
                        // false. The result is also false when there is no active network or no
                        // capabilities object.
                        if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                            if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
                                z = true
                            }
                        }
                    }
                }
                return z
            }
            6 -> {
                try {
                    val method = SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession")
                    // getDeclaredMethod can find non-public methods, and setAccessible lets them
                    // be invoked. Any failure here returns null instead of a Method.
                    method.setAccessible(true)
                    return method
                } catch (ignore: Throwable) {
                    return null
                }
            }
            7 -> {
                try {
                    // A null method here, or any throwable along the way, makes this case return
                    // null.
                    val getThreadSessionMethod = ReflectionTargets.threadSessionMethod.value as Method?
                    if (getThreadSessionMethod != null) {
                        val sessionClass = getThreadSessionMethod.getReturnType()
                        if (sessionClass != null) {
                            // The lookup is made on the declared return type of getThreadSession,
                            // with the exact parameter list int, SQLiteTransactionListener, int,
                            // CancellationSignal. A mismatch makes getDeclaredMethod throw, which
                            // the catch turns into null.
                            return sessionClass.getDeclaredMethod(
                                "beginTransaction",
                                Int::class.javaPrimitiveType,
                                SQLiteTransactionListener::class.java,
                                Int::class.javaPrimitiveType,
                                CancellationSignal::class.java
                            )
                        }
                    }
                    return null
                } catch (ignore: Throwable) {
                    return null
                }
            }
            // Each call builds a new OkHttpClient with default settings.
            8 -> return OkHttpClient()
            9 -> return Unit
            10 -> return InstanceHolder.INSTANCE
            11 -> return SharedObject.INSTANCE
            12 -> return SingletonHolder.INSTANCE
            13 -> return StaticInstance.INSTANCE
            14 -> return GlobalInstance.INSTANCE
            15 -> {
                val trainingTypes = TrainingType.entries
                // sizeOrDefault sizes the list up front, with 10 as its fallback; the keys keep
                // the order of TrainingType.entries.
                val trainingTypeNames = ArrayList<Any?>(CollectionUtils.sizeOrDefault(trainingTypes, 10))
                for (trainingType in trainingTypes) {
                    trainingTypeNames.add(trainingType.key)
                }
                return CollectionOps.fromList(trainingTypeNames)
            }
            16 -> return DefaultModel()
            17 -> {
                // Both helpers are built with fixed indices, and the initializer is registered for
                // InitializerResult before build() is called.
                val builder = ObjectAdapter(18)
                val initializer = CaseDispatchFunction(13)
                builder.addInitializer(ReflectionHelper.classOf(InitializerResult::class.java), initializer)
                return builder.build()
            }
            18 -> {
                // Nineteen entries map a day number to a title and body string pair. The days
                // ascend from 2 to 65 with uneven gaps.
                val entries = arrayOf(
                    Pair(2, Pair(R.string.notification_day_2_title, R.string.notification_day_2_body)),
                    Pair(3, Pair(R.string.notification_day_3_title, R.string.notification_day_3_body)),
                    Pair(5, Pair(R.string.notification_day_5_title, R.string.notification_day_5_body)),
                    Pair(7, Pair(R.string.notification_day_7_title, R.string.notification_day_7_body)),
                    Pair(10, Pair(R.string.notification_day_10_title, R.string.notification_day_10_body)),
                    Pair(13, Pair(R.string.notification_day_13_title, R.string.notification_day_13_body)),
                    Pair(15, Pair(R.string.notification_day_15_title, R.string.notification_day_15_body)),
                    Pair(18, Pair(R.string.notification_day_18_title, R.string.notification_day_18_body)),
                    Pair(23, Pair(R.string.notification_day_23_title, R.string.notification_day_23_body)),
                    Pair(28, Pair(R.string.notification_day_28_title, R.string.notification_day_28_body)),
                    Pair(30, Pair(R.string.notification_day_30_title, R.string.notification_day_30_body)),
                    Pair(32, Pair(R.string.notification_day_32_title, R.string.notification_day_32_body)),
                    Pair(37, Pair(R.string.notification_day_37_title, R.string.notification_day_37_body)),
                    Pair(42, Pair(R.string.notification_day_42_title, R.string.notification_day_42_body)),
                    Pair(47, Pair(R.string.notification_day_47_title, R.string.notification_day_47_body)),
                    Pair(52, Pair(R.string.notification_day_52_title, R.string.notification_day_52_body)),
                    Pair(57, Pair(R.string.notification_day_57_title, R.string.notification_day_57_body)),
                    Pair(62, Pair(R.string.notification_day_62_title, R.string.notification_day_62_body)),
                    Pair(65, Pair(R.string.notification_day_65_title, R.string.notification_day_65_body))
                )
                return kotlin.collections.a.O(entries)
            }
            19 -> {
                // The reset is a side effect; like case 4, this case then returns Unit.
                FirebaseAnalyticsProvider.getInstance().reset()
                return Unit
            }
            // Holds 29 ids: shape_1 to shape_30 without shape_11. From index 10 on, a position is
            // one less than the shape number, so index 10 holds shape_12.
            21 -> return ArrayHelpers.toList(
                arrayOf(
                    R.drawable.shape_1, R.drawable.shape_2, R.drawable.shape_3,
                    R.drawable.shape_4, R.drawable.shape_5, R.drawable.shape_6,
                    R.drawable.shape_7, R.drawable.shape_8, R.drawable.shape_9,
                    R.drawable.shape_10, R.drawable.shape_12, R.drawable.shape_13,
                    R.drawable.shape_14, R.drawable.shape_15, R.drawable.shape_16,
                    R.drawable.shape_17, R.drawable.shape_18, R.drawable.shape_19,
                    R.drawable.shape_20, R.drawable.shape_21, R.drawable.shape_22,
                    R.drawable.shape_23, R.drawable.shape_24, R.drawable.shape_25,
                    R.drawable.shape_26, R.drawable.shape_27, R.drawable.shape_28,
                    R.drawable.shape_29, R.drawable.shape_30
                )
            )
            // Holds 27 ids: shape_1_stroke to shape_28_stroke without shape_11_stroke. The order
            // matches case 21, so index i names the stroke of case 21's index i for the first 27
            // entries.
            22 -> return ArrayHelpers.toList(
                arrayOf(
                    R.drawable.shape_1_stroke, R.drawable.shape_2_stroke,
                    R.drawable.shape_3_stroke, R.drawable.shape_4_stroke,
                    R.drawable.shape_5_stroke, R.drawable.shape_6_stroke,
                    R.drawable.shape_7_stroke, R.drawable.shape_8_stroke,
                    R.drawable.shape_9_stroke, R.drawable.shape_10_stroke,
                    R.drawable.shape_12_stroke, R.drawable.shape_13_stroke,
                    R.drawable.shape_14_stroke, R.drawable.shape_15_stroke,
                    R.drawable.shape_16_stroke, R.drawable.shape_17_stroke,
                    R.drawable.shape_18_stroke, R.drawable.shape_19_stroke,
                    R.drawable.shape_20_stroke, R.drawable.shape_21_stroke,
                    R.drawable.shape_22_stroke, R.drawable.shape_23_stroke,
                    R.drawable.shape_24_stroke, R.drawable.shape_25_stroke,
                    R.drawable.shape_26_stroke, R.drawable.shape_27_stroke,
                    R.drawable.shape_28_stroke
                )
            )
            23 -> return true
            // Builds a fixed preview user. The unnamed arguments fill the remaining constructor
            // parameters by position, and the last one is a new empty ArrayList on each call.
            24 -> return UserInfo(
                authUserId = "qa-preview",
                email = "qa@preview.example",
                name = "QA",
                null, 5, 0, 25, false, null, "basic", true,
                providerKey = "email_password",
                null, null, ArrayList(),
            )
            else -> {
                // Handles negative indices and any above 24. The user is cast to UserRecord, and
                // null is returned when currentUser is null.
                val firebaseUser = FirebaseAnalyticsProvider.getInstance().currentUser
                return if (firebaseUser != null) {
                    (firebaseUser as UserRecord).details.value
                } else {
                    null
                }
            }
        }
    }
}
