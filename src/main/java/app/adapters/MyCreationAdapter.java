/*
 * Shows one row per file in the given array, loading each file's image with Glide. An image tap
 * and a delete tap are wired to the clickListener field through OptionOneClickListener and
 * OptionZeroClickListener. Both listeners capture the position at bind time and report it with a
 * code string: "1" for the image and "0" for delete.
 */
package app.adapters;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.RequestManager;

import com.bumptech.glide.RequestBuilder;

import com.bumptech.glide.Glide;


import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ai.postermaker.R;

import app.callbacks.FontSelectCallback;

import java.io.File;
import java.util.ArrayList;

public final class MyCreationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public android.content.Context context;
    public java.io.File[] files;

    public MyCreationAdapter(android.content.Context context, java.io.File[] fileArr) {
        this.context = context;
        this.files = fileArr;
    }
    /**
     * Null until a caller assigns it, and a tap before then throws NullPointerException.
     */
    public FontSelectCallback<ArrayList<String>, Integer, String, Context, String> clickListener;

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        MyCreationViewHolder myCreationViewHolder = new MyCreationViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_creation_item, viewGroup, false));
        // These calls act on the parent list, not on the new row. The list gets the view type as
        // its id, which is 0 here because getItemViewType is not overridden, and it stops being
        // focusable.
        viewGroup.setId(i);
        viewGroup.setFocusable(false);
        viewGroup.setFocusableInTouchMode(false);
        return myCreationViewHolder;
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder viewHolder, int position) {
        MyCreationViewHolder holder = (MyCreationViewHolder) viewHolder;
        holder.image.setId(position);
        holder.deleteButton.setVisibility(View.VISIBLE);
        RequestManager requestManager = Glide.with(context);
        File file = this.files[position];

        RequestBuilder<Drawable> request = requestManager.load(file).fitCenter();

        // The placeholder shows while the file loads, and the same drawable replaces a file that
        // fails to load. dontAnimate skips the fade when a recycled row swaps images.
        request.apply(new RequestOptions().dontAnimate().placeholder(R.drawable.ic_noimgs).error(R.drawable.ic_noimgs)).into(holder.image);
        
        // Every bind sets new listeners, so each listener's captured position matches the latest
        // bind.
        holder.deleteButton.setOnClickListener(new OptionZeroClickListener(this, position));
        holder.image.setOnClickListener(new OptionOneClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        // A null array throws here.
        return files.length;
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }

    public final class MyCreationViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public ImageView deleteButton;

        public MyCreationViewHolder(View view) {
            super(view);
            // my_creation_item's image view.
            image = view.findViewById(R.id.image);
            deleteButton = view.findViewById(R.id.dDelete);
        }

    }
}
