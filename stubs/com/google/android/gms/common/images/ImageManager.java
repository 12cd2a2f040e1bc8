// Stand-in for the Play services client's ImageManager: it decodes the image of a file or content
// Uri with BitmapFactory, and hands it over at once.
package com.google.android.gms.common.images;

import android.content.Context;
import android.graphics.*;
import android.graphics.drawable.*;
import android.net.Uri;
import android.widget.ImageView;

import java.io.InputStream;

public class ImageManager {
	public interface OnImageLoadedListener {
		void onImageLoaded(Uri uri, Drawable drawable, boolean isRequestedDrawable);
	}

	private final Context context;

	private ImageManager(Context Context) { context = Context; }
	public static ImageManager create(Context context) { return new ImageManager(context); }
	/**
	 * Sets the image at once; the real ImageManager loads it in the background.
	 */
	public void loadImage(ImageView imageView, Uri uri) { imageView.setImageDrawable(decode(uri)); }

	public void loadImage(OnImageLoadedListener listener, Uri uri) {
		Drawable d = decode(uri);
		listener.onImageLoaded(uri, d, d != null);
	}

	private Drawable decode(Uri uri) {
		try (InputStream in = context.getContentResolver().openInputStream(uri)) {
			Bitmap b = BitmapFactory.decodeStream(in);
			return (b == null) ? null : new BitmapDrawable(context.getResources(), b);
		} catch (Exception e) {
			return null;
		}
	}
}
