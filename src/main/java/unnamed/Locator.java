package unnamed;

/**
 * Holds one DefaultBackend, and implClassName always names that same class.
 */
public class Locator {

    public static final Locator INSTANCE = new Locator();

    public static Locator getInstance() {
        return INSTANCE;
    }

    public static final String implClassName = DefaultBackend.class.getName();

    public final Backend impl = new DefaultBackend();

    public Backend getImpl() {
        return impl;
    }

    public String getImplClassName() {
        return implClassName;
    }

    public static String version = "1.6.99";
}
