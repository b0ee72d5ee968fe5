/*
 * Shows each trending keyword as "#" followed by the keyword. Each bind gives the row's container
 * a TagClickListener, which reads the holder's position when tapped and passes it to
 * itemClickListener.onItemClick. The click listener passed to the constructor is stored as an
 * ItemClickListener.
 */
package app.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.ItemClickListener;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StartActivity;
import com.ai.postermaker.model.TrendingModel;

import java.util.List;

public final class TagAdapter extends RecyclerView.Adapter {

    public List<TrendingModel> tags;
    /**
     * Holds eight drawables, so valid indexes run from 0 to 7.
     */
    public int[] tagIcons = new int[]{R.drawable.app_tag1, R.drawable.app_tag2, R.drawable.app_tag3, R.drawable.app_tag4, R.drawable.app_tag5, R.drawable.app_tag6, R.drawable.app_tag7, R.drawable.app_tag8};
    public ItemClickListener itemClickListener;


    public TagAdapter(List<TrendingModel> tags, StartActivity.TagItemListener clickListener) {
        this.tags = tags;
        this.itemClickListener=clickListener;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tags_poster_item, viewGroup, false);
        return new TagViewHolder(view);
    }

    //on Bind view holder
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        TagViewHolder tagViewHolder = (TagViewHolder) holder;
        // The keyword "sale" is shown as "#sale".
        tagViewHolder.nameView.setText("#" + tags.get(position).getKeyword_name());
        int iconCount = tagIcons.length;
        // The listener holds the holder, not a position, so the position is read when the row is
        // clicked, not when it is bound.
        tagViewHolder.container.setOnClickListener(new TagClickListener(this,tagViewHolder));

    }


    //get item count
    @Override
    public int getItemCount() {
        // The list has no null check, so tags must be non-null.
        return tags.size();
    }

    public final class TagViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public LinearLayout container;


        public TagViewHolder(View itemView) {
            super(itemView);
            nameView =  itemView.findViewById(R.id.dPosterName);
            container =  itemView.findViewById(R.id.dMainLayout);
        }
    }
}
