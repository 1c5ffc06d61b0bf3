/*
 * Drives the negative-visit screen through Robolectric as a user would. Each test starts a fresh
 * process with the app open and a fixed data load, then opens the screen for client 10. It taps
 * cells and action-bar items, then reads back dialogs, toasts, the visible text and the visitas
 * table. Helpers share the activity in tela, and acao and toca idle the main looper after clicking
 * so posted work finishes before any assertion. responde must be called before the click whose
 * blocking dialog it answers, and GPS state is set before the screen or the form is opened.
 */
package ixbevel.comercial;

import static ixbevel.comercial.Host.sql;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.keywords.DateTime;

@RunWith(RobolectricTestRunner.class)
public class DigitacaoVisitaNegativaTest {
	/**
	 * Set by abre; every helper that reads views needs abre to have run first in the test.
	 */
	digitacaovisitanegativa tela;

	/** The app as the data load leaves it: client 10 with a typed visit and an order, reasons. */
	@Before
	public void processo() throws Exception {
		// Static state is reset before the app starts, so no activity or starter from the previous
		// test is still referenced.
		Host.novoProcesso();
		Host.abreApp();
		sql("INSERT INTO motivovisita VALUES (?, ?), (?, ?)", "1", "FECHADO", "2", "SEM ESTOQUE");
		String visita = "INSERT INTO visitas (cliente,tipo,data,motivo,observacao,pedido,enviado,latitude,longitude)"
				+ " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// Client 10 gets a typed visit and an order row with pedido 123; the client 11 row must
		// stay out of the listing.
		sql(visita, 10, "V", "01/02/2024 10:00", "2-SEM ESTOQUE", "OBS", "", "", "-23.1", "-46.1");
		sql(visita, 10, "P", "02/02/2024 11:00", "", "", "123", "", null, null);
		sql(visita, 11, "V", "03/02/2024 12:00", "1-FECHADO", "", "", "", null, null);
		// Client 10 sits at -23.5, -46.6. A fix at -23.5001 is about 11 m away, inside
		// DISTANCIA_GPS_VISITA of 100. A fix at -23.51 is 0.01 degree of latitude away, the 1107 m
		// that the distance message reports.
		sql("INSERT INTO cliente (idCliente, latitude, longitude) VALUES (?, ?, ?)", 10, "-23.5", "-46.6");
		parametro("CODIGO_CLIENTE", "10");
		// Ten minutes; salvaLogoAposAUltimaAvisaENaoGrava sets HORA_JUSTIFICATIVA five minutes
		// back, which falls inside this wait.
		parametro("TEMPO_ENTRE_CLIENTES", "10");
		parametro("ROTEIRO_OBRIGATORIO", "S");
		parametro("DISTANCIA_GPS_VISITA", "100");
	}


	static String valor(String s, String... args) throws Exception {
		// Returns the first column of the first row as text; the tests concatenate columns with
		// '|' to check a whole row in one string.
		return starter._vsql.ExecQuerySingleResult2(s, args);
	}

	static void parametro(String nome, String valor) throws Exception {
		// The screen reads these on each action: novoRecusaForaDoRoteiroOuLongeDoCliente changes
		// ROTEIRO_OBRIGATORIO with the screen already open, and the next click sees the new value.
		utils._set_parametro(null, nome, valor);
	}

	/** The client menu opens the screen for CODIGO_CLIENTE. */
	void abre() {
		// setup runs create, start and resume; the idle that follows lets the loading work the
		// screen posts finish before the test looks at it.
		tela = Robolectric.buildActivity(digitacaovisitanegativa.class).setup().get();
		Host.espera(100);
	}

