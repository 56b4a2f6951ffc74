// Stand-in for the environment SDK's holder marker (outside SDK, not served): marks a holder of the Application.
package lib.env.core.holder;

public interface BaseBindingFragment {
}
