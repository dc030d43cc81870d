/*
 * Holds one shared DefaultProvider and returns it typed as OperatorHooks.
 */
package unnamed;

public final class DefaultProvider extends OperatorHooks{
    public static final DefaultProvider INSTANCE = new DefaultProvider();

    public static OperatorHooks getProvider(){
        return INSTANCE;
    }
}
