package app.chooser;

/** Image choosers report to a ChooserListener; it asks nothing of its listener yet. */
public class Chooser {
    public interface ChooserListener {
    }
}
