/*
 * Tests whether a user id lies from 11000 inclusive to 12000 exclusive: 11999 passes, 12000 fails.
 * The legacy check applies the same range.
 */
package unnamed;

public class UserIdRange {
    public static boolean isInRange(long userId) {
        return userId >= 11000 && userId < 12000;
    }

    public static boolean isInLegacyRange(long userId) {
        return isInRange(userId);
    }
}
