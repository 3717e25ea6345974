/*
 * Fits the transform shape of Regex.replace and turns a recall tag match into text. Group 1 holds
 * an attribute key or an answer id, and the recalling tag fixed at construction picks which store
 * is read. Blank or missing values fall back to the default text.
 */
package com.talsano.surveys

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import unnamed.DateParser

class ReplaceTagsLambda constructor(
    private val recallingManager: TextRecallingManager,
    private val recallingTag: RecallingTag
) : (MatchResult) -> CharSequence {
    override fun invoke(matchResult: MatchResult): CharSequence {
        // Group 2 is the fallback text, and it becomes empty when absent.
        val default = matchResult.groups[2]?.value.orEmpty()
        return when (recallingTag) {
            RecallingTag.VISITOR -> {
                matchResult.groups[1]?.value?.let { commonAttKey ->
                    val commonAttValue =
                        recallingManager.attributeStore.attributeList.all().find { commonAttKey == it.key }?.value
                            ?.takeIf { it.isNotBlank() }
                    // Date attributes are normalized to yyyy-MM-dd in UTC
                    val convertDate = commonAttValue?.takeIf { DateParser.parseDate(it) != null }
                        ?.let { value ->
                            try {
                                // Parsing and reformatting with one UTC format keeps only the
                                // leading date, so "2020-05-03T10:00" becomes "2020-05-03".
                                val format = SimpleDateFormat("yyyy-MM-dd", Locale.US)
                                format.timeZone = TimeZone.getTimeZone("UTC")
                                format.parse(value)?.let { date -> format.format(date) }
                            } catch (e: ParseException) {
                                null
                            }
                        }
                    convertDate ?: commonAttValue
                }
            }
            RecallingTag.ANSWER -> {
                matchResult.groups[1]?.value?.let {
                    // toLong throws NumberFormatException when group 1 is not numeric.
                    val id = it.toLong()
                    // Joins all texts of the matching answer with ", ", and a blank result counts
                    // as missing.
                    val answer =
                        recallingManager.answerStore.answers.find { answer -> answer.id == id }?.texts?.joinToString(
                            ", "
                        )?.takeIf { it.isNotBlank() }
                    answer
                }
            }
        } ?: default
    }
}
