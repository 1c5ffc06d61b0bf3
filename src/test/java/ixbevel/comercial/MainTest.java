/*
 * Starts main under different permission, user-type and parameter states. It checks the splash,
 * the defaults written on first start, which menu entries appear and which activity each entry
 * opens, and how back and Sair behave. Each test gets a fresh process from processo, then uses
 * Host.abreApp or grants, builds and idles step by step. After usuario changes the user, the menu
 * is rebuilt by onResume or by a direct _carregamenu call. aberta consumes the next
 * started-activity intent, so it reflects only what was started since the last read.
 */
package ixbevel.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** Start-up, the menu by user type, and the screen each menu entry opens. */
@RunWith(RobolectricTestRunner.class)
public class MainTest {
	@Before
	public void processo() throws Exception {
		// Permissions are not granted here, so semPermissoes can watch main ask for them.
		Host.novoProcesso();
	}

	static List<Object> menu(main m) {
		// Entries are read from the adapter, so rows not yet drawn still count.
		ListView lv = m._listmenu.getObject();
		List<Object> l = new ArrayList<Object>();
		for (int i = 0; i < lv.getAdapter().getCount(); i++)
			l.add(lv.getAdapter().getItem(i));
		return l;
	}

	/** The user taps the menu entry. */
	static void clica(main m, String entrada) {
		ListView lv = m._listmenu.getObject();
		// indexOf needs the exact entry text; the view comes from the adapter, so the click
		// carries a real row view.
		int i = menu(m).indexOf(entrada);
		lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
		Host.espera(100);
	}

	static String aberta() {
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		// Returns the short class name, such as .menuconsultas, or null if nothing was started
		// since the last read.
		return i == null ? null : i.getComponent().getShortClassName();
	}

	static void usuario(String codigo, String tipo) throws Exception {
		// The user code lives in the CONFIGURACOES table, while the type is a parameter.
		Host.sql("UPDATE CONFIGURACOES SET CD_USUARIO = ?", codigo);
		utils._set_parametro(null, "TIPO_USUARIO", tipo);
	}

