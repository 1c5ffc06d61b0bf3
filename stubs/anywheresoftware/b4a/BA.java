// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): a module's event dispatcher.
// Each sub "_name" of a module is called by the event "name"; an event that a resumable sub waits
// for (Common.WaitFor) resumes that sub instead.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static final Locale cul = Locale.US;
	public static Context applicationContext;
	public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();
	static WeakReference<Activity> lastActivity = new WeakReference<Activity>(null);
	private static final ArrayList<Waiter> waiters = new ArrayList<Waiter>();

	public final Context context;
	public final Activity activity;
	public final BALayout vg;
	public final SharedProcessBA sharedProcessBA;
	public HashMap<String, Method> htSubs;
	public Service service;
	private final Object eventsTarget;
	private final BA processBA;

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
		Exception lastException;
		boolean paused;
	}

	/** A module's BA: processBA is null for the module's process BA, else the activity's BA. */
	public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
		if (context != null)
			applicationContext = context.getApplicationContext();
		this.context = context;
		this.activity = context instanceof Activity ? (Activity) context : null;
		if (activity != null)
			lastActivity = new WeakReference<Activity>(activity);
		this.vg = vg;
		this.processBA = processBA;
		this.sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
		this.htSubs = processBA == null ? null : processBA.htSubs;
		this.eventsTarget = null;
	}

	/** A class instance's BA: its events go to the instance's subs. */
	public BA(BA ba, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
		this.context = ba.context;
		this.activity = ba.activity;
		this.vg = ba.vg;
		this.processBA = ba.processBA();
		this.sharedProcessBA = ba.sharedProcessBA;
		this.htSubs = htSubs;
		this.eventsTarget = eventsTarget;
	}

	public BA processBA() {
		return processBA == null ? this : processBA;
	}

	/** The activity that dialogs and permission requests of this module use. */
	public Activity currentActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		if (a != null && a.activity != null && !a.activity.isFinishing())
			return a.activity;
		return lastActivity.get();
	}

	public static Activity lastActivity() {
		return lastActivity.get();
	}

	public Object getObject() {
		return eventsTarget;
	}

	public void loadHtSubs(Class<?> cls) {
		htSubs = new HashMap<String, Method>();
		for (Method m : cls.getDeclaredMethods()) {
			if (m.getName().startsWith("_")) {
				m.setAccessible(true);
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
			}
		}
	}

	public boolean subExists(String sub) {
		return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false;
	}

	public void setActivityPaused(boolean paused) {
		sharedProcessBA.paused = paused;
	}

	public void setLastException(Exception e) {
		sharedProcessBA.lastException = e;
	}

	public Exception getLastException() {
		return sharedProcessBA.lastException;
	}

	/**
	 * Empty here, so results of activities started for a result reach no callback, unlike the B4A
	 * runtime's BA, which hands them to the registered handler.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		event = event.toLowerCase(cul);
		Waiter w = takeWaiter(event, sender);
		if (w != null) {
			w.resume(params);
			return null;
		}
		// a paused activity's module takes no events but the ones allowed during pause
		if (!allowDuringPause && sharedProcessBA.paused)
			return null;
		Method m = htSubs == null ? null : htSubs.get(event);
		// throwErrorIfMissingSub is ignored: a missing sub always gives null here, while the B4A
		// runtime's BA throws when the flag is set.
		if (m == null)
			return null;
		Object old = senderHolder.get();
		senderHolder.set(sender);
		try {
			return m.invoke(eventsTarget, params == null ? new Object[0] : params);
		} catch (InvocationTargetException e) {
			throw asRuntime(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} finally {
			senderHolder.set(old);
		}
	}

	public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, false, params);
			}
		});
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, false, event, throwErrorIfMissingSub, params);
			}
		});
	}

	static RuntimeException asRuntime(Throwable t) {
		return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
	}

	// ---- waiting resumable subs ----

	private static class Waiter {
		BA ba;
		String event;
		Object sender;
		ResumableSub rsub;

		void resume(Object[] params) {
			try {
				rsub.resume(ba, params);
			} catch (Exception e) {
				throw asRuntime(e);
			}
		}
	}

	/** Common.WaitFor: the next event of that name (from that sender, when one is given) resumes rsub. */
	public void waitFor(String event, ResumableSub rsub, Object sender) {
		Waiter w = new Waiter();
		w.ba = this;
		w.event = event.toLowerCase(cul);
		w.sender = unwrap(sender);
		w.rsub = rsub;
		waiters.add(w);
	}

	private Waiter takeWaiter(String event, Object sender) {
		sender = unwrap(sender);
		for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
			Waiter w = it.next();
			if (!w.event.equals(event))
				continue;
			if (w.sender != null ? w.sender == sender : w.ba.sharedProcessBA == sharedProcessBA) {
				it.remove();
				return w;
			}
		}
		return null;
	}

	/** Raises an event that only a waiting sub with that sender can take. */
	public static boolean raiseToWaiter(String event, Object sender, Object... params) {
		Object s = unwrap(sender);
		for (Iterator<Waiter> it = waiters.iterator(); it.hasNext();) {
			Waiter w = it.next();
			if (w.event.equals(event) && w.sender == s) {
				it.remove();
				w.resume(params);
				return true;
			}
		}
		return false;
	}

	private static Object unwrap(Object o) {
		return o instanceof ObjectWrapper ? ((ObjectWrapper<?>) o).getObject() : o;
	}

	public abstract static class ResumableSub {
		public int state;
		public int catchState;

		public abstract void resume(BA ba, Object[] result) throws Exception;
	}

	public interface SubDelegator {
		Object SubNotFound = new Object();

		Object callSub(String sub, Object sender, Object[] args) throws Exception;
	}

	public interface IterableList {
		int getSize();

		Object Get(int index);
	}

	// ---- conversions ----

	public static void LogInfo(String msg) {
		Log.i("B4A", msg);
		// Each message is also handed straight to Phone.LogCat here, whereas the B4A runtime's
		// LogCat reads lines from the device's logcat process.
		anywheresoftware.b4a.phone.Phone.LogCat.read(msg);
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static String NumberToString(double d) {
		if (d == Math.rint(d) && Math.abs(d) < 1e15)
			return String.valueOf((long) d);
		return new BigDecimal(d, new MathContext(15)).stripTrailingZeros().toPlainString();
	}

	public static String NumberToString(long l) {
		return String.valueOf(l);
	}

	public static String NumberToString(int i) {
		return String.valueOf(i);
	}

	public static double ObjectToNumber(Object o) {
		if (o instanceof Number)
			return ((Number) o).doubleValue();
		return Double.parseDouble(String.valueOf(o).trim());
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (test instanceof Number && values[i] instanceof Number) {
				if (((Number) test).doubleValue() == ((Number) values[i]).doubleValue())
					return i;
			} else if (test != null && test.equals(values[i]))
				return i;
		}
		return -1;
	}

	@SuppressWarnings("unchecked")
	public static <T> T numberCast(Class<T> cls, Object o) {
		double d = ObjectToNumber(o);
		if (cls == int.class || cls == Integer.class)
			return (T) Integer.valueOf((int) d);
		if (cls == long.class || cls == Long.class)
			return (T) Long.valueOf((long) d);
		if (cls == float.class || cls == Float.class)
			return (T) Float.valueOf((float) d);
		if (cls == short.class || cls == Short.class)
			return (T) Short.valueOf((short) d);
		if (cls == byte.class || cls == Byte.class)
			return (T) Byte.valueOf((byte) d);
		return (T) Double.valueOf(d);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String name) {
		return (T) Enum.valueOf((Class) cls, name);
	}

	/** A type's fields as "[Name=value, ...]". */
	public static String TypeToString(Object o, boolean isClass) {
		StringBuilder sb = new StringBuilder("[");
		for (Field f : o.getClass().getDeclaredFields()) {
			try {
				if (sb.length() > 1)
					sb.append(", ");
				sb.append(f.getName()).append("=").append(f.get(o));
			} catch (IllegalAccessException e) {
				throw new RuntimeException(e);
			}
		}
		return sb.append("]").toString();
	}
}
