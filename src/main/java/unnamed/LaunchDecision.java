/*
 * Immutable value pairing a cohort string with whether the wall is active. Equality, hashing and
 * toString all use both fields.
 */
package unnamed;

public final class LaunchDecision {
    
    public final String cohort;
    public final boolean wallActive;
    
    public LaunchDecision(String cohort, boolean wallActive) {
        this.cohort = cohort;
        this.wallActive = wallActive;
    }
    
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LaunchDecision)) return false;
        
        LaunchDecision that = (LaunchDecision) other;
        // cohort must be non-null. A null cohort makes equals and hashCode throw a
        // NullPointerException.
        return cohort.equals(that.cohort) && wallActive == that.wallActive;
    }
    
    @Override
    public int hashCode() {
        int result = cohort.hashCode();
        // A true flag adds a different amount to the hash than a false one, so two decisions with
        // the same cohort hash differently.
        result = 31 * result + Boolean.hashCode(wallActive);
        return result;
    }
    
    @Override
    public String toString() {
        return "LaunchDecision(cohort=" + cohort + ", wallActive=" + wallActive + ")";
    }
}
