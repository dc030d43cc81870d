package unnamed;

public final class Slf4jUtils {  

    static final public void printInfo(String s) { 
        System.err.println("SLF4J: "+s); 
    }
    
    static final public void printError(String s, Throwable e) { 
        System.err.println(s);
        System.err.println("Reported exception:");
        e.printStackTrace();
    }
        
    /**
     * Get a system property as a boolean. SecurityException's are consumed.
     * @param key to look up
     * @return value of property as a boolean, false if the key is unknown or not accessible.
     */
    public static boolean getBooleanProperty(String key) {
        String s = getSystemProperty(key);
        // Only a case-insensitive "true" gives true. "1", "yes" and a missing or unreadable
        // property all give false.
        return (s == null) ? false : "true".equalsIgnoreCase(s);
    }
    
    /**
     * Get a system property. SecurityException's are consumed.
     *
     * @param key the key to lookup
     * @return the string value of the system property, or <code>null</code> if there is no property with that key.
     */
    public static String getSystemProperty(final String key) {
        // Rejected here with a clear message before System.getProperty is called, because that
        // call also rejects a null key.
        if (key == null) {
            throw new IllegalArgumentException("null input");
        }

        String result = null;
        try {
            result = System.getProperty(key);

        } catch (SecurityException sm) {
            // ignore
        }
        return result;
    }
  
}
