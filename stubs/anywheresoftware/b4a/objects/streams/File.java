// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): files, with the app's assets
// as the folder File.DirAssets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.BA;

public class File {
	private static final String ASSETS = "AssetsDir";

	public static String getDirAssets() {
		return ASSETS;
	}

	public static String getDirInternal() {
		return BA.applicationContext.getFilesDir().getPath();
	}

	public static boolean getExternalWritable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	/**
	 * Returns a bare InputStream here, where B4A's File.OpenInput returns an InputStreamWrapper.
	 */
	public static InputStream OpenInput(String dir, String fileName) throws IOException {
		if (ASSETS.equals(dir))
			return BA.applicationContext.getAssets().open(fileName);
		return new FileInputStream(new java.io.File(dir, fileName));
	}

	public static boolean Exists(String dir, String fileName) {
		if (ASSETS.equals(dir)) {
			try {
				OpenInput(dir, fileName).close();
				return true;
			} catch (IOException e) {
				return false;
			}
		}
		return new java.io.File(dir, fileName).exists();
	}

	public static void Copy(String dirSource, String fileSource, String dirTarget, String fileTarget)
			throws IOException {
		InputStream in = OpenInput(dirSource, fileSource);
		try {
			OutputStream out = new FileOutputStream(new java.io.File(dirTarget, fileTarget));
			try {
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;)
					out.write(b, 0, n);
			} finally {
				out.close();
			}
		} finally {
			in.close();
		}
	}

	public static String ReadString(String dir, String fileName) throws IOException {
		InputStream in = OpenInput(dir, fileName);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) > 0;)
				out.write(b, 0, n);
			return new String(out.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			in.close();
		}
	}

	public static String GetText(String dir, String fileName) throws IOException {
		return ReadString(dir, fileName);
	}

	public static void WriteString(String dir, String fileName, String text) throws IOException {
		OutputStream out = new FileOutputStream(new java.io.File(dir, fileName));
		try {
			out.write(text.getBytes(StandardCharsets.UTF_8));
		} finally {
			out.close();
		}
	}
}
