// Stand-in for the services SDK (outside SDK, not served): keeps its service, router and registered components.
package lib.service.core;

import android.app.Application;

import java.util.ArrayList;
import java.util.List;

import app.common.base.module.result.ResultRouter;

public final class ServiceLocator {
    public static Class<?> service;
    public static ResultRouter router;
    public static final List<Class<?>> components = new ArrayList<>();

    private ServiceLocator() {
    }

    public static void init(Application app, Class<?> serviceType) {
        service = serviceType;
    }

    public static void setRouter(ResultRouter resultRouter) {
        router = resultRouter;
    }

    public static void register(Class<?> component) {
        components.add(component);
    }
}
