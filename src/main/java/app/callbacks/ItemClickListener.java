/*
 * Reports a tap on a list row by its adapter position.
 */
package app.callbacks;

public interface ItemClickListener {
    void onItemClick(int position);
}
