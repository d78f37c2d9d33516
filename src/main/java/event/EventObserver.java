/*
 * Feeds LiveData's one-shot Events to a Kotlin callback. Each event's content reaches onEvent at
 * most once, since reading it marks the event handled.
 */
package event;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Observer of one-shot events: passes each event's content on once. */
public class EventObserver<T> implements Observer<Event<T>> {
    private final Function1<? super T, Unit> onEvent;

    public EventObserver(Function1<? super T, Unit> onEvent) {
        this.onEvent = onEvent;
    }

    @Override
    public void onChanged(Event<T> event) {
        if (event == null) return;
        T content = event.getContentIfNotHandled();
        // Null content, or content that was already taken, skips the callback.
        if (content != null) onEvent.invoke(content);
    }
}
