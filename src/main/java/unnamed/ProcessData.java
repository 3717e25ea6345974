/*
 * Serializable pair of a process id and a uuid string, compared, hashed and printed by both
 * fields.
 */
package unnamed;

@SerializableModel
public final class ProcessData {

	public final int pid;
	public final String uuid;

	// Used by the generated serializer; both fields are required.
	public ProcessData(int seenFields, int pid, String uuid) {
		// Both low bits must be set: seenFields 1 gives 1 & 3 = 1, which is not 3, so the
		// missing-fields error is raised.
		if (3 != (seenFields & 3)) {
			KotlinChecks.throwMissingFields(seenFields, 3, ProcessDataSerializer.INSTANCE.getDescriptor());
			// Reached only if the call above returns; throwing null then raises
			// NullPointerException.
			throw null;
		}
		this.pid = pid;
		this.uuid = uuid;
	}

	public ProcessData(int pid, String uuid) {
		// Rejects a null uuid here. The serializer constructor does no such check, and hashCode
		// would fail on a null uuid.
		KotlinChecks.requireParam(uuid, "uuid");
		this.pid = pid;
		this.uuid = uuid;
	}
	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof ProcessData)) {
			return false;
		}
		ProcessData otherProcessData = (ProcessData)other;
		if (this.pid != otherProcessData.pid) {
			return false;
		}
		if (!KotlinChecks.areEqual(this.uuid, otherProcessData.uuid)) {
			return false;
		}
		return true;
	}
	@Override
	public final int hashCode() {
		int result = Integer.hashCode(this.pid);
		result = result * 31 + this.uuid.hashCode();
		return result;
	}
	@Override
	public final String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ProcessData(pid=");
		sb.append(this.pid);
		sb.append(", uuid=");
		sb.append(this.uuid);
		sb.append(')');
		return sb.toString();
	}

	public static final SerializerProvider Companion = new SerializerProvider();
}
