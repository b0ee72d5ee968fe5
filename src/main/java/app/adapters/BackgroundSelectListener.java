/*
 * Click handler for one swatch row that moves the adapter's selection to that row.
 */
package app.adapters;

import android.view.View;

public final class BackgroundSelectListener implements View.OnClickListener {
    public final BackgroundColorAdapter adapter;
    public final int position;

    @Override
    public void onClick(View view) {
        BackgroundColorAdapter adapter = this.adapter;
        // Redrawing the previous row before changing selectedPosition clears its check; the second
        // notify draws the new one.
        adapter.notifyItemChanged(adapter.selectedPosition);
        this.adapter.selectedPosition = position;
        adapter = this.adapter;
        adapter.notifyItemChanged(adapter.selectedPosition);
    }

    public BackgroundSelectListener(BackgroundColorAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }
}
