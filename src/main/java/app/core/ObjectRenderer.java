/*
 * Renders objects to strings, where safeRender turns any failure into a fallback string instead of
 * throwing.
 */
package app.core;

public abstract class ObjectRenderer {
    @Deprecated
    public void reportError(Throwable th) {
    }

    public final String safeRender(Object obj) {
        try {
            return render(obj);
        } catch (InterruptedException e) {
            // The interrupt flag is restored before falling through to the fallback.
            Thread.currentThread().interrupt();
        } catch (Throwable th) {
            ErrorHandler.handle(th);
        }
        // For example, a failing String yields "java.lang.String.errorRendering".
        return obj.getClass().getName() + ".errorRendering";
    }

    /**
     * By default render yields null, and safeRender passes that null through.
     */
    public String render(Object obj) throws InterruptedException {
        return null;
    }
}
