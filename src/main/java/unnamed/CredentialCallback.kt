/*
 * Runs one of three callback bodies, chosen by kind. The four constructor slots hold different
 * types in each case, and the invoke argument supplies the per-call value. Kind 0 starts a hidden
 * activity that carries a sign-in pending intent unless cancellation was requested, and it reports
 * launch failures through the executor. Kind 1 keeps a preferences store with a current entry id,
 * a running count and string sets, and it evicts the smallest stored string when the count would
 * reach 30. Any other kind sets a shared flag and forwards a navigation request.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.playservices.controllers.identityauth.HiddenActivity
import com.google.android.gms.identitycredentials.PendingGetCredentialHandle
import java.util.concurrent.Executor
import kotlin.jvm.internal.Ref.BooleanRef

class CredentialCallback(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val kind: Int
) : Invokable {
    /**
     * Callers must build the object with argument types that match the kind. A mismatch fails with
     * ClassCastException at the first cast.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val cancellationSignal = arg0 as CancellationSignal
            val request = arg1 as SignInRequest
            val context = request.context
            val executor = arg2 as Executor
            val listener = arg3 as ResultListener
            val handle = p as PendingGetCredentialHandle

            // Cancellation is checked before the launch and again in the failure path. A cancel
            // that is seen by the time startActivity throws therefore suppresses the failure
            // callback.
            if (!CancellationChecks.isCancelled(cancellationSignal)) {
                val intent = Intent(context, HiddenActivity::class.java)
                HiddenActivityIntents.setUp(request.receiver, intent, "BEGIN_SIGN_IN")
                intent.putExtra("EXTRA_FLOW_PENDING_INTENT", handle.pendingIntent)

                try {
                    context.startActivity(intent)
                } catch (e0: Exception) {
                    if (!CancellationChecks.isCancelled(cancellationSignal)) {
                        // The listener is only reached through the caller's executor, so the
                        // failure is delivered on whatever thread that executor chooses.
                        executor.execute(FailureTask(listener, 7))
                    }
                }
            }

            UnitResult.INSTANCE
        }
        1 -> {
            val store = arg0 as RecentStore
            val entryId = arg1 as String
            val entryName = arg2 as String
            val setKey = arg3 as PrefKey
            val prefs = p as androidx.datastore.preferences.core.a
            val zero: Long = 0L

            // This branches on whether entryId is already the current entry. If it is, only a
            // changed name is handled. Otherwise the id is recorded and counted as new.
            if ((PrefReads.getOrDefault(prefs, RecentStore.CURRENT_KEY, "") as String) == entryId) {
                val found = store.findKey(prefs, entryId)
                // This runs only when the key found for entryId has a name different from
                // entryName. After store.remove, entryId is added back into the set stored at
                // setKey.
                if (found != null && found.name != entryName) {
                    // The lock is the store object, so callbacks that share the store cannot
                    // interleave these read-copy-write steps on the set.
                    synchronized(store) {
                        store.remove(prefs, entryId)
                        // The stored set is copied into a new HashSet before entryId is added. A
                        // missing key starts from an empty set.
                        val set = HashSet<Any?>(
                            PrefReads.getOrDefault(prefs, setKey, HashSet<Any?>()) as Collection<*>
                        )
                        set.add(entryId)
                        prefs.e(setKey, set)
                    }
                }
            } else {
                val counterKey = RecentStore.COUNT_KEY
                // A missing count reads as 0.
                var counter = PrefReads.getOrDefault(prefs, counterKey, zero) as Long
                // Eviction fires only when the next count equals exactly 30, for example when the
                // stored count is 29. A count that is already past 29 skips this block.
                if (counter + 1L == 30L) {
                    // Drop the smallest stored entry before the counter reaches its cap.
                    synchronized(store) {
                        // The count is re-read under the lock and then decremented. For example, a
                        // stored 29 is written as 28 here and then incremented back to 29 below,
                        // so the count stays at 29 after an eviction.
                        val current = PrefReads.getOrDefault(prefs, counterKey, zero) as Long
                        var key = ""
                        var values: Set<*> = HashSet<Any?>()
                        var oldest: String? = null
                        // Every preference value that is a set is scanned, and the
                        // lexicographically smallest string across all of them is kept together
                        // with its key and set. A candidate replaces the current choice only if it
                        // is strictly smaller, so on ties the first one seen is kept.
                        for (entry in (prefs.a() as Map<*, *>).entries) {
                            val entryValue = entry.value
                            if (entryValue is Set<*>) {
                                for (item in entryValue) {
                                    val candidate = item as String
                                    if (oldest != null && oldest.compareTo(candidate) <= 0) {
                                        continue
                                    }
                                    key = (entry.key as PrefKey).name
                                    oldest = candidate
                                    values = entryValue
                                }
                            }
                        }
                        // The smallest string is removed from a copy of its set. The copy is
                        // written back under a string-set key rebuilt from the owning key's name.
                        val remaining = HashSet<Any?>(values)
                        remaining.remove(oldest)
                        prefs.e(PreferenceKeys.stringSetKey(key), remaining)
                        counter = current - 1L
                        prefs.d(RecentStore.COUNT_KEY, counter)
                    }
                }
                // entryId is added to the set at setKey, the count is incremented from the
                // possibly reduced value, and entryId becomes the current entry. A repeat call
                // with the same id therefore takes the first branch.
                val s = HashSet<Any?>(
                    PrefReads.getOrDefault(prefs, setKey, HashSet<Any?>()) as Collection<*>
                )
                s.add(entryId)
                prefs.e(setKey, s)
                prefs.d(RecentStore.COUNT_KEY, counter + 1L)
                prefs.d(RecentStore.CURRENT_KEY, entryId)
            }

            // Kind 1 returns null, while the other kinds return UnitResult.INSTANCE.
            null
        }
        else -> {
            val handled = arg0 as BooleanRef
            val navigator = arg1 as NavigationHost
            val destination = arg2 as Destination
            val args = arg3 as Bundle?
            val entry = p as BackStackEntry
            // The flag is set before navigating, so whoever holds the BooleanRef can see that this
            // callback ran. Navigation then receives the destination, the args, the back-stack
            // entry and an empty list.
            handled.element = true
            navigator.navigate(
                destination,
                args,
                entry,
                emptyList<Any?>(),
            )
            UnitResult.INSTANCE
        }
    }
}
