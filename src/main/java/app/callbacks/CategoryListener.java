package app.callbacks;

/** The sticker categories' host, which holds the add-sticker dialog. */
public interface CategoryListener {
}
