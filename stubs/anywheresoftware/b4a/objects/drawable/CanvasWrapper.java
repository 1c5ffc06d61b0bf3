// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): bitmaps.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			InputStream in = File.OpenInput(dir, fileName);
			try {
				setObject(BitmapFactory.decodeStream(in));
			} finally {
				in.close();
			}
		}

		public BitmapWrapper Resize(int width, int height, boolean keepAspectRatio) {
			Bitmap b = getObject();
			if (keepAspectRatio) {
				float r = Math.min((float) width / b.getWidth(), (float) height / b.getHeight());
				width = Math.max(1, (int) (b.getWidth() * r));
				height = Math.max(1, (int) (b.getHeight() * r));
			}
			BitmapWrapper w = new BitmapWrapper();
			w.setObject(Bitmap.createScaledBitmap(b, width, height, true));
			return w;
		}
	}
}
