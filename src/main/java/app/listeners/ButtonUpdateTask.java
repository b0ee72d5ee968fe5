package app.listeners;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Sets an undo or redo button's enabled state and shows its count in the label.
 */
public final class ButtonUpdateTask implements Runnable{
    public final boolean enabled;
    public final TextView label;
    public final ImageView view;
    public final int value;

    public ButtonUpdateTask(ImageView view, boolean enabled, TextView label, int value) {
        this.view = view;
        this.enabled = enabled;
        this.label = label;
        this.value = value;
    }

    /**
     * This method is called when the task is run.
     * It is used to update the text of a TextView and enable/disable an ImageView.
     */
    @Override
    public final void run() {
        // The enabled state does not depend on value, so value 0 with enabled true still enables
        // the view. The label shows value as plain decimal text.
        this.view.setEnabled(this.enabled);
        this.label.setText(String.valueOf(this.value));
    }

}
