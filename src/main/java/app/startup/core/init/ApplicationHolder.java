/*
 * Holds an Application in a public final field that is set once by the constructor and exposed as
 * a BaseBindingFragment.
 */
package app.startup.core.init;

import android.app.Application;

import lib.env.core.holder.BaseBindingFragment;

public final class ApplicationHolder implements BaseBindingFragment {
    public final Application application;

    public ApplicationHolder(Application application) { this.application = application; }
}
