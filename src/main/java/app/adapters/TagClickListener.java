package app.adapters;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TagClickListener implements View.OnClickListener {
        public final TagAdapter tagAdapter;
        public final TagAdapter.TagViewHolder holder;

        public TagClickListener(TagAdapter vieww, TagAdapter.TagViewHolder cat) {
            this.tagAdapter = vieww;
            this.holder = cat;
        }

        @Override
        public void onClick(View v) {

            // The position is read at click time, so it follows moved rows. It is -1 if the holder
            // is unbound, and the tap is then ignored.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            tagAdapter.itemClickListener.onItemClick(holder.getAdapterPosition());
        }
    }
