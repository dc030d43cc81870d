/*
 * Declares a decode method from a file string to a String.
 */
package unnamed;

public class TextDecoder {

    public final String decode(String file) {
        throw null;
    }
}
