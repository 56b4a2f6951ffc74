/*
 * Runs app startup setup by handing settings and listeners to several libraries. initialize wires
 * the callback hub, then the result bridge, then the binding manager, whose enabled switch comes
 * from resolveFlag and is cached in cachedFlag after the first read. The other init methods are
 * not called from initialize. initWebViewDataDir gives each non-main process its own WebView data
 * directory suffix and then checks a lock file under the matching path, recreating the file when
 * its lock cannot be taken.
 */
package app.startup.core.init;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;

import ad.flow.card.RegisteredComponent;

import app.common.base.module.DownloadState;
import lib.text.codec.strings.StringDecoder;
import app.common.base.module.download.DownloadResult;
import app.common.base.module.neptune.setup.NeptuneService;
import app.common.base.module.neptune.setup.NeptuneSettings;
import app.common.base.module.result.ResultHandler;
import app.common.base.module.result.ResultRouter;
import app.kit.NeptuneKit;

import lib.binding.callback.core.CallbackHub;
import lib.binding.core.BindingManager;
import lib.binding.core.config.BindingConfigBuilder;
import lib.bridge.core.ResultBridge;
import lib.capture.AppCapture;
import lib.env.core.AppContext;
import lib.env.core.process.ProcessInfo;
import lib.extra.info.ExtraInfoProvider;
import lib.extra.info.ExtraInfoRegistry;
import lib.resource.core.AppInfoProvider;
import lib.resource.core.ResourceLoader;
import lib.service.core.ServiceLocator;

import kotlin.jvm.internal.Intrinsics;

public final class StartupInitializer {

    /**
     * Stays null until resolveFlag first runs and then holds its computed result.
     */
    public Boolean cachedFlag;

    /**
     * Order is callbacks, then the result bridge, then the binding manager.
     */
    public final void initialize(Application app) {
        initCallbacks();
        initResultBridge();
        initProviders(app);
    }

    public final void initProviders(Application app) {
        BindingConfigBuilder builder = new BindingConfigBuilder();

        builder.setEnabled(resolveFlag());
        builder.setMode(StartupMode.DEFAULT);

        BindingManager.init(app, builder.build());
    }

    /**
     * Installs capture with DownloadResult as the class argument; initialize does not call this.
     */
    public final void initImageCapture(Application app) {
        AppCapture.install(app, DownloadResult.class);
    }

    public final void initResultBridge() {
        // Both callbacks hand requestCode and extras to ResultHandler.handle; the action string of
        // onActionResult is not passed on.
        ResultBridge.setListener(new ResultBridge.ResultListener() {
            @Override
            public void onResult(int requestCode, Bundle extras) {
                ResultHandler.handle(requestCode, extras);
            }

            @Override
            public void onActionResult(String action, int requestCode, Bundle extras) {
                ResultHandler.handle(requestCode, extras);
            }
        });
    }

    public final void initCallbacks() {
        // The anonymous callback overrides nothing, so CallbackHub.Callback's own defaults apply.
        CallbackHub.register(new CallbackHub.Callback() {
        });
    }

    public final void initWebViewDataDir(Context context) {
        // Application.getProcessName and WebView.setDataDirectorySuffix exist only from API 28, so
        // older devices skip all of this, including the lock check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;

        String processName = Application.getProcessName();
        String suffix = "";

        // The main process, named like the package, keeps the default WebView directory and an
        // empty suffix.
        if (!Intrinsics.areEqual(context.getPackageName(), processName)) {
            // A null or empty process name falls back to the package name.
            String name = TextUtils.isEmpty(processName) ? context.getPackageName() : processName;

            WebView.setDataDirectorySuffix(name);
            // The suffix repeats the directory name so checkProcessLock looks under this process's
            // own path.
            suffix = Intrinsics.stringPlus(StringDecoder.decode(""), name);
        }

        checkProcessLock(context, suffix);
    }

