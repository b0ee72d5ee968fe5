/*
 * Shows sticker thumbnails and checks, for each one, whether the sticker file is already in the
 * app directory. If the local file exists, it loads that file and hides the download overlay and
 * progress bar. Otherwise it loads the remote URL and shows the download overlay. The category
 * folder and file name both come from the sticker URL and together form the local path. Each bind
 * attaches a StickerDownloadListener to the overlay and a StickerClickListener to the icon. Both
 * get this adapter and the item's folder, the download listener also gets the holder, and the
 * click listener gets the position.
 */
package app.adapters;

import app.ads.StorageUtils;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.PreferenceStore;

import app.callbacks.FontSelectCallback;

import com.ai.postermaker.R;
import com.ai.postermaker.model.BackgroundImage;

import java.io.File;
import java.util.ArrayList;

public final class StickerAdapter extends RecyclerView.Adapter {
    public ArrayList<BackgroundImage> images;
    public Context context;
    public FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> selectionCallback;
    public PreferenceStore storage;
    public boolean enabled = true;

    public StickerAdapter(Activity activity, ArrayList<BackgroundImage> foneImages) {
        this.images = foneImages;
        this.context = activity;
        this.storage = new PreferenceStore(activity);
        PreferenceManager.getDefaultSharedPreferences(activity);
    }

    @Override
    public int getItemViewType(int i) {
        return super.getItemViewType(i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        StickerViewHolder holder = (StickerViewHolder) viewHolder;
        BackgroundImage person = this.images.get(i);
        String cat = person.getCategory_name();
        // The URL is the fixed asset base, then "/sticker/", then the item's image_url.
        String current_url = "http://media.example/app/assets/"+"/sticker/" + person.getImage_url();
        String[] pathParts = Uri.parse(current_url).getPath().split("/");
        // The folder is the second-to-last path segment, and it replaces category_name. For
        // "love/heart.png" the path ends in "/sticker/love/heart.png", giving "love". An image_url
        // with no folder yields "sticker".
        cat = pathParts[pathParts.length - 2];
        // For the example above, this gives "heart.png".
        String filename = getFileNameFromUrl(current_url);
        // The local copy is looked for at the app directory plus "/cat/love/heart.png".
        File f = new File(StorageUtils.getAppDirectory(context) + "/cat/" + cat + "/" + filename);
        // A local file means the sticker is already downloaded. Both the overlay and the progress
        // bar are hidden, and the image comes from disk.
        if (f.exists()) {
            holder.downloadLayout.setVisibility(View.GONE);
            ((StickerViewHolder) holder).progressBar.setVisibility(View.GONE);
            Glide.with(this.context).load(f.getPath()).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(((StickerViewHolder) holder).posterIcon);
        } else {
            // Not downloaded yet, so the overlay offers the download. The progress bar's
            // visibility is left as it was.
            holder.downloadLayout.setVisibility(View.VISIBLE);
            Glide.with(this.context).load(current_url).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(((StickerViewHolder) holder).posterIcon);
        }
        String finalCat = cat;
        // Both listeners are rebuilt on every bind, so they hold the item and folder bound to this
        // holder now.
        holder.downloadLayout.setOnClickListener(new StickerDownloadListener(this,holder,person,finalCat));
        holder.posterIcon.setOnClickListener(new StickerClickListener(this,person,finalCat,i));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_adapters, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }

    public static String getFileNameFromUrl(String url) {
        // Keeps the text after the last '/', then cuts at '?' and then at '#'. For example
        // "…/a/b.png?v=2#top" gives "b.png". A string with no '/' is kept whole up to the first
        // '?' or '#'.
        return url.substring(url.lastIndexOf('/') + 1).split("\\?")[0].split("#")[0];
    }


    public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public RelativeLayout downloadLayout;
        public ImageView posterIcon;
        public ProgressBar progressBar;

        public StickerViewHolder(View view) {
            super(view);

            view.setOnClickListener(this);
            downloadLayout = (RelativeLayout) view.findViewById(R.id.imgDownload);
            this.posterIcon = (ImageView) view.findViewById(R.id.dPosterIcon);
            TextView textView = (TextView) view.findViewById(R.id.nameTextView);
            TextView textView1 = (TextView) view.findViewById(R.id.ratingTextView);
            progressBar = (ProgressBar) view.findViewById(R.id.dProgrssBar);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition returns -1 when the holder is not bound to an item, and the tap
            // is then ignored.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            BackgroundImage person = images.get(getAdapterPosition());
            String imgurl = person.getImage_url();
        }
    }


}
