/*
 * Groups many unrelated callbacks into one class. These cover a rewindable Glide input stream, a
 * ContentInfo builder, a Crashlytics settings continuation, loader and job factories,
 * profile-installer result logging, Lottie network cache naming and file I/O, and Coil
 * memory-cache key building and lookup. They also cover protobuf group writing, RecyclerView child
 * removal and install-referrer handling. Each constructor fixes kind and fills payload with the
 * object that the matching methods cast it back to. Calling a method whose cast does not fit the
 * payload fails with ClassCastException. Among the methods, only buildLoader branches on kind, and
 * the others assume the caller built the right variant.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.ContentInfo
import android.view.View
import androidx.profileinstaller.ProfileInstallReceiver
import androidx.recyclerview.widget.RecyclerView
import coil.decode.DataSource
import coil.size.Scale
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.L
import com.airbnb.lottie.network.FileExtension
import com.dalbenex.eyecareplus.EyeCarePlusApplication
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.protobuf.ByteString
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.min

/**
 * Shared implementation behind several small callbacks; [kind] selects the role and
 * [payload] holds the object that role works on.
 */
class ResourceHolder2 :
    Rewinder,
    ContentBuilder,
    SuccessContinuation<Any?, Any?>,
    LoaderFactory,
    PoolFactory,
    ResultCallback,
    InstanceProvider,
    ExtraCallback {

    /**
     * Set once by a constructor and read by buildLoader to pick a loader.
     */
    @JvmField
    val kind: Int

    /**
     * This field is mutable because takeStream clears it after handing the stream out.
     */
    @JvmField
    var payload: Any? = null

    constructor(value: Any?, kind: Int) {
        this.kind = kind
        this.payload = value
    }

    /**
     * The wrapped stream is marked with a read limit of 5 * 1024 * 1024 = 5,242,880 bytes.
     * rewindAndGet resets to this mark, which follows the usual InputStream mark and reset
     * contract.
     */
    constructor(is2: InputStream, pool: BytePool) {
        this.kind = 19
        val bufferedStream = com.bumptech.glide.load.resource.bitmap.a(is2, pool)
        this.payload = bufferedStream
        bufferedStream.mark(5 * 1024 * 1024)
    }

    constructor(imageLoader: coil.a, service: RequestService) {
        this.kind = 21
        this.payload = imageLoader
    }

    /**
     * The output's field a is pointed back at this holder. writeGroup later passes that field to
     * the schema as the writer for the message body.
     */
    constructor(output: com.google.protobuf.l) {
        this.kind = 8
        val charset: Charset = ProtoInternal.UTF_8
        this.payload = output
        output.a = this
    }

    constructor(isDebug: Boolean) {
        this.kind = 5
        this.payload = AtomicBoolean(isDebug)
    }

    /**
     * The mode also becomes the kind. Modes 2, 11, 13, 17 and 18 each get a fresh payload, and
     * mode 22 leaves payload null. Any other mode gets a composite protobuf message-info factory.
     */
    constructor(mode: Int) {
        this.kind = mode
        when (mode) {
            2 -> this.payload = NodeProviderImpl(this)
            11 -> this.payload = LoaderState(19)
            13 -> this.payload = ArrayDeque<Any?>()
            17 -> this.payload = HashMap<Any?, Any?>()
            18 -> this.payload = ValueBox(26)
            22 -> {
            }
            else -> {
                // Prefer the descriptor-based factory when it is on the classpath.
                val infoFactory: InfoFactory = try {
                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory")
                        .getDeclaredMethod("getInstance")
                        .invoke(null) as InfoFactory
                } catch (e: Exception) {
                    // If the class or method is missing, or the reflective call throws, the shared
                    // companion factory is used instead.
                    factory
                }
                val factories = arrayOf<InfoFactory>(SimpleInfoFactory.GENERATED, infoFactory)
                val composite = CompositeInfoFactory()
                composite.factories = factories
                val charset: Charset = ProtoInternal.UTF_8
                this.payload = composite
            }
        }
    }

    /**
     * Kind 9 wraps a ContentInfo builder. The build, setLinkUri, setFlags and setExtras methods
     * all forward to this builder.
     */
    constructor(clipData: ClipData, flags: Int) {
        this.kind = 9
        this.payload = ContentInfoApi.newBuilder(clipData, flags)
    }

    /**
     * Relative corners pass through unchanged. Any other corner is wrapped with the negated inset
     * length from the payload, so an insetLength of 4 yields AdjustedCorner(-4, corner).
     */
    fun adjust(corner: Corner): Corner {
        if (corner is RelativeCorner) {
            return corner
        }
        return AdjustedCorner(-(payload as InsetProvider).insetLength(), corner)
    }

    override fun cleanup() {
        (payload as com.bumptech.glide.load.resource.bitmap.a).p()
    }

    /**
     * Each call builds a new ContentInfo from the builder's current state and wraps it twice,
     * first in a ValueBox and then in a ContentInfoWrapper.
     */
    override fun build(): ContentInfoWrapper = ContentInfoWrapper(
        ValueBox(
            ContentInfoApi.build(payload as ContentInfo.Builder)
        )
    )

    /**
     * The payload must be a seven-slot tuple holding four executors, two engine objects and a
     * pool. These are passed to Job in that order.
     */
    override fun create(): Any {
        val args = payload as ObjectTuple
        return Job(
            args.first as TaskExecutor,
            args.second as TaskExecutor,
            args.third as TaskExecutor,
            args.fourth as TaskExecutor,
            args.fifth as com.bumptech.glide.load.engine.c,
            args.sixth as com.bumptech.glide.load.engine.c,
            args.seventh as JobPool
        )
    }

    override fun rewindAndGet(): Any {
        val stream = payload as com.bumptech.glide.load.resource.bitmap.a

        // The reset moves back to the mark set in the constructor, so the same stream object is
        // returned positioned where it was first wrapped.
        stream.reset()

        return stream
    }

    override fun setLinkUri(uri: Uri?) {
        ContentInfoApi.setLinkUri(payload as ContentInfo.Builder, uri)
    }

    override fun onDiagnosticReceived() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Codes 6, 7 and 8 are logged as errors with ex attached as the throwable. Every other code is
     * logged at debug level, and codes missing from the table, such as 0 or 9, log an empty
     * message. The code is then stored on the receiver whichever level was used.
     */
    override fun onResultReceived(code: Int, ex: Any?) {
        val errorString =
            when (code) {
                1 -> "RESULT_INSTALL_SUCCESS"
                2 -> "RESULT_ALREADY_INSTALLED"
                3 -> "RESULT_UNSUPPORTED_ART_VERSION"
                4 -> "RESULT_NOT_WRITABLE"
                5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
                6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
                7 -> "RESULT_IO_EXCEPTION"
                8 -> "RESULT_PARSE_EXCEPTION"
                10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
                11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
                else -> ""
            }
        if (code == 6 || code == 7 || code == 8) {
            Log.e("ProfileInstaller", errorString, ex as Throwable?)
        } else {
            Log.d("ProfileInstaller", errorString)
        }
        (payload as ProfileInstallReceiver).resultCode = code
    }

    override fun get(): Any {
        val component = (payload as LoaderRegistry).instance as ServiceComponent
        Checks.checkNotNull(component)
        return component
    }

    override fun setFlags(flags: Int) {
        ContentInfoApi.setFlags(payload as ContentInfo.Builder, flags)
    }

    fun createAccessibilityNodeInfo(id: Int): NodeInfo? = null

    fun findFocus(focus: Int): NodeInfo? = null

    override fun setExtras(extras: Bundle?) {
        ContentInfoApi.setExtras(payload as ContentInfo.Builder, extras)
    }

    fun onExtra(requestId: Int, which: Int, extras: Bundle?): Boolean = false

    /**
     * Kinds 11 and 18 build loaders over the state their constructors created. Every other kind
     * treats payload as Resources and wraps a Uri-to-InputStream loader obtained from the
     * registry.
     */
    override fun buildLoader(ih: LoaderRegistry): DataLoader {
        return when (kind) {
            11 -> IndexedLoader(payload as LoaderState, 1)
            18 -> BoxLoader(payload as ValueBox)
            else -> ResourceUriLoader(payload as Resources, ih.build(Uri::class.java, InputStream::class.java))
        }
    }

    /**
     * The stream is handed out at most once. Because payload is cleared, a second call returns
     * null and the caller owns the stream.
     */
    fun takeStream(): InputStream? {
        val stream = payload as InputStream?
        payload = null
        return stream
    }

    fun hideView(view: View) {
        // The view is hidden only while it still has a parent, but the callback receives 0 in both
        // cases.
        if (view.parent != null) {
            view.visibility = View.GONE
        }
        (payload as IntCallback).onValue(0)
    }

    fun handleInstallReferrer(responseCode: Int) {
        // A nonzero response code skips the read and only ends the connection.
        if (responseCode == 0) {
            try {
                val response = ((payload as ValueBox).value as ReferrerClient).getInstallReferrer()
                val referrerUrl: String = (response.payload as Bundle).getString("install_referrer")!!
                // The referrer is extracted only when the string contains utm_content. A null
                // extraction leaves the shared state, the preferences and the repository
                // untouched.
                if (StringSearch.contains(referrerUrl, "utm_content")) {
                    val referrerUrl1: String = (response.payload as Bundle).getString("install_referrer")!!
                    val referrer = RuntimeChecks.extractReferrer(referrerUrl1)
                    if (referrer != null) {
                        // On success, the referrer is kept in ReferrerState, the handled flag is
                        // saved in preferences and the referrer is passed to the repository for
                        // saving.
                        ReferrerState.referrer = referrer
                        val prefs = Prefs.INSTANCE
                        Prefs.put(Prefs.store, "key_is_install_referrer_handled", true)
                        val app = EyeCarePlusApplication.instance
                        ServiceLocator.get().repository.saveReferrer(referrer)
                    }
                }
            } catch (e: RemoteException) {
                ((payload as ValueBox).value as ReferrerClient).endConnection()
            }
        }
        ((payload as ValueBox).value as ReferrerClient).endConnection()
    }

    fun removeItemAt(i: Int) {
        val recyclerView = payload as RecyclerView
        // If a view exists at i, any animation on its view holder is ended through the animator
        // and the view's own animation is cleared before it is removed. removeViewAt is called
        // whether or not a child was found.
        val childAt: View? = recyclerView.getChildAt(i)
        if (childAt != null) {
            val childViewHolder = RecyclerView.M(childAt)
            val animator = recyclerView.t
            if (animator != null && childViewHolder != null) {
                animator.endAnimation(childViewHolder)
            }
            childAt.clearAnimation()
        }
        recyclerView.removeViewAt(i)
    }

    @Throws(IOException::class)
    fun writeBytes(i: Int, string: ByteString) {
        (payload as com.google.protobuf.l).l(i, string)
    }

    // The message is framed by a start-group (3) and an end-group (4) tag.
    @Throws(IOException::class)
    fun writeGroup(i: Int, value: Any?, schema: ProtoSchema) {
        val output = payload as com.google.protobuf.l
        val message = value as ProtoMessage

        output.x(i, 3)

        // The body is written through output.a, which the protobuf-output constructor pointed at
        // this holder.
        schema.writeTo(message, output.a)

        output.x(i, 4)
    }

    /**
     * This is called on every cache write and lookup, so the directory is recreated if it was
     * cleared. A plain file at that path is deleted first so that mkdirs can create the directory.
     */
    fun getNetworkCacheDir(): File {
        val context = (payload as ContextHolder).context as Context
        val asyncUpdates: AsyncUpdates = L.a
        val networkCacheDir = File(context.cacheDir, "lottie_network_cache")
        if (networkCacheDir.isFile) {
            networkCacheDir.delete()
        }
        if (!networkCacheDir.exists()) {
            networkCacheDir.mkdirs()
        }
        return networkCacheDir
    }

    @Throws(IOException::class)
    fun writeCacheFile(str: String, `is`: InputStream, extension: FileExtension): File {
        // New downloads are written under the temporary name, because isTemp is passed as true.
        val filenameForUrl =
            cacheFileName(str, extension, true)
        val tempCacheFile = File(getNetworkCacheDir(), filenameForUrl)
        // The data is copied in 1 KiB chunks until read returns -1. The output is closed in the
        // inner finally and the input in the outer one, so both are closed even if the copy fails.
        try {
            val output: OutputStream = tempCacheFile.outputStream()
            try {
                val buffer = ByteArray(1024)
                var length: Int
                while (`is`.read(buffer).also { length = it } != -1) {
                    output.write(buffer, 0, length)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            `is`.close()
        }
        return tempCacheFile
    }

    /**
     * JSON, ZIP and GZIP are probed in that order under their final, non-temporary names. The
     * first file that exists is returned, or null if none does.
     */
    fun findCachedFile(cacheKey: String): File? {
        var file = File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.JSON, false))
        if (file.exists()) {
            return file
        }
        file = File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.ZIP, false))
        if (file.exists()) {
            return file
        }
        file = File(getNetworkCacheDir(), cacheFileName(cacheKey, FileExtension.GZIP, false))
        return if (file.exists()) {
            file
        } else null
    }

    // Returns the memory-cached bitmap only when its config and size fit the request.
    fun findReusableBitmap(
        request: LoadRequest,
        key: CacheKey,
        size: TargetSize,
        scale: Scale
    ): CachedBitmap? {
        // Nothing is returned when the request disables memory-cache reads.
        if (request.memoryCachePolicy.readEnabled) {
            val cache = (payload as coil.a).c.value as MemoryCacheImpl?
            val portrait: CachedBitmap? = if (cache != null) {
                // The strong cache is tried first. Only on a miss is the weak cache searched,
                // under its own lock.
                cache.strongCache.get(key) ?: run {
                    val weakCache = cache.weakCache
                    synchronized(weakCache) {
                        val entries = (weakCache.cache as LinkedHashMap<*, *>)[key] as ArrayList<*>?
                        var found: CachedBitmap? = null
                        if (entries != null) {
                            val count = entries.size
                            // The first entry whose weak bitmap is still alive is returned, and
                            // cleared entries are skipped.
                            for (i in 0 until count) {
                                val entry = entries[i] as WeakEntry
                                val bitmap = entry.bitmap.get() as Bitmap?
                                val candidate = if (bitmap != null) {
                                    CachedBitmap(bitmap, entry.extras)
                                } else {
                                    null
                                }
                                if (candidate != null) {
                                    found = candidate
                                    break
                                }
                            }
                            // The comparison uses the value from before the increment. The first
                            // lookup that finds that value at 10 or more triggers cleanUp.
                            if (weakCache.operationsSinceCleanUp++ >= 10) {
                                weakCache.cleanUp()
                            }
                        }
                        found
                    }
                }
            } else null

            if (portrait != null) {
                val bitmap: Bitmap = portrait.bitmap
                val config: Bitmap.Config? = bitmap.config

                // A bitmap whose config the request rejects is never reused, and a null config is
                // checked as ARGB_8888.
                val reusable = if (!RequestService.isConfigValid(request, config ?: Bitmap.Config.ARGB_8888)) {
                    false
                } else run {
                    val sampled = portrait.extras["coil#is_sampled"] as? Boolean ?: false
                    // For ORIGINAL size, only an unsampled bitmap qualifies.
                    if (size == TargetSize.ORIGINAL) {
                        !sampled
                    } else {
                        // resolveCacheKey sets this extra only when transformations exist, so such
                        // a bitmap matches only when the size strings are identical.
                        val requestedSize = key.extras["coil#transformation_size"] as String?
                        if (requestedSize != null) {
                            requestedSize == size.toString()
                        } else {
                            val targetWidth: Int = bitmap.width
                            val targetHeight: Int = bitmap.height
                            val widthDimension = size.width
                            // A side that is not a PixelDimension is treated as unbounded.
                            val width: Int =
                                if (widthDimension is PixelDimension) widthDimension.px else Int.MAX_VALUE
                            val heightDimension = size.height
                            val height: Int =
                                if (heightDimension is PixelDimension) heightDimension.px else Int.MAX_VALUE

                            val widthPercent: Double =
                                ScaleMath.multiplier(targetWidth, targetHeight, width, height, scale)

                            // In inexact mode a side within 1 px of the scaled bitmap matches. For
                            // example, with a multiplier of 0.5 and a 200-px-wide bitmap, a target
                            // width of 100 gives |100 - 200*0.5| = 0. Otherwise reuse needs a
                            // multiplier of exactly 1.0 or inexact mode, and a multiplier above 1
                            // also requires an unsampled bitmap.
                            val allowInexact = SizeRules.allowInexact(request)
                            if (allowInexact) {
                                val scaleFactor = min(widthPercent, 1.0)
                                if (abs(width - targetWidth * scaleFactor) <= 1.0 ||
                                    abs(height - scaleFactor * targetHeight) <= 1.0
                                ) {
                                    return@run true
                                }
                            } else if (
                                (width == Int.MIN_VALUE || width == Int.MAX_VALUE || abs(width - targetWidth) <= 1) &&
                                (height == Int.MIN_VALUE || height == Int.MAX_VALUE || abs(height - targetHeight) <= 1)
                            ) {
                                return@run true
                            }

                            (widthPercent == 1.0 || allowInexact) && (!(widthPercent > 1.0) || !sampled)
                        }
                    }
                }
                if (reusable) {
                    return portrait
                }
            }
        }
        return null
    }

    fun resolveCacheKey(
        request: LoadRequest,
        data: Any,
        size: RequestOptions,
        previous: EventListener
    ): CacheKey? {
        val transformations: List<*> = request.transformations
        val keyers: List<*> = (payload as coil.a).k.c as List<*>

        var mapped: String? = null

        // The keyers are tried in order. The first one whose type accepts the class of data and
        // that returns a non-null key wins, and if none does there is no cache key at all.
        for (item in keyers) {
            val pair = item as Pair<*, *>
            val factory = pair.component1() as KeyMapper
            val type = pair.component2() as Class<*>
            if (type.isAssignableFrom(data.javaClass)) {
                val k = factory.key(data, size)

                if (k != null) {
                    mapped = k
                    break
                }
            }
        }

        if (mapped == null) return null

        val parameters = request.parameters.entryMap as Map<*, *>
        val globalParams: Map<String, Any?>
        if (parameters.isEmpty()) {
            globalParams = emptyMap()
        } else {
            // Only parameters that carry a memory cache key take part in the cache key.
            val keyed = LinkedHashMap<String, Any?>()
            for ((key, entry) in parameters) {
                val cacheKey = (entry as coil.request.Parameters.Entry).memoryCacheKey
                if (cacheKey != null) keyed[key as String] = cacheKey
            }
            globalParams = keyed
        }

        // With no transformations and no keyed parameters, the key carries empty extras.
        if (transformations.isEmpty() && globalParams.isEmpty()) {
            return CacheKey(mapped, emptyMap<String, Any?>())
        }

        val immutableExtras = globalParams.toMutableMap()

        if (!transformations.isEmpty()) {
            for (i in transformations.indices) {
                val transformation = transformations[i] as ImageTransform
                // Each transformation's cache key is stored under a name that TextJoin.suffixed
                // builds from its index. The target size is then recorded once, and
                // findReusableBitmap compares that size against later requests.
                immutableExtras[TextJoin.suffixed(i, "coil#transformation_")] = transformation.cacheKey
            }

            immutableExtras["coil#transformation_size"] = size.targetSize.toString()
        }

        return CacheKey(mapped, immutableExtras)
    }

    /**
     * Both paths return a task that is already complete with a null result, so a chained
     * continuation proceeds whether or not settings arrived.
     */
    override fun then(input: Any?): Task<Any?> {
        val settings = input as AppSettings?
        val owner = payload as SettingsOwner
        if (settings == null) {
            Log.w(
                "FirebaseCrashlytics",
                "Received null app settings at app startup. Cannot send cached reports",
                null
            )
            return Tasks.forResult<Any?>(null)
        }
        val c1 = owner.controller as com.google.firebase.crashlytics.internal.common.a
        val c2 = owner.controller as com.google.firebase.crashlytics.internal.common.a
        com.google.firebase.crashlytics.internal.common.a.a(c1)
        c2.m.s(null, c2.e.a)
        c2.q.trySetResult(null)
        return Tasks.forResult<Any?>(null)
    }

    companion object {
        /**
         * This factory is the fallback used by the mode constructor when the reflective lookup
         * fails.
         */
        @JvmField
        val factory = SimpleInfoFactory(1)

        private const val lottie_cache_ = "lottie_cache_"

        @JvmStatic
        fun cacheFileName(
            url: String,
            extension: FileExtension,
            isTemp: Boolean
        ): String {

            val extension = if (isTemp) extension.tempExtension() else extension.extension

            // Every run of non-word characters is stripped, so a/b-c.d becomes abcd.
            var filename = url.replace("\\W+".toRegex(), "")

            // This keeps the whole name within 255 characters. With a 5-character extension,
            // maxLength is 255 - 18 = 237. A longer name is replaced by its 32-hex-character MD5
            // digest, or cut to maxLength if MD5 is unavailable.
            val maxLength: Int = 255 - (lottie_cache_ + extension).length
            if (filename.length > maxLength) {
                filename = try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val digest = messageDigest.digest(filename.toByteArray())
                    val sb = StringBuilder()
                    for (b in digest) {
                        sb.append(String.format("%02x", b))
                    }
                    sb.toString()
                } catch (e: NoSuchAlgorithmException) {
                    filename.substring(0, maxLength)
                }
            }
            return TextJoin.concat(lottie_cache_, filename, extension)
        }

        @JvmStatic
        fun buildSuccessResult(
            request: Chain,
            imageLoader: LoadRequest,
            key: CacheKey,
            value: CachedBitmap
        ): LoadSuccess {
            // The result is built from the cached bitmap, and the disk key and sampled flag are
            // read from its extras, with sampled defaulting to false. The placeholder flag is true
            // only when request is a coil.intercept.b whose g is true.
            val drawable = BitmapDrawable(imageLoader.context.resources, value.bitmap)
            val dataSource = DataSource.MEMORY_CACHE
            val extras = value.extras
            val diskCacheKey = extras["coil#disk_cache_key"] as? String
            val isSampled = extras["coil#is_sampled"] as? Boolean ?: false
            val configs = BitmapConfigs.ALL
            val isPlaceholderCached = request is coil.intercept.b && request.g
            return LoadSuccess(drawable, imageLoader, dataSource, key, diskCacheKey, isSampled, isPlaceholderCached)
        }
    }
}
