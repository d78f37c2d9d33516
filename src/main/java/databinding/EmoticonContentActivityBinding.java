/*
 * Inflates its layout with no parent, and the private constructor then looks up each view by id
 * once, so callers can get an instance only through inflate. Every field stays fixed for the
 * binding's life, and an id the layout lacks leaves that field null, since findViewById returns
 * null on a miss.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ikeyboard.theme.green.zombie.skull_2.R;

public final class EmoticonContentActivityBinding implements ViewBinding {
    public final View root;
    public final View headerView;
    public final ImageView icon;
    public final TextView titleView;
    public final View listContainer;
    public final RecyclerView recyclerView;
    public final View loadingView;
    public final View errorView;
    public final View networkErrorView;

    private EmoticonContentActivityBinding(View root) {
        this.root = root;
        headerView = root.findViewById(R.id.header_view);
        icon = root.findViewById(R.id.icon);
        titleView = root.findViewById(R.id.title_view);
        listContainer = root.findViewById(R.id.list_container);
        recyclerView = root.findViewById(R.id.recycler_view);
        loadingView = root.findViewById(R.id.loading_view);
        errorView = root.findViewById(R.id.error_view);
        networkErrorView = root.findViewById(R.id.network_error_view);
    }

    public static EmoticonContentActivityBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's own layout_ attributes from the
        // XML are not applied, and the caller attaches the root itself.
        return new EmoticonContentActivityBinding(inflater.inflate(R.layout.emoticon_content_activity, null, false));
    }

    /** The list shows only with content. */
    public void setContentShown(boolean shown) {
        // GONE also takes the list out of layout, so its space is freed rather than left blank.
        recyclerView.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
