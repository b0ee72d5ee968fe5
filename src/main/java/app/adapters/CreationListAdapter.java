/*
 * Fills a list of saved posters or bundled templates, one row per Poster, and picks each preview's
 * source from listType and the item's filePath. For the local list, a filePath containing "thumb"
 * is loaded as an image file, and one containing "raw" is read as a serialized PosterData whose
 * background is shown. Other lists resolve filePath as a drawable resource name. Each row's delete
 * button opens a confirmation dialog whose buttons hand off to DeleteConfirmListener, which works
 * through this adapter's context and item list, or to CancelDialogListener.
 */
package app.adapters;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ai.postermaker.R;
import com.ai.postermaker.activity.MyCreatedPosterEditActivity;
import com.bumptech.glide.Glide;

import app.database.Poster;
import app.data.PosterData;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * Custom adapter class for holding local posters and templates 
 */
public final class CreationListAdapter extends ArrayAdapter<Poster> {
	
	/**
	 * Used here for Glide, resources and dialogs, and read by DeleteConfirmListener to reach the
	 * database and files.
	 */
	public Context context;
	/**
	 * Compared with "MY_TEMP" to choose local previews over drawable resources; getView calls
	 * equals on it, so it must be non-null.
	 */
	public String listType;

	public CreationListAdapter(MyCreatedPosterEditActivity context, ArrayList<Poster> list, String listType) {
		super(context, 0, list);
		this.context = context;
		this.listType = listType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CreationViewHolder viewHolder;
		// Row views are recycled: a new view gets a holder stored as its tag, and a reused view
		// gets its holder back from that tag.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			convertView = inflater.inflate(R.layout.my_creation_item, null);
			viewHolder = new CreationViewHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (CreationViewHolder) convertView.getTag();
		}
		final Poster singleData = getItem(position);

		// if list is MY_TEMP, then directly load local poster thumbnails from app storage
		// into imageview
		if (listType.equals("MY_TEMP")) {
			// Only local posters show the delete button.
			viewHolder.deleteButton.setVisibility(View.VISIBLE);

			try {
				// filePath is matched by substring, and "thumb" is checked before "raw", so a path
				// containing both loads as an image file. A path containing neither gets no new
				// load.
				if (singleData.filePath.toString().contains("thumb")) {
					RequestManager requestManager = Glide.with(context);
					requestManager.load(new File(singleData.filePath).getAbsoluteFile())
							.fitCenter()
							.apply(new RequestOptions()
									.dontAnimate()
									.placeholder(R.drawable.ic_noimgs)
									.error(R.drawable.ic_noimgs))
							.into(viewHolder.preview);
				} else if (singleData.filePath.toString().contains("raw")) {
					RequestManager requestManager = Glide.with(context);
					// Stays null if reading fails, and the load below then falls back to the error
					// drawable.
					PosterData poster = null;
					// filePath is parsed as a URI and its path part opened, so file URIs and plain
					// paths both work; the stream must hold a PosterData, and any read failure is
					// logged.
					try (FileInputStream fis = new FileInputStream(new File(Uri.parse(singleData.filePath).getPath()));
						 ObjectInputStream ois = new ObjectInputStream(fis)) {
						poster = (PosterData) ois.readObject();
					} catch (FileNotFoundException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					} catch (ClassNotFoundException e) {
						e.printStackTrace();
					}
					// The row shows the saved poster's background image.
					requestManager.load(poster == null ? null : poster.background)
							.fitCenter()
							.apply(new RequestOptions()
									.dontAnimate()
									.placeholder(R.drawable.ic_noimgs)
									.error(R.drawable.ic_noimgs))
							.into(viewHolder.preview);
				}
			} catch (NullPointerException e) {
				// A null Poster or filePath lands here, and the preview is set straight to the
				// no-image drawable.
				e.printStackTrace();
				viewHolder.preview.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_noimgs));
			}
		}
		// else load template thumbnails from the drawable resources into imageview
		else {

			// Template filePath is a drawable name looked up at runtime; an unknown name yields
			// resource id 0.
			Glide.with(context)
					.load(context.getResources().getIdentifier(singleData.filePath, "drawable", context.getPackageName()))
					.fitCenter()
					.apply(new RequestOptions()
					.dontAnimate()
					.placeholder(R.drawable.ic_noimgs)
					.error(R.drawable.ic_noimgs))
					.into(viewHolder.preview);
		}

		// A new listener is attached on every bind so the click uses the position this row is
		// currently showing.
		viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(context, R.style.WideDialog);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_delete);
				// Not cancelable, so the back key does not close it; it closes through Cancel or a
				// successful delete.
				dialog.setCancelable(false);
				// Clears the default window background so only the layout's own content is drawn.
				dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

				((LinearLayout) dialog.findViewById(R.id.dDelete)).setOnClickListener(new DeleteConfirmListener(CreationListAdapter.this, position, dialog));

				((LinearLayout) dialog.findViewById(R.id.dCancel)).setOnClickListener(new CancelDialogListener(dialog));
				dialog.show();

			}
		});
		return convertView;
	}


	/**
	 * Holds the preview and delete views of one row so getView skips repeated lookups on recycled
	 * rows.
	 */
	public final class CreationViewHolder {
		public ImageView preview, deleteButton;

		public CreationViewHolder(View view) {
			preview = view.findViewById(R.id.image);
			deleteButton = view.findViewById(R.id.dDelete);
		}

	}

}
