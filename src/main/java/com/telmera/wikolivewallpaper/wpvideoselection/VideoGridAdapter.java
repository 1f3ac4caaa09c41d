/*
 * Backs a grid of videos with an in-memory list. addVideos appends, clear empties, and each change
 * calls notifyDataSetChanged so the grid redraws. getView turns each model's id into a MediaStore
 * video content URI and gives it to a SimpleDraweeView as the cover image.
 */
package com.telmera.wikolivewallpaper.wpvideoselection;

import android.content.ContentUris;
import android.content.Context;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.telmera.wikolivewallpaper.R;
import com.telmera.wikolivewallpaper.wpvideoselection.model.VideoModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VideoGridAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<VideoModel> videos;

    VideoGridAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        videos = new ArrayList<>();
    }

    public void clear() {
        videos.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Appends without checking for duplicates, so adding the same models twice shows them twice.
     */
    public void addVideos(Collection<VideoModel> newVideos) {
        videos.addAll(newVideos);
        this.notifyDataSetChanged();
    }

    @Override public int getCount() {
        return videos.size();
    }

    @Override public Object getItem(int position) {
        return videos.get(position);
    }

    /**
     * Ids are list positions, so they shift whenever the list is cleared or refilled.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled view already carries its ViewHolder in the tag, so findViewById runs only
        // once per inflated view.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_video_grid, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The id must be a decimal integer string. For id "42" the URI is EXTERNAL_CONTENT_URI
        // with "/42" appended. A null or non-numeric id throws NumberFormatException.
        int id = Integer.parseInt(videos.get(position).getId());

        holder.coverView.setImageURI(ContentUris
                .withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id));


        return convertView;
    }

    private static class ViewHolder {
        private final SimpleDraweeView coverView;

        private ViewHolder(View rootView) {

            coverView = (SimpleDraweeView) rootView.findViewById(R.id.cover_video);
        }
    }
}
