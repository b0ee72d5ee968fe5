package app.adapters;

/**
 * The editor's template list; a pick reports the template's index in AppConfig.templates.
 */
public class PosterTemplateAdapter {
    public interface PosterTemplateListener {
        void onTemplateIndexSelected(int index);
    }
}