    // Deletes and recreates the lock file when its lock is held elsewhere or cannot be taken.
    @TargetApi(Build.VERSION_CODES.P)
    public final void checkProcessLock(Context context, String suffix) {
        // The directory is the data dir, a separator, a decoded segment and the suffix; the file
        // name is a second decoded string.
        String base = context.getDataDir().getAbsolutePath() + File.separator + StringDecoder.decode("") + suffix;
        File lock = new File(base, StringDecoder.decode(""));

        // No lock file means nothing to check or recreate.
        if (!lock.exists()) return;

        try (RandomAccessFile raf = new RandomAccessFile(lock, StringDecoder.decode(""))) {
            FileLock fl = raf.getChannel().tryLock();

            // A lock that is taken is released at once, since this only probes; a null result from
            // tryLock means the lock is held elsewhere.
            if (fl != null) fl.close();
            else createIfMissing(lock, lock.delete());

        } catch (Exception e) {
            // Any failure, such as an open or lock error, also deletes and recreates the file.
            createIfMissing(lock, lock.exists() ? lock.delete() : false);
        }
    }

    public final void createIfMissing(File file, boolean deleted) {
        try {
            // The file is created only when the delete reported success and it is now gone; errors
            // are swallowed, so it may stay missing.
            if (deleted && !file.exists()) file.createNewFile();
        } catch (Exception ignored) {
        }
    }

    public final boolean isPackageProcess() {
        // True only when the current process name equals the decoded constant.
        return Intrinsics.areEqual(
                ProcessInfo.currentProcessName(),
                StringDecoder.decode("")
        );
    }

    public final boolean resolveFlag() {
        if (cachedFlag == null) {
            long raw = AppContext.readMode();
            // Only modes 0 and 5 enable the flag; a mode of 3 gives false. Either way the result
            // is cached, so readMode runs only once.
            cachedFlag = (raw == 0L || raw == 5L);
        }
        // Because cachedFlag is public, a null set from outside returns false here instead of
        // failing to unbox.
        return cachedFlag != null && cachedFlag;
    }

    public final void initNeptune(Application app) {
        NeptuneKit.init(app, new NeptuneSettings());
    }

    public final void initServices(Application app) {
        // init receives the app and the NeptuneService class before the router and the component
        // are set.
        ServiceLocator.init(app, NeptuneService.class);
        ServiceLocator.setRouter(ResultRouter.INSTANCE);
        ServiceLocator.register(RegisteredComponent.class);
    }

    public final void initExtraInfo(DownloadState state) {
        // The state is set before the provider is installed.
        ExtraInfoRegistry.setState(state);

        ExtraInfoRegistry.setProvider(new ExtraInfoProvider() {
            // Each getter decodes its string again on every call instead of storing it.
            @Override public String getAppKey() { return StringDecoder.decode(""); }
            @Override public String getPartnerId() { return StringDecoder.decode(""); }
            @Override public String getSource() { return StringDecoder.decode(""); }
            @Override public String getPlatform() { return StringDecoder.decode(""); }
        });
    }

    public final void initDownload(DownloadState state) {
        // Thirteen decoded strings passed by position, so their meaning follows configure's
        // parameter order.
        ResourceLoader.listener.configure(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
        );

        // The same state object goes to both attach and bind.
        ResourceLoader.listener.attach(state);
        ResourceLoader.listener.bind(state);

        ResourceLoader.listener.setAppInfoProvider(new AppInfoProvider() {
            @Override public String getAppId() { return StringDecoder.decode(""); }
            @Override public String getAppName() { return StringDecoder.decode(""); }
            @Override public String getVersionName() { return StringDecoder.decode(""); }
            // Each call returns a new empty list, while getDeviceId and getUserId always return
            // null.
            @Override public List<String> getTags() { return new ArrayList<>(); }
            @Override public String getChannel() { return StringDecoder.decode(""); }
            @Override public String getDeviceId() { return null; }
            @Override public String getUserId() { return null; }
        });
    }
}
