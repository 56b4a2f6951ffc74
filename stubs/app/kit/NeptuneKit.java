// Stand-in for the Neptune SDK (outside SDK, not served): keeps the settings it was started with.
package app.kit;

import android.app.Application;

import app.common.base.module.neptune.setup.NeptuneSettings;

public final class NeptuneKit {
    public static NeptuneSettings settings;

    private NeptuneKit() {
    }

    public static void init(Application app, NeptuneSettings neptuneSettings) {
        settings = neptuneSettings;
    }
}
