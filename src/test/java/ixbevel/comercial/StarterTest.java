/*
 * Starts the starter module in a Robolectric process and checks the results through its static
 * fields. These cover the database file it keeps or creates, device type and font size from the
 * screen qualifiers, GPS fixes that reach it only with location permission, call state, a rolling
 * log and the error report file. Every test starts from Host.novoProcesso, and tests that check a
 * second start call it again before Host.criaStarter.
 */
package ixbevel.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

/** The starter service: database, device type, location, permission check, phone state, log and error report. */
@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	@Before
	public void processo() throws Exception {
		Host.novoProcesso();
	}

	/** What a module waiting on a resumable sub of the starter gets back. */
	static class Retorno extends BA.ResumableSub {
		Object valor;

		/**
		 * BA's Waiter calls this with the parameters of the matching event, so result[0] is the
		 * value the permission check completed with.
		 */
		public void resume(BA ba, Object[] result) {
			valor = result[0];
		}
	}

	/**
	 * Java evaluates _check_permissao() before WaitFor registers r, so a "complete" raised inside
	 * that call would find no waiter and this would return null. A dialog left showing is answered
	 * with its positive button before the result is read.
	 */
	static Object checaPermissao() throws Exception {
		Retorno r = new Retorno();
		Common.WaitFor("complete", starter.processBA, r, starter._check_permissao());
		Host.espera(10);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d != null && d.isShowing()) {
			d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			Host.espera(10);
		}
		return r.valor;
	}

	static void localizacao(double lat, double lon) {
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.simulateLocation(l);
		Host.espera(10);
	}

	@Test
	public void bancoCopiadoSoQuandoFaltaETipoDeAparelho() throws Exception {
		// Database.db3 in the app's files dir is filled beforehand with one row, so the query
		// after start shows whether the file was kept or replaced.
		File db = new File(RuntimeEnvironment.getApplication().getFilesDir(), "Database.db3");
		SQLiteDatabase existente = SQLiteDatabase.openOrCreateDatabase(db, null);
		existente.execSQL("CREATE TABLE cliente (idCliente INTEGER)");
		existente.execSQL("INSERT INTO cliente VALUES (7)");
		existente.close();
		Host.criaStarter();
		assertEquals("7", starter._vsql.ExecQuerySingleResult("SELECT idCliente FROM cliente"));
		// Default qualifiers give type "F" with font scale 0.75; the xlarge 1280x800 dp qualifiers
		// set below give "T" and 1.
		assertEquals("F", starter._vtipoaparelho);
		assertEquals(0.75, starter._vfontsize, 0);

		Host.novoProcesso();
		db.delete();
		RuntimeEnvironment.setQualifiers("w1280dp-h800dp-xlarge-mdpi");
		Host.criaStarter();
		assertTrue(db.exists());
		assertTrue(starter._vsql.IsInitialized());
		assertEquals("T", starter._vtipoaparelho);
		assertEquals(1, starter._vfontsize, 0);
	}

	@Test
	public void localizacaoChegaSoComPermissao() throws Exception {
		Host.criaStarter();
		Host.espera(10);
		localizacao(-23.5, -46.6);
		// Without ACCESS_FINE_LOCATION the fix never reaches the starter, so the latitude keeps
		// its "0" start value.
		assertEquals("0", starter._vlatitudeatual);

		Host.novoProcesso();
		Host.concede(Manifest.permission.ACCESS_FINE_LOCATION);
		Host.criaStarter();
		Host.espera(10);
		localizacao(-23.5, -46.6);
		assertEquals("-23.5", starter._vlatitudeatual);
		assertEquals("-46.6", starter._vlongitudeatual);
		assertTrue(starter._vgpsativado);
		assertFalse(starter._vhoragps.isEmpty());
	}

	@Test
	public void checaPermissaoPedePermissaoEFixo() throws Exception {
		main m = Host.abreApp();
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		// Activities started while opening the app are dropped, so the ones read below come from
		// the check itself.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		assertEquals(false, checaPermissao());
		assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
				shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

		Host.concede(Manifest.permission.ACCESS_FINE_LOCATION);
		// Permission alone is not enough: the check stays false until a fix has arrived, then
		// turns true.
		assertEquals(false, checaPermissao());
		localizacao(-23.5, -46.6);
		assertEquals(true, checaPermissao());
	}

	@Test
	public void estadoDoTelefone() {
		Host.criaStarter();
		TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING, "5511");
		assertFalse(starter._vphonestate);
		shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE, "");
		assertTrue(starter._vphonestate);
	}

	@Test
	public void logGuardaOsUltimos4000() {
		Host.criaStarter();
		StringBuilder linha = new StringBuilder();
		// One line is "0123456789" sixty times, 600 characters; nine of them with newlines make 9
		// × 601 = 5409, so keeping 4000 drops the oldest text and still ends with the whole last
		// line.
		for (int i = 0; i < 600; i++)
			linha.append(i % 10);
		for (int i = 0; i < 9; i++)
			BA.LogInfo(linha.toString());
		Host.espera(10);
		assertEquals(4000, starter._logs.getLength());
		assertTrue(starter._logs.ToString().endsWith(linha + "\n"));
	}

	@Test
	public void erroNaoTratadoGravaRelatorio() throws Exception {
		// the handler before the app's: starter's Application_Error returns True, so the error goes on to it
		final Throwable[] anterior = new Throwable[1];
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> anterior[0] = e);
		java.lang.reflect.Field definido = anywheresoftware.b4a.objects.ServiceHelper.class
				.getDeclaredField("errorHandlerSet");
		definido.setAccessible(true);
		// The static errorHandlerSet flag is reset by reflection so that opening the app installs
		// its handler over the recording one above.
		definido.set(null, false);
		Host.abreApp();
		utils._set_parametro(null, "USUARIO_ACESSO", "1001");
		IllegalStateException erro = new IllegalStateException("falhou aqui");
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), erro);
		assertSame(erro, anterior[0]);
		long agora = System.currentTimeMillis();
		// The name is "erro-" plus day of month and month with no padding, so 5 March gives
		// "erro-53.txt".
		File f = new File(starter._rp.GetSafeDirDefaultExternal(""), "erro-"
				+ anywheresoftware.b4a.keywords.DateTime.GetDayOfMonth(agora)
				+ anywheresoftware.b4a.keywords.DateTime.GetMonth(agora) + ".txt");
		// The file holds a URL-encoded form such as "vendedor=...&erro=...&detalhes=...", so it is
		// decoded before the fields are checked.
		String relatorio = java.net.URLDecoder.decode(new String(Files.readAllBytes(f.toPath()), "UTF-8"), "UTF-8");
		assertTrue(relatorio, relatorio.startsWith("vendedor=1001&erro="));
		assertTrue(relatorio.contains("IllegalStateException: falhou aqui"));
		assertTrue(relatorio.contains("&detalhes=Fab:"));
	}
}
