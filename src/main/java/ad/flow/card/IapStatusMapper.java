/*
 * Holds one static answer, which is always false; the private constructor keeps the class from
 * being instantiated.
 */
package ad.flow.card;

/** Whether the in-app purchase prompt is on: this build sells nothing in the gift flow, so it is off. */
public final class IapStatusMapper {
    private IapStatusMapper() {
    }

    public static boolean isPromptEnabled() {
        return false;
    }
}
