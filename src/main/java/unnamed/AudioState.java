/*
 * Mutable holder of a float volume and an int position, each with its own getter.
 */
package unnamed;

public final class AudioState extends BaseData {
    public float getVolume() {
        return volume;
    }

    public float volume;

    public int getPosition() {
        return position;
    }

    public int position;
}
