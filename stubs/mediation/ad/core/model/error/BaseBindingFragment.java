// STAND-IN: the ad SDK (not served): its load error.
package mediation.ad.core.model.error;

/** Stand-in for the ad SDK: the error an ad load reports (code and message). */
public class BaseBindingFragment {
    public static final int NO_FILL = 3;

    public final int code;
    public final String message;

    public BaseBindingFragment(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
