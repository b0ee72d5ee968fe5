package app.callbacks;

/** A screen that takes a picked item: a code saying what was picked, then its two values. */
public interface ItemSelectListener {
    void onItemSelected(int code, String value, String label);
}
