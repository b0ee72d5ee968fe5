package app.callbacks;

public interface SizeSelectListener {
    /** A ratio, "w:h". */
    void onRatioSelected(String ratio);

    /** A social-media size, "w:h:width:height". */
    void onSizeSelected(String size);
}
