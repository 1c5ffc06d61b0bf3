// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): the language's keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Common {
	public static final boolean True = true, False = false;
	public static final Object Null = null;
	/**
	 * Fixed at 1 until BALayout.setDeviceScale sets it, whereas B4A gives the device's own scale,
	 * so until then DipToCurrent returns its input unchanged.
	 */
	public static float Density = 1;
	public static final Colors Colors = null;
	public static final Gravity Gravity = null;
	public static final KeyCodes KeyCodes = null;
	public static final DialogResponse DialogResponse = null;
	public static final TypefaceWrapper Typeface = null;
	public static final File File = null;
	public static final DateTime DateTime = null;
	public static final Regex Regex = null;
	public static final Bit Bit = null;
	private static ProgressDialog progressDialog;

	public static class Bit {
		public static int Or(int a, int b) {
			return a | b;
		}
	}

	public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
	}

	public static void LogImpl(String line, String msg, int color) {
		// The line and the colour are dropped in this stub, while B4A's log carries them on, the
		// colour being what LogColor shows.
		BA.LogInfo(msg);
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static int DipToCurrent(int dip) {
		return (int) (Density * dip);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		int w = ba.vg != null && ba.vg.getWidth() > 0 ? ba.vg.getWidth()
				: BA.applicationContext.getResources().getDisplayMetrics().widthPixels;
		return (int) (w * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		int h = ba.vg != null && ba.vg.getHeight() > 0 ? ba.vg.getHeight()
				: BA.applicationContext.getResources().getDisplayMetrics().heightPixels;
		return (int) (h * percent / 100);
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
		b.Initialize(dir, fileName);
		return b;
	}

	public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height,
			boolean keepAspectRatio) throws java.io.IOException {
		CanvasWrapper.BitmapWrapper b = LoadBitmap(dir, fileName);
		return b.Resize(width, height, keepAspectRatio);
	}

	// ---- resumable subs ----

	public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object sender) {
		ba.waitFor(event, rsub, sender);
	}

	/** Ends a resumable sub: "complete" reaches whoever waits on it, on the next main-looper message. */
	public static void ReturnFromResumableSub(final BA.ResumableSub rsub, final Object value) {
		BA.handler.post(new Runnable() {
			public void run() {
				BA.raiseToWaiter("complete", rsub, value);
			}
		});
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				try {
					rsub.resume(ba, null);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		}, milliseconds);
	}

	// ---- components ----

	private static Context context(BA ba) {
		Activity a = ba.currentActivity();
		return a != null ? a : BA.applicationContext;
	}

	private static Intent intentFor(Context c, Object component) {
		if (component instanceof ObjectWrapper)
			component = ((ObjectWrapper<?>) component).getObject();
		// A module name given as a String fails this Class cast with a ClassCastException in this
		// stub, while B4A's StartActivity also accepts the name.
		Intent i = component instanceof Intent ? (Intent) component : new Intent(c, (Class<?>) component);
		if (!(c instanceof Activity))
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return i;
	}

	public static void StartActivity(BA ba, Object activity) {
		Context c = context(ba);
		c.startActivity(intentFor(c, activity));
	}

	public static void StartService(BA ba, Object service) {
		// Only a module class works here, and any other argument throws a ClassCastException,
		// while B4A's StartService also takes the service's name.
		BA.applicationContext.startService(new Intent(BA.applicationContext, (Class<?>) service));
	}

	/** Ends the app as Android does: its activities finish and the process is killed. */
	public static void ExitApplication() {
		Activity a = BA.lastActivity();
		if (a != null)
			a.finishAffinity();
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	private static Method findSub(Object component, String sub) {
		Class<?> c = component instanceof Class ? (Class<?>) component : component.getClass();
		String name = "_" + sub.toLowerCase(BA.cul);
		for (Method m : c.getDeclaredMethods())
			if (m.getName().equals(name))
				return m;
		return null;
	}

	public static boolean SubExists(BA ba, Object component, String sub) {
		return component != null && findSub(component, sub) != null;
	}

	private static Object callSub(Object component, String sub, Object... args) throws Exception {
		Method m = findSub(component, sub);
		if (m == null)
			return "";
		m.setAccessible(true);
		try {
			return m.invoke(component instanceof Class ? null : component, args);
		} catch (InvocationTargetException e) {
			throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
		}
	}

	public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
		return callSub(component, sub);
	}

	public static Object CallSubNew2(BA ba, Object component, String sub, Object arg) throws Exception {
		return callSub(component, sub, arg);
	}

	public static Object CallSubNew3(BA ba, Object component, String sub, Object arg1, Object arg2)
			throws Exception {
		return callSub(component, sub, arg1, arg2);
	}

	/** Calls the sub on a later message; a paused activity is brought back first and its sub runs once it is current. */
	public static void CallSubDelayed(final BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			boolean started;

			public void run() {
				try {
					if (component instanceof Class && Activity.class.isAssignableFrom((Class<?>) component)
							&& ((Class<?>) component).getField("mostCurrent").get(null) == null) {
						if (!started)
							StartActivity(ba, component);
						started = true;
						BA.handler.postDelayed(this, 100);
						return;
					}
					callSub(component, sub);
				} catch (Exception e) {
					throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
				}
			}
		});
	}

	public static Object Sender(BA ba) {
		return BA.senderHolder.get();
	}

	// ---- dialogs ----

	public static void ToastMessageShow(CharSequence message, boolean longDuration) {
		Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	private static AlertDialog.Builder builder(BA ba, CharSequence message, CharSequence title, String positive,
			String cancel, String negative, DialogInterface.OnClickListener l) {
		return Msgbox.buttons(new AlertDialog.Builder(context(ba)).setMessage(message).setTitle(title), positive,
				cancel, negative, l);
	}

	/** Shows the dialog; its answer is raised as msgbox_result (a DialogResponse value) to ba. */
	public static Object Msgbox2Async(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, CanvasWrapper.BitmapWrapper icon, final BA ba, boolean cancelable) {
		// The icon is never set on the dialog in this stub, unlike B4A, which shows it beside the
		// title; Msgbox2 likewise ignores its icon.
		final AlertDialog[] d = new AlertDialog[1];
		final int[] answer = {DialogResponse.CANCEL};
		d[0] = builder(ba, message, title, positive, cancel, negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		}).setCancelable(cancelable).create();
		d[0].setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				ba.raiseEvent(d[0], "msgbox_result", answer[0]);
			}
		});
		d[0].show();
		return d[0];
	}

	public static Object MsgboxAsync(CharSequence message, CharSequence title, BA ba) {
		return Msgbox2Async(message, title, "OK", "", "", null, ba, true);
	}

	/** The blocking dialog: returns the DialogResponse value of the button pressed. */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
			String negative, android.graphics.Bitmap icon, BA ba) {
		final int[] answer = {DialogResponse.CANCEL};
		Msgbox.showAndWait(builder(ba, message, title, positive, cancel, negative, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				answer[0] = which;
			}
		}).setCancelable(false).create());
		return answer[0];
	}

	/** The blocking list: returns the index picked, or DialogResponse.CANCEL. */
	public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
		CharSequence[] texts = new CharSequence[items.getSize()];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		final int[] answer = {DialogResponse.CANCEL};
		Msgbox.showAndWait(new AlertDialog.Builder(context(ba)).setTitle(title)
				.setItems(texts, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						answer[0] = which;
					}
				}).create());
		return answer[0];
	}

	public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
		ProgressDialogHide();
		progressDialog = new ProgressDialog(context(ba));
		progressDialog.setMessage(text);
		progressDialog.setCancelable(cancelable);
		progressDialog.show();
	}

	public static void ProgressDialogHide() {
		if (progressDialog != null)
			progressDialog.dismiss();
		progressDialog = null;
	}

	// ---- numbers and strings ----

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
			int minimumFractions, boolean groupingUsed) {
		DecimalFormat f = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		f.setGroupingSize(3);
		f.setRoundingMode(java.math.RoundingMode.HALF_EVEN);
		return f.format(number);
	}

	public static long Round(double d) {
		return Math.round(d);
	}

	public static double Round2(double d, int digits) {
		double p = Math.pow(10, digits);
		return Math.round(d * p) / p;
	}

	public static char Chr(int code) {
		return (char) code;
	}

	public static boolean Not(boolean b) {
		return !b;
	}

	public static boolean IsNumber(String s) {
		try {
			Double.parseDouble(s);
			return !s.trim().isEmpty() && s.trim().length() == s.length();
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static List ArrayToList(Object[] array) {
		List l = new List();
		l.Initialize();
		for (Object o : array)
			l.Add(o);
		return l;
	}

	public static String BytesToString(byte[] data, int start, int length, String charset)
			throws java.io.UnsupportedEncodingException {
		return new String(data, start, length, charset);
	}
}
