package entry;

/** The activity that hosts the splash: where the splash hands over when it is done. */
public interface EntryHost {
    /** Opens the main screen. */
    void showDefault();

    /** Opens what the "data" link of the start intent names. */
    void openLink(String link);
}
