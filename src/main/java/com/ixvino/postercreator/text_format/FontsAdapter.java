/*
 * Shows each font resource in the fonts array as one sample text item drawn in that font, and
 * reports the tapped font's resource ID to the creating Context through FontsListener.setFont. An
 * item's position is its index in the array, for both binding and clicks.
 */
package com.ixvino.postercreator.text_format;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvino.postercreator.R;

public class FontsAdapter extends RecyclerView.Adapter<FontsAdapter.FontsHolder> {
    /**
     * Array order sets item order, and getItemCount returns its length.
     */
    int [] fonts = new int[]{
            R.font.roboto_black,
            R.font.roboto_medium,
            R.font.roboto_regular,
            R.font.roboto_thin,
            R.font.aldrich,
            R.font.architects_daughter,
            R.font.bungee,
            R.font.alex_brush,
            R.font.ceviche_one,
            R.font.bangers,
            R.font.chango
    };

    FontsListener listener;

    public FontsAdapter(Context context) {
        // The Context must implement FontsListener, or this cast throws ClassCastException.
        this.listener = (FontsListener) context;
    }

    @NonNull
    @Override
    public FontsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FontsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.font_text,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull FontsHolder holder, int position) {

        holder.bind(fonts[position]);

    }

    @Override
    public int getItemCount() {
        return fonts.length;
    }

    class FontsHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView font_text;
        public FontsHolder(@NonNull View itemView) {
            super(itemView);
            font_text = itemView.findViewById(R.id.font_text);
            // The holder handles its own clicks, so the listener is set once per created view, not
            // on each bind.
            itemView.setOnClickListener(this);
        }

        public void bind(int font) {
            Typeface typeface = ResourcesCompat.getFont(itemView.getContext(), font);
            font_text.setTypeface(typeface);
        }

        @Override
        public void onClick(View v) {

            // Looks up the same array that bind used, so the reported ID is the font shown.
            listener.setFont(fonts[getAdapterPosition()]);

        }
    }
}
