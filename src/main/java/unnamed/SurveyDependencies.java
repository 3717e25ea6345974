/*
 * Holds the fourteen collaborators passed to the constructor, each in a final public field. They
 * cover screen and event state, user traits, seen surveys, presentation times, delayed events,
 * locale, orientation, presentation state, survey chance, randomness, timestamps, backend
 * targeting results and logging. The constructor passes every argument to Preconditions2 before
 * storing any of them. Fields are never reassigned, so an instance keeps the same collaborators
 * for its whole life.
 */
package unnamed;

public final class SurveyDependencies
{
    /**
     * Four fields share the ValueStore type: this one, activeEventProvider,
     * presentationStateProvider and surveyChanceStore. Swapping their constructor arguments still
     * compiles, so call sites must keep the parameter order.
     */
    public final ValueStore activeScreenProvider;
    public final ValueStore activeEventProvider;
    /**
     * The three sources below arrive as one shared parameter type, so mixing up their constructor
     * arguments is also not caught by the compiler.
     */
    public final UserTraitsSource userTraitsProvider;
    public final SeenSurveysSource seenSurveysProvider;
    public final PresentationTimesSource presentationTimesProvider;
    /**
     * Same provider type whose observers ContentEmptyCheck examines.
     */
    public final DelayedEventProvider delayedEventProvider;
    public final LocaleSource localeProvider;
    public final OrientationProvider screenOrientationProvider;
    public final ValueStore presentationStateProvider;
    public final ValueStore surveyChanceStore;
    public final RandomSource randomGenerator;
    public final TimestampSource timestampProvider;
    public final TargetingResultSource backendTargetingResultProvider;
    public final SurveyLogger logger;
    
    /**
     * The user-traits, seen-surveys and presentation-times sources arrive as
     * com.talsano.surveys.c, and the locale source as LocaleProviderImpl. They are stored under
     * their field types.
     */
    public SurveyDependencies(final ValueStore activeScreenProvider, final ValueStore activeEventProvider, final com.talsano.surveys.c userTraitsProvider, final com.talsano.surveys.c seenSurveysProvider, final com.talsano.surveys.c presentationTimesProvider, final DelayedEventProvider delayedEventProvider, final LocaleProviderImpl localeProvider, final OrientationProvider screenOrientationProvider, final ValueStore presentationStateProvider, final ValueStore surveyChanceStore, final RandomSource randomGenerator, final TimestampSource timestampProvider, final TargetingResultSource backendTargetingResultProvider, final SurveyLogger logger) {
        // All fourteen checks run in parameter order before any field is set. Each check is given
        // its parameter's name as a string, so renaming a parameter means updating its string too.
        Preconditions2.checkParameterNotNull(activeScreenProvider, "activeScreenProvider");
        Preconditions2.checkParameterNotNull(activeEventProvider, "activeEventProvider");
        Preconditions2.checkParameterNotNull(userTraitsProvider, "userTraitsProvider");
        Preconditions2.checkParameterNotNull(seenSurveysProvider, "seenSurveysProvider");
        Preconditions2.checkParameterNotNull(presentationTimesProvider, "presentationTimesProvider");
        Preconditions2.checkParameterNotNull(delayedEventProvider, "delayedEventProvider");
        Preconditions2.checkParameterNotNull(localeProvider, "localeProvider");
        Preconditions2.checkParameterNotNull(screenOrientationProvider, "screenOrientationProvider");
        Preconditions2.checkParameterNotNull(presentationStateProvider, "presentationStateProvider");
        Preconditions2.checkParameterNotNull(surveyChanceStore, "surveyChanceStore");
        Preconditions2.checkParameterNotNull(randomGenerator, "randomGenerator");
        Preconditions2.checkParameterNotNull(timestampProvider, "timestampProvider");
        Preconditions2.checkParameterNotNull(backendTargetingResultProvider, "backendTargetingResultProvider");
        Preconditions2.checkParameterNotNull(logger, "logger");
        // Assignments follow the checks, so no field is written unless every argument has passed
        // its check.
        this.activeScreenProvider = activeScreenProvider;
        this.activeEventProvider = activeEventProvider;
        this.userTraitsProvider = userTraitsProvider;
        this.seenSurveysProvider = seenSurveysProvider;
        this.presentationTimesProvider = presentationTimesProvider;
        this.delayedEventProvider = delayedEventProvider;
        this.localeProvider = localeProvider;
        this.screenOrientationProvider = screenOrientationProvider;
        this.presentationStateProvider = presentationStateProvider;
        this.surveyChanceStore = surveyChanceStore;
        this.randomGenerator = randomGenerator;
        this.timestampProvider = timestampProvider;
        this.backendTargetingResultProvider = backendTargetingResultProvider;
        this.logger = logger;
    }
}
