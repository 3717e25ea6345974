/*
 * Provides a base decoder that exposes itself as both its hg0 and m30 views, plus a companion of
 * static helpers. Element reads ignore their descriptor and index and pass straight to
 * single-value reads. Byte, int, long and short reads are left abstract. Boolean, char, double,
 * enum, float and string reads raise a SerializationException. Nested and composite requests
 * return this same object, so every read works on one subclass state. The companion helpers share
 * only DEFAULT_POOL and EMPTY_FIELDS and cover logging, byte encoding, HTML styling, bitmap
 * conversion, Bundle reads, a versioned notification policy migration, Topics conversion and
 * coroutine start-up.
 */
package unnamed

import android.adservices.topics.EncryptedTopic
import android.adservices.topics.GetTopicsResponse
import android.adservices.topics.Topic
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.graphics.BlendModeCompat

import com.dalbenex.eyecareplus.app.receiver.NotificationRetentionReceiver
import com.dalbenex.eyecareplus.workout.model.WorkoutTraining
import com.google.protobuf.ByteString
import com.talsano.surveys.entities.attributes.MicroTalsanoSelectionType
import com.talsano.surveys.entities.colors.MicroColorControlOpacity
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.theming.FontType

import java.io.PrintWriter
import java.io.StringWriter
import java.lang.reflect.Method
import java.util.concurrent.locks.Lock

import kotlin.math.max
import kotlin.math.min

import kotlinx.coroutines.DispatchException
import kotlinx.serialization.SerializationException

/**
 * Base decoder whose untyped primitive reads fail; element reads delegate to the matching value reads.
 */
abstract class AbstractCompositeDecoder : hg0, m30 {

