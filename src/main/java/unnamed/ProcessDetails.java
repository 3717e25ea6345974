/*
 * Describes one process by its name, id, importance and whether it is the default process. It is a
 * value object whose equality, hash and string form cover all four fields.
 */
package unnamed;

public final class ProcessDetails {

    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean isDefaultProcess;

    public ProcessDetails(String processName, int pid, int importance, boolean isDefaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.isDefaultProcess = isDefaultProcess;
    }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ProcessDetails)) return false;
        ProcessDetails that = (ProcessDetails) o;
        // areEqual accepts a null name on either side.
        if (!Intrinsics.areEqual(processName, that.processName)) return false;
        if (pid != that.pid) return false;
        if (importance != that.importance) return false;
        return isDefaultProcess == that.isDefaultProcess;
    }

    public int hashCode() {
        // Calls hashCode on the name, so the name must be non-null. The result is ((h*31 + pid)*31
        // + importance)*31 + b, where b is 1231 for true and 1237 for false. Int overflow simply
        // wraps.
        int result = processName.hashCode();
        result = result * 31;
        result = result + pid;
        result = result * 31;
        result = result + importance;
        result = result * 31;
        result = result + Boolean.hashCode(isDefaultProcess);
        return result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ProcessDetails(processName=").append(processName).append(", pid=").append(pid).append(", importance=").append(importance).append(", isDefaultProcess=").append(isDefaultProcess).append(')');
        return sb.toString();
    }
}
