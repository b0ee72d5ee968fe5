/*
 * Forwards an image tap to the adapter's clickListener with the bind-time position, code "1", the
 * adapter's context and an empty string.
 */
package app.adapters;

public final class OptionOneClickListener implements android.view.View.OnClickListener {

    public final app.adapters.MyCreationAdapter adapter;
    public final int position;

    public OptionOneClickListener(app.adapters.MyCreationAdapter adapter, int i) {
        this.adapter = adapter;
        this.position = i;
    }

    @Override
    public final void onClick(android.view.View view) {
        app.adapters.MyCreationAdapter adapter = this.adapter;
        android.content.Context context = adapter.context;
        adapter.clickListener.onSelect(this.position, "1", context, "");
    }
}
