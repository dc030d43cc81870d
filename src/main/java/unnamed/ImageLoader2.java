package unnamed;

/**
 * ImageLoader under the name its callers use here.
 */
public class ImageLoader2 extends ImageLoader {
}
