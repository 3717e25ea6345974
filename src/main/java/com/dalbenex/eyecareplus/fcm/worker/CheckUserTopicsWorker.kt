/*
 * Recomputes this device's Firebase Cloud Messaging topic subscriptions from app and patient state
 * each time the worker runs. It reads the active workout plan, the game setting and the commitment
 * value from the two service singletons. It then reads the current streak day together with a
 * "maxDay" value kept in the "Streak" shared preferences. Each check issues subscribe or
 * unsubscribe requests through FirebaseMessaging, and subscribe tasks pass through
 * SubscribeResultContinuation and report failures to SubscribeFailureListener. The requests are
 * asynchronous and doWork does not wait on them, so it returns success whatever their outcome.
 */
package com.dalbenex.eyecareplus.fcm.worker

import android.content.Context
import android.util.Log

import androidx.work.Worker
import androidx.work.WorkerParameters


import com.dalbenex.eyecareplus.apiservice.AppItem
import com.dalbenex.eyecareplus.apiservice.AppService
import com.dalbenex.eyecareplus.apiservice.PatientService
import com.google.firebase.messaging.FirebaseMessaging

/**
 * As a WorkManager Worker, doWork runs synchronously on a background thread that WorkManager
 * supplies. The context is kept as a property because the streak section reads shared preferences
 * through it.
 */
