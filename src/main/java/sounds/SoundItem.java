/*
 * Holds one key sound: the name it was looked up by, its raw resource id, and a mutable volume
 * that starts at full (1).
 */
package sounds;

/** A key sound: the app's raw sound resource of that name, played at a volume from 0 to 1. */
public final class SoundItem {
    public final String name;
    public final int resId;
    private float volume = 1f;

    public SoundItem(String name, int resId) {
        this.name = name;
        this.resId = resId;
    }

    public float getVolume() {
        return volume;
    }

    /**
     * No clamping is done here, so callers keep the value within the 0 to 1 range.
     */
    public void setVolume(float volume) {
        this.volume = volume;
    }
}
