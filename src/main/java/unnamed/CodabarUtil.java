/*
 * Holds the Codabar character table and, at the same index, each character's bar pattern, plus a
 * plain linear character search.
 */
package unnamed;

/**
 * Codabar 字符表（与 ZXing CodaBarReader 的表相同，库里的表只在其包内可见）
 */
public final class CodabarUtil {

    public static final char[] ALPHABET = "0123456789-$:/.+ABCD".toCharArray();

    /**
     * 每个字符的 7 位条空编码，顺序同 ALPHABET
     */
    public static final int[] CHARACTER_ENCODINGS = {
            0x003, 0x006, 0x009, 0x060, 0x012, 0x042, 0x021, 0x024, 0x030, 0x048, // 0-9
            0x00c, 0x018, 0x045, 0x051, 0x054, 0x015, 0x01A, 0x029, 0x00B, 0x00E, // -$:/.+ABCD
    };

    /**
     * Checks each element in turn. A null array gives false, and arrayContains(ALPHABET, 'A')
     * gives true.
     */
    public static boolean arrayContains(char[] array, char key) {
        if (array != null) {
            for (char c : array) {
                if (c == key) {
                    return true;
                }
            }
        }
        return false;
    }
}
