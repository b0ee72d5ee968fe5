package app.callbacks;

/**
 * A pick from a list (font, sticker, background, saved image): the picked value, its path or
 * URL, the screen it was picked on, and a label such as the category name.
 */
public interface FontSelectCallback<A, B, C, D, E> {
    void onSelect(B value, C path, D context, E label);
}
