package unnamed

import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Choreographer
import android.view.View
import androidx.credentials.exceptions.GetCredentialException
import androidx.datastore.core.CorruptionException
import androidx.navigation.fragment.NavHostFragment
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.dalbenex.eyecareplus.app.share.ShareBottomSheetDialog
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.connection.ui.NoConnectionFragment
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator.CelebrationMessage
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator.PlanSwitchReason
import com.dalbenex.eyecareplus.screening.domain.InterventionEvaluator.ReassuranceMessage
import com.dalbenex.eyecareplus.screening.notification.ScreeningAlarmReceiver
import com.dalbenex.eyecareplus.screening.presentation.check.ScreeningCheckFragment
import com.dalbenex.eyecareplus.screening.presentation.results.CheckResultsFragment
import com.dalbenex.eyecareplus.statistics.goal.GoalDialogFragment
import com.dalbenex.eyecareplus.trainings.StartTrainingFragment
import com.dalbenex.eyecareplus.trainings.base.CanvasAnimationTrainingFragment
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit
import org.koin.core.definition.Kind
import org.koin.core.logger.Level

/**
 * One UnaryFunction whose behavior depends on kind. The target must have the type that each branch
 * casts it to, or the call throws ClassCastException.
 */
class ActionFunction(
    val target: Any?,
    val kind: Int,
) : UnaryFunction {
    override fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // The identity check stops a collection that contains itself from recursing
                // forever while it is printed.
                if (p0 === target as BaseCollection) "(this Collection)" else p0.toString()
            }
            1 -> {
                val it = target as NodeSink
                it.accept(p0 as JsonNode, CollectionUtils.last(it.items) as String)
                Unit
            }
            2 -> {
                val it = target as EyeCarePlusApplication
                val it_ = p0 as KoinConfig
                run {
                    val koinConfiguration = it_
                    val koinApplication = koinConfiguration.koin
                    val level = Level.ERROR
                    koinApplication.logger = LevelLogger(level, 0)
                    if (level <= Level.INFO) {
                        (koinApplication.logger as KoinLogger).display(Level.INFO, "[init] declare Android Context")
                    }
                    val contextModule = ModuleBuilder()
                    // Kind 14 fills this module with the Context binding, which is loaded before
                    // the app modules with override allowed.
                    ActionFunction(it, 14).invoke(contextModule)
                    koinApplication.loadModules(ListFactory.listOf(contextModule), true)
                    val moduleList = ArrayUtils.toList(arrayOf(AppModules.first, AppModules.second, AppModules.third))
                    val allowOverride = koinConfiguration.allowOverride
                    if (((koinApplication.logger as KoinLogger).level as Level) <= Level.INFO) {
                        val mark = System.nanoTime() - MonotonicClock.zero
                        koinApplication.loadModules(moduleList, allowOverride)
                        val time = TimeMarks.elapsedNow(mark)
                        val count = ((koinApplication.instanceRegistry as PropertyStore).second as ConcurrentHashMap<*, *>).size
                        // Nanoseconds are reported as microseconds divided by 1000, so fractions
                        // survive; 2500 µs prints as "2.5 ms".
                        val builder = StringUtil.builderOf(count, "Started ", " definitions in ")
                        (koinApplication.logger as KoinLogger).log(Level.INFO, builder.append(DurationMath.toDouble(time, DurationUnit.MICROSECONDS) / 1000.0).append(" ms").toString())
                    } else {
                        koinApplication.loadModules(moduleList, allowOverride)
                    }
                }
                Unit
            }
            3 -> {
                val it = target as AuthActivity
                if (p0 as Boolean == false) {
                    val destination = it.navHost().navController().state.currentDestination()
                    // The no-connection screen is not pushed again if it is already showing; a
                    // null destination means nothing is shown yet.
                    if (destination == null || destination.details.id != R.id.fragment_no_connection) {
                        it.navHost().navController().navigate(R.id.action_global_fragment_no_connection, null, null)
                    }
                }
                Unit
            }
            4 -> {
                val it = target as CanvasAnimationTrainingFragment
                val now = System.currentTimeMillis()
                it.sessionStartMillis = now
                // Paused time is excluded from the frame clock; created at 4000, paused 1000 and
                // now 10000 gives 5000. The Int cast wraps after about 24.8 days of elapsed time.
                it.elapsedFrames = if (it.pausedDurationMillis != 0L) {
                    (now - it.createdAtMillis - it.pausedDurationMillis).toInt()
                } else {
                    (now - it.createdAtMillis).toInt()
                }
                it.canvasView.invalidate()
            }
            5 -> {
                val it = target as CheckResultsFragment
                val it_ = p0 as List<PromptAction>
                if (it.checkResult != null) {
                    // This is true only on the first pass, because isSubmitting is set right
                    // after; it limits the upsell analytics event to one log per result.
                    it.isFirstDisplay = it.viewModel.isSubmitting == false
                    it.viewModel.isSubmitting = true
                    (it.binding!! as CheckResultsBinding).interventionContainer.removeAllViews()
                    for (action in it_) {
                        val view: android.view.View? = when (action) {
                            is DoctorPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_doctor_title), body = if (action.withPause) it.getString(R.string.intervention_doctor_body_pause) else it.getString(R.string.intervention_doctor_body), trackingKey = "doctor_prompt", ctaText = null, onCtaClick = null)
                            is PlanSwitchPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_plan_title), body = it.getString(when (action.reason) {PlanSwitchReason.LOW_COMFORT_AFTER_2_WEEKS -> R.string.intervention_plan_body_low_comfort; PlanSwitchReason.LOW_EHS_AFTER_30_DAYS -> R.string.intervention_plan_body_low_ehs; PlanSwitchReason.LOW_COMFORT_NO_IMPROVEMENT -> R.string.intervention_plan_body_no_improvement}), trackingKey = "plan_switch", ctaText = "View plans →", onCtaClick = PromptCtaHandler(it, 0))
                            is SchedulingPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_scheduling_title), body = it.getString(R.string.intervention_scheduling_body), trackingKey = "scheduling_prompt", ctaText = "Enable daily reminder →", onCtaClick = PromptCtaHandler(it, 1))
                            is CelebrationPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_celebration_title), body = when (action.message) {CelebrationMessage.OUTSTANDING_CONSISTENCY -> it.getString(R.string.intervention_celebration_body_consistency, action.count ?: (0 as Int)); CelebrationMessage.AHEAD_OF_MOST_USERS -> it.getString(R.string.intervention_celebration_body_ahead)}, trackingKey = "celebration", ctaText = null, onCtaClick = null)
                            is GoldBadgePrompt -> it.buildPromptView(title = it.getString(R.string.intervention_goldbadge_title), body = it.getString(R.string.intervention_goldbadge_body), trackingKey = "gold_badge", ctaText = null, onCtaClick = null)
                            is ReassurancePrompt -> it.buildPromptView(title = it.getString(R.string.intervention_reassurance_title), body = it.getString(when (action.message) {ReassuranceMessage.FIRST_DAYS_ADJUSTING -> R.string.intervention_reassurance_body_adjusting; ReassuranceMessage.PERSISTENT_SEE_DOCTOR -> R.string.intervention_reassurance_body_persistent; ReassuranceMessage.DIPS_ARE_NORMAL -> R.string.intervention_reassurance_body_dips}), trackingKey = "reassurance", ctaText = null, onCtaClick = null)
                            is MicroWinPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_microwin_title), body = it.checkResult.comfortScore?.let { score -> it.getString(R.string.intervention_microwin_body_personalized, score.toInt()) } ?: it.getString(R.string.intervention_microwin_body_generic), trackingKey = "micro_win", ctaText = null, onCtaClick = null)
                            is AnnualUpsellPrompt -> run {
                                    (it.binding!! as CheckResultsBinding).upsellCard.visibility = android.view.View.VISIBLE
                                    it.upsellShown = true
                                    if (it.isFirstDisplay) {
                                        AppUtils.appGraph().analytics.logAnnualUpsell(it.checkResult.checkNumber, "annual_upsell")
                                    }
                                    null
                                }
                            is ReviewPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_review_title), body = it.getString(R.string.intervention_review_body), trackingKey = "app_store_review", ctaText = "Rate VisionUp →", onCtaClick = PromptCtaHandler(it, 2))
                            is SharePrompt -> it.buildPromptView(title = it.getString(R.string.intervention_shareprogress_title), body = it.getString(R.string.intervention_shareprogress_body), trackingKey = "share_progress", ctaText = it.getString(R.string.intervention_shareprogress_cta), onCtaClick = PromptCtaHandler(it, 3))
                            is ReferralPrompt -> it.buildPromptView(title = it.getString(R.string.intervention_referral_title), body = it.getString(R.string.intervention_referral_body), trackingKey = "referral", ctaText = it.getString(R.string.intervention_referral_cta), onCtaClick = PromptCtaHandler(it, 4))
                        }
                        // Null views, such as the one from the upsell branch, are skipped.
                        view?.let((it.binding!! as CheckResultsBinding).interventionContainer::addView)
                    }
                }
                Unit
            }
            6 -> (target as CredentialHost).executor().execute(CredentialErrorRunnable(target, p0 as GetCredentialException, 2))
            7 -> (target as CredentialRequestHost).executor().execute(CredentialFailureRunnable(target, p0 as GetCredentialException, 2))
            8 -> run {
                val it = target as coil.disk.a
                it.r = true
            }
            9 -> ValueResult((target as ValueHolder).value)
            10 -> run {
                val it = target as SessionStore
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", p0 as CorruptionException)
                // Corrupt session data is replaced by a fresh session instead of failing the read.
                SessionSnapshot(it.sessionGenerator.newSession(null), null, null)
            }
            11 -> EntryCallback(1, target as EntryHolder, p0 as EntryItem)
            12 -> run {
                val it = target as GoalDialogFragment
                val bundle = RuntimeHelpers.emptyBundle()
                // The empty bundle is sent under this key before the dialog is popped.
                it.parentFragmentManager.b0(bundle, "key_request_update_daily_goal")
                AppUtils.findNavController(it).popBackStack()
                Unit
            }
            13 -> run {
                val it = target as DateFormatter
                val preferences = p0 as androidx.datastore.preferences.core.a
                val countKey = DateFormatter.countKey
                var count = 0L
                // Each date set keeps only today's entry; sets without it are removed.
                for (entry in preferences.a().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PreferenceKey
                        val dates = entry.value as Set<*>
                        // Today is computed again for each entry, so a run that crosses midnight
                        // can compare different sets against different days.
                        val today = it.formatDay(System.currentTimeMillis())
                        if (dates.contains(today)) {
                            preferences.d(key, java.util.Set.of(today))
                            count += 1L
                            continue
                        }
                        preferences.c(key)
                    }
                }
                // The count is the number of sets that still hold today; at zero the count key is
                // removed rather than stored as 0.
                if (count == 0L) {
                    preferences.c(countKey)
                } else {
                    preferences.d(countKey, count)
                }
                null
            }
            14 -> run {
                val it = target as Context
                run {
                    val it_ = p0 as ModuleBuilder
                    // An Application is bound as Application with Context as a secondary type, so
                    // both types resolve to the same singleton; any other Context is bound only as
                    // Context.
                    if (it is Application) {
                        val definition = ContextDefinition(it, 0)
                        val scope = KoinScopes.rootQualifier
                        val def = DefinitionSpec(scope, ClassRefs.kotlinClass(Application::class.java), definition, Kind.Singleton, emptyList<Any>())
                        val factory = SingletonFactory(def)
                        it_.addFactory(factory)
                        val contextClass = ClassRefs.kotlinClass(Context::class.java)
                        def.secondaryTypes = CollectionUtils.plus(def.secondaryTypes, contextClass)
                        // The mapping key is the full class name, then "::", then the scope
                        // qualifier; it lets lookups by Context find the Application factory.
                        it_.mappings.put("${TypeNames.fullName(contextClass)}::${scope}", factory)
                    } else {
                        val definition = ContextDefinition(it, 1)
                        val scope = KoinScopes.rootQualifier
                        val def = DefinitionSpec(scope, ClassRefs.kotlinClass(Context::class.java), definition, Kind.Singleton, emptyList<Any>())
                        it_.addFactory(SingletonFactory(def))
                    }
                }
                Unit
            }
            15 -> (target as ToIntFunction).run(p0 as Int)
            16 -> run {
                (target as kotlinx.coroutines.sync.a).p(null)
                Unit
            }
            17 -> run {
                val it = target as NoConnectionFragment
                // Leaving this screen happens only when connectivity returns (true); false keeps
                // it shown.
                if (p0 as Boolean) {
                    // Inside a nav host the screen pops itself; otherwise the host activity
                    // handles the back press.
                    if (it.parentFragment is NavHostFragment) {
                        AppUtils.findNavController(it).popBackStack()
                    } else {
                        it.requireActivity().onBackPressed()
                    }
                }
                Unit
            }
            18 -> run {
                val it = target as SerialBuilderHolder
                val it_ = p0 as DescriptorBuilder
                it_.annotations = it.annotations
            }
            19 -> run {
                val it = target as ElementDescriptor
                val index = p0 as Int
                // Example output is "name: serialName" for the element at this index.
                it.getElementName(index) + ": " + it.getElementDescriptor(index).serialName()
            }
            20 -> run {
                val it = target as PolymorphicHolder
                val it_ = p0 as DescriptorBuilder
                DescriptorBuilder.element(it_, "type", StringDescriptorHolder.descriptor)
                DescriptorBuilder.element(it_, "value",
                    DescriptorFactory.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + it.baseClass.simpleName() + ">", SerialKindValues.contextual, *emptyArray<ElementDescriptor>()))
                it_.annotations = it.annotations
            }
            21 -> run {
                val it = target as DatabaseHolder
                it.database = p0 as DatabaseHandle
            }
            22 -> (target as androidx.room.c).g(p0 as RoomConfiguration)
            23 -> run {
                val it = target as ScreeningCheckFragment
                // A null value counts as false, so only an explicit true moves to results.
                if ((p0 as Boolean?) == true) {
                    val checkResult = it.viewModel.checkResult.value as CheckResult?
                    if (checkResult != null) {
                        // This flag is set after the first pass, so the completion event and the
                        // alarm cancel run once per result, even if the value is emitted again.
                        if (!it.viewModel.hasPendingCheck) {
                            AppUtils.appGraph().analytics.trackCheckCompleted(
                                checkNumber = checkResult.checkNumber,
                                comfortRating = checkResult.comfortRating?.toInt(),
                                ehsBand = checkResult.ehsBand,
                            )
                            /* Cancel the pending screening alarm */
                            val ctx = it.requireContext().applicationContext
                            val alarmIntent = android.app.PendingIntent.getBroadcast(
                                /* context = */ ctx,
                                /* requestCode = */ checkResult.checkNumber + 5001,
                                /* intent = */ android.content.Intent(ctx, ScreeningAlarmReceiver::class.java),
                                /* flags = */ android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_NO_CREATE,
                            )
                            // Both the PendingIntent and the alarm holding it are cancelled; with
                            // no match, both calls are skipped.
                            alarmIntent?.cancel()
                            val alarmManager = ctx.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
                            alarmIntent?.let(alarmManager::cancel)
                            it.viewModel.hasPendingCheck = true
                        }

                        val checkResultJson = JsonConverter().toJson(checkResult)
                        val currentView = it.view
                        // Navigation is attempted only while the fragment still has a view and is
                        // attached.
                        if (currentView != null && it.isAdded && !it.parentFragmentManager.P()) {
                            val navController = AppUtils.findNavController(currentView)
                            val currentDestination = navController.state.currentDestination()
                            // If the destination no longer has this action, for example after the
                            // results screen has already opened, nothing happens; runCatching
                            // drops any remaining navigation failure.
                            if (currentDestination?.findAction(R.id.action_screeningCheck_to_checkResults) != null) {
                                runCatching {
                                    navController.navigate(
                                        R.id.action_screeningCheck_to_checkResults,
                                        Bundle().apply {
                                            // The result is passed as a JSON string, so the
                                            // receiving screen must parse it back.
                                            putString("checkResultJson", checkResultJson)
                                        },
                                        null,
                                    )
                                }
                            }
                        }
                    }
                }
                Unit
            }
            24 -> (target as Supplier0).invoke()
            25 -> run {
                val it = target as ShareBottomSheetDialog
                val item = p0 as ShareItem
                val packageName = item.packageName
                // "more" is not a package; it opens the system chooser instead.
                if (packageName == "more") {
                    val intent = Intent.createChooser(it.sendIntent, it.resources.getString(R.string.share_my_results))
                    it.requireContext().startActivity(intent, null)
                } else {
                    val context = it.requireContext()
                    val title = it.resources.getString(R.string.share_my_results)
                    try {
                        // sendIntent is reused, so its package must be cleared before the chooser
                        // fallback, or the chooser would stay locked to the missing app.
                        it.sendIntent.setPackage(packageName)
                        it.startActivity(it.sendIntent)
                    } catch (e: ActivityNotFoundException) {
                        try {
                            it.sendIntent.setPackage(null)
                            context.startActivity(Intent.createChooser(it.sendIntent, title), null)
                        } catch (e1: ActivityNotFoundException) {
                            // no app can handle the share intent
                        }
                    }
                }
                // The sheet closes whether or not any share target was found.
                it.dismiss()
            }
            26 -> run {
                val it = target as AttributeMapper
                val it_ = p0 as OrderingTerm
                val valueBuilder = ProtoValue.newBuilder()
                val mapBuilder = ProtoMapValue.newBuilder()
                // An ordering is encoded as a map holding a direction field and an expression
                // field.
                mapBuilder.putFields("direction", it_.direction.getProto())
                mapBuilder.putFields("expression", it_.expression.toProto(it))
                valueBuilder.setMapValue(mapBuilder)
                valueBuilder.build() as ProtoValue
            }
            27 -> run {
                val it = target as StartTrainingFragment
                it.startTraining()
                AppUtils.appGraph().analytics.logHeartsActivate(it.trainingType.heartsActivate)
                Unit
            }
            28 -> run {
                val it = target as PropertyStore
                (it.first as ActionFunction).invoke(p0 as Long)
                (it.second as ActionFunction?)?.let { onFrame ->
                    (it.third as Choreographer).postFrameCallback(FrameCallbackAdapter(onFrame, 1))
                }
                Unit
            }
            else -> run {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<JsonNode>
                // Every kind not listed above, including any above 28, lands here and stores the
                // node in the ref.
                ref.element = p0 as JsonNode
            }
        }
    }
    /**
     * Pairs the mutex with kind 16; owner is not stored.
     */
    constructor(mutex: kotlinx.coroutines.sync.a, @Suppress("UNUSED_PARAMETER") owner: LockContinuation): this(mutex, 16)

}
