/*
 * Lists stickers in one of two modes. With stickerPaths null, each row is a BackgroundImage whose
 * file is downloaded on demand into a per-folder directory under the app directory; otherwise each
 * row is a path from stickerPaths. In both modes a row is drawn from the local file when it exists
 * and from the remote URL or raw path otherwise. A tap reports the local path through pickListener
 * only once the file exists. The ready flag is shared by all rows, so only one download is started
 * until it is set back to true.
 */
package app.adapters;

import app.ads.StorageUtils;

import com.bumptech.glide.request.RequestOptions;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.model.BackgroundImage;
import com.bumptech.glide.Glide;

import app.ads.PreferenceStore;
import com.ai.postermaker.activity.BaseActivity;
import app.callbacks.FontSelectCallback;
import app.utils.NetworkUtils;
import app.download.DownloadTask;
import util.UrlBuilder;

import java.io.File;
import java.util.ArrayList;

public final class StickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<BackgroundImage> backgrounds;
    /**
     * Label passed to pickListener with every pick.
     */
    public String category;
    public PreferenceStore fileStore;
    public FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> pickListener;

    public final class StickerHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public RelativeLayout downloadLayout;
        public ProgressBar progressBar;
        public ImageView posterImage;

        public StickerHolder(View view) {
            super(view);
            this.posterImage = (ImageView) view.findViewById(R.id.item_image);
            this.downloadLayout = (RelativeLayout) view.findViewById(R.id.imgDownload);
            this.container = (RelativeLayout) view.findViewById(R.id.lay);
            this.progressBar = (ProgressBar) view.findViewById(R.id.downloadProgress);
        }
    }

    /**
     * Cleared when a download starts; while it is false, download taps only show a wait toast.
     */
    public boolean ready = true;
    public ArrayList<String> stickerPaths;

    public StickerListAdapter(BaseActivity activity2, ArrayList<BackgroundImage> arrayList, ArrayList<String> stickPath, String name) {

        this.activity = activity2;
        this.fileStore = new PreferenceStore(activity2);
        this.backgrounds = arrayList;
        this.stickerPaths = stickPath;
        this.category = name;
    }

    public int getItemCount() {
        // Counts backgrounds when it is non-null, otherwise stickerPaths.
        return this.backgrounds != null ? this.backgrounds.size() : this.stickerPaths.size();
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        final StickerHolder stickerViewHolder = (StickerHolder) viewHolder;

        if (this.stickerPaths == null) {


            final BackgroundImage background = (BackgroundImage) this.backgrounds.get(i);
            StringBuilder append = UrlBuilder.build("http://content.example/files/assets/", "/sticker/");
            String str = append.append(background.getImage_url()).toString();
            // The folder name is the next-to-last path segment: for a URL path ending in
            // animals/cat.png, name is animals and the file goes to cat/animals/cat.png under the
            // app directory.
            String[] split = Uri.parse(str).getPath().split("/");
            final String name = split[split.length - 2];
            File file = new File(StorageUtils.getAppDirectory(activity) + "/cat/" + name + "/" + fileNameFromUrl(str));
            // Downloaded stickers hide the overlay and load from disk; missing ones show the
            // overlay and load the remote URL.
            if (file.exists()) {
                stickerViewHolder.progressBar.setVisibility(View.GONE);
                stickerViewHolder.downloadLayout.setVisibility(View.GONE);
                Glide.with(this.activity).load(file.getPath()).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(stickerViewHolder.posterImage);
            } else {
                stickerViewHolder.progressBar.setVisibility(View.GONE);
                stickerViewHolder.downloadLayout.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(str).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(stickerViewHolder.posterImage);
            }

            stickerViewHolder.downloadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Checks connectivity first, then the shared ready flag, showing a toast for
                    // whichever check fails.
                    if (NetworkUtils.isConnected()) {
                        if (ready) {
                            ready = false;
                            stickerViewHolder.progressBar.setVisibility(View.VISIBLE);
                            // The URL is joined by plain concatenation here, yet the saved file
                            // name still matches the one checked at bind, because fileNameFromUrl
                            // keeps only the text after the last slash.
                            String fullUrl = "http://content.example/files/assets/" + "/sticker/" + background.getImage_url();
                            // The target directory is the same cat/<name> folder checked at bind,
                            // and StickerDownloadCallback is handed the adapter so it can react
                            // when the task ends.
                            new DownloadTask(new DownloadTask.DownloadRequest(fullUrl, new File(StorageUtils.getAppDirectory(activity) + "/cat/" + name + "/").getPath(), fileNameFromUrl(fullUrl))).execute(new StickerDownloadCallback(StickerListAdapter.this));
                        } else {
                            Toast.makeText(activity, "Please wait..", Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        Toast.makeText(activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();

                    }
                }
            });
            // Taps before the download finishes are ignored; the path is recomputed on each tap
            // rather than captured at bind.
            stickerViewHolder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    StringBuilder append = UrlBuilder.build("http://content.example/files/assets/", "/sticker/").append(background.getImage_url());
                    File file = new File(StorageUtils.getAppDirectory(activity) + "/cat/" + name + "/" + fileNameFromUrl(append.toString()));
                    if (file.exists()) {
                        pickListener.onSelect(i, file.getPath(), activity, category);
                    }
                }
            });


        } else {
            // Path mode: each entry is used directly as a file path or, if no such file exists, as
            // a Glide source with the download overlay shown.
            final String path = this.stickerPaths.get(i);
            File file2 = new File(path);


            if (file2.exists()) {
                stickerViewHolder.progressBar.setVisibility(View.GONE);
                stickerViewHolder.downloadLayout.setVisibility(View.GONE);
                Glide.with(this.activity).load(file2.getPath()).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(stickerViewHolder.posterImage);
            } else {
                stickerViewHolder.progressBar.setVisibility(View.GONE);
                stickerViewHolder.downloadLayout.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(path).apply(new RequestOptions().dontAnimate().fitCenter().placeholder(R.color.stickerBackgroundBackColor).error(R.drawable.ic_noimgs)).into(stickerViewHolder.posterImage);
            }

            // Checked on every tap, so a file deleted after binding is not reported.
            stickerViewHolder.container.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    File file = new File(path);
                    if (file.exists()) {
                        pickListener.onSelect(i, file.getPath(), activity, category);
                    }
                }
            });
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new StickerHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_sticker_app, viewGroup, false));
    }

    public static String fileNameFromUrl(String str) {
        return str.substring(str.lastIndexOf(47) + 1).split("\\?")[0].split("#")[0];
    }

    /**
     * A single view type lets all rows share one holder pool.
     */
    public int getItemViewType(int i) {
        return 0;
    }
}
