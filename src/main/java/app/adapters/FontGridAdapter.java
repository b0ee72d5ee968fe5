/*
 * Shows a grid of font names, each drawn in its own typeface, followed by fonts listed by the
 * server. Positions below fonts.size() are built-in names, loaded from assets, then from the app
 * font folder, then from Default.ttf; later positions index the first server entry's font list. A
 * server font not yet on disk shows a download icon that starts a DownloadTask, and canDownload
 * allows one download at a time until FontDownloadCallback resets it and refreshes the grid.
 * Tapping a name passes it to fontSelectCallback, but a server font only once its file exists, and
 * selectedPosition is drawn in the highlight color.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ai.postermaker.MyApplicationClass;
import com.ai.postermaker.R;
import com.ai.postermaker.activity.StartActivity;

import app.ads.StorageUtils;
import app.callbacks.FontSelectCallback;
import app.download.DownloadTask;
import app.utils.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Custom BaseAdapter for populating font grid
 */
public final class FontGridAdapter extends BaseAdapter {
    public Activity activity;
    /**
     * getCount returns this value, set to fonts.size() in the constructor; the server-font branch
     * in getView is reached only when it is larger.
     */
    public int count;
    /**
     * Cleared when a download starts and set back by FontDownloadCallback, so only one font
     * downloads at a time.
     */
    public boolean canDownload = true;
    public final ArrayList<String> fonts;
    /**
     * Grid position drawn in the highlight color; -1 means no selection.
     */
    public int selectedPosition = -1;

    /**
     * Must be set before a name is tapped, because the tap handler calls it directly.
     */
    public FontSelectCallback<ArrayList<String>, Integer, String, Activity, String> fontSelectCallback;

    public FontGridAdapter(Activity activity, ArrayList<String> fontList) {
        super();
        this.activity = activity;
        this.fonts = fontList;
        PreferenceManager.getDefaultSharedPreferences(activity);
        count = fonts.size();
    }

    @Override
    public int getCount() {
        return count;
    }

    /**
     * Rows read fonts and server data directly instead of going through getItem.
     */
    @Override
    public Object getItem(int i) {
        return 0;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final FontViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.raw_font_grid_assets_main, null);
            holder = new FontViewHolder();
            RelativeLayout relativeLayout = view.findViewById(R.id.layItem);
            holder.label = view.findViewById(R.id.grid_text);
            holder.downloadIcon = view.findViewById(R.id.txtDownloadFont);
            holder.progressBar = view.findViewById(R.id.downloadProgress);

