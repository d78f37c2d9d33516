/*
 * Kotlin-style one-argument callback that takes an emoticon list and, when the list has items,
 * gives the list container a rounded gray background and shows the items in the activity's
 * RecyclerView through an EmoticonAdapter.
 */
package app.emoticon.callback;

import com.ikeyboard.theme.green.zombie.skull.R;
import com.bralerix.emoticon.ui.activity.EmoticonContentActivity;

import emoticonlist.EmoticonAdapter;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmoticonListUpdater extends Lambda implements Function1 {
    public final EmoticonContentActivity activity;

    public EmoticonListUpdater(EmoticonContentActivity activity) {
        super(1);

        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object o) {
        final ArrayList emoticonList = (ArrayList) o;

        // A null or empty list returns at once, so the current background and adapter stay as they
        // were.
        if (emoticonList == null || emoticonList.isEmpty()) {
            return Unit.INSTANCE;
        }

        EmoticonContentActivity.getBinding(activity).listContainer.setBackgroundResource(R.drawable.bg_gray_corners_12dp);

        // Each non-empty update builds a fresh adapter over the given list rather than refreshing
        // the one already set.
        EmoticonAdapter emoticonAdapter = new EmoticonAdapter(activity, emoticonList);
        EmoticonContentActivity.getBinding(activity).recyclerView.setAdapter(emoticonAdapter);
        return Unit.INSTANCE;
    }
}
