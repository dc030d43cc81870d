/*
 * Converts a parsed value to a target Type by trying an ordered list of converters. parseJson
 * first turns text into a parsed structure, or passes plain text straight through.
 */
package unnamed;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ObjectConverter {
    /**
     * A public, mutable, static list: adding to it changes the lookup order for every caller.
     */
    public static List<Converter> converters;

    static {
        ArrayList arrayList = new ArrayList();
        converters = arrayList;

        // Order matters, because the first converter that accepts the raw class and returns
        // non-null wins; BeanConverter comes last as the catch-all.
        arrayList.add(new PrimitiveConverter());
        converters.add(new EnumConverter());
        converters.add(new DateConverter());
        converters.add(new MapConverter());
        converters.add(new SetConverter());
        converters.add(new CollectionConverter());
        converters.add(new ArrayConverter());
        converters.add(new BeanConverter());
    }

    public static final <T> T convert(final Object obj, Type type) {
        T t = null;
        Iterator it = converters.iterator();
        while (it.hasNext()) {
            Converter internalConverter = (Converter) it.next();
            if (internalConverter.canConvert(TypeUtil.getRawClass(type))) {
                Object b = internalConverter.convert(obj, type);
                // A null result moves on to the next converter; if every converter declines,
                // convert returns null.
                if (b != null) {
                    t = (T) b;
                    break;
                }
            }
        }
        return t;
    }

    public static final Object parseJson(String str, Type type) {
        Object jsonObject;
        // Null or empty input returns null without any converter running.
        if (str != null) {
            if (str.length() != 0) {
                // Trimmed first, so a string padded with spaces around brackets or braces is still
                // recognised. Bracketed text goes to org.json.alipay.a, braced text to
                // org.json.alipay.b, and anything else reaches convert as the trimmed string.
                str = str.trim();
                if (str.startsWith("[") && str.endsWith("]")) {
                    jsonObject = new org.json.alipay.a(str);
                } else if (str.startsWith("{") && str.endsWith("}")) {
                    jsonObject = new org.json.alipay.b(str);
                } else {
                    return convert(str, type);
                }
                return convert(jsonObject, type);
            }
        }
        return null;
    }
}
