package app.database;

/**
 * A poster the user saved: a row of the TEMPLATES table.
 */
public class Poster {
    public int templateId;
    /** The saved thumbnail image. */
    public String filePath;
    public String templateName;
    public String tempPath;
    public String ratio;
    /** "USER" for the user's own posters. */
    public String type;
    /** The poster's layers and background, as AppConfig.serialize wrote them. */
    public String stateText;
    public String backgroundName;
    public String category;
    public int seekProgress;
}
