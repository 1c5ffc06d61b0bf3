/*
 * Launches the app through Host in a fresh process and prints main's title and its menu entries,
 * read with MainTest.menu. It then forces a layout of the window's decor view and draws it into a
 * PNG.
 */
package ixbevel.comercial;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (mvn -B test -Dtest=IniciaApp): starts the app as Android would,
 * prints what the main screen shows and saves a picture of it as target/tela-principal.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IniciaApp {
	@Test
	public void inicia() throws Exception {
		Host.novoProcesso();
		main m = Host.abreApp();
		System.out.println("Título: " + m.getTitle());
		for (Object entrada : MainTest.menu(m))
			System.out.println("Menu: " + entrada);
		View tela = m.getWindow().getDecorView();
		// Exact measure specs force a 320 by 470 pixel size, whatever the configured device screen
		// is.
		tela.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
		tela.layout(0, 0, 320, 470);
		Bitmap b = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
		// Native graphics mode makes this draw real pixels into the bitmap.
		tela.draw(new Canvas(b));
		try (FileOutputStream out = new FileOutputStream("target/tela-principal.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
