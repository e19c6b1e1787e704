/*
 * Contract for components that are stopped by a single shutdown call.
 */
package app.core;

public interface Shutdownable {

    void shutdown();

}
