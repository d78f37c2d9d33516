/*
 * Lists the load phases in their natural order: in progress, done, failed.
 */
package state;

/** The state of a page load: loading, loaded, failed (the order is read by ordinal). */
public enum LoadState {
    LOADING, SUCCESS, ERROR
}
