/*
 * Reads android.os.SystemProperties by reflection and turns every failure into a fallback value
 * instead of an exception.
 */
package unnamed;

import java.lang.reflect.Method;

public class SystemPropertyUtil {

    public static String getProperty(String key) {
        String value = "";
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            // get is static, so the object passed to invoke is ignored; any reflection failure
            // leaves the empty-string result.
            value = (String) get.invoke(c, key);
        } catch (Exception e) {

        }
        return value;
    }
    public static String getPropertyOrDefault(String key, String defaultValue){
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // On failure defaultValue is returned unchanged; on success it holds whatever the
            // two-argument get returned.
            defaultValue = (String) get.invoke(c, key, defaultValue);
        } catch (Exception e) { }
        return defaultValue;
    }
}
