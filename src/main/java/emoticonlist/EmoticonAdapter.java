/*
 * Turns a list of Row values into views: getItemViewType reads each row's type, onCreateViewHolder
 * picks a holder and layout for it, and onBindViewHolder fills in text and image. Images load
 * through Glide, with a placeholder shown until they arrive. The list is kept by reference, so a
 * caller that changes it must notify the adapter.
 */
package emoticonlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.emoticon.viewholder.CategoryViewHolder;
import app.emoticon.viewholder.ColorGroupViewHolder;
import app.emoticon.viewholder.ImageTextViewHolder;

import com.bumptech.glide.Glide;
import com.ikeyboard.theme.green.zombie.skull.R;

import java.util.ArrayList;

/** The rows of an emoticon pack: its category header, its colours and its items with their names. */
public final class EmoticonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** One row: type CATEGORY (text = title, image = cover url), COLORS (text = colours), ITEM (text = name, image = url). */
    public static final class Row {
        public static final int CATEGORY = 0;
        public static final int COLORS = 1;
        public static final int ITEM = 2;
        public final int type;
        public final String text;
        public final String image;

        public Row(int type, String text, String image) {
            this.type = type;
            this.text = text;
            this.image = image;
        }
    }

    private final Context context;
    private final ArrayList<Row> rows;

    public EmoticonAdapter(Context context, ArrayList<Row> rows) {
        this.context = context;
        this.rows = rows;
    }

    @Override
    public int getItemViewType(int position) {
        // The row type doubles as the view type: for rows CATEGORY, COLORS, ITEM, ITEM, positions
        // 0 to 3 give 0, 1, 2, 2.
        return rows.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == Row.CATEGORY) {
            return new CategoryViewHolder(inflater.inflate(R.layout.emoticon_category_item, parent, false));
        }
        if (viewType == Row.COLORS) {
            // A COLORS holder gets its text only once, here, from the first COLORS row in the
            // list, and onBindViewHolder never touches it.
            return new ColorGroupViewHolder(inflater.inflate(R.layout.emoticon_color_group_item, parent, false), colorsRow());
        }
        // Any type other than 0 or 1 falls through to the item layout.
        return new ImageTextViewHolder(inflater.inflate(R.layout.emoticon_image_text_item, parent, false));
    }

    private String colorsRow() {
        for (Row row : rows) {
            if (row.type == Row.COLORS) {
                return row.text;
            }
        }
        // Reached only when no row has type COLORS.
        return "";
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Row row = rows.get(position);
        // Branches on the holder's class, not the row type, so the two match only because
        // onCreateViewHolder paired them.
        if (holder instanceof CategoryViewHolder) {
            CategoryViewHolder category = (CategoryViewHolder) holder;
            category.contentText.setText(row.text);
            Glide.with(context).load(row.image).placeholder(R.drawable.placeholder_icon).into(category.cover);
        } else if (holder instanceof ImageTextViewHolder) {
            ImageTextViewHolder item = (ImageTextViewHolder) holder;
            item.name.setText(row.text);
            Glide.with(context).load(row.image).placeholder(R.drawable.placeholder_icon).into(item.cover);
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
