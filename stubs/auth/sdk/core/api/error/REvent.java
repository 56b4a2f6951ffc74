// STAND-IN: the sign-in SDK (not served): its error.
package auth.sdk.core.api.error;

/** Stand-in for the sign-in SDK: thrown when it has no sign-in of the asked type. */
public class REvent extends Exception {
    public REvent(String message) {
        super(message);
    }
}
