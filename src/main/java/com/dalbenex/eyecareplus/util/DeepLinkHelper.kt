/*
 * Parses the ampersand-separated key=value text of an ad or campaign deep link into an AdContent,
 * and extracts the decoded utm_content value. Both public methods split the whole string on "&"
 * first, so they expect the query part alone or accept that the first pair carries any prefix
 * before it.
 */
package com.dalbenex.eyecareplus.util

import android.net.Uri
import com.dalbenex.eyecareplus.app.deeplink.model.AdContent
import com.dalbenex.eyecareplus.trainings.model.TrainingShapesType
import com.dalbenex.eyecareplus.trainings.model.TrainingType
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining

object DeepLinkHelper {
    const val DEEP_LINK_CALENDAR_PATH = "app.html"
    const val DEEP_LINK_QUERY_PARAM_REFERRER = "referrer"
    const val DEEP_LINK_QUERY_PARAM_UTM_CONTENT = "utm_content"

    private const val SPLIT_BY_AMPERSAND = "&"
    private const val SPLIT_BY_EQUALS = "="
    private const val SPLIT_BY_COMMA = ","
    private const val SPLIT_BY_COLON = ":"

    private const val KEY_SHOW_GOLD = "showgold"
    private const val KEY_TRAININGS = "trainings"

    /**
     * Unknown keys and pairs without "=" are skipped. Only the text between the first and second
     * "=" is used as the value. For "showgold=1&trainings=a:b,c" the flag becomes true and
     * trainings comes from ["a:b", "c"].
     */
    fun parseAdUrl(url: String): AdContent {
        val adContent = AdContent()
        url.split(SPLIT_BY_AMPERSAND).forEach { item ->
            val terms = item.split(SPLIT_BY_EQUALS)
            if (terms.size > 1) {
                val key = terms[0]
                val params = terms[1]

                when (key) {
                    KEY_SHOW_GOLD -> {
                        // Any value other than "1" leaves showGold at whatever AdContent starts
                        // with.
                        if (params == "1") {
                            adContent.showGold = true
                        }
                    }
                    KEY_TRAININGS -> {
                        // A repeated trainings key overwrites the earlier list, and it can
                        // overwrite it with null when none of its entries are recognised.
                        adContent.trainings = getTrainings(params.split(SPLIT_BY_COMMA))
                    }
                }
            }
        }

        return adContent
    }

    // Each entry is "trainingKey" or "trainingKey:extraParam"; returns null when nothing valid was found
    private fun getTrainings(adTrainings: List<String>): List<WorkoutTraining>? {
        val trainings = mutableListOf<WorkoutTraining>()
        // Each parsed training lasts 30 s before the intro has been passed and 60 s afterwards.
        val trainingDuration = if (!SharedPreferencesHelper.isIntroPassed()) 30_000L else 60_000L

        adTrainings.forEach { item ->
            if (!item.isBlank()) {
                val terms = item.split(SPLIT_BY_COLON)
                val type = terms[0]
                // Only the part after the first colon is kept, so "a:b:c" gives the shape "b".
                val shape = if (terms.size > 1) {
                    terms[1]
                } else {
                    null
                }

                // Keys that fromKeyOrNull rejects are dropped silently, so the result can be
                // shorter than the input.
                TrainingType.fromKeyOrNull(type)?.let { trainingType ->
                    trainings.add(
                        WorkoutTraining(
                            key = trainingType.key,
                            duration = trainingDuration,
                            shapeResName = shape,
                        )
                    )
                }
            }
        }

        // Returns null rather than an empty list, so callers can tell "no valid trainings" from a
        // parsed list.
        return if (trainings.isNotEmpty()) trainings.toList() else null
    }

    private fun getShapeId(shapeName: String): Int? {
        return if (shapeName.isBlank()) null else TrainingShapesType.fromKey(shapeName)?.shapeResId
    }

    fun getUtmContent(url: String): String? {
        url.split(SPLIT_BY_AMPERSAND).forEach {
            // A prefix match, so any key beginning with utm_content also matches. The first pair
            // with a non-blank value wins.
            if (it.startsWith(DEEP_LINK_QUERY_PARAM_UTM_CONTENT)) {
                val splitUtmContent = it.split(SPLIT_BY_EQUALS)
                if (splitUtmContent.size > 1) {
                    val encodedValue = splitUtmContent[1]
                    if (!encodedValue.isBlank()) {
                        // Percent-decodes the raw value, so "utm_content=a%20b" gives "a b".
                        return Uri.decode(encodedValue)
                    }
                }
            }
        }
        return null
    }
}
