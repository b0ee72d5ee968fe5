package app.data;

import java.io.Serializable;

/**
 * What a saved poster needs besides its layers: its background image file and its ratio.
 */
public class PosterData implements Serializable {
    public String background;
    public String ratio;

    public PosterData(String background, String ratio) {
        this.background = background;
        this.ratio = ratio;
    }
}
