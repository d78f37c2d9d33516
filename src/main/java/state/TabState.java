/*
 * Five display states a content tab switches between, one at a time.
 */
package state;

/** What a content tab shows: loading, a network error, another error, its content (waterfall), or nothing. */
public enum TabState {
    LOADING, NETWORK_ERROR_TAB, OTHER_EXCEPTION_TAB, WATER_FALL, EMPTY
}