class CheckUserTopicsWorker(
    val context: Context,
    workerParams: WorkerParameters
) : Worker(context, workerParams) {

    /**
     * Sections run in a fixed order: workout, game, goal, then streak. Only the streak section can
     * end early, so once both services exist the first three always issue their requests.
     */
    override fun doWork(): Result {
        // If either service is missing, nothing is changed and the work still reports success, so
        // WorkManager does not retry this run.
        val appService = AppService.getInstance() ?: return Result.success()
        val patientService = PatientService.getInstance() ?: return Result.success()
        //region WORKOUT_TOPIC
        val activeWorkoutPlan = patientService.activeWorkoutPlan
        // A null plan also compares unequal to the basic name, so a patient with no active plan is
        // subscribed to eye_training_topic just like one on a non-basic plan.
        if (activeWorkoutPlan?.name != AppItem.BASIC_WORKOUT.name) {
            //Пользователь не базовом плане
            Log.i("FirebaseTopic", "activeWorkoutPlan : Not Basic Plan")
            // The success listener logs the value produced by SubscribeResultContinuation, not the
            // raw subscribe result; every subscription below uses the same chain.
            FirebaseMessaging.getInstance().subscribeToTopic("eye_training_topic")
                .continueWith(SubscribeResultContinuation)
                .addOnSuccessListener({
                    Log.i("FirebaseTopic", "Subscribe Plan Topic: $it")
                })
                .addOnFailureListener(SubscribeFailureListener)
        } else {
            Log.i("FirebaseTopic", "activeWorkoutPlan : Plan is Basic")
            // The unsubscribe task is not observed here, so a failed unsubscribe is not logged.
            FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_training_topic")
        }
        //endregion
        //region GAME_TOPIC
        val settings = appService.settings
        // Comparing with true sends both null settings and false to the unsubscribe branch.
        if (settings?.isUsedGame == true) {
            //Пользователь использует игру
            Log.i("FirebaseTopic", "Used game")

            FirebaseMessaging.getInstance().subscribeToTopic("eye_game_topic")
                .continueWith(SubscribeResultContinuation)
                .addOnSuccessListener({
                    Log.i("FirebaseTopic", "Subscribe Game Topic: $it")
                })
                .addOnFailureListener(SubscribeFailureListener)
        } else {
            Log.i("FirebaseTopic", "Don't used game")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_game_topic")
        }
        //endregion
        //region GOAL_TOPIC
        val goal = appService.settings?.commitment ?: 50
        // Missing settings or commitment default to 50, which fails the strict check: 50
        // unsubscribes eye_goal_topic while 51 subscribes to it.
        if (goal > 50) {
            //Поставил цель
            Log.i("FirebaseTopic", "New goal")
            FirebaseMessaging.getInstance().subscribeToTopic("eye_goal_topic")
                .continueWith(SubscribeResultContinuation)
                .addOnSuccessListener({
                    Log.i("FirebaseTopic", "Subscribe Goal Topic: $it")
                })
                .addOnFailureListener(SubscribeFailureListener)
        } else {
            Log.i("FirebaseTopic", "Default goal")
            FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_goal_topic")
        }
        //endregion

        //region STREAK
        val currentDay = PatientService.getInstance().currentStreak?.streakDay ?: return Result.success()
        // Reached only when the streak day above was non-null; a null day returned success before
        // this point and left every streak topic as it was.
        val sharedPreferences = context.getSharedPreferences("Streak", Context.MODE_PRIVATE)
        // Defaults to 0 before anything is saved. Only positive days are ever stored, so the value
        // is 0 or positive, and 0 falls into the empty else branch of the milestone switch below.
        val maxDay = sharedPreferences.getInt("maxDay", 0)
        // A streak day of zero or less skips every streak topic change and leaves maxDay
        // unchanged.
        if (currentDay > 0) {
            // Each range of maxDay maps to one milestone topic. While maxDay stays in a range,
            // the subscription is requested again on every run.
            when (maxDay) {
                in 1..6 -> {
                    //1 день
                    Log.i("FirebaseTopic", "Max day 1")
                    // Days 1 to 6 only request the day milestone; nothing is unsubscribed in this
                    // tier.
                    FirebaseMessaging.getInstance().subscribeToTopic("max_day_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe MAX_DAY_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                }
                in 7..29 -> {
                    //7 день
                    Log.i("FirebaseTopic", "Max day 7")
                    // Entered for maxDay 7 to 29; max_month_topic is neither requested nor removed
                    // here.
                    FirebaseMessaging.getInstance().subscribeToTopic("max_week_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe MAX_WEEK_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    // Each tier unsubscribes the tiers below it.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("max_day_topic")
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Unsubscribe MAX_DAY_TOPIC Topic: $it")

                        })
                }
                in 30..Int.MAX_VALUE -> {
                    //30 день
                    Log.i("FirebaseTopic", "Max day 30")
                    // The upper bound Int.MAX_VALUE makes this branch take every maxDay from 30
                    // upward.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("max_day_topic")
                    FirebaseMessaging.getInstance().subscribeToTopic("max_month_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe MONTH_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("max_week_topic")
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Unsubscribe WEEK_TOPIC Topic: $it")

                        })
                }
                else -> {}
            }
            if (currentDay > maxDay) {
                // apply updates the in-memory preferences at once and writes to disk in the
                // background. The stored value only grows: with 12 stored and a current day of 3,
                // the value stays 12.
                sharedPreferences.edit().putInt("maxDay", currentDay).apply()
            }
            // The stored maxDay was read before this update, so the maxDay milestones above trail
            // by one run. Stored 6, current 7: the day milestone is requested and 7 is saved; the
            // next run sees maxDay 7 and subscribes max_week_topic.
            when (currentDay) {
                // Branches are tested top to bottom and the first match wins. Each tier after day
                // 1 subscribes to its own topic and drops only the topic of the tier directly
                // before it.
                1 -> {
                    //1 день
                    Log.i("FirebaseTopic", "Diff 1")
                    // Day 1 clears all five longer-streak topics so only eye_day_topic remains.
                    // For example, if the previous run saw day 40 and this run sees day 1, the
                    // eye_more_month_topic subscription is removed here.
                    listOf("eye_day_until_week_topic", "eye_week_topic", "eye_week_until_month_topic", "eye_month_topic", "eye_more_month_topic")
                        .forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }
                    FirebaseMessaging.getInstance().subscribeToTopic("eye_day_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe DAY_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                }
                in 2..6 -> {
                    //2-6 дней
                    Log.i("FirebaseTopic", "2..7")

                    // Every run on days 2 to 6 requests this same subscription again and drops
                    // eye_day_topic again.
                    FirebaseMessaging.getInstance().subscribeToTopic("eye_day_until_week_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe DAY_UNTIL_WEEK_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_day_topic")
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Unsubscribe DAY_TOPIC Topic: $it")
                        })
                }
                // Day 7 matches here first, so the following in 7..29 branch only receives days 8
                // to 29.
                7 -> {
                    //7 день
                    Log.i("FirebaseTopic", "Week")
                    FirebaseMessaging.getInstance().subscribeToTopic("eye_week_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe WEEK_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_day_until_week_topic")
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Unsubscribe DAY_UNTIL_WEEK_TOPIC Topic: $it")

                        })
                }
                in 7..29 -> {
                    //7-29 дней
                    Log.i("FirebaseTopic", "7..30")
                    // Days 8 to 29 drop both pre-week topics as well as eye_week_topic. For
                    // example, a streak that jumps from 3 to 8 between runs still has
                    // eye_day_until_week_topic cleared here.
                    listOf("eye_day_topic", "eye_day_until_week_topic")
                        .forEach { FirebaseMessaging.getInstance().unsubscribeFromTopic(it) }

                    FirebaseMessaging.getInstance().subscribeToTopic("eye_week_until_month_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i(
                                "FirebaseTopic",
                                "Subscribe WEEK_UNTIL_MONTH_TOPIC Topic: $it"
                            )
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_week_topic")
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Unsubscribe WEEK_TOPIC Topic: $it")

                        })
                }
                // Exactly day 30 replaces eye_week_until_month_topic with eye_month_topic; topics
                // from earlier tiers are not removed in this branch.
                30 -> {
                    //30 день
                    Log.i("FirebaseTopic", "month")

                    FirebaseMessaging.getInstance().subscribeToTopic("eye_month_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe MONTH_TOPIC Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_week_until_month_topic")
                        .addOnSuccessListener({
                            Log.i(
                                "FirebaseTopic",
                                "Unsubscribe WEEK_UNTIL_MONTH_TOPIC Topic: $it"
                            )
                        })
                }
                else -> {
                    //31+ дней
                    Log.i("FirebaseTopic", " more than month")

                    // Because currentDay is above 0 inside this block, this else branch covers
                    // every day from 31 upward and repeats the request on each run.
                    FirebaseMessaging.getInstance().subscribeToTopic("eye_more_month_topic")
                        .continueWith(SubscribeResultContinuation)
                        .addOnSuccessListener({
                            Log.i("FirebaseTopic", "Subscribe Streak Topic: $it")
                        })
                        .addOnFailureListener(SubscribeFailureListener)
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("eye_month_topic")
                        .addOnSuccessListener({
                            Log.i(
                                "FirebaseTopic",
                                "Unsubscribe WEEK_UNTIL_MONTH_TOPIC Topic: $it"
                            )
                        })
                }
            }
        }
        //endregion
        return Result.success()
    }

}
