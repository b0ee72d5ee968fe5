/*
 * Lists other apps in a RecyclerView, each row with a name, an icon loaded by Glide and a
 * background from a color list. A row click goes to AppLinkClickListener, which hands the row's
 * position to the listener given here.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.StartActivity;
import com.ai.postermaker.model.ImageObject;
import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Custom adapter class for populating more apps section list
 */
public final class MoreAppsAdapter extends RecyclerView.Adapter<MoreAppsAdapter.AppViewHolder> {

    public Context context;
    public ArrayList<ImageObject> apps;
    public ArrayList<Integer> colors;
    public MoreAppsListener listener;

    /**
     * Has no methods; AppLinkClickListener casts the listener to the start screen's handler to
     * open a link, so the constructor takes that type.
     */
    public interface MoreAppsListener {

    }

    public MoreAppsAdapter(Context context, ArrayList<ImageObject> appsList, ArrayList<Integer> colorArray, StartActivity.MoreAppsHandler listener) {
        this.context = context;


        apps = appsList;
        this.listener = listener;
        colors = colorArray;
    }

    @Override
    public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_adpt_adapter, parent, false);
        return new MoreAppsAdapter.AppViewHolder(itemView);
    }


    @Override
    public final void onBindViewHolder(final AppViewHolder holder, final int position) {

        // Colors cycle every six rows, so the list needs at least six entries: row 8 uses entry 2.
        holder.background.setBackgroundResource(colors.get(position % 6));
        holder.nameView.setText(apps.get(position).getApps_name());
        // Selecting the name lets a marquee setting in the layout, if it has one, scroll long
        // names.
        holder.nameView.setSelected(true);

        // Icons are cached on disk at every stage, and the launcher icon shows while loading and
        // on error.
        RequestOptions options = new RequestOptions()
                .centerCrop()
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(apps.get(position).getApp_icon())
                .apply(options)
                .into(holder.icon);
        holder.itemView.setOnClickListener(new AppLinkClickListener(this, position));
    }


    @Override
    public int getItemCount() {
        return apps.size();
    }


    public final class AppViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView nameView;

        public RelativeLayout background;

        public AppViewHolder(View itemView) {
            super(itemView);

            icon = itemView.findViewById(R.id.imgIcon);
            nameView = itemView.findViewById(R.id.txtName);
            background = itemView.findViewById(R.id.dBackgroundLayout);

        }
    }
}