            view.setTag(holder);
        } else {

            holder = (FontViewHolder) view.getTag();
        }
        // Reset on every bind so a recycled row does not keep another position's spinner, and the
        // refresh after a download hides it.
        holder.progressBar.setVisibility(View.INVISIBLE);

        if (position < fonts.size()) {
            holder.downloadIcon.setVisibility(View.GONE);
            MimeTypeMap.getFileExtensionFromUrl(fonts.get(position));

            try {
                // A built-in name is tried under the assets "font/" folder first; if that throws,
                // the same name is tried in the app font folder, and last the bundled Default.ttf.
                holder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/" + fonts.get(position)));
            } catch (Exception e) {

                File dir = new File(StorageUtils.getAppDirectory(MyApplicationClass.getInstance().getApplicationContext()).getPath() + File.separator + "font/");

                if (!dir.exists()) {
                    dir.mkdirs();
                }
                File fontLocalPath = new File(dir.getPath() + "/" + fonts.get(position));

                try {
                    holder.label.setTypeface(Typeface.createFromFile(String.valueOf(fontLocalPath)));

                } catch (Exception ex) {
                    ex.printStackTrace();
                    ex.printStackTrace();
                    holder.label.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/Default.ttf"));
                }
            }
        } else {
            // Server fonts follow the built-in ones: with 5 built-in names, grid position 7 maps
            // to server font index 2.
            int pos = position - fonts.size();
            String path = new File(StorageUtils.getAppDirectory(activity).getPath() + File.separator + "font/").getPath();
            File fontLocalPath = new File(path + "/" + StartActivity.serverDataList.get(0).getFonts().get(pos));

            holder.label.setText("" + StartActivity.serverDataList.get(0).getFonts().get(pos));

            // The file is used only if its name resolves inside the font folder and the file
            // exists; otherwise the download icon shows. A file that fails to load gives the
            // default typeface.
            if (isInsideDir(new File(path), String.valueOf(StartActivity.serverDataList.get(0).getFonts().get(pos))) && fontLocalPath.exists()) {
                holder.downloadIcon.setVisibility(View.GONE);
                try {
                    holder.label.setTypeface(Typeface.createFromFile(fontLocalPath));
                } catch (RuntimeException e) {
                    holder.label.setTypeface(Typeface.DEFAULT);
                }
            } else {
                holder.downloadIcon.setVisibility(View.VISIBLE);
            }
        }
        // The color is reset on every bind before the selected row is recolored, so recycled rows
        // do not keep the highlight.
        holder.label.setTextColor(activity.getResources().getColor(R.color.white));
        if (selectedPosition >= 0) {
            if (position == selectedPosition) {
                holder.label.setTextColor(activity.getResources().getColor(R.color.bg_color));
            }
        }

        // The icon is visible only on missing server fonts, so a click here comes from a position
        // at or past fonts.size().
        holder.downloadIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isConnected()) {
                    Toast.makeText(activity, "No Internet Connection!!!", Toast.LENGTH_SHORT).show();
                } else {

                    if (canDownload) {
                        int pos = position - fonts.size();
                        File dir = new File(StorageUtils.getAppDirectory(activity).getPath() + File.separator + "font/");
                        // A name that resolves outside the font folder, such as one starting with
                        // "../", is refused before any state changes.
                        if (!isInsideDir(dir, String.valueOf(StartActivity.serverDataList.get(0).getFonts().get(pos)))) {
                            return;
                        }
                        // Set before the async task starts, so a second tap shows the wait toast
                        // instead of starting another download.
                        canDownload = false;
                        holder.progressBar.setVisibility(View.VISIBLE);
                        String url = "https://downloads.example/api/" + StartActivity.serverDataList.get(0).getFonts().get(pos);

                        // The file is saved in the font folder under the server-given name, the
                        // same path that getView and the tap handler check.
                        DownloadTask.DownloadRequest downloadRequest = new DownloadTask.DownloadRequest(url, dir.getPath(), (String) StartActivity.serverDataList.get(0).getFonts().get(pos));
                        new DownloadTask(downloadRequest).execute(new FontDownloadCallback(FontGridAdapter.this));

                    } else {
                        Toast.makeText(activity, "Please wait..", Toast.LENGTH_SHORT).show();
                    }

                }
            }

        });


        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < fonts.size()) {
                    fontSelectCallback.onSelect(position, fonts.get(position), activity, "");
                } else {
                    int pos = position - fonts.size();
                    String path = new File(StorageUtils.getAppDirectory(activity).getPath() + File.separator + "font/").getPath();
                    File fontLocalPath = new File(path + "/" + StartActivity.serverDataList.get(0).getFonts().get(pos));
                    // A server font can be selected only after its download has placed the file;
                    // taps on missing ones do nothing.
                    if (isInsideDir(new File(path), String.valueOf(StartActivity.serverDataList.get(0).getFonts().get(pos))) && fontLocalPath.exists()) {
                        fontSelectCallback.onSelect(position, (String) StartActivity.serverDataList.get(0).getFonts().get(pos), activity, "");
                    }
                }
            }
        });

        return view;

    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links: for dir /a/font, "x.ttf"
     * gives /a/font/x.ttf and passes, while "../x.ttf" gives /a/x.ttf and fails. The separator
     * suffix also rejects a sibling such as /a/font2 and the folder itself; I/O errors count as
     * outside.
     */
    private static boolean isInsideDir(File dir, String name) {
        try {
            String base = dir.getCanonicalPath();
            String target = new File(dir, name).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }


    /**
     * Row views found once per inflated view and reused through the view tag.
     */
    public final class FontViewHolder {
        public TextView label;
        public ImageView downloadIcon;
        public ProgressBar progressBar;


    }

}
