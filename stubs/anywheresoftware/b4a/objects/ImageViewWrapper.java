// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): an image view.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	protected View newView(BA ba) {
		ImageView v = new ImageView(ba.context);
		v.setScaleType(ImageView.ScaleType.FIT_XY);
		return v;
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** CENTER keeps the picture's size in the middle; FILL stretches it. */
	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == android.view.Gravity.FILL ? ImageView.ScaleType.FIT_XY
				: ImageView.ScaleType.CENTER);
	}
}