	/** GPS on and a fix at the given place, from the location provider. */
	static void gps(boolean ligado, double lat, double lon) {
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, ligado);
		// A latitude of 0 means no fix: the provider state is set but no location is delivered,
		// which gives the missing-coordinates refusal.
		if (lat != 0) {
			Location l = new Location(LocationManager.GPS_PROVIDER);
			l.setLatitude(lat);
			l.setLongitude(lon);
			l.setTime(System.currentTimeMillis());
			shadowOf(lm).simulateLocation(l);
		}
		// Lets the simulated location reach listeners on the main looper.
		Host.espera(10);
	}

	void acao(int id) {
		// The 200 ms idle lets the dialogs, database writes and list reloads started by the click
		// run before the caller asserts.
		tela._acb.getObject().findViewById(id).performClick();
		Host.espera(200);
	}

	boolean visivel(int id) {
		return tela._acb.getObject().findViewById(id).getVisibility() == View.VISIBLE;
	}

	ArrayList<TextView> textos(View v, ArrayList<TextView> l) {
		// Only shown views count, so hidden form fields drop out; the depth-first walk gives the
		// reading order that tela and toca rely on.
		if (v instanceof TextView && v.isShown())
			l.add((TextView) v);
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				textos(((ViewGroup) v).getChildAt(i), l);
		return l;
	}

	String tela() {
		StringBuilder b = new StringBuilder();
		// Each text is followed by '|', so the result always ends with '|', and an empty first
		// view gives the leading '|' seen in the listing check.
		for (TextView t : textos(tela.getWindow().getDecorView(), new ArrayList<>()))
			b.append(t.getText()).append('|');
		return b.toString();
	}

	void toca(String celula) {
		for (TextView t : textos(tela.getWindow().getDecorView(), new ArrayList<>()))
			if (t.getText().toString().equals(celula)) {
				t.performClick();
				return;
			}
		fail("no cell " + celula + " in " + tela());
	}

	/** The message shown, answered with its first button. */
	static String mensagem() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog was opened or the last one is already closed, so a test can
		// assert that an action showed nothing.
		if (d == null || !d.isShowing())
			return null;
		String m = shadowOf(d).getMessage().toString();
		// Clicking the positive button dismisses the dialog; otherwise the same dialog would be
		// returned again on the next call.
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Host.espera(200);
		return m;
	}

	/** Answers the blocking dialog that the next click opens. */
	static void responde(int botao) {
		// Posted rather than run now: the click that opens the dialog waits until it is answered,
		// and this task runs inside that wait and finds the dialog just opened.
		new Handler(Looper.getMainLooper()).post(() -> ShadowAlertDialog.getLatestAlertDialog().getButton(botao).performClick());
	}

	boolean formulario() {
		// The observation field exists only once a form has been built, so IsInitialized guards
		// the read before that.
		return tela._veditobs.IsInitialized() && tela._veditobs.getObject().isShown();
	}

	@Test
	public void listaAsVisitasDoClienteETocarSelecionaALinha() {
		abre();
		// Only client 10's two visits appear, and the order row shows its order number in the
		// reason column.
		assertEquals("|Tp.|Data|Motivo|V|01/02/2024 10:00|2-SEM ESTOQUE|P|02/02/2024 11:00|Pedido: 123|Visitas|", tela());
		// Every text with a colon, the timestamps and the order label, must fit within its view's
		// height.
		for (TextView t : textos(tela.getWindow().getDecorView(), new ArrayList<>()))
			if (t.getText().toString().contains(":"))
				assertTrue(t.getText() + " shows whole", t.getLayout().getHeight() <= t.getHeight());
		// -1 means no row is selected; tapping the second row's date points the table cursor at
		// the order row.
		assertEquals(-1, tela._table1._selectedrow);
		toca("02/02/2024 11:00");
		assertEquals(1, tela._table1._selectedrow);
		assertEquals("123", tela._vcursor.GetString("pedido"));
	}

	@Test
	public void novoAbreOFormularioComAgoraEOsMotivos() throws Exception {
		// Puts client 10 in today's route so the route check passes with ROTEIRO_OBRIGATORIO at S.
		sql("INSERT INTO roteiro VALUES (?, ?)", 10, 1);
		gps(true, -23.5001, -46.6);
		abre();
		acao(starter._id_action_novo);
		assertNull(mensagem());
		assertTrue(formulario());
		// The date field holds today's date, then a space and the time, taken from the same clock
		// as the app's DateTime.
		String hoje = new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(DateTime.getNow()));
		assertTrue(tela._veditdata.getText().startsWith(hoje + " "));
		Spinner motivos = tela._vlistmotivo.getObject();
		// The spinner lists each motivovisita row as code-description, here 1 then 2.
		assertEquals(2, motivos.getCount());
		assertEquals("1-FECHADO", motivos.getItemAtPosition(0));
		assertEquals("2-SEM ESTOQUE", motivos.getItemAtPosition(1));
		// While the form is open, only save and cancel are offered.
		assertTrue(visivel(starter._id_action_salva) && visivel(starter._id_action_cancela));
		assertFalse(visivel(starter._id_action_novo) || visivel(starter._id_action_home));
	}

	@Test
	public void novoRecusaSemGpsOuSemCoordenadas() {
		gps(false, 0, 0);
		abre();
		acao(starter._id_action_novo);
		assertEquals("GPS desligado, impossivel digitar a visita....", mensagem());
		// Besides the message, the screen opens the system location settings.
		assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
		assertFalse(formulario());
		// With GPS on but no fix delivered, the second refusal is given.
		gps(true, 0, 0);
		acao(starter._id_action_novo);
		assertEquals("N\u00e3o foi possivel capturar as coordenadas do GPS. Tente ativa-lo.", mensagem());
		assertFalse(formulario());
	}

	@Test
	public void novoRecusaForaDoRoteiroOuLongeDoCliente() throws Exception {
		gps(true, -23.51, -46.6);
		abre();
		acao(starter._id_action_novo);
		assertEquals("Cliente n\u00e3o esta no roteiro diario, impossivel digitar pedido.", mensagem());
		assertFalse(formulario());
		// With the route not required and the client still outside it, the screen shows no message
		// and opens no form.
		parametro("ROTEIRO_OBRIGATORIO", "N");
		acao(starter._id_action_novo);
		assertNull(mensagem());
		assertFalse(formulario());
		sql("INSERT INTO roteiro VALUES (?, ?)", 10, 1);
		// Once client 10 is in the route, the 1107 m distance refuses the visit whether or not the
		// route is required.
		for (String obrigatorio : new String[] {"S", "N"}) {
			parametro("ROTEIRO_OBRIGATORIO", obrigatorio);
			acao(starter._id_action_novo);
			assertEquals("Distancia maior que 100 metros do cliente (voc\u00ea est\u00e1 a 1107). Impossivel digitar a n\u00e3o venda.",
					mensagem());
			assertFalse(formulario());
		}
	}

	@Test
	public void salvaNovaVisita() throws Exception {
		sql("INSERT INTO roteiro VALUES (?, ?)", 10, 1);
		gps(true, -23.5001, -46.6);
		abre();
		acao(starter._id_action_novo);
		// Position 0 is 1-FECHADO.
		tela._vlistmotivo.getObject().setSelection(0);
		tela._veditobs.getObject().setText("cliente fechado");
		String data = tela._veditdata.getText();
		// Taken before saving so that HORA_JUSTIFICATIVA, stored in milliseconds, can be checked
		// to be no earlier than the save.
		long antes = DateTime.getNow();
		acao(starter._id_action_salva);
		assertNull(mensagem());
		// The observation is stored upper-cased, enviado stays empty, naRota is S for a route
		// client, and the coordinates come from the fix rather than the client.
		assertEquals("V|1-FECHADO|CLIENTE FECHADO||S|-23.5001|-46.6", valor("SELECT tipo||'|'||motivo||'|'||observacao||'|'||enviado"
				+ "||'|'||naRota||'|'||latitude||'|'||longitude FROM visitas WHERE cliente=10 AND data=?", data));
		assertTrue(Long.parseLong(utils._get_parametro(null, "HORA_JUSTIFICATIVA")) >= antes);
		assertFalse(formulario());
		// The new row is listed once the form closes.
		assertTrue(tela().contains("|V|" + data + "|1-FECHADO|"));
	}

	@Test
	public void salvaLogoAposAUltimaAvisaENaoGrava() throws Exception {
		sql("INSERT INTO roteiro VALUES (?, ?)", 10, 1);
		// Five minutes ago in milliseconds, inside the ten-minute TEMPO_ENTRE_CLIENTES.
		parametro("HORA_JUSTIFICATIVA", "" + (DateTime.getNow() - 5 * 60000));
		gps(true, -23.5001, -46.6);
		abre();
		acao(starter._id_action_novo);
		// Opening the form shows the warning but still opens the form; saving shows the same text
		// and writes nothing, so client 10 still has two rows.
		assertEquals("Ultima justificativa digitada a menos de 10 minutos...", mensagem());
		acao(starter._id_action_salva);
		assertEquals("Ultima justificativa digitada a menos de 10 minutos...", mensagem());
		assertEquals("2", valor("SELECT count(*) FROM visitas WHERE cliente=10"));
		assertTrue(formulario());
	}

	@Test
	public void alteraSubstituiAVisitaEMantemAsCoordenadas() throws Exception {
		// This extra reason's code starts with the same digit as 1-FECHADO; the last check still
		// expects exactly 1-FECHADO to be selected.
		sql("INSERT INTO motivovisita VALUES (?, ?)", "10", "MUDOU");
		gps(true, -23.5001, -46.6);
		abre();
		toca("01/02/2024 10:00");
		acao(starter._id_action_altera);
		assertTrue(formulario());
		// The form loads the selected row's date, reason and observation.
		assertEquals("01/02/2024 10:00", tela._veditdata.getText());
		assertEquals("2-SEM ESTOQUE", tela._vlistmotivo.getSelectedItem());
		assertEquals("OBS", tela._veditobs.getText());
		tela._vlistmotivo.getObject().setSelection(0);
		tela._veditobs.getObject().setText("outra");
		acao(starter._id_action_salva);
		// The row is replaced, not added. Client 10 still has one typed visit, keeping its
		// original date and coordinates rather than those of the current fix.
		assertEquals("V|01/02/2024 10:00|1-FECHADO|OUTRA|-23.1|-46.1", valor("SELECT group_concat(tipo||'|'||data||'|'||motivo"
				+ "||'|'||observacao||'|'||latitude||'|'||longitude) FROM visitas WHERE cliente=10 AND tipo='V'"));
		// After the reload, the altered visit is listed after the order row.
		assertTrue(tela().endsWith("|Pedido: 123|V|01/02/2024 10:00|1-FECHADO|Visitas|"));
		toca("01/02/2024 10:00");
		acao(starter._id_action_altera);
		assertEquals("1-FECHADO", tela._vlistmotivo.getSelectedItem());
	}

	@Test
	public void alteraRecusaEnviadaEPedidoEfetuado() throws Exception {
		String visita = "INSERT INTO visitas (cliente,tipo,data,motivo,observacao,enviado) VALUES (?, ?, ?, ?, ?, ?)";
		// enviado E marks a visit already sent, which the edit action refuses with a toast.
		sql(visita, 10, "V", "05/02/2024 10:00", "1-FECHADO", "", "E");
		// An observation of Pedido efetuado ties the visit to an order: the form opens, but saving
		// is refused and the row is kept.
		sql(visita, 10, "V", "06/02/2024 10:00", "1-FECHADO", "Pedido efetuado", "");
		abre();
		toca("05/02/2024 10:00");
		acao(starter._id_action_altera);
		assertEquals("Registro j\u00e1 enviado ou vinculado ao pedido, impossivel alterar", ShadowToast.getTextOfLatestToast());
		assertFalse(formulario());
		toca("06/02/2024 10:00");
		acao(starter._id_action_altera);
		acao(starter._id_action_salva);
		assertEquals("N\u00e3o \u00e9 poss\u00edvel efetuar altera\u00e7\u00f5es.", mensagem());
		assertEquals("Pedido efetuado", valor("SELECT observacao FROM visitas WHERE data='06/02/2024 10:00'"));
	}

	@Test
	public void excluiAposConfirmar() throws Exception {
		abre();
		toca("01/02/2024 10:00");
		// NEUTRAL answers the confirmation without deleting, so the count stays at two.
		responde(AlertDialog.BUTTON_NEUTRAL);
		acao(starter._id_action_exclui);
		assertEquals("2", valor("SELECT count(*) FROM visitas WHERE cliente=10"));
		responde(AlertDialog.BUTTON_POSITIVE);
		acao(starter._id_action_exclui);
		assertEquals("P", valor("SELECT group_concat(tipo) FROM visitas WHERE cliente=10"));
		assertFalse(tela().contains("01/02/2024 10:00"));
		// The order row cannot be deleted: no dialog appears and nothing is removed.
		toca("02/02/2024 11:00");
		acao(starter._id_action_exclui);
		assertNull(mensagem());
		assertEquals("P", valor("SELECT group_concat(tipo) FROM visitas WHERE cliente=10"));
	}

	@Test
	public void chamaDigitacaoAbreOFormularioCancelaVoltaHomeFecha() throws Exception {
		// With CHAMA_DIGITACAO at S, the form opens as soon as the screen does.
		parametro("CHAMA_DIGITACAO", "S");
		abre();
		assertTrue(formulario());
		acao(starter._id_action_cancela);
		assertFalse(formulario());
		assertTrue(tela().contains("|Tp.|Data|Motivo|V|01/02/2024 10:00|"));
		// Home finishes the screen.
		acao(starter._id_action_home);
		assertTrue(tela.isFinishing());
	}
}
