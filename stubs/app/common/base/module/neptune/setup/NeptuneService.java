// Stand-in for the Neptune SDK's service type (outside SDK facade, not served).
package app.common.base.module.neptune.setup;

public final class NeptuneService {
}
