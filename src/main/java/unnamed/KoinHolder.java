package unnamed;

public class KoinHolder extends BaseComponent implements KoinComponent {
    @Override
    public final KoinContainer getKoin() {
        KoinContainer koin = NotificationScheduler.sharedHelper;
        if (koin != null) {
            return koin;
        }
        throw new IllegalStateException("KoinApplication has not been started");
    }
}
