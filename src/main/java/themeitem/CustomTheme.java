/*
 * A serializable value object for a user-made theme, so it can travel as an intent extra or be
 * written with Java serialization. The nested ButtonEffect is Serializable too, as serializing a
 * theme that has an effect requires.
 */
package themeitem;

import java.io.Serializable;

/** A theme made in the DIY creator: when it was made, whether it was saved, its key sound and key effect. */
public class CustomTheme implements Serializable {
    /**
     * The timestamp also serves as the identity: ThemeItem builds its id as custom_ plus this
     * value.
     */
    public long timeStamp;
    public String name;
    public boolean isSaved;
    /** Name of the key sound, null for none. */
    public String sound;
    public ButtonEffect buttonEffect;

    public CustomTheme(long timeStamp, String name) {
        this.timeStamp = timeStamp;
        this.name = name;
    }

    public static class ButtonEffect implements Serializable {
        /** 0 is no effect. */
        public int type;
        public int id;

        public ButtonEffect(int type, int id) {
            this.type = type;
            this.id = id;
        }
    }
}
