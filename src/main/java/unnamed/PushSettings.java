package unnamed;

/*
 * Message push preferences of the current user.
 */
public class PushSettings {

    // -----------------------------------------------------------
    // Preference Keys
    // -----------------------------------------------------------
    /** the message push sound switch */
    public static final String MSG_RING_SWITCH = "MSG_RING_SWITCH";
    /** the message push vibration switch */
    private static final String MSG_VIBRATION_SWITCH = "MSG_VIBRATION_SWITCH";
    /** the message push no disturb time */
    private static final String NO_PUSH_TIME_DURATION = "NO_PUSH_TIME_DURATION";
    /** the message push no disturb start time */
    private static final String PUSH_NOT_TIME_START = "PUSH_NOT_TIME_START";
    /** the message push switch */
    public static final String PUSH_SWITCH = "PUSH_SWITCH";

    // -----------------------------------------------------------
    // Preference Getters
    // -----------------------------------------------------------


    /**
     * check the switch of message ring*/

    public static boolean isRingEnabled() {
        // Ring defaults to on when the user has never set it.
        return PreferenceUtil.getUserBoolean(MSG_RING_SWITCH, true);
    }
    /**
     * check the switch of message vibration*/
    public static boolean isVibrationEnabled() {
        // Vibration defaults to off, unlike ring and push.
        return PreferenceUtil.getUserBoolean(MSG_VIBRATION_SWITCH, false);
    }

    /** get the message no disturb time*/
    public static int getNoPushDuration() {
        // Returns 0 when unset. It pairs with getPushStartTime; both are stored as plain ints and
        // no range is checked here.
        return PreferenceUtil.getUserInt(NO_PUSH_TIME_DURATION, 0);
    }
    /** get the message no disturb start time*/
    public static int getPushStartTime() {
        return PreferenceUtil.getUserInt(PUSH_NOT_TIME_START, 0);
    }


    /**
     * Push defaults to on until setPushEnabled(false) is stored.
     */
    public static boolean isPushEnabled() {
        return PreferenceUtil.getUserBoolean(PUSH_SWITCH, true);
    }

    // -----------------------------------------------------------
    // Preference Setters
    // -----------------------------------------------------------

    /**
     * set the switch of message ring
     */
    public static synchronized void setRingEnabled(boolean enabled) {
        // Setters lock on the PushSettings class while getters read without locking, so a read can
        // run alongside a write.
        PreferenceUtil.putUserBoolean(MSG_RING_SWITCH, enabled);
    }


    /**
     * set the switch of message vibration*/

    public static synchronized void setVibrationEnabled(boolean enabled) {
        PreferenceUtil.putUserBoolean(MSG_VIBRATION_SWITCH, enabled);
    }
    /**
     *  set the message no disturb time
     */
    public static synchronized void setNoPushDuration(int duration) {
        PreferenceUtil.putUserInt(NO_PUSH_TIME_DURATION, duration);
    }

    /**
     *  set the message no disturb start time
     */
    public static synchronized void setPushStartTime(int tms) {
        PreferenceUtil.putUserInt(PUSH_NOT_TIME_START, tms);
    }

    /**
     * set the message switch
     */
    public static synchronized void setPushEnabled(boolean enabled) {
        PreferenceUtil.putUserBoolean(PUSH_SWITCH, enabled);
    }

}
