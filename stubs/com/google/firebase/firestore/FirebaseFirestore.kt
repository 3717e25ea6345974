// Stand-in for com.google.firebase:firebase-firestore (not served): a small working document store kept in
// memory for the process. Documents are stored as the JSON form Gson gives of what is set, so toObject()
// reads back the same fields; get/set/update/delete, transactions, simple queries and snapshot listeners
// work on it. Nothing leaves the device and nothing is persisted.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.Timestamp
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.util.UUID

/**
 * Writes take effect at once and tasks come back already complete, and a snapshot listener is
 * called on registration and again after every write to any document, whatever it watches, where
 * Firestore calls back asynchronously and only when the watched data changes.
 */
val Firebase.firestore: FirebaseFirestore
    get() = FirebaseFirestore.getInstance()

class FirebaseFirestore private constructor() {
    internal val gson = Gson()
    internal val documents = LinkedHashMap<String, JsonObject>()
    internal val listeners = ArrayList<() -> Unit>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    fun document(documentPath: String): DocumentReference = DocumentReference(this, documentPath)

    // Writes made in the function land at once and stay if it later throws, where Firestore
    // commits them only when the function returns and may run it again.
    fun <TResult> runTransaction(updateFunction: Transaction.Function<TResult>): Task<TResult> =
        attempt { updateFunction.apply(Transaction(this)) }

    fun runBatch(batchFunction: WriteBatch.Function): Task<Void> =
        WriteBatch().also { batchFunction.apply(it) }.commit()

    internal fun write(path: String, data: JsonObject?) {
        if (data == null) documents.remove(path) else documents[path] = data
        listeners.toList().forEach { it() }
    }

    internal fun listen(notify: () -> Unit): ListenerRegistration {
        listeners.add(notify)
        notify()
        return ListenerRegistration { listeners.remove(notify) }
    }

    internal fun toJson(data: Any): JsonObject = gson.toJsonTree(data).asJsonObject

    companion object {
        private val shared by lazy { FirebaseFirestore() }

        @JvmStatic
        fun getInstance(): FirebaseFirestore = shared
    }
}

internal fun <T> attempt(block: () -> T?): Task<T> =
    try {
        Tasks.forResult(block())
    } catch (e: Exception) {
        Tasks.forException(e)
    }

enum class Source { DEFAULT, SERVER, CACHE }

enum class MetadataChanges { EXCLUDE, INCLUDE }

class SnapshotMetadata {
    fun isFromCache(): Boolean = false
}

