/*
 * Wraps a view that may be null, so chains of find and setter calls need no null checks. Each
 * setter does nothing on null, and find on an empty wrapper returns another empty wrapper.
 */
package component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import app.keyboard.entry.EntryType;

import com.ikeyboard.theme.green.zombie.skull_2.R;

/** Wraps one view (or none): null-safe lookups and setters for the keyboard components. */
public final class Views {
    public final View view;

    public Views(View view) {
        this.view = view;
    }

    public Views find(int id) {
        // Example: find(a).find(b) when a is absent gives a wrapper of null, and every later
        // setter on it is ignored.
        return new Views(view == null ? null : view.findViewById(id));
    }

    public void setVisibility(int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public void set(View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /** Marks the entry's display kind on its view. */
    public void set(EntryType type) {
        if (view != null) {
            // The type is stored as a tag under R.id.entry_type_tag, where other code can read it
            // back by that id.
            view.setTag(R.id.entry_type_tag, type);
        }
    }

    public void addView(View child) {
        // instanceof is also false for null, so an empty wrapper or a view that is not a group
        // ignores the child.
        if (view instanceof ViewGroup) {
            ((ViewGroup) view).addView(child);
        }
    }

    public Context getContext() {
        // Unlike the setters, this one needs a non-null view and throws on an empty wrapper.
        return view.getContext();
    }
}
