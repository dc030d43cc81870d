package unnamed;

import rx.annotations.Beta;

/**
 * Converts the target object to a String representation.
 */
public abstract class ObjectRenderer {

    /**
     * <p>
     * Safe wrapper for {@link #render}: any exception is reported via {@link ErrorReporter}
     * and the string '<classname>.errorRendering' is returned instead.
     * 
     * @param target
     * @return
     */
    @Beta
    public final String renderSafely(Object target) {
        try {
            return render(target);
        } catch (InterruptedException ie) {
            // Restore the interrupted status
            Thread.currentThread().interrupt();
        } catch (Throwable t) {
            ErrorReporter.report(t);
        }
        // Reached after either catch. An interrupt also yields this fallback string, with the
        // thread's interrupt flag set again.
        return target.getClass().getName() + ".errorRendering";
    }

    /**
     * <p>
     * Transforms the target object to a String representation.
     * 
     * @param target
     *            the target object to be rendered
     * @return a string representation of the target object
     */
    @Beta
    public String render(Object target) throws InterruptedException {
        // The default gives null, which renderSafely returns as is unless a subclass overrides
        // render.
        return null;
    }

    @Deprecated
    public void onError(Throwable t) {
    };
}
