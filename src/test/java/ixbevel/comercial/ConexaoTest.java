/*
 * Drives the Conexão button on the main menu against a local validation server that knows only
 * user 1001, with a fixed clock. Each test starts a new process and server, opens the app, then
 * stores the user and server address as parameters. conecta taps the button and polls until the
 * progress dialog closes. Each test then checks the result, which is a sync screen opening, a
 * toast carrying the server's text, or an alert; MainTest.aberta reports which activity started,
 * if any.
 */
package ixbevel.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.TextView;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneId;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import ixbevel.comercial.servidor.ServidorValidacao;

/** Conexão on the main menu: the server check, against the backend stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class ConexaoTest {
	ServidorValidacao servidor;
	main m;

	/**
	 * The port 0 passed in is reported back through getPort, which is how the access address gets
	 * the real port. The parameters are written after abreApp, because _set_parametro writes
	 * through starter._vsql.
	 */
	@Before
	public void inicia() throws Exception {
		Host.novoProcesso();
		servidor = new ServidorValidacao(0, Collections.singletonMap("1001", "08:00-18:00"),
				Clock.fixed(Instant.parse("2026-12-16T10:30:00Z"), ZoneId.of("UTC")));
		servidor.start();
		m = Host.abreApp();
		utils._set_parametro(null, "USUARIO_ACESSO", "1001");
		utils._set_parametro(null, "ENDERECO_ACESSO", "http://127.0.0.1:" + servidor.getPort() + "/app/");
		// Clears activities started while the app was opening, so that MainTest.aberta sees only
		// what the test itself triggers.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
	}

	@After
	public void para() {
		servidor.stop();
	}

	/** Taps Conexão and lets the answer arrive. */
	Dialog conecta() throws Exception {
		MainTest.clica(m, "Conexão");
		Dialog progresso = ShadowDialog.getLatestDialog();
		for (int i = 0; i < 200 && progresso != null && progresso.isShowing(); i++) {
			Thread.sleep(20);
			Host.espera(10);
		}
		return progresso;
	}

	static String mensagem() {
		// Reads the message view of the latest alert dialog, which throws if no alert has been
		// shown.
		return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText()
				.toString();
	}

	@Test
	public void servidorConfirmaAbreASincronizacao() throws Exception {
		assertFalse(conecta().isShowing());
		assertEquals(".utilscomunicacao2", MainTest.aberta());
	}

	@Test
	public void outraRespostaViraToast() throws Exception {
		// 2002 is not in the server's map. The server's answer is shown as a toast and no screen
		// opens.
		utils._set_parametro(null, "USUARIO_ACESSO", "2002");
		conecta();
		assertEquals("Vendedor 2002 não cadastrado.", ShadowToast.getTextOfLatestToast());
		assertNull(MainTest.aberta());
	}

	@Test
	public void servidorForaDoArAvisa() throws Exception {
		// With the server stopped, the request fails and the user sees the retry alert instead of
		// a toast.
		servidor.stop();
		conecta();
		assertEquals("Problema ao tentar conectar com o servidor, por favor tente novamente.", mensagem());
		assertNull(MainTest.aberta());
	}

	@Test
	public void semUsuarioAvisaEAbreAConfiguracao() throws Exception {
		// With a blank user no request is made. The alert shows, the settings screen opens, and no
		// toast appears.
		utils._set_parametro(null, "USUARIO_ACESSO", "");
		conecta();
		assertEquals("Usuario não cadastrado....", mensagem());
		assertEquals(".utilsconfiguracao", MainTest.aberta());
		assertNull(ShadowToast.getTextOfLatestToast());
		// OK, the settings screen covers main, and the user comes back to the menu
		ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
		// A pause and resume of main stand in for the user returning from the settings screen. No
		// dialog may be showing afterwards, and the menu must still respond.
		ShadowInstrumentation.getInstrumentation().callActivityOnPause(m);
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(m);
		Host.espera(100);
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(d.isShowing());
		MainTest.clica(m, "Configuração");
		assertEquals(".utilsconfiguracao", MainTest.aberta());
	}

	@Test
	public void semInternetAvisa() throws Exception {
		// A null active network makes utils._checkconnection return false, so the alert shows
		// before any request is sent.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainTest.clica(m, "Conexão");
		assertEquals("Aparelho sem conexão de internet", mensagem());
		assertNull(MainTest.aberta());
	}
}
