/*
 * Fills a RecyclerView with banner cards. Each row's image is fetched by Glide from a URL built
 * from the banner's image name, and a tap on a card reports the row's current adapter position to
 * the listener passed in. The adapter keeps a reference to the list it was given and reads it on
 * every bind and count, so later changes to that list show up here.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;

import com.bumptech.glide.Glide;


import util.UrlBuilder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.SelectReadyMadePosterRatioActivity;
import com.ai.postermaker.model.BannerModel;

import app.callbacks.ItemClickListener;
import app.listeners.ReadyMadeItemClickListener;

import java.util.List;

public final class BannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Activity activity;
    public List<BannerModel> banners;
    /**
     * Receives taps as a row position. The constructor stores a ReadyMadeItemClickListener here,
     * so that type has to be an ItemClickListener.
     */
    public ItemClickListener listener;


    public BannerAdapter(SelectReadyMadePosterRatioActivity selectReadyMadePosterRatioActivity, List<BannerModel> banners, ReadyMadeItemClickListener listener2) {
        this.activity = selectReadyMadePosterRatioActivity;
        this.banners = banners;
        this.listener = listener2;
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new BannerAdapter.BannerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.raw_banner_list, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Activity activity = this.activity;
        ImageView imageView = ((BannerAdapter.BannerViewHolder) viewHolder).bannerImage;
        // Glide is tied to the activity's lifecycle. The URL is UrlBuilder's result for a base and
        // the 'banner_image/' folder, with the banner's image name appended, and it is requested
        // at high priority.
        Glide.with(activity).load(UrlBuilder.build("http://media.example/posters/assets/", "banner_image/").append(banners.get(i).getBannerImage()).toString()).apply(new RequestOptions().optionalCenterCrop().fitCenter().priority(Priority.HIGH)).into(imageView);
    }

    @Override
    public final int getItemCount() {
        // A null list throws here; an empty one shows no rows.
        return this.banners.size();
    }
    public final class BannerViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

        public android.widget.ImageView bannerImage;
        public androidx.cardview.widget.CardView cardView;

        public BannerViewHolder(View view) {
            super(view);

            // The views are looked up once per holder, and each later bind reuses these
            // references.
            this.bannerImage = view.findViewById(R.id.dImageIcon);
            this.cardView = view.findViewById(R.id.card_image);
            final ProgressBar progressBar = view.findViewById(R.id.progress_bar);

            this.cardView.setOnClickListener(new View.OnClickListener() {

                @Override
                public final void onClick(View view) {
                    // The position is read at click time, so it follows moves since binding. For a
                    // removed row it is RecyclerView.NO_POSITION (-1), and the tap is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    listener.onItemClick(getAdapterPosition());
                }
            });

        }

    }
    }
