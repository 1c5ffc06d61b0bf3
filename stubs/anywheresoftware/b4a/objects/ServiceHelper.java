// Stand-in for the Basic-for-Android runtime (anywheresoftware.b4a): service support, and the
// starter service that every activity waits for before its create runs.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	private static boolean errorHandlerSet;

	public ServiceHelper(Service service) {
	}

	/** Routes every uncaught exception of the app to the starter's Application_Error. */
	public static void init() {
		if (errorHandlerSet)
			return;
		errorHandlerSet = true;
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				if (!StarterHelper.applicationError(e) && previous != null)
					previous.uncaughtException(t, e);
			}
		});
	}

	public static class StarterHelper {
		private static boolean starterCreated;
		private static final ArrayList<Runnable> waitForLayouts = new ArrayList<Runnable>();

		/** Raises application_error on the starter; true when it returns False (handled; True hands it on). */
		public static boolean applicationError(Throwable e) {
			try {
				BA ba = (BA) Class.forName(BA.applicationContext.getPackageName() + ".starter").getField("processBA")
						.get(null);
				if (ba == null || !ba.subExists("application_error"))
					return false;
				B4AException ex = new B4AException();
				ex.setObject(e instanceof Exception ? (Exception) e : new Exception(e));
				StringWriter sw = new StringWriter();
				e.printStackTrace(new PrintWriter(sw));
				return Boolean.FALSE.equals(ba.raiseEvent(null, "application_error", ex, sw.toString()));
			} catch (ReflectiveOperationException x) {
				return false;
			}
		}

		/** True when the starter service runs already; else starts it and runs wl once it is created. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable wl, boolean service) {
			if (starterCreated)
				return true;
			waitForLayouts.add(wl);
			try {
				activity.startService(new Intent(activity,
						Class.forName(activity.getPackageName() + ".starter")));
			} catch (ClassNotFoundException e) {
				throw new RuntimeException(e);
			}
			return false;
		}

		/** Called by the starter after its create: runs the activities that waited for it. */
		public static boolean runWaitForLayouts() {
			starterCreated = true;
			ArrayList<Runnable> l = new ArrayList<Runnable>(waitForLayouts);
			waitForLayouts.clear();
			for (Runnable r : l)
				BA.handler.post(r);
			return true;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			if (!starterCreated)
				return false;
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitForLayouts.add(r);
		}

		public static void removeWaitForLayout() {
		}

		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper service, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			w.setObject(intent);
			return w;
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean starter,
				Class<?> baClass) {
			context.startService(intent);
		}
	}
}
