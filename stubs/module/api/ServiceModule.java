// Stand-in for the module SDK's service marker (outside SDK, not served): marks a service module.
package module.api;

public interface ServiceModule {
}