	@Test
	public void iniciaComPermissoesAteOMenu() throws Exception {
		Host.concede(Host.PERMISSOES);
		Host.criaStarter();
		ActivityController<main> c = Robolectric.buildActivity(main.class).setup();
		main m = c.get();
		Host.espera(100);
		// After 100 ms the splash panel is still attached and the menu is hidden.
		assertNotNull("splash", m._vpanel1.getObject().getParent());
		assertFalse(m._listmenu.getVisible());
		// the schema is there and upgraded
		starter._vsql.ExecQuery("SELECT alterado, ds_email_comercial, ds_telefone_comercial, ds_whats_comercial"
				+ " FROM cliente").close();
		starter._vsql.ExecQuery("SELECT id_combo, vendedor, saldo, limite, cliente FROM limite_combo").close();
		assertEquals("http://portal.example/", utils._get_parametro(null, "ENDERECO_ACESSO"));
		assertEquals("", utils._get_parametro(null, "USUARIO_ACESSO"));
		assertEquals("N", utils._get_parametro(null, "CHAMA_DIGITACAO"));
		long hora = Long.parseLong(utils._get_parametro(null, "HORA_JUSTIFICATIVA"));
		// The first start stores now minus 900000 ms, that is 15 minutes back; a one-minute
		// tolerance covers the time the start takes.
		assertTrue(Math.abs(System.currentTimeMillis() - 900000L - hora) < 60000);
		// the user leaves during the splash and comes back: the next tick ends it
		c.pause();
		Host.espera(2000);
		c.resume();
		Host.espera(2000);
		assertNull("splash gone", m._vpanel1.getObject().getParent());
		assertTrue(m._listmenu.getVisible());
		// With no user yet, only the four general entries are shown.
		assertEquals(Arrays.asList("Conexão", "Configuração", "Atualiza Versão", "Sair"), menu(m));
		// With location permissions granted, the notification service is started.
		assertEquals(notificationservice.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void semPermissoesPedeAsQuatroEChegaAoMenuSemServicos() {
		Host.criaStarter();
		main m = Robolectric.buildActivity(main.class).setup().get();
		List<String> pedidas = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			Host.espera(10);
			// Each request is answered as denied before main makes the next one.
			String p = shadowOf(m).getLastRequestedPermission().requestedPermissions[0];
			pedidas.add(p);
			m.onRequestPermissionsResult(1, new String[] {p}, new int[] {PackageManager.PERMISSION_DENIED});
		}
		// Main asks for storage first, then fine and coarse location, then phone state last.
		assertEquals(Arrays.asList(Host.PERMISSOES[1], Host.PERMISSOES[2], Host.PERMISSOES[3], Host.PERMISSOES[0]),
				pedidas);
		Host.espera(2500);
		assertTrue(m._listmenu.getVisible());
		assertEquals(4, menu(m).size());
		// With every permission denied, no service is started.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
	}

	@Test
	public void enderecoDoAmbienteEHoraGuardadaNumNovoCreate() throws Exception {
		main m = Host.abreApp();
		// ID_AMBIENTE S makes the next create use END_AMBIENTE as the access address.
		Host.sql("UPDATE CONFIGURACOES SET ID_AMBIENTE = ?, END_AMBIENTE = ?", "S", "http://homologacao.example/");
		utils._set_parametro(null, "HORA_JUSTIFICATIVA", "123");
		m.finish();
		Robolectric.buildActivity(main.class).setup();
		Host.espera(100);
		assertEquals("http://homologacao.example/", utils._get_parametro(null, "ENDERECO_ACESSO"));
		// A HORA_JUSTIFICATIVA already stored is kept rather than reset to 15 minutes back.
		assertEquals("123", utils._get_parametro(null, "HORA_JUSTIFICATIVA"));
	}

	@Test
	public void menuPorTipoDeUsuarioRefeitoNoResume() throws Exception {
		main m = Host.abreApp();
		usuario("1001", "2");
		utils._set_parametro(null, "CONTROLA_VERBA", "S");
		// Runs pending tasks so the new parameters are in place before the resume rebuilds the
		// menu.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		m.onPause();
		m.onResume();
		Host.espera(10);
		// Type 2 with CONTROLA_VERBA at S puts Clientes, Mensagens, Consultas and Controle Verba
		// ahead of the general entries.
		assertEquals(Arrays.asList("Clientes", "Mensagens", "Consultas", "Controle Verba", "Conexão", "Configuração",
				"Atualiza Versão", "Sair"), menu(m));
		usuario("1001", "4");
		utils._set_parametro(null, "CONTROLA_VERBA", "N");
		// Rebuilds the menu without a resume; type 4 shows the approval and dashboard entries
		// instead of Clientes.
		main._carregamenu(1);
		assertEquals(Arrays.asList("Aprovar/Negar Pedidos", "ConsultaDashBoard", "Mensagens", "Consultas", "Conexão",
				"Configuração", "Atualiza Versão", "Sair"), menu(m));
	}

	@Test
	public void cadaEntradaAbreSuaTela() throws Exception {
		main m = Host.abreApp();
		usuario("1001", "2");
		utils._set_parametro(null, "CONTROLA_VERBA", "S");
		main._carregamenu(1);
		// Drops the intents started so far, so aberta sees only this test's clicks.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		clica(m, "Clientes");
		// Without a DATA_CARGA for today, Clientes shows a toast and starts nothing.
		assertNull("data not loaded today", aberta());
		assertEquals("Dados desatualizados, atualize pela Conexão.", ShadowToast.getTextOfLatestToast());
		utils._set_parametro(null, "DATA_CARGA", anywheresoftware.b4a.keywords.DateTime.Date(System.currentTimeMillis()));
		clica(m, "Clientes");
		assertEquals(".menuclienteslistanew", aberta());
		clica(m, "Controle Verba");
		assertEquals(".listagemverba", aberta());
		clica(m, "Consultas");
		assertEquals(".menuconsultas", aberta());
		clica(m, "Mensagens");
		assertEquals(".consultamensagem", aberta());
		clica(m, "Configuração");
		assertEquals(".utilsconfiguracao", aberta());
		clica(m, "Atualiza Versão");
		assertEquals(".utilsatualizaversao", aberta());
		// Type 3 also offers the dashboard and approval entries.
		usuario("1001", "3");
		main._carregamenu(1);
		clica(m, "ConsultaDashBoard");
		assertEquals(".consultadashboard", aberta());
		clica(m, "Aprovar/Negar Pedidos");
		assertEquals(".consultaaprovacaopagador", aberta());
	}

	@Test
	public void voltarNaoFechaESairEncerra() {
		main m = Host.abreApp();
		// Back is sent as a full down-up pair; main ignores it and stays open.
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		m.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Host.espera(10);
		assertFalse(m.isFinishing());
		clica(m, "Sair");
		// Sair releases the wake lock, closes the database, finishes main and kills the process.
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		assertFalse(starter._vsql.IsInitialized());
		assertTrue(m.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
