/*
 * Calls DataService against the content server that answers during the test, and checks how the
 * answers are filtered, cached and moved between lists. awaitMain pumps the main looper, where the
 * server's callbacks land. Result turns a DataServiceCallback into a value the test can wait for.
 */
package com.dalbenex.eyecareplus.apiservice

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until the content server has answered (its callbacks come back on the main thread). */
fun awaitMain(done: () -> Boolean) {
    // Waiting stops after 10 seconds without an error, so a server that never answers shows up as
    // a failing !! or assertion afterwards.
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        ShadowLooper.idleMainLooper()
        // The short sleep gives the network threads time to post their callbacks before the next
        // idle.
        Thread.sleep(5)
    }
}

/**
 * Holds the single answer of one call. value stays null when failure() is called, and failed
 * records that case.
 */
class Result<T> : DataServiceCallback<T> {
    var value: T? = null
    var failed = false
    override fun success(data: T) { value = data }
    override fun failure() { failed = true }
    fun await(): Result<T> = apply { awaitMain { value != null || failed } }
}

@RunWith(RobolectricTestRunner::class)
class DataServiceTest {
    /**
     * A getter, so every use asks DataService.getInstance() again and does not keep one instance.
     */
    private val service get() = DataService.getInstance()

    @Test
    fun feedFromTheContentServerDropsBlogPostsAndUsedItemsAndIsCached() {
        // A palming entry is stored first, so the feed can drop it as already used.
        PatientService.getInstance().save(History().apply { item = AppItem.PALMING; result = "ok" })
        val feed = Result<List<FeedCard>>().also { service.getFeed(it) }.await().value!!
        // Only recipe, daily tip and eye fact remain, in this order. Blog posts and the used item
        // are gone.
        assertEquals(listOf(FeedCard.Type.RECIPE, FeedCard.Type.DAILY_TIP, FeedCard.Type.EYE_FACT), feed.map { it.type })
        assertEquals(feed, service.cachedFeed)
    }

    @Test
    fun listsAreReversedAndQuestionsMoveToAnsweredWhenTheDoctorAnswers() {
        val facts = Result<List<String>>().also { service.getEyeFacts(it) }.await().value!!
        assertEquals("Looking away from a screen every 20 minutes relaxes the eye muscles.", facts.first())
        val faq = Result<List<FAQ>>().also { service.getFAQ(it) }.await().value!!
        assertEquals(3, faq.size)

        // askForAdvice returns before the server answers, so the test waits until the question is
        // listed as pending.
        service.askForAdvice("Do screens harm the eyes?", 30, Advice.Gender.f)
        awaitMain { service.questionsForAdvice.contains("Do screens harm the eyes?") }
        // When the answer is there, the question is expected to leave the pending list and join
        // the answered one.
        val answered = Result<List<Advice>>().also { service.checkForAnsweredQuestions(it) }.await().value!!
        assertEquals(listOf("They tire them: take short breaks and blink often."), answered.map { it.answer })
        assertEquals(false, service.questionsForAdvice.contains("Do screens harm the eyes?"))
        assertEquals(true, service.answeredQuestions.contains("Do screens harm the eyes?"))
    }

    @Test
    fun aQuestionTheServerRefusesIsNotKeptAsPending() {
        service.askForAdvice("", 30, Advice.Gender.m)
        // The valid question serves as a marker. Once it is pending, another 300 ms of looper time
        // lets the empty question's refusal come back before the check.
        service.askForAdvice("Is reading in dim light harmful?", 30, Advice.Gender.m)
        awaitMain { service.questionsForAdvice.contains("Is reading in dim light harmful?") }
        val end = System.currentTimeMillis() + 300
        awaitMain { System.currentTimeMillis() > end }
        assertEquals(false, service.questionsForAdvice.contains(""))
    }

    @Test
    fun anAwarenessQuizLoadsWithItsScoreTexts() {
        val quiz = Result<AwarenessQuiz>().also { service.getGeneralAwarenessQuiz(it) }.await().value!!
        assertEquals("Carrots contain vitamin A.", quiz.questions.first().question)
        assertEquals("Read the guide to learn more.", quiz.scores.first()["desc"])
    }

    @Test
    fun theAbSwitchPicksTheAfterTrainingScreenAndTracker() {
        val ab = ABTestService.getInstance()
        // setPrimary is expected to pick the app tracker and to send the user to
        // CommitmentActivity after training.
        ab.setPrimary()
        assertEquals(TrackerId.APP, ab.trackerId)
        assertEquals("com.dalbenex.eyecareplus.activity.CommitmentActivity", ab.afterTrainingIntent.component!!.className)
    }
}
