/*
 * Shows sticker images from a list of paths, loading each one through Glide. A row whose path is
 * an existing local file hides its download overlay and progress bar. Otherwise the overlay stays
 * visible and the path string is handed to Glide as is. Taps on the image go to a
 * PosterClickListener built with the row's path, and taps on the overlay go to a
 * DownloadLayoutClickListener built with the adapter.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.bumptech.glide.Glide;

import app.callbacks.FontSelectCallback;

import java.io.File;
import java.util.ArrayList;

public final class LocalStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public ArrayList<String> paths;
    /**
     * Set by the owning adapter after construction; CategoryAdapter uses it to forward the chosen
     * path.
     */
    public FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> pickListener;
    public Context context;

    public LocalStickerAdapter(final Activity context, ArrayList<String> paths) {
        this.paths = paths;
        this.context = context;
        PreferenceManager.getDefaultSharedPreferences(context);

    }

    /**
     * Every row uses the default view type, so one holder pool serves all rows.
     */
    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }


    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final LocalStickerAdapter.LocalStickerHolder localStickerViewHolder = (LocalStickerAdapter.LocalStickerHolder) viewHolder;

        final String path = paths.get(i);
        File file = new File(path);

        if (file.exists()) {
            localStickerViewHolder.downloadLayout.setVisibility(View.GONE);
            localStickerViewHolder.progressBar.setVisibility(View.GONE);
            // thumbnail(0.1f) first shows a copy at a tenth of the target size while the full
            // image loads.
            Glide.with(context)
                    .load(file.getPath())
                    .thumbnail(0.1f)
                    .apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs))
                    .into(localStickerViewHolder.posterImage);

        } else {
            // A path that is not an existing file is passed to Glide unchanged, and the overlay
            // stays shown.
            localStickerViewHolder.downloadLayout.setVisibility(View.VISIBLE);

            Glide.with(context)
                    .load(path)
                    .thumbnail(0.1f)
                    .apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs))
                    .into(localStickerViewHolder.posterImage);
        }


        // New listeners are created on each bind, so a recycled holder never keeps the previous
        // row's path.
        localStickerViewHolder.downloadLayout.setOnClickListener(new DownloadLayoutClickListener(this));
        localStickerViewHolder.posterImage.setOnClickListener(new PosterClickListener(this, path));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new LocalStickerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_adapters, viewGroup, false));
    }

    public int getItemCount() {
        return this.paths.size();
    }

    /**
     * Holds the views of raw_adapters that this adapter uses: the download overlay, the image and
     * the progress bar.
     */
    public final class LocalStickerHolder extends RecyclerView.ViewHolder {
        public RelativeLayout downloadLayout;
        public ImageView posterImage;
        public ProgressBar progressBar;

        public LocalStickerHolder(View view) {
            super(view);

            this.downloadLayout = (RelativeLayout) view.findViewById(R.id.imgDownload);
            this.posterImage = (ImageView) view.findViewById(R.id.dPosterIcon);

            TextView nameTextView = (TextView) view.findViewById(R.id.nameTextView);
            TextView ratingTextView = (TextView) view.findViewById(R.id.ratingTextView);
            this.progressBar = view.findViewById(R.id.dProgrssBar);
        }
    }
}
