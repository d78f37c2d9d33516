/*
 * Immutable event message: an int type code and an untyped payload that receivers cast to the
 * class that type carries, after checking type.
 */
package event;

/**
 * The one EventBus message of the app (EventBus delivers by class). Types: 3 a keyboard entry opened
 * a board, 4 search box clicked, 13 input started (data EditorInfo), 17 commit clip text (data String),
 * 21 sticker icon config changed, 23 try-out screen closed, 46 pack theme downloaded.
 */
public final class DownloadEvent {
    public final int type;
    public final Object data;

    public DownloadEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
