/*
 * Shows a banner image and a name for each TrendingModel. The image URL is built with UrlBuilder
 * from the asset base and "banner_image/", and the item's image name is appended. The name is
 * marked selected on every bind. Each holder sets its own click listener once in its constructor.
 * That listener passes the holder's current adapter position to itemClickListener.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.Priority;

import com.bumptech.glide.Glide;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;


import util.UrlBuilder;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.BaseActivity;
import com.ai.postermaker.model.TrendingModel;

import java.util.List;

public final class TrendingAdapter extends RecyclerView.Adapter {

    /**
     * Used as the Glide context, which ties the image loads to this activity's lifecycle.
     */
    public Activity activity;
    public List<TrendingModel> trendingItems;
    /**
     * Receives the adapter position of each tapped row.
     */
    public ItemClickListener itemClickListener;

    //constructor
    public TrendingAdapter(BaseActivity baseActivity, List<TrendingModel> trendingItems, ItemClickListener trendingKeywordListener) {
        this.activity = baseActivity;
        this.trendingItems = trendingItems;
        this.itemClickListener=trendingKeywordListener;
    }

    //onCreateViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TrendingViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.trending_poster_item, viewGroup, false));
    }

    //on Bind view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TrendingViewHolder trendingViewHolder = (TrendingViewHolder) viewHolder;
        TrendingModel trendingItem = (TrendingModel) this.trendingItems.get(i);
        Activity context = this.activity;
        // UrlBuilder joins the asset base with "banner_image/", and the item's image name is then
        // appended. No placeholder or error drawable is set, so the ImageView keeps whatever it
        // last showed until the load finishes.
        Glide.with(context).load(UrlBuilder.build("http://media.example/app/assets/", "banner_image/").append(trendingItem.getImage()).toString()).apply(new RequestOptions().optionalCenterCrop().fitCenter().priority(Priority.HIGH)).into(trendingViewHolder.imageView);
        trendingViewHolder.nameView.setText(trendingItem.getName());
        // A TextView that uses marquee ellipsizing scrolls only while it is selected. This call
        // turns the selection on for each bound row.
        trendingViewHolder.nameView.setSelected(true);
    }

    //get item count
    @Override
    public int getItemCount() {
        // The list has no null check, so trendingItems must be non-null.
        return this.trendingItems.size();
    }

    public final class TrendingViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;

        public TrendingViewHolder(View view) {
            super(view);
            this.imageView = (ImageView) view.findViewById(R.id.dImageIcon);
            ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
            this.nameView = (TextView) view.findViewById(R.id.dPosterName);

            // The listener is set once per holder, not per bind, so the position is read when
            // clicked. It is -1 if the holder is unbound, and the tap is then ignored.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemClickListener.onItemClick(getAdapterPosition());


                }
            });
        }


    }
}
