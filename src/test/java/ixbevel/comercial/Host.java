/*
 * Helps tests start the app as a device would. Call novoProcesso first to clear the static state
 * the app keeps between tests. Then call abreApp, which grants permissions and starts the starter
 * service before main, or make the same calls step by step. sql writes the data a load would, and
 * espera must follow any action whose effects are posted to the main looper.
 */
package ixbevel.comercial;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the host's part in the tests, as Android would: a new process for each test (Robolectric
 * keeps the app's static fields between tests), permissions, the starter service, the launcher
 * activity and the passing of time.
 */
public class Host {
	/**
	 * Granted by abreApp; MainTest also checks the order in which main asks for them when none is
	 * granted.
	 */
	static final String[] PERMISSOES = {Manifest.permission.READ_PHONE_STATE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION,
			Manifest.permission.ACCESS_COARSE_LOCATION};

	/** A new process: the modules' static state as a fresh start leaves it. */
	static void novoProcesso() throws Exception {
		// Each listed activity or service keeps its process and current instance in static fields;
		// resetting them makes the next create behave as a first start.
		for (Class<?> c : new Class<?>[] {main.class, starter.class, menuclienteslistanew.class,
				consultadadoscadastrais.class, digitacaovisitanegativa.class}) {
			set(c, "processBA", null);
			set(c, "mostCurrent", null);
			set(c, "isFirst", true);
			set(c, "afterFirstLayout", false);
			set(c, "previousOne", null);
		}
		set(main.class, "processGlobalsRun", false);
		// The starter helper and BA keep static lists of waiting objects; clearing them leaves
		// nothing pending from an earlier test.
		Class<?> starterHelper = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.class;
		set(starterHelper, "starterCreated", false);
		((java.util.List<?>) get(starterHelper, "waitForLayouts")).clear();
		((java.util.List<?>) get(anywheresoftware.b4a.BA.class, "waiters")).clear();
		set(anywheresoftware.b4a.BA.class, "lastActivity", new java.lang.ref.WeakReference<Object>(null));
	}

	/**
	 * Returns null for a missing field so that set can skip fields a class does not declare;
	 * setAccessible lets private statics be written.
	 */
	private static Field field(Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	private static void set(Class<?> c, String name, Object value) throws Exception {
		Field f = field(c, name);
		if (f != null)
			f.set(null, value);
	}

	private static Object get(Class<?> c, String name) throws Exception {
		return field(c, name).get(null);
	}

	static void concede(String... permissoes) {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissoes);
	}

	/** Android creates the starter service on its first startService. */
	static starter criaStarter() {
		// create alone does not run onStartCommand, so startCommand follows as a startService call
		// would.
		return Robolectric.buildService(starter.class).create().startCommand(0, 0).get();
	}

	/** The user opens the app, its permissions granted: starter, then main, then the splash time. */
	static main abreApp() {
		concede(PERMISSOES);
		criaStarter();
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		// 2500 ms of looper time lets the splash run out so the menu is showing.
		espera(2500);
		return c.get();
	}

	/** Writes what the server's data load would. */
	static void sql(String statement, Object... args) {
		// The varargs become a B4A list for the parameterized statement.
		starter._vsql.ExecNonQuery2(statement, anywheresoftware.b4a.keywords.Common.ArrayToList(args));
	}

	static void espera(long ms) {
		// Advances the paused main looper's clock by ms and runs every task due by then, delayed
		// timers included.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}
}
