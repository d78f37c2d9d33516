/*
 * Reordering these constants changes which button each state shows, because the detail page maps
 * them by ordinal.
 */
package app.download;

/**
 * The theme detail page's download state. ThemeDetailStyle2Activity.WhenMappings reads the ordinals:
 * 0 and 1 show apply, 2 and 5 show download, 3 shows the progress and 4 the unlock button.
 */
public enum DownloadStatus {
    APPLIED,
    DOWNLOADED,
    NOT_DOWNLOADED,
    DOWNLOADING,
    LOCKED,
    UNLOCKED
}
