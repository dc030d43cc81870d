/*
 * Callback receiving the new width and height after a size change.
 */
package unnamed;

public interface SizeListener {
    public void onSizeChanged(int width, int height);
}
