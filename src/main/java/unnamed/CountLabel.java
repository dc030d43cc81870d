/*
 * Plain mutable pair of a count and its label text.
 */
package unnamed;

public class CountLabel {

    public int count;
    public String label;
}
