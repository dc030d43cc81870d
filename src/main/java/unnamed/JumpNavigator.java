/*
 * Parses the content of a chat message as a JSON object and builds a JumpInfo from it.
 */
package unnamed;

import com.qk.flag.module.jump.JumpInfo;

import org.json.JSONObject;

/**
 * Reads the jump target carried as the content of a chat message.
 */
public class JumpNavigator {

    /**
     * Null when the content is not a JSON object.
     */
    public static JumpInfo parse(String content) {
        try {
            return new JumpInfo(new JSONObject(content));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
