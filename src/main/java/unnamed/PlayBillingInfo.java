/*
 * Carries eight diagnostic values as public final fields, each set once by the constructor and
 * never changed afterwards; the class has no methods, so readers take the fields directly.
 */
package unnamed;

/**
 * Play diagnostics sent with a failed billing connection.
 */
public final class PlayBillingInfo {
    public final boolean playServicesAvailable;
    /**
     * This is a boxed Integer, unlike the other numeric fields, so it can hold null.
     */
    public final Integer playServicesVersion;
    public final boolean playStorePresent;
    public final String installerPackage;
    public final boolean hasInternetConnection;
    public final String networkTransport;
    public final int connectionAttemptNumber;
    public final long backoffMillis;

    /**
     * Stores each argument unchanged, with no checks.
     */
    public PlayBillingInfo(boolean playServicesAvailable, Integer playServicesVersion, boolean playStorePresent, String installerPackage,
                           boolean hasInternetConnection, String networkTransport, int connectionAttemptNumber, long backoffMillis) {
        this.playServicesAvailable = playServicesAvailable;
        this.playServicesVersion = playServicesVersion;
        this.playStorePresent = playStorePresent;
        this.installerPackage = installerPackage;
        this.hasInternetConnection = hasInternetConnection;
        this.networkTransport = networkTransport;
        this.connectionAttemptNumber = connectionAttemptNumber;
        this.backoffMillis = backoffMillis;
    }
}
