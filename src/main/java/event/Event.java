/*
 * Wraps one value for single delivery: the first getContentIfNotHandled call sets handled and
 * returns it, and every later call returns null, even when the content is null.
 */
package event;

/** A LiveData value meant to be handled once (a click, a navigation), however often it is observed. */
public class Event<T> {
    private final T content;
    private boolean handled;

    public Event(T content) {
        this.content = content;
    }

    /** The content the first time, null afterwards. */
    public T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }
}
