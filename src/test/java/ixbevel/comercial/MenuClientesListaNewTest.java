/*
 * Exercises the client list opened from main's Clientes entry. Setup writes a user of type 2,
 * today's load date and three clients with orders, a receivable, credit, route entries and a
 * visit. Each test then opens the list through the menu, switches tabs, answers blocking dialogs
 * and reads the drawn rows. Row labels are read by position from the list's raw items. escolhe and
 * the map test post to BA.handler before the click, so the answer runs while the dialog waits.
 * Expected dates and months come from the current clock, the same way the list builds them.
 */
package ixbevel.comercial;

import static ixbevel.comercial.Host.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuClientesListaNewTest {
	/**
	 * Main stays open behind the list; abreLista pauses and resumes it as a user returning to it
	 * would.
	 */
	main principal;

	@Before
	public void processo() throws Exception {
		Host.novoProcesso();
		principal = Host.abreApp();
		// what the data load writes: the user, the user's type, the load's date, and the clients
		sql("UPDATE CONFIGURACOES SET CD_USUARIO = ?", "7");
		utils._set_parametro(null, "TIPO_USUARIO", "2");
		// A load date of today lets Clientes open the list instead of refusing.
		utils._set_parametro(null, "DATA_CARGA", DateTime.Date(DateTime.getNow()));
		cliente(1, "zeca bar", "zeca", "rua a", "Campinas", "-22.90", "-47.06", 0, null);
		cliente(2, "ana mercado", "ana", "rua b", "Campinas", "-22.95", "-47.10", 2, "2030-05-17");
		cliente(3, "beto loja", "beto", "rua c", "Santa Barbara d'Oeste", "-22.82", "-47.27", 0, null);
		// Client 1 has an order this month and client 3 one last month.
		sql("INSERT INTO historicopedido VALUES (?, datetime('now'), ?)", 1, 100);
		sql("INSERT INTO historicopedido VALUES (?, datetime('now','start of month','-1 month'), ?)", 3, 50);
		sql("INSERT INTO titulo_receber VALUES (?, ?)", 2, 5);
		sql("INSERT INTO credito_cliente VALUES (?, ?, ?)", 3, 100, 0);
		// Clients 3 and 1 are in the route.
		sql("INSERT INTO roteiro VALUES (?, ?), (?, ?)", 3, 1, 1, 2);
		// Client 1 was visited today, with the date in the text format the visitas table keeps.
		sql("INSERT INTO visitas (cliente, tipo, data) VALUES (?, ?, strftime('%d/%m/%Y %H:%M','now'))", 1, "V");
	}


	static void cliente(int id, String nome, String fantasia, String rua, String cidade, String lat, String lng,
			int situacao, String proximaVisita) {
		// estado is always SP, which the city label shows after the city.
		sql("INSERT INTO cliente (idCliente, razao_social, nome_fantasia, logradouro, cidade, estado, latitude,"
				+ " longitude, situacao, data_proxima_visita) VALUES (?, ?, ?, ?, ?, 'SP', ?, ?, ?, ?)", id, nome,
				fantasia, rua, cidade, lat, lng, situacao, proximaVisita);
	}

	/** The user comes back to the menu after the load, and taps "Clientes". */
	menuclienteslistanew abreLista() {
		Instrumentation host = ShadowInstrumentation.getInstrumentation();
		// The pause and resume make main rebuild its menu for the user type just written, so
		// Clientes is the first entry.
		host.callActivityOnPause(principal);
		host.callActivityOnResume(principal);
		Host.espera(100);
		ListView menu = principal._listmenu.getObject();
		assertEquals("Clientes", menu.getItemAtPosition(0));
		menu.performItemClick(null, 0, 0);
		// Main is paused as it would be when the list comes up, and the list is built from the
		// intent main started.
		host.callActivityOnPause(principal);
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		menuclienteslistanew m = Robolectric.buildActivity(menuclienteslistanew.class, i).setup().get();
		Host.espera(500);
		return m;
	}

	/** A drawn row's labels, in the layout's order: Label7, nome, endereço, cidade, data, Label1..Label6. */
	static List<TextView> linha(menuclienteslistanew m, int i) {
		// Each raw item's panel holds one child, whose own first child is the row panel with the
		// labels.
		ViewGroup item = (ViewGroup) m._clvlistagem._getrawlistitem(i).Panel.getObject();
		ViewGroup painel = (ViewGroup) ((ViewGroup) item.getChildAt(0)).getChildAt(0);
		List<TextView> l = new ArrayList<TextView>();
		for (int n = 0; n < painel.getChildCount(); n++)
			l.add((TextView) painel.getChildAt(n));
		return l;
	}

	static List<String> nomes(menuclienteslistanew m) {
		List<String> l = new ArrayList<String>();
		for (int i = 0; i < m._clvlistagem._getsize(); i++)
			l.add(linha(m, i).get(1).getText().toString());
		return l;
	}

	static int cor(TextView t) {
		// Expects the label's background to be a plain color drawable.
		return ((ColorDrawable) t.getBackground()).getColor();
	}

	static void aba(menuclienteslistanew m, int i) {
		((ViewGroup) ((ViewGroup) m.layout.getChildAt(0)).getChildAt(0)).getChildAt(i).performClick();
		Host.espera(500);
	}

	/** Answers the blocking list that the next click opens, checking what it offers. */
	static void escolhe(final List<String> oferta, final int escolha) {
		// Posted before the click, it runs while the blocking list waits, checks the offered items
		// in order and picks one.
		BA.handler.post(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			ListView l = d.getListView();
			List<String> itens = new ArrayList<String>();
			for (int i = 0; i < l.getCount(); i++)
				itens.add(l.getItemAtPosition(i).toString());
			assertEquals(oferta, itens);
			shadowOf(d).clickOnItem(escolha);
		});
	}

	static void pesquisa(menuclienteslistanew m, String texto, int botao) {
		aba(m, 5);
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(d).getView()).setText(texto);
		// Positive searches all clients, negative searches only route clients, and neutral
		// cancels, as pesquisaGeralRotaECancela shows.
		d.getButton(botao).performClick();
		Host.espera(500);
	}

	static String mes(int menos) {
		// Two-digit month in UTC, a given number of months back; in March, mes(1) is 02.
		return String.format("%02d", LocalDate.now(ZoneOffset.UTC).minusMonths(menos).getMonthValue());
	}

	@Test
	public void abreComTodosOsClientesEmOrdemDeNome() {
		// Gives Zeca an empty street, to check the blank address label.
		sql("UPDATE cliente SET logradouro = ? WHERE idCliente = ?", "", 1);
		menuclienteslistanew m = abreLista();
		// The title counts the listed clients.
		assertEquals(" Clientes: 3", m.getTitle().toString());
		assertEquals(List.of("ANA MERCADO", "BETO LOJA", "ZECA BAR"), nomes(m));
		List<TextView> ana = linha(m, 0), beto = linha(m, 1), zeca = linha(m, 2);
		assertEquals("RUA B", ana.get(2).getText().toString());
		assertEquals("", zeca.get(2).getText().toString());
		// The city label holds situacao, then city/state, then the short name on a second line.
		assertEquals("2 - CAMPINAS/SP\nANA", ana.get(3).getText().toString());
		assertEquals("\uf073 17/05\n\uf024 0 KM", ana.get(4).getText().toString());
		String hoje = DateTime.Date(DateTime.getNow()).substring(0, 5);
		// A client without a next-visit date shows today's day and month, and with no fix the
		// distance is 0 KM.
		assertEquals("\uf073 " + hoje + "\n\uf024 0 KM", beto.get(4).getText().toString());
		// Labels 5 to 7 name the current month and the two before it.
		assertEquals(List.of(mes(0), mes(1), mes(2)), List.of(ana.get(5).getText().toString(),
				ana.get(6).getText().toString(), ana.get(7).getText().toString()));
		// this month's order, last month's order; overdue, route, credit badges
		int cinza = Colors.LightGray, verde = Colors.RGB(53, 151, 118);
		assertEquals(List.of(cinza, cinza, cinza, Colors.RGB(239, 83, 80), cinza, Colors.Red), cores(ana));
		assertEquals(List.of(cinza, verde, cinza, cinza, Colors.RGB(55, 71, 103), Colors.RGB(188, 146, 66)),
				cores(beto));
		assertEquals(List.of(0xffa50099, cinza, cinza, cinza, Colors.RGB(55, 71, 103), cinza), cores(zeca));
	}

	/**
	 * Labels 5 to 10, that is Label1 to Label6, carry the badge colors.
	 */
	static List<Integer> cores(List<TextView> linha) {
		List<Integer> l = new ArrayList<Integer>();
		for (int n = 5; n <= 10; n++)
			l.add(cor(linha.get(n)));
		return l;
	}

	@Test
	public void abasRotaCidadePositivacaoTitulo() {
		// Ana now has an order visit today.
		sql("INSERT INTO visitas (cliente, tipo, data) VALUES (?, ?, strftime('%d/%m/%Y %H:%M','now'))", 2, "P");
		sql("INSERT INTO fornecedor (id, nome) VALUES (?, ?), (?, ?)", 10, "ACME", 20, "NADA");
		sql("INSERT INTO produto (idProduto, fornecedor) VALUES (?, ?)", "P1", 10);
		// Positivation for supplier 10: Beto 50, Zeca 0, Ana none.
		sql("INSERT INTO cliente_positivacao VALUES (?, ?, ?), (?, ?, ?)", 3, 10, 50, 1, 10, 0);
		menuclienteslistanew m = abreLista();
		aba(m, 1);
		assertEquals(List.of("ANA MERCADO", "BETO LOJA", "ZECA BAR"), nomes(m));
		// For clients visited today, the first label shows the visit type: P for Ana and V for
		// Zeca.
		assertEquals(List.of("P", "2", "V"), List.of(linha(m, 0).get(0).getText().toString(),
				linha(m, 1).get(0).getText().toString(), linha(m, 2).get(0).getText().toString()));
		// Picks the second city; only Beto lives there.
		escolhe(List.of("CAMPINAS", "SANTA BARBARA D'OESTE"), 1);
		aba(m, 2);
		assertEquals(List.of("BETO LOJA"), nomes(m));
		// Only suppliers with products are offered. Choosing ACME keeps clients without a positive
		// value for it, so Beto, with 50, drops out.
		escolhe(List.of("10-ACME"), 0);
		aba(m, 3);
		assertEquals(List.of("ANA MERCADO", "ZECA BAR"), nomes(m));
		// The receivables tab keeps Ana, the only client with a titulo_receber row.
		aba(m, 4);
		assertEquals(List.of("ANA MERCADO"), nomes(m));
		assertEquals(" Clientes: 1", m.getTitle().toString());
	}

	@Test
	public void pesquisaGeralRotaECancela() {
		menuclienteslistanew m = abreLista();
		// Route search: Beto and Zeca are the route clients, and both names contain a.
		pesquisa(m, "a", AlertDialog.BUTTON_NEGATIVE);
		assertEquals(List.of("BETO LOJA", "ZECA BAR"), nomes(m));
		pesquisa(m, "a", AlertDialog.BUTTON_POSITIVE);
		assertEquals(List.of("ANA MERCADO", "BETO LOJA", "ZECA BAR"), nomes(m));
		// Cancelling leaves the previous list unchanged.
		pesquisa(m, "bar", AlertDialog.BUTTON_NEUTRAL);
		assertEquals(List.of("ANA MERCADO", "BETO LOJA", "ZECA BAR"), nomes(m));
	}

	@Test
	public void tocarNoClienteAbreOClienteOuValidaAConexao() throws Exception {
		menuclienteslistanew m = abreLista();
		// the user began a visit to a route client (its form sets its own date format), then came back
		utils._set_parametro(null, "CODIGO_CLIENTE", "3");
		utils._set_parametro(null, "TEMPO_ENTRE_CLIENTES", "10");
		DigitacaoVisitaNegativaTest.gps(true, -22.82, -47.27);
		digitacaovisitanegativa visita = Robolectric.buildActivity(digitacaovisitanegativa.class).setup().get();
		visita._acb.getObject().findViewById(starter._id_action_novo).performClick();
		visita.finish();
		Host.espera(100);
		// Drops the intents started so far, so the next read is the tap's.
		shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
		((View) m._clvlistagem._getrawlistitem(0).Panel.getObject()).performClick();
		Host.espera(100);
		assertEquals("2", utils._get_parametro(null, "CODIGO_CLIENTE"));
		assertEquals("0,2,1,0,2,ANA MERCADO,0,0,RUA B", utils._get_parametro(null, "STATUS_CLIENTE"));
		Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(menuclienteselecionado.class.getName(), i.getComponent().getClassName());
		// the load is from another day: the server check runs and the list closes
		utils._set_parametro(null, "DATA_CARGA", "01/01/2000");
		((View) m._clvlistagem._getrawlistitem(2).Panel.getObject()).performClick();
		Host.espera(100);
		assertEquals("1", utils._get_parametro(null, "CODIGO_CLIENTE"));
		assertTrue(m.isFinishing());
		// Back on main, the result of the check shows as a dialog and the configuration screen is
		// started.
		ShadowInstrumentation.getInstrumentation().callActivityOnResume(principal);
		Host.espera(200);
		assertEquals("Usuario não cadastrado....",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(utilsconfiguracao.class.getName(), i.getComponent().getClassName());
	}

	@Test
	public void comGpsPulaParaOClienteMaisProximoEMostraAsDistancias() {
		// Clients 4 to 8 have no coordinates except client 6, which sits where the device is.
		for (int id = 4; id <= 8; id++)
			cliente(id, "cliente " + id, "c" + id, "rua", "Campinas", id == 6 ? "-23.0" : "", id == 6 ? "-47.2" : "",
					0, null);
		Location aqui = new Location(LocationManager.GPS_PROVIDER);
		aqui.setLatitude(-23.0);
		aqui.setLongitude(-47.2);
		aqui.setTime(System.currentTimeMillis());
		LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		// The fix is delivered before the list opens, so the list has it when it sorts and
		// measures.
		shadowOf(lm).simulateLocation(aqui);
		Host.espera(100);
		menuclienteslistanew m = abreLista();
		// ANA, BETO, CLIENTE 4..8, ZECA: CLIENTE 6 (the fifth row, 100 dip each) is where the device is
		assertEquals(400, ((ViewGroup) m._clvlistagem._asview().getObject()).getChildAt(0).getScrollY());
		float[] km = new float[1];
		// Ana's distance from the device in metres; the label shows kilometres and is compared
		// within 0.006 km to allow for its rounding.
		Location.distanceBetween(-23.0, -47.2, -22.95, -47.10, km);
		String data = linha(m, 0).get(4).getText().toString();
		assertEquals(km[0] / 1000, Double.parseDouble(data.replaceAll("(?s).*\uf024 (.*) KM", "$1")), 0.006);
		// Cliente 6, at the device's position, is 0 KM away.
		assertEquals("\uf073 " + DateTime.Date(DateTime.getNow()).substring(0, 5) + "\n\uf024 0 KM",
				linha(m, 4).get(4).getText().toString());
	}

	@Test
	public void mapaDaRotaNaOrdemDaRota() {
		// Clears setup's route and visit, so the route is exactly Beto, Zeca, Ana in that order.
		sql("DELETE FROM roteiro");
		sql("DELETE FROM visitas");
		sql("INSERT INTO roteiro VALUES (?, ?), (?, ?), (?, ?)", 3, 1, 1, 2, 2, 3);
		menuclienteslistanew m = abreLista();
		// The map button is the layout's third child.
		View mapa = m.layout.getChildAt(2);
		aba(m, 1);
		final String[] visto = new String[2];
		// Posted before the click, it runs while the map dialog blocks: it records the dialog
		// title and the HTML loaded into the web view, then closes the dialog.
		BA.handler.post(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			visto[0] = shadowOf(d).getTitle().toString();
			visto[1] = shadowOf(m._wv.getObject()).getLastLoadDataWithBaseURL().data;
			d.onBackPressed();
		});
		mapa.performClick();
		assertEquals("Mapa da Rota", visto[0]);
		// Beto, first in the route, is the origin; Ana, last, is the destination; Zeca in between
		// is the one waypoint.
		assertTrue(visto[1], visto[1].contains("origin:  { lat: -22.82, lng: -47.27}, destination:  { lat: -22.95, lng: -47.10}"));
		assertTrue(visto[1], visto[1].contains("waypoints: [{location: new google.maps.LatLng(-22.90, -47.06) ,\tstopover: true } ]"));
		// A search that matches no client leaves no route, so the map button shows a toast
		// instead.
		pesquisa(m, "nenhum", AlertDialog.BUTTON_POSITIVE);
		mapa.performClick();
		assertEquals("Nenhuma rota encontrada...", ShadowToast.getTextOfLatestToast());
	}
}
