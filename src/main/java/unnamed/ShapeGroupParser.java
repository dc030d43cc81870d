/*
 * Reads one shape-group object field by field: nm gives the name, hd the hidden flag, and it an
 * array of shape items, while other keys are skipped.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {
    /**
     * The key order fixes the indices selectName returns: 0 for nm, 1 for hd, 2 for it.
     */
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");

    /**
     * Expects the reader to be inside the object already, because it loops on hasNext without
     * beginObject, so the caller opens and closes the object. Missing keys leave the name null,
     * hidden false and the item list empty.
     */
    public static ShapeGroup parse(JsonReader reader, ParserContext context) throws IOException {
        String name = null;
        boolean hidden = false;

        List<ShapeItem> items = new ArrayList<>();

        while (reader.hasNext()) {
            switch (reader.selectName(NAMES)) {
                case 0:
                    name = reader.nextString();
                    break;
                case 1:
                    hidden = reader.nextBoolean();
                    break;
                case 2:
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ShapeItem item = ShapeItemParser.parse(reader, context);
                        // Items the item parser returns as null are dropped, so the list holds
                        // only parsed items.
                        if (item != null) {
                            items.add(item);
                        }
                    }
                    reader.endArray();
                    break;
                default:
                    reader.skipValue();
            }
        }

        return new ShapeGroup(name, items, hidden);
    }

}
