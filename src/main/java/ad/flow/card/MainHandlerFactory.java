package ad.flow.card;

import android.os.Handler;
import android.os.Looper;

import runtime.platform.internal.ArityLambda;
import runtime.platform.functions.NoArgFunction;

public final class MainHandlerFactory extends ArityLambda<Handler> implements NoArgFunction<Handler> {
    public static final MainHandlerFactory INSTANCE = new MainHandlerFactory();

    @Override
    public final Handler invoke() {
        return new Handler(Looper.getMainLooper());
    }

    public MainHandlerFactory() {
        super(0);
    }
}
