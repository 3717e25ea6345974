package com.dalbenex.eyecareplus.util

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.CharacterStyle
import kotlin.Pair

object StringUtils {
    /**
     * Creates a SpannableStringBuilder with multiple spannables applied to different parts of the string.
     *
     * @param partsWithSpans Variable number of String pairs containing text and possible spans
     * @return SpannableStringBuilder with all spans applied
     *
     * Example usage:
     * ```
     * val content = StringUtils.createSpannableText(
     *     // Simple part without spans
     *     "Start " to null,
     *
     *     // Part with span applied to a range
     *     "colored bold" to listOf(
     *         ForegroundColorSpan(Color.RED),
     *         StyleSpan(Typeface.BOLD)
     *     ),
     *
     *     // Part with underline span
     *     " and underlined" to listOf(UnderlineSpan())
     * )
     * ```
     */
    fun createSpannableText(
        vararg partsWithSpans: Pair<String, List<Any>?>
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder()

        // Each part's spans cover exactly its own characters: from the length before the append to
        // the length after.
        partsWithSpans.forEach { (text, possibleSpans) ->
            // Remember the starting position for applying spans later
            val start = builder.length
            // Add the text to the builder
            builder.append(text)

            // A null or empty list leaves the part unstyled. Each part needs its own span
            // instances, because setting an already attached span only moves it. With
            // EXCLUSIVE_EXCLUSIVE, text inserted later at either edge is not covered.
            possibleSpans?.forEach { span ->
                builder.setSpan(
                    span,
                    start,
                    builder.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }

        return builder
    }

    /**
     * Creates a SpannableStringBuilder with spans applied to a defined range in the text.
     *
     * @param text The source text to be spanned
     * @param start Starting position of the text to be spanned (inclusive)
     * @param end Ending position of the text to be spanned (exclusive)
     * @param spans Variable number of spans to apply to the specified range
     * @return SpannableStringBuilder with specified spans applied to the given range
     *
     * Example usage:
     * ```
     * // Apply color to "18%" part of text
     * val text = "Studies show that by 18%, people develop..."
     * val spannedText = createSpannableString(
     *     text = text,
     *     start = 21, // Start of "18%"
     *     end = 24,   // End of "18%"
     *     spans = ForegroundColorSpan(Color.RED)
     * )
     * ```
     *
     * @see SpannableStringBuilder for more information about text spans
     */
    fun createSpannableString(
        text: String,
        start: Int,
        end: Int,
        vararg spans: Any
    ): SpannableStringBuilder {
        // start and end index into text. Values out of range or with end before start make setSpan
        // throw.
        val builder = SpannableStringBuilder(text)

        spans.forEach { span ->
            builder.setSpan(
                span,
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        return builder
    }

    /**
     * Creates a SpannableStringBuilder with spans applied to every occurrence of a substring in the text.
     * Unlike createSpannableString, this function searches for a substring instead of using positional ranges,
     * making it more convenient when you know the text but not its exact position.
     *
     * @param fullText The complete text string to process
     * @param targetText The exact substring to apply the spans to
     * @param spans Variable number of spans to apply (e.g., ForegroundColorSpan, StyleSpan)
     * @return SpannableStringBuilder with the spans applied to the substring occurrences
     *
     * Example usage:
     * ```
     * val text = "Studies show that by 18%, vision problems..."
     * val spannable = createSpannableForSubstring(
     *     fullText = text,
     *     targetText = "18%",
     *     spans = ForegroundColorSpan(Color.RED)
     * )
     * ```
     */
    fun createSpannableForSubstring(
        fullText: String,
        targetText: String,
        vararg spans: Any
    ): SpannableStringBuilder {
        val builder = SpannableStringBuilder(fullText)
        // Apply the span to every occurrence of the substring
        // Search through the text
        var startIndex = fullText.indexOf(targetText)
        // Matching is exact and case-sensitive, and the search restarts after each match's end. So
        // overlapping occurrences are not spanned: "aa" in "aaa" matches only at index 0. With no
        // match, the builder carries no spans.
        while (startIndex >= 0) {
            // Apply all spans to this occurrence
            val endIndex = startIndex + targetText.length
            spans.forEach { span ->
                builder.setSpan(
                    if (span is CharacterStyle && builder.getSpanStart(span) >= 0) CharacterStyle.wrap(span) else span,
                    startIndex,
                    endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            // Search from the end of current occurrence
            startIndex = fullText.indexOf(targetText, endIndex)
        }

        return builder
    }
}