    /**
     * None of the decoding methods in this class call these abstract layout, drag and write
     * members; each concrete subclass supplies them.
     */
    abstract fun getMarginStartOf(marginLayoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getFloatParam(index: Int): Float

    abstract fun getMarginEndOf(marginLayoutParams: ViewGroup.MarginLayoutParams): Int

    abstract fun getScrollRange(): Int

    abstract fun getMinEdge(): Int

    abstract fun getMaxEdge(): Int

    abstract fun getParentEdge(): Int

    abstract fun getInnerEdge(): Int

    open fun throwUntypedError() {
        // The exception names the runtime class through u43.a(javaClass), so the message points at
        // the concrete subclass rather than this base.
        throw SerializationException("${u43.a(javaClass)} can't retrieve untyped values")
    }

    /**
     * Returning this means the composite view and the value view are the same object, so any
     * position or state a subclass keeps carries across both.
     */
    override fun c(descriptor: fg3): m30 = this

    /**
     * Ending a structure needs no cleanup here, so this does nothing for any descriptor.
     */
    override fun a(descriptor: fg3) {
    }

    override fun f(): Boolean {
        throwUntypedError()
        // throwUntypedError is open and declared to return normally, so this extra throw ensures
        // the read can never produce a value even if an override returns instead of throwing.
        throw NullPointerException()
    }

    /**
     * Only byte, int, long and short have no default; their element reads below reach the subclass
     * directly.
     */
    abstract override fun z(): Byte

    override fun h(): Char {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun E(): Double {
        throwUntypedError()
        throw NullPointerException()
    }

    /**
     * Enum reads fail too, so a subclass that decodes enums must override v itself.
     */
    override fun v(enumDescriptor: fg3): Int {
        throwUntypedError()
        throw NullPointerException()
    }

    override fun C(): Float {
        throwUntypedError()
        throw NullPointerException()
    }

    abstract override fun o(): Int

    abstract override fun w(): Long

    abstract override fun B(): Short

    abstract fun isOverThreshold(stateMid: Float): Boolean

    abstract fun isViewDraggable(target: View, dragValue: Float): Boolean

    abstract fun isViewVisible(view: View): Boolean

    abstract fun isFlingDetected(velocityX: Float, velocityY: Float): Boolean

    override fun t(): String {
        throwUntypedError()
        throw NullPointerException()
    }

    /**
     * Inline decoding gets this same object, so the descriptor is not used to pick a different
     * reader.
     */
    override fun r(descriptor: fg3): hg0 = this

    /**
     * Returning true here makes u call g for every element unless a subclass overrides x.
     */
    override fun x(): Boolean = true

    abstract fun measureViewHeight(bubbleView: View): Int

    abstract fun getBehaviorOffset(parent: CoordinatorLayout): Int

    abstract fun setMarginEnd(params: ViewGroup.MarginLayoutParams, marginEnd: Int)

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, first: Int, second: Int)

    abstract fun writeBytes(value: ByteString)

    abstract fun writeDouble(value: Double)

    abstract fun writeEnd()

    abstract fun writeLong(value: Long)

    abstract fun writeString(value: String)

    /**
     * Each element read drops descriptor and index, so its result depends only on the subclass
     * reading the next value in order.
     */
    override fun y(descriptor: fg3, index: Int): Boolean {
        return f()
    }

    override fun m(descriptor: yu2, index: Int): Byte {
        return z()
    }

    override fun j(descriptor: yu2, index: Int): Char {
        return h()
    }

    override fun A(descriptor: fg3, index: Int): Double {
        return E()
    }

    override fun k(descriptor: yu2, index: Int): Float {
        return C()
    }

    override fun s(descriptor: fg3, index: Int): Int {
        return o()
    }

    override fun D(descriptor: fg3, index: Int): Long {
        return w()
    }

    override fun p(descriptor: yu2, index: Int): Short {
        return B()
    }

    override fun n(descriptor: fg3, index: Int): String {
        return t()
    }

    /**
     * The element's own descriptor is resolved with descriptor.i(index) and passed to r, which
     * returns this regardless.
     */
    override fun e(descriptor: yu2, index: Int): hg0 {
        return r(descriptor.i(index))
    }

    /**
     * previousValue is ignored; the value is decoded with g when the deserializer's descriptor
     * answers true to c() or when x() is true, and null is returned otherwise.
     */
    override fun u(
        descriptor: fg3,
        index: Int,
        deserializer: ak0,
        previousValue: Any?
    ): Any? = if (deserializer.descriptor.c() || x()) {
        g(deserializer)
    } else null

    /**
     * Unlike u, this has no condition and always decodes through g, again ignoring previousValue.
     */
    override fun q(
        descriptor: fg3,
        index: Int,
        deserializer: ak0,
        previousValue: Any?
    ): Any? = g(deserializer)

    companion object {
        // Shared pool passed to hr.e by drawableToBitmapResource whenever the bitmap did not come
        // from the caller's pool.
        @JvmField
        val DEFAULT_POOL: yp0 = yp0(13)

        // One shared empty array, so callers needing no fields don't allocate a new one each time.
        @JvmField
        val EMPTY_FIELDS: Array<wu1> = arrayOf()

        /**
         * ╒════════════════════════════════════════════════════════╕
         * Debug helper functions.
         * ╘════════════════════════════════════════════════════════╛
         */
        @JvmStatic
        fun logDebug(tag: String, message: String, arg: Any?) {
            // Every tag gets the same prefix, so the level check and the log output both use the
            // prefixed name.
            val tagName: String = "TRuntime.$tag"
            // The message is formatted only when the debug level is enabled for the tag.
            if (Log.isLoggable(tagName, Log.DEBUG)) {
                Log.d(tagName, String.format(message, arg))
            }
        }

        /**
         * Error helper function.
         */
        @JvmStatic
        fun logError(e: Exception, tag: String, message: String) {
            // Passing e lets the log include its stack trace; when ERROR is not loggable for the
            // tag, nothing is written.
            val tagName: String = "TRuntime.$tag"
            if (Log.isLoggable(tagName, Log.ERROR)) {
                Log.e(tagName, message, e)
            }
        }

        // Writes the bytes of longValue from index startIndex up to index 7 - endIndex as two-byte table entries.
        @JvmStatic
        fun encodeLongToBytes(
            longValue: Long,
            dest: ByteArray,
            destPos: Int,
            startIndex: Int,
            endIndex: Int
        ) {
            // byteIndex counts bytes from the least significant end, so 7 is the top byte; the
            // loop walks down to lastIndex. With startIndex 0 and endIndex 8, bytes 7 through 0
            // are written most significant first, taking 16 slots from destPos. With startIndex 0
            // and endIndex 1, only the top byte is written. When lastIndex is above byteIndex, for
            // example startIndex 3 and endIndex 2 giving 4 and 6, nothing is written.
            var byteIndex: Int = 7 - startIndex
            val lastIndex: Int = 8 - endIndex
            var shiftDest: Int = destPos

            if (lastIndex <= byteIndex) {
                do {
                    // byteIndex shl 3 is the bit shift, so byteIndex 7 shifts by 56; masking with
                    // 0xFF leaves a value from 0 to 255 to index hi1.a.
                    val bits: Int = ((longValue shr (byteIndex shl 3)) and 0xFFL).toInt()
                    val value: Int = hi1.a.get(bits)
                    // Each table entry gives two output bytes, its high byte first and then its
                    // low byte, so dest needs two slots per input byte.
                    val first: Byte = (value shr 8).toByte()
                    val second: Byte = value.toByte()
                    dest.set(shiftDest, first)
                    shiftDest += 1
                    dest.set(shiftDest, second)
                    shiftDest += 1
                    if (byteIndex == lastIndex) break
                    byteIndex -= 1
                } while (true)
            }
        }

        @JvmStatic
        fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
            // Throwable.addSuppressed rejects a throwable suppressing itself, so that case is
            // skipped quietly.
            if (throwable !== suppressed) {
                val SDK_INT: Int? = br1.a
                // When br1.a is non-null and below 19, the call goes through the reflected Method
                // in qs2.a, and is skipped if that is null; otherwise the direct call is used.
                if (SDK_INT != null && SDK_INT < 19) {
                    val addSuppressed: Method? = qs2.a
                    addSuppressed?.invoke(throwable, suppressed)
                } else {
                    throwable.addSuppressed(suppressed)
                }
            }
        }

        @JvmStatic
        fun setHtmlTextWithStyles(
            textView: TextView,
            htmlText: String,
            typefaces: vi1?
        ) {
            // The view is GONE when iq3.n0 holds for htmlText, otherwise VISIBLE.
            textView.setVisibility(if (iq3.n0(htmlText)) View.GONE else View.VISIBLE)
            var spanned: Spanned = Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY)
            // An empty result or null typefaces leaves the parsed HTML untouched, so the text
            // keeps its StyleSpans.
            if (spanned.length != 0 && typefaces != null) {
                val spannable: SpannableString = SpannableString(spanned)
                val styleSpans: Array<out StyleSpan> = spannable.getSpans(
                    0, spannable.length,
                    StyleSpan::class.java
                )
                // The whole text's edges join every span start and end; the set drops duplicate
                // offsets, so two spans meeting at one offset add only one boundary.
                val edges: Array<Int> = arrayOf(0, spannable.length)
                val allBoundaries: LinkedHashSet<Int> = LinkedHashSet<Int>(kotlin.collections.a.M(2))
                for (edge in edges) {
                    allBoundaries.add(edge)
                }
                for (s in styleSpans) {
                    allBoundaries.add(spannable.getSpanStart(s))
                    allBoundaries.add(spannable.getSpanEnd(s))
                }
                val sortedBoundaries: List<*> = h10.q0(allBoundaries)
                // The original spans are removed here, which is why the coverage test below reads
                // positions from spanned and not spannable, where detached spans report -1.
                for (s in styleSpans) {
                    spannable.removeSpan(s)
                }
                var i: Int = 0
                // Consecutive boundaries form each segment from segStart to segEnd. For boundaries
                // 0, 3, 6 and 10 with bold over 0 to 6 and italic over 3 to 10, the segments get
                // typefaces.a, typefaces.c and typefaces.b.
                for (j in 0 until sortedBoundaries.size - 1) {
                    val segStart: Int = (sortedBoundaries.get(i) as Number).toInt()
                    i += 1
                    val segEnd: Int = (sortedBoundaries.get(i) as Number).toInt()
                    var isBold: Boolean = false
                    var isItalic: Boolean = false
                    for (k in 0 until styleSpans.size) {
                        val span: StyleSpan = styleSpans.get(k)
                        // Only spans that cover the whole segment count.
                        val spanStart: Int = spanned.getSpanStart(span)
                        val spanEnd: Int = spanned.getSpanEnd(span)
                        if (spanStart <= segStart && spanEnd >= segEnd) {
                            val style: Int = span.getStyle()
                            // A span whose style is neither BOLD nor ITALIC adds nothing to either
                            // flag.
                            if (style == Typeface.BOLD) {
                                isBold = true
                            } else if (style == Typeface.ITALIC) {
                                isItalic = true
                            }
                        }
                    }
                    // A segment covered by neither style gets no new span and keeps the view's own
                    // typeface.
                    val style: Typeface? = if (isBold && isItalic) typefaces.c else if (isBold) typefaces.a else if (isItalic) typefaces.b else null
                    if (style != null) {
                        // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a segment edge doesn't take
                        // that segment's typeface.
                        spannable.setSpan(
                            be0(style),
                            segStart,
                            segEnd,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
                spanned = spannable
            }
            textView.setText(spanned)
            // LinkMovementMethod makes URL spans from the HTML respond to taps; without it, links
            // would show but do nothing.
            textView.setClickable(true)
            textView.setLinksClickable(true)
            textView.setMovementMethod(LinkMovementMethod.getInstance())
        }

        @JvmStatic
        fun applyAnswerTextStyle(
            tv: TextView,
            isSelected: Boolean,
            colorScheme: ColorScheme,
            fontProvider: kl1
        ) {
            // setTextAppearance can reset typeface and text color from the style, so the typeface
            // and color are set after it to take effect.
            if (isSelected) {
                tv.setTextAppearance(l13.Widget_Talsano_QuestionOption_Text_Micro_Selected)
                tv.setTypeface(fontProvider.h(tv.getContext(), FontType.SEMIBOLD))
            } else {
                tv.setTextAppearance(l13.Widget_Talsano_QuestionOption_Text_Micro)
                tv.setTypeface(fontProvider.h(tv.getContext(), FontType.MEDIUM))
            }
            // Selected and unselected text both use the scheme's answer color; only appearance and
            // weight differ.
            tv.setTextColor(colorScheme.answer)
        }

        @JvmStatic
        fun toListenableFuture(task: qi0): rv {
            return gh3.r(androidx.privacysandbox.ads.adservices.java.internal.a(task))
        }

        @JvmStatic
        fun checkNotNullParam(value: Any?, paramName: String) {
            // The exception's message is just paramName, with no other text.
            if (value != null) {
                return
            }
            throw NullPointerException(paramName)
        }

        @JvmStatic
        fun clampToMaxSize(value: Int, maxSize: Int): Int {
            // maxSize above 1073741823 is rejected; otherwise maxSize acts as a floor and
            // 1073741823 as a ceiling. Value 5 with maxSize 10 gives 10, and value 2000000000 with
            // maxSize 10 gives 1073741823.
            val valid: Boolean = maxSize <= 1073741823
            if (!valid) {
                val maxValue: Int = 1073741823
                throw IllegalArgumentException(
                    ft.w(
                        "min (%s) must be less than or equal to max (%s)",
                        Integer.valueOf(maxSize),
                        Integer.valueOf(maxValue)
                    )
                )
            } else {
                val maxOfResult: Int = max(value, maxSize)
                return min(maxOfResult, 1073741823)
            }
        }

        @JvmStatic
        fun drawableToBitmapResource(
            bitmapPool: gr,
            drawable: Drawable,
            width: Int,
            height: Int
        ): hr? {
            // getCurrent picks the drawable now shown, so a container drawable is converted by its
            // active child.
            val currentDrawable: Drawable = drawable.getCurrent()
            var targetWidth: Int = width
            var targetHeight: Int = height
            var needToCleanup: Boolean = false
            var bitmap: Bitmap?
            if (currentDrawable is BitmapDrawable) {
                bitmap = currentDrawable.getBitmap()
            } else if (currentDrawable !is Animatable) {
                // Int.MIN_VALUE as width or height asks for the drawable's own size, which is
                // impossible when it reports none; in that case null is returned.
                if (targetWidth == Int.MIN_VALUE && currentDrawable.intrinsicWidth <= 0) {
                    if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                        Log.w(
                            "DrawableToBitmap",
                            "Unable to draw " + currentDrawable +
                                " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic width"
                        )
                    }
                    bitmap = null
                } else if (targetHeight != Int.MIN_VALUE || currentDrawable.intrinsicHeight > 0) {
                    // Positive intrinsic sizes override the requested ones. Width Int.MIN_VALUE
                    // with a drawable reporting 48 by 48 gives a 48 by 48 bitmap, and a request of
                    // 100 by 100 also gives 48 by 48.
                    if (currentDrawable.intrinsicWidth > 0) {
                        targetWidth = currentDrawable.intrinsicWidth
                    }
                    if (currentDrawable.intrinsicHeight > 0) {
                        targetHeight = currentDrawable.intrinsicHeight
                    }
                    // The lock in d14.d is held while the bitmap is taken from the pool and drawn,
                    // so drawing under this lock never runs in two threads at once.
                    val reentrantLock: Lock = d14.d
                    reentrantLock.lock()
                    val pooledBitmap: Bitmap = bitmapPool.o(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)
                    try {
                        val canvas: Canvas = Canvas(pooledBitmap)
                        // setBounds makes the drawable fill the whole target bitmap before it
                        // draws.
                        currentDrawable.setBounds(0, 0, targetWidth, targetHeight)
                        currentDrawable.draw(canvas)
                        // Detaching the bitmap leaves the canvas holding no reference to the
                        // pooled bitmap.
                        canvas.setBitmap(null)
                    } finally {
                        reentrantLock.unlock()
                    }
                    bitmap = pooledBitmap
                } else {
                    if (Log.isLoggable("DrawableToBitmap", Log.WARN)) {
                        Log.w(
                            "DrawableToBitmap",
                            "Unable to draw " + currentDrawable +
                                " to Bitmap with Target.SIZE_ORIGINAL because the Drawable has no intrinsic height"
                        )
                    }
                    bitmap = null
                }
                // Only this branch draws into a bitmap from bitmapPool, so only it hands
                // bitmapPool to hr.e; it is also set when bitmap is null.
                needToCleanup = true
            } else {
                // An Animatable drawable is never converted; null goes to hr.e with DEFAULT_POOL.
                bitmap = null
            }
            if (needToCleanup) {
                return hr.e(bitmapPool, bitmap)
            } else {
                return hr.e(DEFAULT_POOL, bitmap)
            }
        }

        @JvmStatic
        fun getParcelableArrayListOrThrow(extras: Bundle, key: String): ArrayList<*> {
            var array: ArrayList<*>? = null
            val accessorClass = zt1.l(u43.a(Bundle::class.java))
            // From UPSIDE_DOWN_CAKE (API 34) the read goes through r2.c with a class argument;
            // older versions use the untyped getParcelableArrayList.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                array = r2.c(extras, key, accessorClass)
            } else {
                array = extras.getParcelableArrayList<Parcelable>(key)
            }
            // A missing key or a stored null both lead to vj4.d0(key) and then a
            // NullPointerException.
            if (array != null) {
                return array
            } else {
                vj4.d0(key)
                throw NullPointerException()
            }
        }

        /**
         * Reads an int from the bundle; a missing key is reported through vj4.d0.
         */
        @JvmStatic
        fun getIntOrThrow(extras: Bundle, key: String): Int {
            val result: Int = extras.getInt(key, Int.MIN_VALUE)
            // getInt returns its default both for an absent key and for a stored default, so a
            // second read with another default tells them apart. A stored Int.MIN_VALUE reads back
            // Int.MIN_VALUE on the second call and is returned; an absent key returns
            // Int.MAX_VALUE there and is reported.
            if (result != Int.MIN_VALUE || extras.getInt(key, Int.MAX_VALUE) != Int.MAX_VALUE) {
                return result
            } else {
                vj4.d0(key)
                throw NullPointerException()
            }
        }

        // data must hold at least offset + 8 bytes. Byte 0x01 at offset followed by seven zero
        // bytes gives 1 shl 56.
        @JvmStatic
        fun readLongBigEndian(offset: Int, data: ByteArray): Long {
            // This reads 8 bytes from offset to offset + 7 inclusive, big-endian. Each byte is masked with
            // 0xFF so sign extension doesn't fill the upper bits.
            return data.get(offset + 7).toLong() and 0xFFL or
                    (data.get(offset + 6).toLong() and 0xFFL shl 8) or
                    (data.get(offset + 5).toLong() and 0xFFL shl 16) or
                    (data.get(offset + 4).toLong() and 0xFFL shl 24) or
                    (data.get(offset + 3).toLong() and 0xFFL shl 32) or
                    (data.get(offset + 2).toLong() and 0xFFL shl 40) or
                    (data.get(offset + 1).toLong() and 0xFFL shl 48) or
                    (data.get(offset).toLong() and 0xFFL shl 56)
        }

        @JvmStatic
        fun isNullValue(extras: Bundle, key: String): Boolean {
            // This is true only for a key present with a null value; an absent key gives false.
            return extras.containsKey(key) && extras.get(key) == null
        }

        @JvmStatic
        fun clampToInt(value: Long): Int {
            // Out-of-range values saturate instead of wrapping: 3000000000 gives Int.MAX_VALUE,
            // where toInt alone would give a negative number.
            if (value > 2147483647L) {
                return Int.MAX_VALUE
            }
            if (value < -2147483648L) {
                return Int.MIN_VALUE
            }
            return value.toInt()
        }

        @JvmStatic
        fun estimateWorkoutMinutes(workouts: ArrayList<WorkoutTraining>): Int {
            // An empty list gives 0, the only way to get below the floor of 1 applied at the end.
            if (workouts.isEmpty()) {
                return 0
            }
            val keys: ArrayList<String> = ArrayList<String>(
                j10.L(
                    workouts as Iterable<*>, 10
                )
            )
            for (workout in workouts) {
                keys.add(workout.key)
            }
            // Each prompt counted from the workout keys adds 3000, and each workout adds another
            // 4000 on top of its own duration.
            val breaksMs: Long = WorkoutPlanCalculator.countPrompts(
                keys as List<String>, false,
                false
            ) * 3000L
            var totalMs: Long = 0L
            for (workout in workouts) {
                totalMs = totalMs + workout.duration
            }
            // For two workouts of 60000 each and a prompt count of 1, this is 3000 + 8000 + 120000
            // = 131000, and 131000 / 60000.0 about 2.18 is passed to rf1.x; a result under 1 is
            // raised to 1.
            val combinedMs: Long = breaksMs + (workouts.size * 4000L + totalMs)
            val parsedMins: Int = rf1.x(combinedMs / 60000.0)
            return if (parsedMins < 1) 1 else parsedMins
        }

        @JvmStatic
        fun updateNotificationPolicy(context: Context) {
            // The migration runs only while the stored key_notif_rules_version is below 2; it
            // writes 2 at the end, so later calls return before changing anything.
            val firstLaunch: Long = AppPreferences.getFirstLaunchDate()
            val storedRulesVersion: Int = context
                .getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                .getInt("key_notif_rules_version", 0)
            val systemNotificationsEnabled: Boolean = al2(context).b.areNotificationsEnabled()
            val prefs: SharedPreferences = AppPreferences.preferences
            var reminderDisabled: Boolean = false
            val reminderKey: String = "key_reminder_notification_enabled"
            // reminderDisabled becomes true only when the key is present and reads as false; an
            // absent key leaves it false.
            if (prefs.contains(reminderKey)) {
                val enabledByDefault: Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU
                val reminderClass: hz = u43.a(Boolean::class.javaObjectType)
                val reminderEnabled: Boolean
                if (reminderClass != u43.a(String::class.java)) {
                    if (reminderClass != u43.a(Int::class.java)) {
                        if (reminderClass != u43.a(Boolean::class.java)) {
                            if (reminderClass != u43.a(Float::class.java)) {
                                if (reminderClass != u43.a(Long::class.java)) {
                                    throw UnsupportedOperationException("Not yet implemented")
                                } else {
                                    val longValue: Long = -1L
                                    val longObj: Long = prefs.getLong(reminderKey, longValue)
                                    reminderEnabled = longObj as Boolean
                                }
                            } else {
                                val floatValue: Float = -1.0f
                                val floatObj: Float = prefs.getFloat(reminderKey, floatValue)
                                reminderEnabled = floatObj as Boolean
                            }
                        } else {
                            // The default is true below TIRAMISU (API 33) and false from it on.
                            reminderEnabled = prefs.getBoolean(reminderKey, enabledByDefault)
                        }
                    } else {
                        val intValue: Int = -1
                        val intObj: Int = prefs.getInt(reminderKey, intValue)
                        reminderEnabled = intObj as Boolean
                    }
                } else {
                    val defValue: String? = null
                    val reminderString: String? = prefs.getString(reminderKey, defValue)
                    if (reminderString != null) {
                        reminderEnabled = reminderString as Boolean
                    } else {
                        throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                    }
                }
                reminderDisabled = !reminderEnabled
            }
            val firstWorkoutCompleted: Boolean = AppPreferences.hasCompletedFirstWorkout()
            val promptKey: String = "key_notification_prompt_dismissed"
            val promptDismissed: Boolean
            val promptClass: hz = u43.a(Boolean::class.javaObjectType)
            if (promptClass != u43.a(String::class.java)) {
                if (promptClass != u43.a(Int::class.java)) {
                    if (promptClass != u43.a(Boolean::class.java)) {
                        if (promptClass != u43.a(Float::class.java)) {
                            if (promptClass != u43.a(Long::class.java)) {
                                throw UnsupportedOperationException("Not yet implemented")
                            } else {
                                val longValue2: Long = -1L
                                val longObj2: Long = prefs.getLong(promptKey, longValue2)
                                promptDismissed = longObj2 as Boolean
                            }
                        } else {
                            val floatValue2: Float = -1.0f
                            val floatObj2: Float = prefs.getFloat(promptKey, floatValue2)
                            promptDismissed = floatObj2 as Boolean
                        }
                    } else {
                        val boolValue2: Boolean = false
                        promptDismissed = prefs.getBoolean(promptKey, boolValue2)
                    }
                } else {
                    val intValue2: Int = -1
                    val intObj2: Int = prefs.getInt(promptKey, intValue2)
                    promptDismissed = intObj2 as Boolean
                }
            } else {
                val defValue2: String? = null
                val promptString: String? = prefs.getString(promptKey, defValue2)
                if (promptString != null) {
                    promptDismissed = promptString as Boolean
                } else {
                    throw NullPointerException("null cannot be cast to non-null type kotlin.Boolean")
                }
            }
            // A first launch date of -1 counts as no recorded launch, and then no retention
            // notification is scheduled.
            val hasFirstLaunch: Boolean = firstLaunch != -1L
            var state: NotificationPolicyState
            // At version 2 or above, shouldApply is false, so the early return below skips every
            // write.
            if (storedRulesVersion >= 2) {
                state = NotificationPolicyState(false, false, null, false, false)
            } else {
                // The state sets reminder_user_off only when system notifications are on but the
                // reminder was explicitly off; primer_asks becomes 1 after the first workout, with
                // primer_last_accepted true when the prompt was not dismissed.
                state =
                    NotificationPolicyState(
                        true,
                        systemNotificationsEnabled && reminderDisabled,
                        if (firstWorkoutCompleted)
                            1
                        else
                            null,
                        firstWorkoutCompleted && !promptDismissed,
                        hasFirstLaunch
                    )
            }
            if (!state.shouldApply) {
                return
            }
            // reminder_user_off is only ever set to true here, never cleared.
            if (state.setReminderUserOff) {
                context
                    .getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                    .edit()
                    .putBoolean("reminder_user_off", true)
                    .apply()
            }
            val primerAsksValue: Number? = state.primerAsks
            if (primerAsksValue != null) {
                val primerAsksInt: Int = primerAsksValue.toInt()
                context
                    .getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                    .edit()
                    .putInt("primer_asks", primerAsksInt)
                    .putBoolean("primer_last_accepted", state.primerLastAccepted)
                    .apply()
            }
            // The existing reminder is cancelled before any rescheduling, so it is not left
            // scheduled alongside a new one.
            NotificationScheduler.cancelWorkoutReminder(context)
            // apply() updates the in-memory preferences at once, so a flag written above in this
            // same call is already seen by this read.
            val wasUserOff: Boolean = context
                .getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                .getBoolean("reminder_user_off", false)
            if (!wasUserOff) {
                // The reminder is rescheduled at the hour of the first TimeSlot in the list from
                // vj4.Z(fg4.a(null)).f().
                val hour: Int = (vj4.Z(fg4.a(null)).f().get(0) as TimeSlot).hour
                NotificationScheduler.scheduleWorkoutReminder(context, hour, false)
            }
            if (state.scheduleRetention) {
                // FLAG_NO_CREATE returns an existing matching broadcast, with request code 4001
                // and an equivalent intent, or null, so a retention alarm set before is found and
                // cancelled without creating one.
                val pendingIntent: PendingIntent? = PendingIntent.getBroadcast(
                    context,
                    4001,
                    Intent(context, NotificationRetentionReceiver::class.java),
                    PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
                )
                if (pendingIntent != null) {
                    val alarmManager: AlarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
                    alarmManager.cancel(pendingIntent)
                    pendingIntent.cancel()
                }
                val now: Long = System.currentTimeMillis()
                // The hour is looked up for the day after today, counted from first launch. If
                // millisToDays gives 3, day 4 is looked up, and a day missing from scheduleMap
                // uses hour 11.
                val daySinceInstall: Int = DateFormats.millisToDays(now - firstLaunch)
                val targetDay: Int = daySinceInstall + 1
                val scheduledHour: Int? = NotificationHelper.scheduleMap.get(targetDay) as Int?
                val retentionHour: Int = if (scheduledHour != null) scheduledHour else 11
                NotificationScheduler.scheduleNotificationRetention(context, retentionHour)
            }
            // The version is written last, so if any earlier step throws, it is not stored and the
            // migration runs again on the next call.
            context
                .getSharedPreferences("notification_policy", Context.MODE_PRIVATE)
                .edit()
                .putInt("key_notif_rules_version", 2)
                .apply()
        }

        @JvmStatic
        fun stackTraceToString(throwable: Throwable): String {
            val stringWriter: StringWriter = StringWriter()
            val printWriter: PrintWriter = PrintWriter(stringWriter)
            // printStackTrace writes the full trace, including causes and suppressed exceptions,
            // into the PrintWriter.
            throwable.printStackTrace(printWriter)
            // The writer is flushed before reading so the whole trace is in stringWriter.
            printWriter.flush()
            return stringWriter.toString()
        }

        @JvmStatic
        fun createRippleDrawable(colorScheme: ColorScheme): RippleDrawable {
            val normalizedColor: Int = if1.n(
                colorScheme.answer,
                MicroColorControlOpacity.Pressed.opacityValue
            )
            // A single-color list gives the ripple the same color in every state.
            val colorStateList: ColorStateList = ColorStateList.valueOf(normalizedColor)
            val gradientDrawable: GradientDrawable = GradientDrawable()
            // As the mask the oval limits the ripple to a circle, and the null content means
            // nothing is drawn outside the ripple.
            gradientDrawable.setShape(GradientDrawable.OVAL)
            val colorFilter = zf0.h(normalizedColor, BlendModeCompat.SRC_ATOP)
            gradientDrawable.setColorFilter(colorFilter)
            return RippleDrawable(colorStateList, null, gradientDrawable)
        }

        @JvmStatic
        fun getSelectionDrawable(
            context: Context,
            colorScheme: ColorScheme,
            selectionType: MicroTalsanoSelectionType
        ): Drawable? {
            val drawable: Drawable? = context.getDrawable(selectionType.drawableRes)
            if (drawable != null) {
                // The selection icon is tinted with the answer color; a null from getDrawable is
                // returned unchanged.
                val colorFilter = zf0.h(colorScheme.answer, BlendModeCompat.SRC_ATOP)
                drawable.setColorFilter(colorFilter)
                return drawable
            } else {
                return null
            }
        }

        @JvmStatic
        fun toTopicsResult(result: GetTopicsResponse): pe1 {
            // Plain topics are copied into jz3 as taxonomy version, model version and topic code,
            // keeping the response's order.
            val topics: ArrayList<jz3> = ArrayList<jz3>()
            val topicsList: List<*> = s4.v(result)
            for (topic in topicsList) {
                val topicInternal: Topic = s4.h(topic)
                val taxonomyVersion: Long = s4.c(topicInternal)
                val modelVersion: Long = qe1.c(topicInternal)
                val topicCode: Int = qe1.b(topicInternal)
                val localTopic: jz3 = jz3(
                    taxonomyVersion, modelVersion,
                    topicCode
                )
                topics.add(localTopic)
            }
            val encryptedTopics: ArrayList<et0> = ArrayList<et0>()
            val encryptedList: List<*> = re1.e(result)
            for (encrypted in encryptedList) {
                val encryptedInternal: EncryptedTopic = re1.a(encrypted)
                val encodedTopic: ByteArray = re1.j(encryptedInternal)
                val keyIdentifier: String = re1.c(encryptedInternal)
                val encapsulatedKey: ByteArray = re1.k(encryptedInternal)
                // The et0 constructor takes the key identifier first, ahead of the encoded topic,
                // not in the order the fields are read above.
                val encryptedData: et0 = et0(
                    keyIdentifier, encodedTopic,
                    encapsulatedKey
                )
                encryptedTopics.add(encryptedData)
            }
            return pe1(topics, encryptedTopics)
        }

        @JvmStatic
        fun wrapArray(array: Array<Any?>): b1 {
            return b1(array)
        }

        @JvmStatic
        fun runCoroutineBlock(runBlock: yb1, receiver: Any?, completion: v80) {
            // The block is created with its receiver and completion, intercepted, and resumed with
            // a success value; a throwable from any of these steps reaches the catch.
            try {
                val coroutine = t34.w(runBlock, receiver, completion)
                val intercepted = t34.T(coroutine)
                t34.e0(intercepted, Result.success(z44.a))
            } catch (e: Throwable) {
                var error: Throwable = e
                // A DispatchException is unwrapped so the continuation and the caller see the
                // underlying cause. The failure is delivered to completion and then rethrown.
                if (error is DispatchException) {
                    error = error.cause!!
                }
                completion.resumeWith(Result.failure<Any?>(error))
                throw error
            }
        }

        @JvmStatic
        fun throwUnexpectedChar(pos: Int, input: String, expected: String) {
            // pos must lie within input. For input "ab,c", pos 3 and expected "':'", the message
            // reads Expected ':' at index 3, but was 'c'.
            val actualChar: Char = input.get(pos)
            throw IllegalArgumentException("Expected $expected at index $pos, but was '${actualChar}'")
        }
    }
}
