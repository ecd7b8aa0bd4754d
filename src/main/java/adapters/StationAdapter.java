/*
 * Builds one thumbnail cell per entry of the list that AppUtils.getWallpaperUrls() returns when
 * the adapter is created, and loads each entry through Glide with a placeholder until the image
 * arrives. Every bound holder is given the whole list and the host, so its own tap handling can
 * act on the chosen entry.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import app.adapters.ImageItemHolder;
import app.dispatch.DispatchAdapter;
import maa.standby_ios.widgets.lock_screen.R;

/**
 * The radio sheet's row of wallpapers: one thumbnail per address of AppUtils.getWallpaperUrls().
 * A tap on a thumbnail (ImageItemHolder) makes it the page's background.
 */
public final class StationAdapter extends RecyclerView.Adapter<ImageItemHolder> {
    public final Context context;
    public final DispatchAdapter host;
    /**
     * This list is read once per adapter, so the row count stays fixed for the adapter's life.
     * Each entry is cast to String when it is bound.
     */
    public final ArrayList items = app.ads.AppUtils.getWallpaperUrls();

    public StationAdapter(Context context, DispatchAdapter host) {
        this.context = context;
        this.host = host;
    }

    @Override
    public ImageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageItemHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_radio_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageItemHolder holder, int position) {
        holder.items = items;
        holder.host = host;
        Glide.with(context).load((String) items.get(position))
                .placeholder(R.drawable.wallpaper_placeholder).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
