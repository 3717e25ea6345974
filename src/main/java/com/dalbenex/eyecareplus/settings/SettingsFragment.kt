/*
 * Runs the settings screen: it shows stored preferences, account and plan details, and sends the
 * user's changes to SharedPreferences, the shared view model or dialogs reached by navigation.
 * Permission launchers are created in onCreate; onViewCreated then sets each row's state and
 * listeners. Calendar sync runs as switch press, then toggleCalendarSync, then either the
 * permission callback or applyCalendarSync, then a view-model result in onCalendarSyncDone;
 * pendingCalendarSync carries the choice across the permission request. Dialogs opened from this
 * screen report back through fragment results, and each result refreshes one row.
 */
package com.dalbenex.eyecareplus.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.format.DateFormat
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.dalbenex.eyecareplus.R
import com.dalbenex.eyecareplus.auth.presentation.AuthActivity
import com.dalbenex.eyecareplus.databinding.FragmentSettingsBinding
import com.dalbenex.eyecareplus.notification.BreakKind
import com.dalbenex.eyecareplus.plan.WorkoutPlanType
import com.dalbenex.eyecareplus.plan.data.WorkoutLogicHelper
import com.dalbenex.eyecareplus.plan.data.WorkoutLogicHelperFactory
import com.dalbenex.eyecareplus.user.UserInfo
import com.dalbenex.eyecareplus.util.SharedPreferencesHelper
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import java.util.Date
import java.util.concurrent.CancellationException
import unnamed.AdsManager
import unnamed.BaseBindingFragment
import unnamed.BreakAlarmScheduler
import unnamed.BreakRemindersSheet
import unnamed.BreakWindow
import unnamed.HeartsRepository
import unnamed.NotificationHelper
import unnamed.SwipeListener
import unnamed.gone
import unnamed.toast
import unnamed.visible

class SettingsFragment : BaseBindingFragment<FragmentSettingsBinding>(FragmentSettingsBinding::inflate) {
	/**
	 * Scoped to the host activity, so its live data can outlive this view and still hold a result
	 * when a new view observes it.
	 */
	private val viewModel: SettingsViewModel by activityViewModel()

	/**
	 * Assigned in onViewCreated; applyCalendarSync and the workout-times result read it, so
	 * neither may run before the view exists.
	 */
	lateinit var workoutLogicHelper: WorkoutLogicHelper

	/* ─── Permission launchers - make sure they are registered before STARTED ─── */
	lateinit var calendarPermissionsLauncher: ActivityResultLauncher<Array<String>>
	companion object {
		private const val TAG = "SettingsFragment"
		private const val KEY_REQUEST_DAILY_GOAL_UPDATE = "key_request_update_daily_goal"
		private const val KEY_REQUEST_GAMING_HOURS_SET = "key_request_gaming_hours_set"
		private const val KEY_REQUEST_WORKOUT_TIMES_CHANGED = "key_request_workout_times_changed"
	}

