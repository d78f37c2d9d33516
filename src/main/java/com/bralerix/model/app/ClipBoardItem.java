/*
 * Holds one clipboard entry whose timestamp and pin flag can change after creation, which moves
 * its place in a sorted list.
 */
package com.bralerix.model.app;

/** A clipboard history entry. Sort order: pinned first, then newest first. */
public final class ClipBoardItem implements Comparable<ClipBoardItem> {
    private final String content;
    private long timestamp;
    private boolean top;

    public ClipBoardItem(String content, long timestamp, boolean top) {
        this.content = content;
        this.timestamp = timestamp;
        this.top = top;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isValid() {
        return content != null && !content.isEmpty();
    }

    @Override
    public int compareTo(ClipBoardItem other) {
        if (top != other.top) {
            return top ? -1 : 1;
        }
        // The arguments are swapped to sort newest first: a timestamp of 200 sorts before 100.
        // Content is never compared, so entries with equal flags and times compare as 0.
        return Long.compare(other.timestamp, timestamp);
    }
}
