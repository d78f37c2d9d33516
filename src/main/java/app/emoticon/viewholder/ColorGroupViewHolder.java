/*
 * View holder that sets up a horizontal nested RecyclerView of color groups. It builds a
 * ColorGroupAdapter from the item's context and the given color string. It then gives the list a
 * SpacingItemDecoration made from three spacing rects.
 */
package app.emoticon.viewholder;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ikeyboard.theme.green.zombie.skull.R;

import colorgroup.ColorGroupAdapter;

import decoration.SpacingItemDecoration;

import util.DimensionUtils;

public final class ColorGroupViewHolder extends RecyclerView.ViewHolder {
    public ColorGroupAdapter colorAdapter;

    public RecyclerView colorGroupList;

    public static final int VIEW_TYPE = 0;

    public ColorGroupViewHolder(View itemView, String colorStr) {
        super(itemView);

        colorGroupList = itemView.findViewById(R.id.colorgroup_list);
        colorAdapter = new ColorGroupAdapter(itemView.getContext(), colorStr);

        // Horizontal and not reversed, so the items run from left to right.
        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);

        int spacing = DimensionUtils.dpToPx(itemView.getContext(), 8);
        int spacingStart = DimensionUtils.dpToPx(itemView.getContext(), 16);

        // Rect takes (left, top, right, bottom). The first item gets 8dp on the left, top and
        // right, and 16dp at the bottom.
        Rect firstSpacingRectStart = new Rect(spacing, spacing, spacing, spacingStart);

        // This second rect sets the left inset to 0 and keeps 8dp at the top and right and 16dp at
        // the bottom.
        Rect otherSpacingRect = new Rect();
        otherSpacingRect.left = 0;
        otherSpacingRect.top = spacing;
        otherSpacingRect.right = spacing;
        otherSpacingRect.bottom = spacingStart;

        // A new Rect starts with all four sides at 0, so this one has no left or right inset, only
        // 8dp at the top and 16dp at the bottom.
        Rect lastSpacingRectEnd = new Rect();
        lastSpacingRectEnd.top = spacing;
        lastSpacingRectEnd.bottom = spacingStart;

        SpacingItemDecoration firstSpacingStart = new SpacingItemDecoration(firstSpacingRectStart, otherSpacingRect, lastSpacingRectEnd);

        colorGroupList.addItemDecoration(firstSpacingStart);
        colorGroupList.setLayoutManager(layoutManager);
        colorGroupList.setAdapter(colorAdapter);
    }
}
