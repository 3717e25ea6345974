/*
 * A single no-argument function whose behaviour is chosen by kind, with first and second cast to
 * the types the chosen branch expects. The branches forward credential errors to a handler's
 * executor, call a callback with a reference's element, and build enum or generic serial
 * descriptors. Others map JSON alternative names to element indices, decode an image drawable, or
 * update navigation state. Any kind outside 0 to 9 falls through to the descriptor-building
 * branch.
 */
package unnamed

import android.graphics.ImageDecoder
import android.util.Log
import androidx.credentials.exceptions.GetCredentialUnsupportedException
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.internal.JsonDecodingException

class MultiActionInvoker(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : NullaryFunction {

    /**
     * Only state and fragment are kept, as first and second for branch 5.
     */
    constructor(
        entry: BackStackEntry,
        state: NavigationState,
        fragmentManager: FragmentManagerBridge,
        fragment: androidx.fragment.app.o,
    ) : this(5, state, fragment)

    /**
     * Builds the branch-8 invoker, which trims the back stack at popUpTo.
     */
    constructor(state: NavigationState, popUpTo: BackStackEntry, flag: Boolean) : this(8, state, popUpTo)

    /**
     * Each cast throws ClassCastException if first or second does not match the type the selected
     * kind expects.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val handler = first as CredentialCreationHandler
                val error = second as CredentialError
                // Kinds 0, 2 and 3 do not call the handler directly. They post an IndexedRunnable
                // to the handler's executor and return at once.
                handler.executor().execute(IndexedRunnable(17, handler, error))
                return UnitValue.INSTANCE
            }
            1 -> {
                val callback = first as UnaryFunction
                val ref = second as Ref.ObjectRef<*>
                callback.invoke(ref.element)
                return UnitValue.INSTANCE
            }
            2 -> {
                val handler = first as CredentialRetrievalHandler
                val exception = second as GetCredentialUnsupportedException
                handler.executor().execute(IndexedRunnable(24, handler, exception))
                return UnitValue.INSTANCE
            }
            3 -> {
                val handler = first as CredentialRetrievalHandler
                val error = second as CredentialError
                handler.executor().execute(IndexedRunnable(21, handler, error))
                return UnitValue.INSTANCE
            }
            4 -> {
                val serializer = first as EnumTypeSerializer
                val serialName = second as String
                // An explicit descriptor override wins. Otherwise an enum descriptor is built with
                // one element per enum constant, named after that constant.
                val expected = serializer.descriptorOverride ?: EnumTypeDescriptor(serialName, serializer.values.size).also {
                    for (e in serializer.values) it.addElement(e.name, false)
                }
                return expected
            }
            5 -> {
                val state = first as NavigationState
                val fragment = second as androidx.fragment.app.o
                // Every entry currently in the in-progress transitions set is marked complete,
                // because the fragment's view model is being cleared.
                val iterator = ((state.transitionsInProgress.flow as kotlinx.coroutines.flow.l).f() as Iterable<*>).iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next() as BackStackEntry
                    if (FragmentManagerBridge.isLoggingEnabled()) {
                        Log.v("FragmentNavigator", "Marking transition complete for entry $entry due to fragment $fragment viewmodel being cleared")
                    }
                    state.markTransitionComplete(entry)
                }
                return UnitValue.INSTANCE
            }
            6 -> {
                val parentDecoder = first as coil.decode.b
                val sampledRef = second as Ref.BooleanRef
                val decoderRef = Ref.ObjectRef<ImageDecoder>()
                var input = parentDecoder.a_2
                val bufferedSource = input.source()
                val primaryHeader = ImageSignatures.primaryHeader
                // A source that begins with either known header signature is wrapped in
                // RewritingSource and rebuffered before decoding. Any other input passes through
                // unchanged.
                if (bufferedSource.rangeEquals(0L, primaryHeader) || bufferedSource.rangeEquals(0L, ImageSignatures.secondaryHeader)) {
                    val buffered = ToStringKt.buffer(RewritingSource(input.source()))
                    val context = parentDecoder.b_2.context
                    input = BufferedImageInput(buffered, ContextFunction(context, 3), null)
                }
                // The finally block closes the input and the decoder captured by the header
                // listener, whether decoding succeeds or throws. If the listener never ran,
                // decoderRef is still null and only the input is closed.
                return try {
                    ImageDecoder.decodeDrawable(parentDecoder.b(input), ImageHeaderDecodedListener(decoderRef, parentDecoder, sampledRef))
                } finally {
                    decoderRef.element?.close()
                    input.close()
                }
            }
            7 -> {
                val descriptor = first as TypeDescriptor
                val json = second as JsonFormat
                val result = LinkedHashMap<String, Int>()
                SerializationUtils.validateDescriptor(json, descriptor)
                val count = descriptor.elementCount()
                // Maps each alternative name to its element index. A name claimed twice, even
                // within one annotation, throws JsonDecodingException naming both owners. For
                // example, "id" on element 0 and again on element 2 fails, and element 0 is
                // reported as the earlier owner.
                for (i in 0 until count) {
                    // Only a single names annotation on an element is taken into account.
                    val suggestedNameAnnotation = descriptor.elementAnnotations(i)
                        .filterIsInstance<AlternativeNames>()
                        .singleOrNull()
                    suggestedNameAnnotation?.names?.forEach { name ->
                        val str = if (descriptor.kind() == DescriptorKinds.ENUM) "enum value" else "property"
                        if (result.containsKey(name)) {
                            throw JsonDecodingException("The suggested name '$name' for $str ${descriptor.elementName(i)} is already one of the names for $str ${descriptor.elementName((kotlin.collections.a.H(result, name) as Number).toInt())} in $descriptor")
                        }
                        result[name] = i
                    }
                }
                return if (result.isEmpty()) kotlin.collections.a.G() else result
            }
            8 -> {
                val state = first as NavigationState
                val popUpTo = second as BackStackEntry
                // Under the state's lock, the back stack is replaced by the entries that come
                // before popUpTo. For example, [A, B, C, D] with popUpTo C becomes [A, B]. If
                // popUpTo is absent, every entry is kept.
                synchronized(state.lock) {
                    val backStack = state.backStackState
                    val filtered = ArrayList<Any?>()
                    for (item in backStack.f() as Iterable<*>) {
                        if (item as BackStackEntry == popUpTo) {
                            break
                        }
                        filtered.add(item)
                    }
                    backStack.i(null, filtered)
                }
                return UnitValue.INSTANCE
            }
            9 -> {
                val executor = first as java.util.concurrent.Executor
                val target = second as CallbackTarget
                // Posts an IndexedCallbackRunnable for the target to the given executor instead of
                // running it on the caller's thread.
                executor.execute(IndexedCallbackRunnable(target, 8))
                return UnitValue.INSTANCE
            }
            else -> {
                val serialName = first as String
                val factory = second as DescriptorFactory
                // The fallback builds a descriptor with no type parameters; its elements are added
                // by a DescriptorBuilderLambda over the factory.
                return SerializationUtils.buildDescriptor(serialName, BuilderKinds.DEFAULT, arrayOf<TypeDescriptor>(), DescriptorBuilderLambda(factory, 0))
            }
        }
    }
}
