package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.Priority;

import com.bumptech.glide.Glide;

import app.common.PathUtils;

import util.UrlBuilder;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.PosterCategoryActivity;
import com.ai.postermaker.activity.ReadyMadePosterCategoryActivity;
import com.ai.postermaker.model.ThumbnailThumbFull;

import java.util.ArrayList;

/**
 * A grid of poster thumbnails for one category. Tile size follows the ratio string, and a tap
 * starts a download through the hosting activity.
 */
public final class PosterCategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public int categoryId;
    public android.content.Context context;
    public ArrayList<ThumbnailThumbFull> posters;
    public String ratio;
    public String tag;

    /**
     * context must be a ReadyMadePosterCategoryActivity or a PosterCategoryActivity, because the
     * click handler casts to one of them. ratio must be "w:h" with integer parts.
     */
    public PosterCategoryAdapter2(Activity activity, int categoryId, ArrayList arrayList, String str, String str2) {
        this.posters = arrayList;
        this.context = activity;
        this.categoryId = categoryId;
        this.ratio = str;
        this.tag = str2;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PosterCategoryAdapter2.PosterViewHolder(PathUtils.inflate(viewGroup, R.layout.poster_item, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        app.adapters.PosterCategoryAdapter2.PosterViewHolder posterViewHolder = (PosterCategoryAdapter2.PosterViewHolder) viewHolder;
        Activity activity = (Activity) context;
        String str = this.ratio;
        ImageView imageView = posterViewHolder.posterImage;
        Activity activity2 = activity;
        // Each part is parsed as both int and float. A missing colon or a non-integer part throws
        // before any size is set.
        String[] split = str.split(":");
        int parseInt = Integer.parseInt(split[0]);
        int parseInt2 = Integer.parseInt(split[1]);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity2.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float parseFloat = Float.parseFloat(split[0]) / Float.parseFloat(split[1]);
        int dpToPxInt;
        int i2;
        // Landscape ratios get a fixed height and a width scaled by w/h. "16:9" gives height
        // dpToPxInt(120) and a width about 1.78 times that. "4:1" has w/h of at least 3, so it
        // uses height dpToPxInt(80) and a width four times that.
        if (parseInt2 < parseInt) {
            if (parseFloat >= 3.0f) {
                i2 = app.ads.BitmapUtils.dpToPxInt(activity2, 80);
                dpToPxInt = (int) (((float) app.ads.BitmapUtils.dpToPxInt(activity2, 80)) * parseFloat);
            } else {
                i2 = app.ads.BitmapUtils.dpToPxInt(activity2, 120);
                dpToPxInt = (int) (((float) app.ads.BitmapUtils.dpToPxInt(activity2, 120)) * parseFloat);
            }
        } else if (parseInt2 == parseInt) {
            i2 = app.ads.BitmapUtils.dpToPxInt(activity2, 150);
            dpToPxInt = (int) (((float) i2) * parseFloat);
        } else {
            i2 = app.ads.BitmapUtils.dpToPxInt(activity2, 180);
            dpToPxInt = (int) (((float) i2) * parseFloat);
        }
        imageView.getLayoutParams().width = dpToPxInt;
        imageView.getLayoutParams().height = i2;

        RequestManager requestManager = Glide.with(context);
        StringBuilder append = UrlBuilder.build("http://media.example/posters/assets/", "banner/").append(posters.get(i).getPost_thumb());

        requestManager.load(append.toString()).apply(new RequestOptions().optionalCenterCrop().fitCenter().priority(Priority.HIGH)).into(posterViewHolder.posterImage);
        // The lock is hidden on every bind because holders are recycled and may carry an earlier
        // state.
        posterViewHolder.lockIcon.setVisibility(8);
    }

    @Override
    public final int getItemCount() {
        return this.posters.size();
    }
    public final class PosterViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder implements android.view.View.OnClickListener {

        public ImageView lockIcon;
        public ImageView posterImage;

        public PosterViewHolder(android.view.View view) {
            super(view);

            view.setOnClickListener(this);
            this.posterImage = (android.widget.ImageView) view.findViewById(R.id.dPosterIcon);
            ProgressBar progressBar = (android.widget.ProgressBar) view.findViewById(R.id.dProgrssBar);
            this.lockIcon = (android.widget.ImageView) view.findViewById(R.id.dLock);

            view.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(android.view.View activity) {
                    // A removed row, or one not laid out yet, has NO_POSITION (-1): the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The locked state is read from the icon's visibility, not from the poster
                    // data.
                    if (lockIcon.getVisibility() == android.view.View.VISIBLE) {
                        if (context instanceof com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) {
                            app.adapters.PosterCategoryAdapter2.PosterViewHolder activity2 = PosterCategoryAdapter2.PosterViewHolder.this;
                            ReadyMadePosterCategoryActivity activity3 = (com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) context;
                            activity2.outer().posters.get(activity2.getAdapterPosition()).getPost_id();
                            int i = categoryId;
                            activity3.startPosterDownload(0, 0, activity3.categoryName);
                        } else {
                            app.adapters.PosterCategoryAdapter2.PosterViewHolder activity2 = PosterCategoryAdapter2.PosterViewHolder.this;
                            PosterCategoryActivity activity4 = (com.ai.postermaker.activity.PosterCategoryActivity) context;
                            // This also writes tag into the activity's categoryName before the
                            // same value is passed as the third argument.
                            activity4.startPosterDownload(activity2.outer().posters.get(activity2.getAdapterPosition()).getPost_id(), categoryId, activity4.categoryName = tag);
                        }
                    } else {
                        app.adapters.PosterCategoryAdapter2.PosterViewHolder activity2 = PosterCategoryAdapter2.PosterViewHolder.this;
                        // The position is read at click time.
                        if (context instanceof com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) {
                            ReadyMadePosterCategoryActivity activity3 = (com.ai.postermaker.activity.ReadyMadePosterCategoryActivity) context;
                            int id = activity2.outer().posters.get(activity2.getAdapterPosition()).getPost_id();
                            activity3.startPosterDownload(id, categoryId, tag);
                        } else {
                            // Any context that is not the ready-made activity is cast here and
                            // must be a PosterCategoryActivity.
                            PosterCategoryActivity activity4 = (com.ai.postermaker.activity.PosterCategoryActivity) context;
                            activity4.startPosterDownload(activity2.outer().posters.get(activity2.getAdapterPosition()).getPost_id(), categoryId, tag);
                        }
                    }
                }
            });
        }

        @Override
        public final void onClick(android.view.View view) {
            int adapterPosition = getAdapterPosition();
            posters.get(adapterPosition).getPost_id();

        }

        // The adapter that owns this holder.
        final PosterCategoryAdapter2 outer() {
            return PosterCategoryAdapter2.this;
        }

    }
}
