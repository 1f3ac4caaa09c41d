/*
 * Shows wallpaper galleries in a RecyclerView, with a header row at position 0 and a card for each
 * later list element, and turns taps into calls on one OnItemClickListener. Binding reads the
 * shared selectedPosition to show a Lottie loader and a fading overlay on the selected card. A tap
 * selects that card and reports it. While a selection exists, further taps, long presses and
 * more-button presses are ignored until clearSelection resets it. Callers replace the data with
 * setItems, drop one gallery by its id with removeItem, and stop a card's animation with
 * releaseView.
 */
package com.telmera.wikolivewallpaper.wpgallery;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.wpgallery.model.WallpaperGallery;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final LayoutInflater inflater;
    private final List<WallpaperGallery> items;
    private GalleryAdapter.OnItemClickListener listener;
    /**
     * Adapter position of the tapped card, or -1 when nothing is selected; any other value blocks
     * both selectItem and dispatchLongClick.
     */
    private int selectedPosition = -1;

    public GalleryAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        items = new ArrayList<>();
    }

    // Fades the view in when it becomes visible, hides it at once otherwise.
    private void setViewVisible(View view, boolean visible) {
        int currentVis = view.getVisibility();
        if (visible && currentVis != View.VISIBLE) {
            view.setAlpha(0);
            view.setVisibility(View.VISIBLE);
            // setListener(null) drops any listener left on the view's shared animator by an
            // earlier animation, so none fires when this 150 ms fade from alpha 0 to 1 ends.
            view.animate().setListener(null).alpha(1).setDuration(150).start();
        } else if (!visible && currentVis == View.VISIBLE) {
            // Hiding has no fade: the view goes GONE at once.
            view.setAlpha(0);
            view.setVisibility(View.GONE);
        }
    }

    private void setSelectionOverlayVisible(GalleryAdapter.ItemViewHolder itemHolder, boolean visible) {
        setViewVisible(itemHolder.selectionOverlay, visible);
    }

    private void setLoaderVisible(GalleryAdapter.ItemViewHolder itemHolder, boolean visible) {
        itemHolder.loaderView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) {
            // Playback starts only when shown; hiding just sets GONE and does not stop it, while
            // releaseView cancels it.
            itemHolder.loaderView.playAnimation();
        }
    }

    private void onItemClicked(RecyclerView.ViewHolder holder, View view) {
        // The position is read from the holder at click time rather than captured at bind time, so
        // it stays right after rows above it are removed.
        selectItem(holder.getAdapterPosition());
    }

    private void selectItem(int position) {
        // First selection wins: tapping card 3 sets selectedPosition to 3, and a later tap on card
        // 5 returns here until clearSelection runs.
        if(selectedPosition != -1) return;
        selectedPosition = position;
        if (listener != null) {
            listener.onItemClick(position);
        }
    }

    private boolean onItemLongClicked(RecyclerView.ViewHolder holder, View view) {
        dispatchLongClick(holder.getAdapterPosition());
        // Returning true consumes the long press, so the view's normal click does not fire after
        // it.
        return true;
    }

    private void onMoreClicked(RecyclerView.ViewHolder holder, View view) {
        // The more button shares the long-press path, so it reaches the same listener callback.
        dispatchLongClick(holder.getAdapterPosition());
    }

    private void dispatchLongClick(int position) {
        if(selectedPosition != -1) return;
        if (listener != null) {
            listener.onItemLongClick(position);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the header, so the element stored at index 0 is never bound as a
        // card; cards show elements 1 to size - 1.
        return position == 0 ? ItemType.HEADER : ItemType.ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ItemType.HEADER) {
            View v = inflater.inflate(R.layout.item_gallery_header, parent, false);
            return new GalleryAdapter.HeaderViewHolder(v);
        }
        View v = inflater.inflate(R.layout.item_gallery, parent, false);
        return new GalleryAdapter.ItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final int type = getItemViewType(position);
        if (type == ItemType.HEADER) {
            ((GalleryAdapter.HeaderViewHolder) holder).rootView.setVisibility(items.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        } else {
            WallpaperGallery wallpaperGallery = items.get(position);
            GalleryAdapter.ItemViewHolder itemHolder = (GalleryAdapter.ItemViewHolder) holder;
            // Loader and overlay both follow selectedPosition, so a recycled holder that now shows
            // another position has them cleared again on bind.
            setLoaderVisible(itemHolder, position == selectedPosition);
            setSelectionOverlayVisible(itemHolder, position == selectedPosition);
            itemHolder.nameText.setText(wallpaperGallery.getName());
            // The cover is held as a local path, so it is turned into a file URI for the Fresco
            // view.
            itemHolder.coverImage.setImageURI(Uri.parse("file://" + wallpaperGallery.getCover()));
            // Clips the image to the view's outline, so a rounded background shape also rounds the
            // cover.
            itemHolder.coverImage.setClipToOutline(true);
            // Listeners are set again on each bind and capture the holder, so a recycled view
            // always reports its current row.
            itemHolder.coverImage.setOnClickListener(view -> onItemClicked(holder, view));
            itemHolder.coverImage.setOnLongClickListener(view -> onItemLongClicked(holder, view));
            itemHolder.moreButton.setOnClickListener(view -> onMoreClicked(holder, view));
        }
    }

    public void setOnItemClickListener(GalleryAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the given references into the adapter's own list, so later changes to the caller's
     * collection do not reach the adapter, then redraws every row.
     */
    public void setItems(Collection<WallpaperGallery> items) {
        this.items.clear();
        this.items.addAll(items);
        refresh();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * Looks the row up by gallery id, not by position. An unknown id triggers a full redraw;
     * otherwise the row is removed with its animation and the header at 0 is rebound.
     */
    public void removeItem(int id) {
        int index = findItemPosition(id);
        if (index == -1) {
            notifyDataSetChanged();
            return;
        }
        items.remove(index);
        notifyItemRemoved(index);
        notifyItemChanged(0);
    }

    private int findItemPosition(int id) {
        for (int i = 0; i < items.size(); i++) {
            // Null elements are skipped, and if ids repeat the first match is the one removed.
            if (items.get(i) != null && items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void releaseView(RecyclerView.ViewHolder holder) {
        if (holder == null) return;
        // Only card holders may be passed; a header holder fails this cast with a
        // ClassCastException.
        GalleryAdapter.ItemViewHolder holderItem = ((GalleryAdapter.ItemViewHolder) holder);
        holderItem.loaderView.cancelAnimation();
    }

    public boolean hasItems() {
        return items != null && !items.isEmpty();
    }

    public void clearSelection() {
        // Only resets the field; the loader and overlay stay on the old card until it is rebound,
        // for example through refreshItem with the old position.
        this.selectedPosition = -1;
    }

    public void refreshItem(int position) {
        notifyItemChanged(position);
    }

    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    class ItemType {
        static final int HEADER = 0;
        static final int ITEM = 2;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

        void onItemLongClick(int position);
    }

    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private View rootView;

        HeaderViewHolder(View v) {
            super(v);
            rootView = v;
        }
    }

    /**
     * Looks up the card's child views once per inflated layout, so binding does not search for
     * them again.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView nameText;
        private SimpleDraweeView coverImage;
        private LottieAnimationView loaderView;
        private View selectionOverlay;
        private ImageButton moreButton;

        ItemViewHolder(View v) {
            super(v);
            nameText = v.findViewById(R.id.wallpaper_name);
            coverImage = v.findViewById(R.id.wallpaper_cover);
            loaderView = v.findViewById(R.id.loader_view);
            selectionOverlay = v.findViewById(R.id.overlay_selection);
            moreButton = v.findViewById(R.id.btn_more);
        }
    }
}
