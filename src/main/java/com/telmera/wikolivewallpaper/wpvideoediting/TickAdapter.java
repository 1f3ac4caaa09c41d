/*
 * Supplies a RecyclerView with alternating tick and dot images, sized so that enough ticks span a
 * given width on top of a caller-set item count. setWidth derives the tick count from the pixel
 * width and the tick dimension. setItemCount stores the item count and notifies the view, and
 * getItemCount reports the sum of the two counts.
 */
package com.telmera.wikolivewallpaper.wpvideoediting;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.telmera.wikolivewallpaper.R;

public class TickAdapter extends RecyclerView.Adapter<TickAdapter.TickViewHolder> {

    private final Drawable tickDrawable;

    private final Drawable dotsDrawable;

    private final int tickWidth;

    private int width;

    private int tickCount;

    private int itemCount;

    /**
     * A width of -1 marks it as unset, so the list holds only itemCount entries until setWidth is
     * called.
     */
    TickAdapter(Context context) {
        this.tickDrawable = ContextCompat.getDrawable(context, R.drawable.ic_vertical_stroke);
        this.dotsDrawable = ContextCompat.getDrawable(context, R.drawable.ic_dots);
        this.tickWidth = context.getResources().getDimensionPixelSize(R.dimen.finetuner_tick_width);

        this.width = -1;
        this.tickCount = 0;
    }

    private void computeTickCount() {
        // A negative width means unset, so tickCount keeps its last value, which is 0 before any
        // valid width.
        if (width < 0) {
            return;
        }

        // Ticks needed to span the width, rounded up, plus one.
        tickCount = width / tickWidth;
        tickCount = width % tickWidth > 0 ? tickCount + 2 : tickCount + 1;
    }

    @Override
    public int getItemCount() {
        return itemCount + tickCount;
    }

    @Override
    public TickViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createTickViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(TickViewHolder holder, int position) {
        bindTick(holder, position);
    }

    public void bindTick(TickViewHolder holder, int position) {
        // Odd positions get the tick and even positions get dots: position 0 shows dots, 1 a tick,
        // 2 dots.
        holder.tickImage.setImageDrawable(position % 2 != 0 ? tickDrawable : dotsDrawable);
    }

    public TickViewHolder createTickViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.layout_tick_view, parent, false);
        return new TickViewHolder(view);
    }

    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
        notifyDataSetChanged();
    }

    public void setWidth(int width) {
        // Updates tickCount without notifying; the RecyclerView sees the change on its next
        // notify, such as the one from setItemCount.
        this.width = width;
        computeTickCount();
    }

    class TickViewHolder extends RecyclerView.ViewHolder {
        ImageView tickImage;

        TickViewHolder(View itemView) {
            super(itemView);
            tickImage = itemView.findViewById(R.id.tick);
        }
    }
}
