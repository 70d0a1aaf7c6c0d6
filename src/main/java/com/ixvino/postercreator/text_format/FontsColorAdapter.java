/*
 * Shows a fixed palette as swatches in a RecyclerView and reports a tapped swatch's colour string
 * to the hosting context through FontsColorListener.setColor. Binding and clicking index the same
 * array, so the swatch shown at a position and the value reported for it always agree.
 */
package com.ixvino.postercreator.text_format;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.postercreator.R;

/**
 * Lists the text colours offered to the user; a tap reports the colour at that position as a string
 * that Color.parseColor reads.
 */
public class FontsColorAdapter extends RecyclerView.Adapter<FontsColorAdapter.FontsColorHolder> {
    /**
     * Each entry is "#RRGGBB" text for Color.parseColor. Array order is display order, and the
     * array's length is the item count.
     */
    String[] colors = new String[]{
            "#FFFFFF",
            "#000000",
            "#F44336",
            "#E91E63",
            "#9C27B0",
            "#3F51B5",
            "#03A9F4",
            "#4CAF50",
            "#FFEB3B",
            "#FF9800",
            "#795548",
            "#9E9E9E"
    };

    FontsColorListener listener;

    /**
     * The context must implement FontsColorListener, or the cast throws ClassCastException.
     */
    public FontsColorAdapter(Context context) {
        this.listener = (FontsColorListener) context;
    }

    @NonNull
    @Override
    public FontsColorHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new FontsColorHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_font_color, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontsColorHolder holder, int position) {
        holder.color_view.setBackgroundColor(Color.parseColor(colors[position]));
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }

    class FontsColorHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View color_view;

        public FontsColorHolder(@NonNull View itemView) {
            super(itemView);
            color_view = itemView.findViewById(R.id.color_view);
            // The whole row takes the click, not only the swatch view.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            listener.setColor(colors[getAdapterPosition()]);
        }
    }
}
