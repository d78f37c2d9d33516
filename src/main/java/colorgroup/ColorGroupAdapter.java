/*
 * Shows each colour from a comma-separated string as a 32 dp square whose background is that
 * colour. The string is split once in the constructor, and each bind parses the one entry for its
 * position.
 */
package colorgroup;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import util.DimensionUtils;

/** A row of colour chips, one per colour of the comma-separated colour string. */
public final class ColorGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final String[] colors;

    public ColorGroupAdapter(Context context, String colorStr) {
        this.context = context;
        // Null or empty gives no chips. Example: "#FF0000, #00FF00" splits into two entries, and
        // trim removes the second one's leading space at bind time.
        this.colors = colorStr == null || colorStr.isEmpty() ? new String[0] : colorStr.split(",");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = DimensionUtils.dpToPx(context, 32);
        View chip = new View(context);
        chip.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        return new RecyclerView.ViewHolder(chip) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Color.parseColor throws IllegalArgumentException on an entry it cannot read, such as the
        // empty middle piece of "#FF0000,,#00FF00".
        holder.itemView.setBackgroundColor(Color.parseColor(colors[position].trim()));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
