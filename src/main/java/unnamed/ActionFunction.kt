/*
 * Routes many small callbacks through one class: each ActionFunction pairs a target object with an
 * integer kind, and invoke casts the target and argument to the types that kind expects before
 * running the matching action. Kinds cover dependency-injection startup, navigation on
 * connectivity changes, building intervention cards on the check results screen, credential error
 * dispatch, preference cleanup, serialization descriptors, sharing, frame loops and more. Some
 * kinds build further ActionFunction instances: kind 2 uses kind 14 to register the context, and
 * kind 28 reads two ActionFunctions from a PropertyStore. A kind paired with the wrong target type
 * fails with ClassCastException at the first cast.
 */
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
 * Holds no state beyond the target and kind; instances can be reused, but target must match the
 * type expected by kind, and any kind outside 0 through 28 falls into the ObjectRef branch.
 */
class ActionFunction(
    val target: Any?,
    val kind: Int,
) : UnaryFunction {
    /**
     * Returns Unit, null or a value depending on kind; callers that expect a result (kinds 0, 9,
     * 10, 11, 19, 26) must use the matching kind, because the other branches return nothing
     * useful.
     */
    override fun invoke(argument: Any?): Any? {
        return when (kind) {
            0 -> {
                // Compares by identity, so a collection that contains itself prints "(this
                // Collection)" instead of calling its own toString and recursing without end.
                if (argument === target as BaseCollection) "(this Collection)" else argument.toString()
            }
            1 -> {
                val sink = target as NodeSink
                // Pairs the node with the last entry in sink.items, so items must be non-empty and
                // hold a String there when this runs.
                sink.accept(argument as JsonNode, CollectionUtils.last(sink.items) as String)
                Unit
            }
            2 -> {
                val app = target as EyeCarePlusApplication
                // Starts the DI container: first a module that exposes the app as a Context, then
                // the three app modules, optionally timing the second load.
                run {
                    val koinConfiguration = argument as KoinConfig
                    val koinApplication = koinConfiguration.koin
                    val level = Level.ERROR
                    // The logger level is fixed at ERROR here, so both INFO messages below are
                    // written only if that level is lowered to INFO or below.
                    koinApplication.logger = LevelLogger(level, 0)
                    if (level <= Level.INFO) {
                        (koinApplication.logger as KoinLogger).display(Level.INFO, "[init] declare Android Context")
                    }
                    val contextModule = ModuleBuilder()
                    // Kind 14 fills contextModule with the Application/Context singleton; it is
                    // loaded with override allowed before the app modules, so those modules can
                    // resolve Context.
                    ActionFunction(app, 14).invoke(contextModule)
                    koinApplication.loadModules(ListFactory.listOf(contextModule), true)
                    val moduleList = ArrayUtils.toList(arrayOf(AppModules.first, AppModules.second, AppModules.third))
                    val allowOverride = koinConfiguration.allowOverride
                    if (((koinApplication.logger as KoinLogger).level as Level) <= Level.INFO) {
                        // Mark is nanoseconds since the monotonic zero; elapsedNow turns it into a
                        // duration for the log line.
                        val mark = System.nanoTime() - MonotonicClock.zero
                        koinApplication.loadModules(moduleList, allowOverride)
                        val time = TimeMarks.elapsedNow(mark)
                        // Count is the number of entries in the instance registry map after
                        // loading, not the number of modules.
                        val count = ((koinApplication.instanceRegistry as PropertyStore).second as ConcurrentHashMap<*, *>).size
                        val builder = StringUtil.builderOf(count, "Started ", " definitions in ")
                        (koinApplication.logger as KoinLogger).log(Level.INFO, builder.append(DurationMath.toDouble(time, DurationUnit.MICROSECONDS) / 1000.0).append(" ms").toString())
                    } else {
                        koinApplication.loadModules(moduleList, allowOverride)
                    }
                }
                Unit
            }
            3 -> {
                val activity = target as AuthActivity
                // Only a false argument acts; a true value is handled by the no-connection screen
                // itself (kind 17).
                if (argument as Boolean == false) {
                    val destination = activity.navHost().navController().state.currentDestination()
                    // Skipping navigation when the no-connection screen is already current keeps
                    // repeated offline signals from stacking copies of it.
                    if (destination == null || destination.details.id != R.id.fragment_no_connection) {
                        activity.navHost().navController().navigate(R.id.action_global_fragment_no_connection, null, null)
                    }
                }
                Unit
            }
            4 -> {
                val fragment = target as CanvasAnimationTrainingFragment
                val now = System.currentTimeMillis()
                fragment.sessionStartMillis = now
                // Despite its name, elapsedFrames receives milliseconds since creation minus
                // paused time: created at 1000, now 6000, paused 2000 gives 3000; the Long is
                // truncated to Int.
                fragment.elapsedFrames = if (fragment.pausedDurationMillis != 0L) {
                    (now - fragment.createdAtMillis - fragment.pausedDurationMillis).toInt()
                } else {
                    (now - fragment.createdAtMillis).toInt()
                }
                // Invalidating forces the canvas to redraw with the new elapsed value.
                fragment.canvasView.invalidate()
            }
            5 -> {
                val fragment = target as CheckResultsFragment
                val actions = argument as List<PromptAction>
                if (fragment.checkResult != null) {
                    // isFirstDisplay is true only the first time, before isSubmitting is set, so
                    // analytics below fire once even if the list is delivered again.
                    fragment.isFirstDisplay = fragment.viewModel.isSubmitting == false
                    fragment.viewModel.isSubmitting = true
                    (fragment.binding!! as CheckResultsBinding).interventionContainer.removeAllViews()
                    for (action in actions) {
                        // Each prompt type maps to a card with a tracking key; prompts with a call
                        // to action pass a PromptCtaHandler whose kind 0 to 4 selects the action.
                        val view: android.view.View? = when (action) {
                            is DoctorPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_doctor_title), body = if (action.withPause) fragment.getString(R.string.intervention_doctor_body_pause) else fragment.getString(R.string.intervention_doctor_body), trackingKey = "doctor_prompt", ctaText = null, onCtaClick = null)
                            is PlanSwitchPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_plan_title), body = fragment.getString(when (action.reason) {PlanSwitchReason.LOW_COMFORT_AFTER_2_WEEKS -> R.string.intervention_plan_body_low_comfort; PlanSwitchReason.LOW_EHS_AFTER_30_DAYS -> R.string.intervention_plan_body_low_ehs; PlanSwitchReason.LOW_COMFORT_NO_IMPROVEMENT -> R.string.intervention_plan_body_no_improvement}), trackingKey = "plan_switch", ctaText = "View plans →", onCtaClick = PromptCtaHandler(fragment, 0))
                            is SchedulingPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_scheduling_title), body = fragment.getString(R.string.intervention_scheduling_body), trackingKey = "scheduling_prompt", ctaText = "Enable daily reminder →", onCtaClick = PromptCtaHandler(fragment, 1))
                            is CelebrationPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_celebration_title), body = when (action.message) {CelebrationMessage.OUTSTANDING_CONSISTENCY -> fragment.getString(R.string.intervention_celebration_body_consistency, action.count ?: 0); CelebrationMessage.AHEAD_OF_MOST_USERS -> fragment.getString(R.string.intervention_celebration_body_ahead)}, trackingKey = "celebration", ctaText = null, onCtaClick = null)
                            is GoldBadgePrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_goldbadge_title), body = fragment.getString(R.string.intervention_goldbadge_body), trackingKey = "gold_badge", ctaText = null, onCtaClick = null)
                            is ReassurancePrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_reassurance_title), body = fragment.getString(when (action.message) {ReassuranceMessage.FIRST_DAYS_ADJUSTING -> R.string.intervention_reassurance_body_adjusting; ReassuranceMessage.PERSISTENT_SEE_DOCTOR -> R.string.intervention_reassurance_body_persistent; ReassuranceMessage.DIPS_ARE_NORMAL -> R.string.intervention_reassurance_body_dips}), trackingKey = "reassurance", ctaText = null, onCtaClick = null)
                            is MicroWinPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_microwin_title), body = fragment.checkResult.comfortScore?.let { score -> fragment.getString(R.string.intervention_microwin_body_personalized, score.toInt()) } ?: fragment.getString(R.string.intervention_microwin_body_generic), trackingKey = "micro_win", ctaText = null, onCtaClick = null)
                            is AnnualUpsellPrompt -> run {
                                    (fragment.binding!! as CheckResultsBinding).upsellCard.visibility = android.view.View.VISIBLE
                                    // The annual upsell uses the dedicated card in the layout
                                    // instead of a built view, so the branch returns null and
                                    // nothing is added to the container.
                                    fragment.upsellShown = true
                                    if (fragment.isFirstDisplay) {
                                        // Logged only on first display, so re-deliveries of the
                                        // same list do not count the upsell twice.
                                        AppUtils.appGraph().analytics.logAnnualUpsell(fragment.checkResult.checkNumber, "annual_upsell")
                                    }
                                    null
                                }
                            is ReviewPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_review_title), body = fragment.getString(R.string.intervention_review_body), trackingKey = "app_store_review", ctaText = "Rate VisionUp →", onCtaClick = PromptCtaHandler(fragment, 2))
                            is SharePrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_shareprogress_title), body = fragment.getString(R.string.intervention_shareprogress_body), trackingKey = "share_progress", ctaText = fragment.getString(R.string.intervention_shareprogress_cta), onCtaClick = PromptCtaHandler(fragment, 3))
                            is ReferralPrompt -> fragment.buildPromptView(title = fragment.getString(R.string.intervention_referral_title), body = fragment.getString(R.string.intervention_referral_body), trackingKey = "referral", ctaText = fragment.getString(R.string.intervention_referral_cta), onCtaClick = PromptCtaHandler(fragment, 4))
                        }
                        // Null views, such as the upsell case, are skipped.
                        view?.let((fragment.binding!! as CheckResultsBinding).interventionContainer::addView)
                    }
                }
                Unit
            }
            // Hands the credential exception to the host's executor, so the failure is handled on
            // that executor's thread instead of the caller's.
            6 -> (target as CredentialHost).executor().execute(CredentialErrorRunnable(target, argument as GetCredentialException, 2))
            7 -> (target as CredentialRequestHost).executor().execute(CredentialFailureRunnable(target, argument as GetCredentialException, 2))
            8 -> run {
                val it = target as coil.disk.a
                // Sets flag r on the target; nothing is returned.
                it.r = true
            }
            9 -> ValueResult((target as ValueHolder).value)
            10 -> run {
                val sessionStore = target as SessionStore
                Log.w("FirebaseSessions", "CorruptionException in session data DataStore", argument as CorruptionException)
                // Logs the corruption and returns a new snapshot built from a fresh session, with
                // the other two fields null, in place of the unreadable data.
                SessionSnapshot(sessionStore.sessionGenerator.newSession(null), null, null)
            }
            11 -> EntryCallback(1, target as EntryHolder, argument as EntryItem)
            12 -> run {
                val dialog = target as GoalDialogFragment
                // Passes an empty bundle with the request key "key_request_update_daily_goal" to
                // the parent fragment manager before closing the dialog.
                dialog.parentFragmentManager.b0(RuntimeHelpers.emptyBundle(), "key_request_update_daily_goal")
                AppUtils.findNavController(dialog).popBackStack()
                Unit
            }
            13 -> run {
                val formatter = target as DateFormatter
                val preferences = argument as androidx.datastore.preferences.core.a
                val countKey = DateFormatter.countKey
                // Count ends as the number of date sets that contained today; with three sets of
                // which two hold today, two sets stay and count becomes 2.
                var count = 0L
                // Each date set keeps only today's entry; sets without it are removed.
                for (entry in preferences.a().entries) {
                    if (entry.value is Set<*>) {
                        val key = entry.key as PreferenceKey
                        val dates = entry.value as Set<*>
                        // Today's string is recomputed for each set, so a run that crosses
                        // midnight may compare sets against different days.
                        val today = formatter.formatDay(System.currentTimeMillis())
                        if (dates.contains(today)) {
                            preferences.d(key, java.util.Set.of(today))
                            count += 1L
                            continue
                        }
                        preferences.c(key)
                    }
                }
                // The count entry is removed rather than stored as zero when no set held today.
                if (count == 0L) {
                    preferences.c(countKey)
                } else {
                    preferences.d(countKey, count)
                }
                null
            }
            14 -> run {
                val context = target as Context
                run {
                    val module = argument as ModuleBuilder
                    if (context is Application) {
                        // An Application is registered under Application and also mapped as
                        // Context, so both types resolve to the same singleton factory.
                        val definition = ContextDefinition(context, 0)
                        val scope = KoinScopes.rootQualifier
                        val def = DefinitionSpec(scope, ClassRefs.kotlinClass(Application::class.java), definition, Kind.Singleton, emptyList<Any>())
                        val factory = SingletonFactory(def)
                        module.addFactory(factory)
                        val contextClass = ClassRefs.kotlinClass(Context::class.java)
                        def.secondaryTypes = CollectionUtils.plus(def.secondaryTypes, contextClass)
                        // The mapping key joins the full class name and scope, for example
                        // "android.content.Context::" followed by the root qualifier.
                        module.mappings.put("${TypeNames.fullName(contextClass)}::${scope}", factory)
                    } else {
                        // Any other Context is registered only under Context.
                        val definition = ContextDefinition(context, 1)
                        val scope = KoinScopes.rootQualifier
                        val def = DefinitionSpec(scope, ClassRefs.kotlinClass(Context::class.java), definition, Kind.Singleton, emptyList<Any>())
                        module.addFactory(SingletonFactory(def))
                    }
                }
                Unit
            }
            15 -> (target as ToIntFunction).run(argument as Int)
            16 -> run {
                (target as kotlinx.coroutines.sync.a).p(null)
                Unit
            }
            // Kind 17 acts only on true, leaving the no-connection screen once connectivity
            // returns.
            17 -> run {
                val fragment = target as NoConnectionFragment
                if (argument as Boolean) {
                    // Pops the nav stack when hosted by navigation; otherwise falls back to the
                    // activity's back handling.
                    if (fragment.parentFragment is NavHostFragment) {
                        AppUtils.findNavController(fragment).popBackStack()
                    } else {
                        fragment.requireActivity().onBackPressed()
                    }
                }
                Unit
            }
            18 -> run {
                val holder = target as SerialBuilderHolder
                val builder = argument as DescriptorBuilder
                // Copies the holder's annotations onto the descriptor being built.
                builder.annotations = holder.annotations
            }
            19 -> run {
                val descriptor = target as ElementDescriptor
                val index = argument as Int
                // Describes one element as "name: serialName", for example index 0 named "id" with
                // serial name "kotlin.Int" gives "id: kotlin.Int".
                descriptor.getElementName(index) + ": " + descriptor.getElementDescriptor(index).serialName()
            }
            20 -> run {
                val holder = target as PolymorphicHolder
                val builder = argument as DescriptorBuilder
                // A polymorphic descriptor has two elements: a "type" string and a contextual
                // "value" named after the base class, such as
                // "kotlinx.serialization.Polymorphic<Shape>".
                DescriptorBuilder.element(builder, "type", StringDescriptorHolder.descriptor)
                DescriptorBuilder.element(builder, "value",
                    DescriptorFactory.buildSerialDescriptor("kotlinx.serialization.Polymorphic<" + holder.baseClass.simpleName() + ">", SerialKindValues.contextual, *emptyArray<ElementDescriptor>()))
                builder.annotations = holder.annotations
            }
            21 -> run {
                val holder = target as DatabaseHolder
                // Stores the database handle on the holder for later use.
                holder.database = argument as DatabaseHandle
            }
            22 -> (target as androidx.room.c).g(argument as RoomConfiguration)
            23 -> run {
                val fragment = target as ScreeningCheckFragment
                // A null or false argument does nothing; only true proceeds.
                if ((argument as Boolean?) == true) {
                    val checkResult = fragment.viewModel.checkResult.value as CheckResult?
                    if (checkResult != null) {
                        // hasPendingCheck set below guards this block, so analytics and alarm
                        // cancellation run once per check even if true is emitted again.
                        if (!fragment.viewModel.hasPendingCheck) {
                            AppUtils.appGraph().analytics.trackCheckCompleted(
                                checkNumber = checkResult.checkNumber,
                                comfortRating = checkResult.comfortRating?.toInt(),
                                ehsBand = checkResult.ehsBand,
                            )
                            /* Cancel the pending screening alarm */
                            val appContext = fragment.requireContext().applicationContext
                            // With FLAG_NO_CREATE this returns null when no matching broadcast
                            // exists; the request code is the check number plus 5001, so check 3
                            // looks for code 5004.
                            val alarmIntent = android.app.PendingIntent.getBroadcast(
                                /* context = */ appContext,
                                /* requestCode = */ checkResult.checkNumber + 5001,
                                /* intent = */ android.content.Intent(appContext, ScreeningAlarmReceiver::class.java),
                                /* flags = */ android.app.PendingIntent.FLAG_IMMUTABLE or android.app.PendingIntent.FLAG_NO_CREATE,
                            )
                            // Both the PendingIntent and the AlarmManager entry are cancelled; the
                            // null checks skip both when no alarm was scheduled.
                            alarmIntent?.cancel()
                            val alarmManager = appContext.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
                            alarmIntent?.let(alarmManager::cancel)
                            fragment.viewModel.hasPendingCheck = true
                        }

                        val checkResultJson = JsonConverter().toJson(checkResult)
                        val currentView = fragment.view
                        // Navigation is attempted only while the fragment has a view, is added,
                        // and its parent fragment manager's P() returns false.
                        if (currentView != null && fragment.isAdded && !fragment.parentFragmentManager.P()) {
                            val navController = AppUtils.findNavController(currentView)
                            val currentDestination = navController.state.currentDestination()
                            // Checking for the action first skips navigation when the current
                            // destination is no longer the check screen, such as after a second
                            // emission.
                            if (currentDestination?.findAction(R.id.action_screeningCheck_to_checkResults) != null) {
                                // Any exception thrown by navigate is caught and dropped, so the
                                // screen stays in place instead of crashing.
                                runCatching {
                                    navController.navigate(
                                        R.id.action_screeningCheck_to_checkResults,
                                        Bundle().apply {
                                            // The results screen receives the check result as a
                                            // JSON string under "checkResultJson".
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
                val dialog = target as ShareBottomSheetDialog
                val item = argument as ShareItem
                val packageName = item.packageName
                // "more" opens the system chooser instead of a specific app.
                if (packageName == "more") {
                    val intent = Intent.createChooser(dialog.sendIntent, dialog.resources.getString(R.string.share_my_results))
                    dialog.requireContext().startActivity(intent, null)
                } else {
                    val context = dialog.requireContext()
                    val title = dialog.resources.getString(R.string.share_my_results)
                    try {
                        dialog.sendIntent.setPackage(packageName)
                        // Targets the chosen app's package directly; if it is not installed, the
                        // catch clears the package and falls back to the chooser.
                        dialog.startActivity(dialog.sendIntent)
                    } catch (e: ActivityNotFoundException) {
                        try {
                            // The package must be cleared, or the chooser would still be limited
                            // to the missing app.
                            dialog.sendIntent.setPackage(null)
                            context.startActivity(Intent.createChooser(dialog.sendIntent, title), null)
                        } catch (e1: ActivityNotFoundException) {
                            // no app can handle the share intent
                        }
                    }
                }
                // The dialog is dismissed after every path, including when no app could handle the
                // intent.
                dialog.dismiss()
            }
            26 -> run {
                val mapper = target as AttributeMapper
                val term = argument as OrderingTerm
                val valueBuilder = ProtoValue.newBuilder()
                val mapBuilder = ProtoMapValue.newBuilder()
                // Builds a map value with "direction" and "expression" fields, the expression
                // converted through the mapper.
                mapBuilder.putFields("direction", term.direction.getProto())
                mapBuilder.putFields("expression", term.expression.toProto(mapper))
                valueBuilder.setMapValue(mapBuilder)
                valueBuilder.build() as ProtoValue
            }
            27 -> run {
                val fragment = target as StartTrainingFragment
                // Training starts before the analytics event is logged.
                fragment.startTraining()
                AppUtils.appGraph().analytics.logHeartsActivate(fragment.trainingType.heartsActivate)
                Unit
            }
            28 -> run {
                val store = target as PropertyStore
                (store.first as ActionFunction).invoke(argument as Long)
                (store.second as ActionFunction?)?.let { onFrame ->
                    (store.third as Choreographer).postFrameCallback(FrameCallbackAdapter(onFrame, 1))
                }
                Unit
            }
            else -> run {
                @Suppress("UNCHECKED_CAST")
                val ref = target as Ref.ObjectRef<JsonNode>
                // Any unlisted kind stores the argument node into the shared reference.
                ref.element = argument as JsonNode
            }
        }
    }
    /**
     * Builds the kind-16 action for the given target; owner is accepted but not stored.
     */
    constructor(mutex: kotlinx.coroutines.sync.a, @Suppress("UNUSED_PARAMETER") owner: LockContinuation): this(mutex, 16)

}
