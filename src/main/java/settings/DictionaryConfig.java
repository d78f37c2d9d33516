package settings;

/** State of the personal dictionary (0: the system's user dictionary). */
public final class DictionaryConfig {
    public static int state;

    private DictionaryConfig() {
    }
}
