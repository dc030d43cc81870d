package unnamed;

/**
 * PreferenceUtil under the name AppConfig uses.
 */
public class PrefsStore extends PreferenceUtil {
}
