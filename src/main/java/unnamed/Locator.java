/*
 * Process-wide holder of a no-operation SLF4J logger factory, reachable through the static
 * INSTANCE or getInstance.
 */
package unnamed;

import org.slf4j.ILoggerFactory;
import org.slf4j.helpers.NOPLoggerFactory;

/**
 * Holds one NOPLoggerFactory, and implClassName always names that same class.
 */
public class Locator {

    public static final Locator INSTANCE = new Locator();

    public static Locator getInstance() {
        return INSTANCE;
    }

    public static final String implClassName = NOPLoggerFactory.class.getName();

    /**
     * Created once per Locator, so every caller that goes through INSTANCE shares one factory
     * object.
     */
    public final ILoggerFactory impl = new NOPLoggerFactory();

    public ILoggerFactory getImpl() {
        return impl;
    }

    public String getImplClassName() {
        return implClassName;
    }

    public static String version = "1.6.99";
}