fun interface ListenerRegistration {
    fun remove()
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

class FirebaseFirestoreException(message: String, val code: Code) : FirebaseException(message) {
    enum class Code { OK, CANCELLED, UNKNOWN, INVALID_ARGUMENT, NOT_FOUND, ALREADY_EXISTS, PERMISSION_DENIED, ABORTED, UNAVAILABLE }
}

class DocumentReference internal constructor(internal val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
    val parent: CollectionReference get() = CollectionReference(firestore, path.substringBeforeLast('/'))

    fun collection(collectionPath: String): CollectionReference = CollectionReference(firestore, "$path/$collectionPath")

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(snapshot())

    /**
     * The source is ignored, where Firestore given Source.CACHE reads only its local cache.
     */
    fun get(source: Source): Task<DocumentSnapshot> = get()

    fun set(data: Any): Task<Void> = attempt<Void> { write(firestore.toJson(data)) }

    fun update(data: Map<String, Any?>): Task<Void> = attempt<Void> {
        val current = firestore.documents[path]?.deepCopy()
            ?: throw FirebaseFirestoreException("No document to update: $path", FirebaseFirestoreException.Code.NOT_FOUND)
        // A dotted field name is stored as one literal key, where Firestore reads it as a path
        // into nested maps.
        data.forEach { (field, value) -> current.add(field, firestore.gson.toJsonTree(value)) }
        write(current)
    }

    fun update(field: String, value: Any?, vararg moreFieldsAndValues: Any?): Task<Void> =
        update(mapOf(field to value) + moreFieldsAndValues.toList().chunked(2).associate { it[0] as String to it[1] })

    fun delete(): Task<Void> = attempt<Void> { firestore.write(path, null); null }

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen { listener.onEvent(snapshot(), null) }

    fun addSnapshotListener(metadataChanges: MetadataChanges, listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        addSnapshotListener(listener)

    internal fun snapshot() = DocumentSnapshot(this, firestore.documents[path]?.deepCopy())

    private fun write(data: JsonObject): Void? {
        firestore.write(path, data)
        return null
    }

    override fun equals(other: Any?) = other is DocumentReference && other.path == path
    override fun hashCode() = path.hashCode()
}

open class Query internal constructor(
    internal val firestore: FirebaseFirestore,
    internal val collectionPath: String,
    private val filters: List<(JsonObject) -> Boolean> = emptyList(),
    private val order: Pair<String, Direction>? = null,
    private val limit: Long? = null,
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun whereEqualTo(field: String, value: Any?): Query = where { it[field] == tree(value) }
    fun whereGreaterThan(field: String, value: Any): Query = compared(field, value) { it > 0 }
    fun whereGreaterThanOrEqualTo(field: String, value: Any): Query = compared(field, value) { it >= 0 }
    fun whereLessThan(field: String, value: Any): Query = compared(field, value) { it < 0 }
    fun whereLessThanOrEqualTo(field: String, value: Any): Query = compared(field, value) { it <= 0 }

    @JvmOverloads
    fun orderBy(field: String, direction: Direction = Direction.ASCENDING): Query =
        Query(firestore, collectionPath, filters, field to direction, limit)

    fun limit(limit: Long): Query = Query(firestore, collectionPath, filters, order, limit)

    fun get(): Task<QuerySnapshot> = Tasks.forResult(snapshot())

    fun get(source: Source): Task<QuerySnapshot> = get()

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration =
        firestore.listen { listener.onEvent(snapshot(), null) }

    private fun tree(value: Any?): JsonElement = firestore.gson.toJsonTree(value)

    private fun where(test: (JsonObject) -> Boolean) = Query(firestore, collectionPath, filters + test, order, limit)

    private fun compared(field: String, value: Any, test: (Int) -> Boolean) =
        where { doc -> doc[field]?.let { compare(it, tree(value)) }?.let(test) == true }

    private fun snapshot(): QuerySnapshot {
        // Without orderBy, documents come in map insertion order, where Firestore orders them by
        // document ID.
        var docs = firestore.documents.entries
            .filter { it.key.substringBeforeLast('/') == collectionPath && filters.all { test -> test(it.value) } }
        order?.let { (field, direction) ->
            val sorted = docs.sortedWith { a, b -> compare(a.value[field], b.value[field]) }
            docs = if (direction == Direction.DESCENDING) sorted.reversed() else sorted
        }
        limit?.let { docs = docs.take(it.toInt()) }
        return QuerySnapshot(docs.map { QueryDocumentSnapshot(DocumentReference(firestore, it.key), it.value.deepCopy()) })
    }

    private fun compare(a: JsonElement?, b: JsonElement?): Int = when {
        a == null || a.isJsonNull -> if (b == null || b.isJsonNull) 0 else -1
        b == null || b.isJsonNull -> 1
        a is JsonPrimitive && b is JsonPrimitive && a.isNumber && b.isNumber -> a.asDouble.compareTo(b.asDouble)
        a is JsonObject && b is JsonObject -> firestore.gson.fromJson(a, Timestamp::class.java).compareTo(firestore.gson.fromJson(b, Timestamp::class.java))
        else -> a.asString.compareTo(b.asString)
    }
}

class CollectionReference internal constructor(firestore: FirebaseFirestore, val path: String) : Query(firestore, path) {
    val id: String get() = path.substringAfterLast('/')

    fun document(): DocumentReference = document(UUID.randomUUID().toString().replace("-", "").take(20))

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")

    fun add(data: Any): Task<DocumentReference> = document().let { ref -> attempt { ref.also { it.set(data).exception?.let { e -> throw e } } } }
}

open class DocumentSnapshot internal constructor(val reference: DocumentReference, private val json: JsonObject?) {
    val id: String get() = reference.id
    val metadata: SnapshotMetadata = SnapshotMetadata()

    fun exists(): Boolean = json != null

    fun contains(field: String): Boolean = json?.has(field) == true

    fun getData(): Map<String, Any?>? = json?.let { plain(it) as Map<String, Any?> }

    fun get(field: String): Any? = json?.get(field)?.let { plain(it) }

    fun getString(field: String): String? = get(field) as String?

    fun getBoolean(field: String): Boolean? = get(field) as Boolean?

    fun getLong(field: String): Long? = (get(field) as Number?)?.toLong()

    fun getDouble(field: String): Double? = (get(field) as Number?)?.toDouble()

    open fun <T> toObject(valueType: Class<T>): T? = json?.let { reference.firestore.gson.fromJson(it, valueType) }

    /**
     * A whole-valued double comes back as a Long and a stored Timestamp as a map, where Firestore
     * gives a Double and a Timestamp.
     */
    private fun plain(element: JsonElement): Any? = when {
        element.isJsonNull -> null
        element.isJsonObject -> element.asJsonObject.entrySet().associate { it.key to plain(it.value) }
        element.isJsonArray -> element.asJsonArray.map { plain(it) }
        element.asJsonPrimitive.isBoolean -> element.asBoolean
        element.asJsonPrimitive.isString -> element.asString
        else -> element.asNumber.toDouble().let { if (it % 1.0 == 0.0) it.toLong() else it }
    }
}

class QueryDocumentSnapshot internal constructor(reference: DocumentReference, json: JsonObject) : DocumentSnapshot(reference, json) {
    override fun <T> toObject(valueType: Class<T>): T = super.toObject(valueType)!!
}

class QuerySnapshot internal constructor(val documents: List<QueryDocumentSnapshot>) : Iterable<QueryDocumentSnapshot> {
    val isEmpty: Boolean get() = documents.isEmpty()
    val metadata: SnapshotMetadata = SnapshotMetadata()

    fun size(): Int = documents.size

    fun <T> toObjects(clazz: Class<T>): List<T> = documents.map { it.toObject(clazz) }

    override fun iterator(): Iterator<QueryDocumentSnapshot> = documents.iterator()
}

class Transaction internal constructor(private val firestore: FirebaseFirestore) {
    fun interface Function<TResult> {
        @Throws(FirebaseFirestoreException::class)
        fun apply(transaction: Transaction): TResult
    }

    fun get(documentRef: DocumentReference): DocumentSnapshot = documentRef.snapshot()

    fun set(documentRef: DocumentReference, data: Any): Transaction = apply { check(documentRef.set(data)) }

    fun update(documentRef: DocumentReference, data: Map<String, Any?>): Transaction = apply { check(documentRef.update(data)) }

    fun update(documentRef: DocumentReference, field: String, value: Any?, vararg moreFieldsAndValues: Any?): Transaction =
        apply { check(documentRef.update(field, value, *moreFieldsAndValues)) }

    fun delete(documentRef: DocumentReference): Transaction = apply { documentRef.delete() }

    private fun check(task: Task<Void>) {
        task.exception?.let { throw it }
    }
}

/** Collects writes and applies them together on commit. */
class WriteBatch internal constructor() {
    fun interface Function {
        fun apply(batch: WriteBatch)
    }

    private val writes = ArrayList<() -> Unit>()

    fun delete(documentRef: DocumentReference): WriteBatch = apply { writes.add { documentRef.delete() } }

    fun commit(): Task<Void> = attempt<Void> { writes.forEach { it() }; null }
}
