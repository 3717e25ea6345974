/*
 * Evaluates survey branching rules and implements several small callback interfaces.
 * matchesRangeGroup sorts range rules and returns the jump target of the first rule a numeric
 * answer satisfies. matchesFormGroup decides whether a form group's condition holds over a list of
 * field-id and text answers. The other members are short helpers: a filter for non-.class paths, a
 * back stack entry factory with a random id, and a straight-line Path builder. The remaining
 * interface methods pass values through, do nothing, or return fixed values.
 */
package unnamed

import android.graphics.Path
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.preference.ListPreference
import androidx.preference.Preference
import com.google.android.gms.internal.play_billing.zzkw
import com.talsano.surveys.entities.survey.surveyLogic.SurveyLogicOperator
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormCondition
import com.talsano.surveys.entities.survey.surveyLogic.form.SurveyLogicFormGroup
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyLogicRangeCondition
import com.talsano.surveys.entities.survey.surveyLogic.range.SurveyPointRangeLogic
import java.net.ProxySelector
import java.security.MessageDigest
import java.util.UUID
import kotlin.Pair
import okio.ByteString

class LogicEvaluator : ValueMapper, DigestUpdater, ActionCallback, ItemCallback, ValueProvider,
    SummarySource, LongTransform, EventLogger, LifecycleHook, ServiceHook, StartupHook {

    /**
     * Returns the goTo of the first matching rule in RuleComparator(17) order, or null when no
     * rule matches. A null answer matches only HAS_ANY_VALUE rules, and a rule whose condition is
     * null never matches.
     */
    fun matchesRangeGroup(
        answer: Long?,
        logics: List<SurveyPointRangeLogic>,
    ): Long? {
        val logic = CollectionOps.sortedWith(RuleComparator(17), logics)
            .find { logic ->
                if (answer == null) {
                    logic.condition == SurveyLogicRangeCondition.HAS_ANY_VALUE
                } else {
                    when (logic.condition) {
                        // EQUALS and CONTAINS are evaluated identically, as membership of the
                        // answer in values.
                        SurveyLogicRangeCondition.EQUALS -> {
                            logic.values.contains(answer)
                        }
                        SurveyLogicRangeCondition.CONTAINS -> {
                            logic.values.contains(answer)
                        }
                        // A RANGE rule needs exactly two values, start and end, and both bounds
                        // are inclusive. Any other count never matches.
                        SurveyLogicRangeCondition.RANGE ->
                            if (logic.values.size == 2) {
                                val start: Long = logic.values[0]
                                var end: Long = logic.values[1]
                                // align the end with the last element of a step-1 progression
                                if (start < end) {
                                    // With a step of 1 every remainder is 0, so diff is 0 and end
                                    // is unchanged. For example, values [3, 7] accept answers 3
                                    // through 7, and a start above the end accepts nothing.
                                    var endMod = end % 1L
                                    if (endMod < 0L) {
                                        endMod += 1L
                                    }
                                    var startMod = start % 1L
                                    if (startMod < 0L) {
                                        startMod += 1L
                                    }
                                    var diff = (endMod - startMod) % 1L
                                    if (diff < 0L) {
                                        diff += 1L
                                    }
                                    end -= diff
                                }
                                start <= answer && answer <= end
                            } else {
                                false
                            }

                        // Any non-null answer satisfies HAS_ANY_VALUE.
                        SurveyLogicRangeCondition.HAS_ANY_VALUE ->
                            true
                        null -> {
                            false
                        }
                    }
                }
            }
        return logic?.goTo
    }

    override fun apply(o: Any?): Any? {
        return (o as zzkw).zzQ()
    }

    override fun updateDigest(bytes: ByteArray, value: Any?, digest: MessageDigest) {}

    override fun onAction() {}

    override fun onItem(index: Int, item: Any?) {}

    override fun get(): Any? {
        return ProxySelector.getDefault()
    }

    /**
     * Shows the list's selected entry, or the not_set string when the entry is null or empty.
     */
    override fun provideSummary(preference: Preference): CharSequence? {
        val listPreference: Preference = preference as ListPreference
        val entry: CharSequence? = (listPreference as ListPreference).entry
        return if (TextUtils.isEmpty(entry)) listPreference.a.getString(StringResources.not_set) else entry
    }

    /**
     * This transform is the identity.
     */
    override fun transform(value: Long): Long {
        return value
    }

    /**
     * The bundle is ignored. A debug-level message (3 is Log.DEBUG) is written only when that tag
     * is loggable.
     */
    override fun logEvent(bundle: Bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    companion object {
        @JvmField
        var primary: LogicEvaluator? = null

        @JvmField
        var secondary: LogicEvaluator? = null

        /**
         * Returns true unless the file name ends with .class, ignoring case. For example,
         * "lib/A.CLASS" gives false and "lib/A.kt" gives true.
         */
        @JvmStatic
        fun isNotClassFile(path: FilePath): Boolean {
            val root: FilePath = okio.internal.a.e_2
            var name: ByteString = path.bytes
            // The name is the part after the last "/", or after the last "\" when there is no "/".
            // A two-byte path with a volume letter and no separator, such as a bare drive, is
            // treated as an empty name.
            var index = name.lastIndexOf(PathSeparators.slash)
            if (index == -1) {
                index = path.bytes.lastIndexOf(PathSeparators.backslash)
            }
            if (index != -1) {
                name = name.substring(index + 1)
            } else if (path.volumeLetter() != null && name.size == 2) {
                name = ByteString.EMPTY
            }
            return !StringMatching.endsWith(name.utf8(), ".class", true)
        }

        @JvmStatic
        fun createBackStackEntry(
            context: NavContext?,
            destination: Destination,
            arguments: Bundle?,
            hostLifecycleState: Lifecycle.State,
            viewModelStoreProvider: ViewModelStoreSource?,
        ): BackStackEntry {
            // A fresh random UUID gives each entry its own id. The final argument is passed as
            // null.
            val id = UUID.randomUUID().toString()
            return BackStackEntry(context, destination, arguments, hostLifecycleState, viewModelStoreProvider, id, null)
        }

        @JvmStatic
        fun createLinePath(startX: Float, startY: Float, endX: Float, endY: Float): Path {
            val path = Path()
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }

        @JvmStatic
        fun matchesFormGroup(answers: ArrayList<Pair<Long, String?>>, logic: SurveyLogicFormGroup): Boolean {
            if (logic.condition == null) return false
            return when (logic.condition) {
                SurveyLogicFormCondition.NONE -> {
                    if (logic.fieldOperator == null) return false
                    when (logic.fieldOperator) {
                        SurveyLogicOperator.ANY -> {
                            return logic.fields.any { fieldId ->
                                val value = answers.firstOrNull { item -> item.first == fieldId }?.second
                                value != null && !TextChecks.hasText(value)
                            }
                        }
                        SurveyLogicOperator.ALL -> {
                            // all() over an empty list would return true, so ALL rejects empty
                            // fields explicitly, while any() over an empty list is already false.
                            // For example, with fields [1, 2] and answers [(1, "x")], CONTAINS
                            // with ANY is true but with ALL is false.
                            if (logic.fields.isEmpty()) return false
                            logic.fields.all { fieldId ->
                                val value = answers.firstOrNull { item -> item.first == fieldId }?.second
                                value != null && !TextChecks.hasText(value)
                            }
                        }
                    }
                }
                SurveyLogicFormCondition.CONTAINS -> {
                    if (logic.fieldOperator == null) return false
                    when (logic.fieldOperator) {
                        SurveyLogicOperator.ANY -> {
                            return logic.fields.any { fieldId ->
                                val value = answers.firstOrNull { item -> item.first == fieldId }?.second
                                value != null && TextChecks.hasText(value)
                            }
                        }
                        SurveyLogicOperator.ALL -> {
                            if (logic.fields.isEmpty()) return false
                            logic.fields.all { fieldId ->
                                val value = answers.firstOrNull { item -> item.first == fieldId }?.second
                                value != null && TextChecks.hasText(value)
                            }
                        }
                    }
                }
                SurveyLogicFormCondition.ALL -> {
                    // A field id of -1 makes the ALL condition match at once, before the operator
                    // is checked. Otherwise ALL only requires an answer to exist for the fields,
                    // whatever its text.
                    if (logic.fields.any { it == -1L }) return true
                    if (logic.fieldOperator == null) return false
                    when (logic.fieldOperator) {
                        SurveyLogicOperator.ANY -> {
                            return logic.fields.any { fieldId ->
                                answers.firstOrNull { item -> item.first == fieldId } != null
                            }
                        }
                        SurveyLogicOperator.ALL -> {
                            if (logic.fields.isEmpty()) return false
                            logic.fields.all { fieldId ->
                                answers.firstOrNull { item -> item.first == fieldId } != null
                            }
                        }
                    }
                }
            }
        }
    }
}