	/**
	 * Counts taps on the header. A loop in onViewCreated sets it back to 0 every 5 s, so the reset
	 * fires only when the tenth tap lands inside that window; an eleventh tap does nothing until
	 * the count is cleared.
	 */
	var resetTicks = 0

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Sync goes ahead only if both calendar permissions are granted; otherwise the switch is
		// unchecked and the stored flag cleared. Setting isChecked here does not reach
		// toggleCalendarSync, because that listener ignores switches that are not pressed.
		calendarPermissionsLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
			if (grants[Manifest.permission.READ_CALENDAR] == true && grants[Manifest.permission.WRITE_CALENDAR] == true)
				// A null pendingCalendarSync means there is no request to finish, so nothing is
				// applied.
				pendingCalendarSync?.let(::applyCalendarSync)
			else {
				binding.switchCalendarSync.isChecked = false
				SharedPreferencesHelper.setCalendarSyncEnabled(false)
			}
			pendingCalendarSync = null
		}
		primaryPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { grants ->
			// Check if POST_NOTIFICATIONS was granted in this request
			// If not present in the result, it means it was already granted from before
			val notifGranted = !grants.containsKey(Manifest.permission.POST_NOTIFICATIONS) || grants[Manifest.permission.POST_NOTIFICATIONS] == true
			NotificationHelper(requireContext()).setReminderEnabled(notifGranted)

			// If this unchecks a checked switch, the switch listener runs its off branch and calls
			// setReminderEnabled(false) a second time.
			binding.switchReminderNotification.isChecked = notifGranted
		}
	}
	/**
	 * The on/off state the user asked for while the calendar permission dialog is open; null when
	 * no request is waiting.
	 */
	var pendingCalendarSync: Boolean? = null

	lateinit var primaryPermissionLauncher: ActivityResultLauncher<Array<String>>
	private var hasPendingUpdate = false
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.root.setOnTouchListener(SwipeListener(this, requireContext()))
		// With no current user or no plan, the BASIC plan's helper is used.
		workoutLogicHelper = WorkoutLogicHelperFactory.getWorkoutHelper(WorkoutPlanType.fromKey(AdsManager.currentUser?.plan
			?: WorkoutPlanType.BASIC.key))

		// Purchase history is queried only for active subscribers. The manage row is enabled only
		// if that history is non-empty; otherwise it keeps its layout state.
		if(AdsManager.hasActiveSubscription()) {
			binding.viewLoading.visible()
			viewModel.queryPurchaseHistory {
				binding.viewLoading.gone()
				if (it.isNullOrEmpty()) {
					binding.viewManageSubscriptions.isActivated = false
					binding.viewManageSubscriptions.isClickable = false
					binding.viewManageSubscriptions.isEnabled = false
				}
				else {
					binding.viewManageSubscriptions.isActivated = true
					binding.viewManageSubscriptions.isClickable = true
					binding.viewManageSubscriptions.isEnabled = true
				}
			}
		}

		binding.viewGroupHeader.setOnClickListener {
			if (++resetTicks == 10) {
				viewModel.resetNewFeatureTracker()
				requireContext().toast("Notifications reset")
			}
		}
		// Bound to the view's lifecycle, so this endless loop stops when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launch {
			while (true) {
				delay(5000)
				resetTicks = 0
			}
		}


		val userInfo = AdsManager.currentUser
		updateDailyXp(userInfo)

		binding.tvAppVersion.text = getString(R.string.version_name,
			requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName)

		binding.viewTerms.setOnClickListener {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.terms_and_conditions_url))))
		}

		binding.viewRate.setOnClickListener {
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${requireContext().packageName}")))
		}

		binding.viewDailyXp.setOnClickListener {
			findNavController().navigate(SettingsFragmentDirections.actionGlobalDialogFragmentGoal())
		}

		// Training Times
		// The plan's workout times, in the one workout-times sheet every plan has.
		binding.viewTrainingTimes.setOnClickListener {
			findNavController().navigate(SettingsFragmentDirections.actionGlobalDialogFragmentWorkoutSettings())
		}

		// The goal dialog posts this key to the parent fragment manager; the goal shown is read
		// again from AdsManager.
		parentFragmentManager.setFragmentResultListener(KEY_REQUEST_DAILY_GOAL_UPDATE, viewLifecycleOwner) { _, _ ->
			// Re-read user info and update display
			val refreshed = AdsManager.currentUser
			updateDailyXp(refreshed)
		}



		binding.tvTitleGoals.setOnClickListener {
			AlertDialog.Builder(requireContext()).setMessage(R.string.daily_goal_info).setPositiveButton("OK", null).show()
		}

		val notificationHelper = NotificationHelper(requireContext())
		val policyPrefs = requireContext().getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
		// The switch is on only if the system allows notifications and the user has not turned
		// reminders off. It is set before its listener is added, so this first assignment changes
		// no setting.
		val isUserOff = policyPrefs.getBoolean("reminder_user_off", false)
		val hasPermission = notificationHelper.manager.areNotificationsEnabled()
		binding.switchReminderNotification.isChecked = hasPermission && !isUserOff
		binding.viewGroupReminderNotification.setOnClickListener { binding.switchReminderNotification.performClick() }
		binding.switchReminderNotification.setOnCheckedChangeListener { _, enabled ->
			if (enabled) {
				// On Android 13 and later, turning the switch on only asks for permission;
				// primaryPermissionLauncher's callback decides the final state.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
					primaryPermissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
				else {
					NotificationHelper(requireContext()).setReminderEnabled(true)
					binding.switchReminderNotification.isChecked = true
				}
			} else {
				NotificationHelper(requireContext()).setReminderEnabled(false)
			}
		}

		updateBreakRemindersSubtitle()
		binding.viewGroupBreakReminders.setOnClickListener {
			BreakRemindersSheet().show(childFragmentManager, null)
		}
		// The sheet is shown on childFragmentManager, so its result is received there and not on
		// the parent.
		childFragmentManager.setFragmentResultListener("break_reminders_changed", viewLifecycleOwner) { _, _ ->
			updateBreakRemindersSubtitle()
		}

		// Read before the listener is attached, so restoring the saved state starts no sync.
		binding.switchCalendarSync.isChecked = HeartsRepository.prefs.getBoolean("key_calendar_sync_enabled", false)
		binding.viewGroupCalendarSync.setOnClickListener { press(binding.switchCalendarSync) }

		binding.switchCalendarSync.setOnCheckedChangeListener { _, enable ->
			// Nothing to do on programmatic set
			if (!binding.switchCalendarSync.isPressed) return@setOnCheckedChangeListener
			toggleCalendarSync(enable)
		}
		// Both outcomes go to onCalendarSyncDone, which ignores them unless this view started a
		// sync.
		viewModel.calendarSyncSuccessLiveData.observe(viewLifecycleOwner) { onCalendarSyncDone(true) }
		viewModel.calendarSyncErrorLiveData.observe(viewLifecycleOwner) { onCalendarSyncDone(false) }

		binding.switchBgMusic.isChecked = SharedPreferencesHelper.isTrainingBackgroundMusicOn()
		binding.viewBgMusic.setOnClickListener { press(binding.switchBgMusic) }
		binding.switchBgMusic.setOnCheckedChangeListener { button, isChecked ->
			if (!button.isPressed) return@setOnCheckedChangeListener
			SharedPreferencesHelper.setTrainingBackgroundMusic(isChecked)
		}

		/* 1)  Status updates (statusLive) → toast + UI tweaks */
		viewModel.statusLive.observe(viewLifecycleOwner) { msg ->
			requireContext().toast(msg)
			// For these two status messages only, the delete-account label is set back to its
			// default text.
			when (msg) {
				AdsManager.NO_SUB_IN_PLAY_STORE,
				AdsManager.USER_SUB_MISSING_IN_DB  ->
					binding.tvDeleteAccount.text = getString(R.string.delete_account)
			}
		}

		/* 2)  Screen messages (messageLive) → modal alert */
		viewModel.messageLive.observe(viewLifecycleOwner) { msg ->
			AlertDialog.Builder(requireContext())
				.setMessage(msg)
				.setPositiveButton("OK", null)
				.show()
		}

		// The gaming-hours row is shown only for the GAMER plan, but the result listener below is
		// registered for every plan.
		if (AdsManager.currentUser?.plan == WorkoutPlanType.GAMER.key) {
			binding.viewGamingHours.visibility = View.VISIBLE
			updateGamingHoursText()
			binding.viewGamingHours.setOnClickListener {
				findNavController().navigate(SettingsFragmentDirections.actionGlobalDialogFragmentGamingHours())
			}
		}

		parentFragmentManager.setFragmentResultListener(KEY_REQUEST_GAMING_HOURS_SET, viewLifecycleOwner) { _, _ ->
			updateGamingHoursText()
			hasPendingUpdate = true
			if (hasPendingUpdate) {
				// With no signed-in uid the row text is already updated but nothing is saved.
				val uid = AdsManager.currentUser?.uid ?: return@setFragmentResultListener
				// Runs in the app-wide scope so the save finishes even if this fragment is gone.
				GlobalScope.launch {
					viewModel.updateUserGamingHours(uid, HeartsRepository.getGamingHoursType())
					hasPendingUpdate = false
				}
			}
		}

		// The plan reads the new workout times again, for the calendar sync.
		parentFragmentManager.setFragmentResultListener(KEY_REQUEST_WORKOUT_TIMES_CHANGED, viewLifecycleOwner) { _, _ ->
			workoutLogicHelper.updateWorkoutInfoList()
		}

		binding.viewManageSubscriptions.setOnClickListener {
			val url = "https://play.google.com/store/account/subscriptions?package=${requireContext().packageName}"
			startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
		}

		binding.tvLogout.setOnClickListener { logout() }
		binding.tvDeleteAccount.setOnClickListener {
			AlertDialog.Builder(requireContext()).setTitle(R.string.delete_account).setMessage(R.string.delete_account_confirmation)
				.setPositiveButton(R.string.delete, DeleteAccountClickListener(this)).setNegativeButton(R.string.cancel, null).show()
		}
	}

	/**
	 * Does nothing without a signed-in Firebase user. The view model's data deletion is awaited
	 * before the auth user is deleted, and logout runs only if that deletion succeeds. The work
	 * uses the fragment's lifecycleScope, not the view's.
	 */
	fun deleteAccount() {
		val user = FirebaseAuth.getInstance().currentUser ?: return
		lifecycleScope.launch {
			viewModel.deleteUserData(user.uid)
			try {
				user.delete().await()
			} catch (e: CancellationException) {
				// Rethrown so that cancelling the coroutine is not reported as a failed deletion.
				throw e
			} catch (e: Exception) {
				Log.e(TAG, "Firebase Auth user deletion failed", e)
				FirebaseCrashlytics.getInstance().recordException(e)
				// The account is still there: the user stays signed in and is told, not logged out.
				requireContext().toast(getString(R.string.something_went_wrong))
				return@launch
			}
			logout()
		}
	}

	/* ─── helpers ───────────────────────────────────────────────────────────────── */
	private fun updateDailyXp(info: UserInfo?) {
		// With user info at hand the goal is shown at once; otherwise a coroutine reads
		// currentUser again and falls back to 25. For example, with no user the label shows
		// xp_amount formatted with 25.
		if (info != null) {
			binding.tvDailyXpAmount.text = getString(R.string.xp_amount, info.goal)
			return
		}
		// User info not loaded yet: show the default goal
		viewLifecycleOwner.lifecycleScope.launch {
			binding.tvDailyXpAmount.text = getString(R.string.xp_amount, AdsManager.currentUser?.goal ?: 25)
		}
	}

	private fun toggleCalendarSync(enable: Boolean) {
		// Only the permissions still missing are requested. If READ_CALENDAR is granted and
		// WRITE_CALENDAR is not, the array holds WRITE_CALENDAR alone, and the callback's check
		// for both then finds only one key.
		val missing = listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR).filter {
			ContextCompat.checkSelfPermission(requireContext(), it) != PackageManager.PERMISSION_GRANTED
		}
		if (missing.isNotEmpty()) {
			// Need runtime permissions - ask and continue in callback
			pendingCalendarSync = enable
			calendarPermissionsLauncher.launch(missing.toTypedArray())
		} else {
			pendingCalendarSync = null
			applyCalendarSync(enable)
		}
	}

	/** A tap on a row is a tap on its switch: pressed, so the switch's listener acts on it. */
	private fun press(switch: View) {
		// The switch is disabled while a sync runs, so a tap on its row is dropped.
		if (!switch.isEnabled) return
		switch.isPressed = true
		switch.performClick()
		switch.isPressed = false
	}

	private fun applyCalendarSync(enable: Boolean) {
		binding.viewLoading.visible()
		// The disabled switch also tells onCalendarSyncDone that a sync started by this view is
		// running.
		binding.switchCalendarSync.isEnabled = false // lock UI

		if (enable)
			viewModel.addCalendarEvents(
				requireContext(),
				workoutLogicHelper.getCalendarWorkoutsInfo(),
				getString(R.string.calendar_event_title),
				getString(R.string.calendar_event_description)
			)
		else
			viewModel.removeCalendarEvents(requireContext())
	}

	/**
	 * The switch is locked only while a sync this view started runs, so outcomes replayed from an
	 * earlier sync are skipped. A failed sync leaves it off; the choice is kept for the next visit.
	 */
	private fun onCalendarSyncDone(success: Boolean) {
		if (binding.switchCalendarSync.isEnabled) return
		binding.viewLoading.gone()
		binding.switchCalendarSync.isEnabled = true
		if (!success) binding.switchCalendarSync.isChecked = false
		// After a success the stored flag follows the user's choice; after a failure it is stored
		// as off.
		SharedPreferencesHelper.setCalendarSyncEnabled(binding.switchCalendarSync.isChecked)
	}

	private fun updateGamingHoursText() {
		// A stored type other than 1, 2 or 3 leaves the current text unchanged.
		when (HeartsRepository.getGamingHoursType()) {
			1 -> binding.tvGamingHours.text = resources.getString(R.string.gaming_hours1)
			2 -> binding.tvGamingHours.text = resources.getString(R.string.gaming_hours2)
			3 -> binding.tvGamingHours.text = resources.getString(R.string.gaming_hours3)
		}
	}

	/**
	 * Builds the break-reminders subtitle from the "break_reminders" preferences. The "on" text is
	 * shown only when a window end is stored and BreakAlarmScheduler reports an alarm scheduled;
	 * otherwise the "off" text is shown.
	 */
	fun updateBreakRemindersSubtitle() {
		val context = requireContext()
		val prefs = context.getSharedPreferences("break_reminders", Context.MODE_PRIVATE)
		val windowEndMs = prefs.getLong("window_end_ms", 0L)
		// A zero end time means no break window has been scheduled
		val window: BreakWindow? = if (windowEndMs != 0L) {
			val kind = BreakKind.fromKey(prefs.getString("kind", null))
			// With no stored interval it is 20 min (1,200,000 ms), shown as 20. Minutes are
			// truncated, so 90,000 ms shows as 1.
			val intervalMs = prefs.getLong("interval_ms", 20 * 60_000L)
			val startedMs = prefs.getLong("started_ms", 0L)
			BreakWindow(kind, intervalMs, startedMs, windowEndMs)
		} else null
		binding.tvBreakRemindersInfo.text = when {
			window != null && BreakAlarmScheduler.isScheduled(context) -> {
				// The end time is formatted in the device's 12- or 24-hour time style.
				val time = DateFormat.getTimeFormat(context).format(Date(window.endTime))
				getString(R.string.break_reminders_subtitle_on, time, (window.intervalMillis / 60_000L).toInt())
			}
			else -> getString(R.string.break_reminders_subtitle_off)
		}
	}

	/**
	 * Signs out first, then opens AuthActivity with CLEAR_TOP and NEW_TASK and an "entryPath"
	 * extra of "logout", and finishes this activity so the settings screen cannot be reached by
	 * going back.
	 */
	fun logout() {
		FirebaseAuth.getInstance().signOut()
		val logoutIntent = Intent(requireActivity(), AuthActivity::class.java).apply {
			flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
			putExtra("entryPath", "logout")
		}
		startActivity(logoutIntent)
		requireActivity().finish()
	}
}
