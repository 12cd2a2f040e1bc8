// Stand-in for B4A's ImageViewWrapper: the ImageView that a B4A ImageView stands for.
package anywheresoftware.b4a.objects;

import android.widget.ImageView;

public class ImageViewWrapper {
	private ImageView view;

	public void setObject(ImageView View) { view = View; }
	public ImageView getObject() { return view; }
}
