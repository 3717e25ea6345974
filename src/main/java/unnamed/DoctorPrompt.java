/*
 * Value type for a prompt variant that carries only a pause flag. Two instances are equal exactly
 * when their flags match, the hash is the flag's hash, and toString prints the flag.
 */
package unnamed;

public final class DoctorPrompt extends Prompt {
    public final boolean withPause;

    public DoctorPrompt(boolean withPause) {
        this.withPause = withPause;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DoctorPrompt) || this.withPause != ((DoctorPrompt) obj).withPause) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.withPause);
    }

    @Override
    public final String toString() {
        return "DoctorPrompt(withPause=" + this.withPause + ")";
    }
}
