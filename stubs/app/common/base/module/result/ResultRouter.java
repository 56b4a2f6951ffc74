// Stand-in for the SDK module's result router (outside SDK facade, not served).
package app.common.base.module.result;

public final class ResultRouter {
    public static final ResultRouter INSTANCE = new ResultRouter();

    private ResultRouter() {
    }
}
