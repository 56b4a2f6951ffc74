package ad.flow.card;

/** The app's component, registered with the services SDK at start (StartupInitializer.initServices). */
public final class RegisteredComponent {
}
