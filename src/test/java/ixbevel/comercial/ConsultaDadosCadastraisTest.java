/*
 * Drives the client data screen for clients stored in the cliente and credito_cliente tables, with
 * CODIGO_CLIENTE chosen before the screen is built. Helpers read the values under labels, tap
 * action bar icons by id, answer the latest alert, and collect the next started intent. The tests
 * cover credit figures and formatting, which actions show for each client, closing with and
 * without changed contacts, validation of the contact fields, and the call and navigation intents.
 */
package ixbevel.comercial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The client data screen, opened as the client menu opens it for the client in CODIGO_CLIENTE. */
@RunWith(RobolectricTestRunner.class)
public class ConsultaDadosCadastraisTest {
	/**
	 * This field is set by abre, so every helper that reads it needs abre to have run first.
	 */
	private consultadadoscadastrais tela;

	@Before
	public void processo() throws Exception {
		// Client 7 has full data plus a credit row of 2000 granted and 765.44 available. Client 8
		// has only a name, with no phone and no credit row.
		Host.novoProcesso();
		Host.abreApp();
		// the server's load writes the clients and their credit
		Host.sql("INSERT INTO cliente (idCliente, cnpj, razao_social, telefone, latitude, longitude, ds_email_comercial,"
				+ " ds_telefone_comercial, ds_whats_comercial) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", 7, "12.345.678/0001-99",
				"Bar do Ze", "1133334444", "-23.55", "-46.63", "ze@bar.com", "1133334444", "11999998888");
		Host.sql("INSERT INTO credito_cliente VALUES (?, ?, ?)", 7, 2000, 765.44);
		Host.sql("INSERT INTO cliente (idCliente, razao_social) VALUES (?, ?)", 8, "Sem Fone");
	}

	/** The client menu sets CODIGO_CLIENTE and starts the screen. */
	private void abre(String cliente) throws Exception {
		// CODIGO_CLIENTE has to be stored before the activity is built, because the screen looks
		// up its client while it starts.
		utils._set_parametro(null, "CODIGO_CLIENTE", cliente);
		tela = Robolectric.buildActivity(consultadadoscadastrais.class).setup().get();
		Host.espera(100);
		// Drains every intent started while the screen opened, so that later calls to iniciada see
		// only what the test causes.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null)
			;
	}

	/** The value shown under a label. */
	private String valor(String rotulo) {
		ViewGroup p = (ViewGroup) tela._svpanel.getObject();
		// Assumes each label TextView is followed directly by its value TextView. Stopping at
		// count - 1 keeps i + 1 in range, and a label that is missing gives null.
		for (int i = 0; i < p.getChildCount() - 1; i++)
			if (((TextView) p.getChildAt(i)).getText().toString().equals(rotulo))
				return ((TextView) p.getChildAt(i + 1)).getText().toString();
		return null;
	}

	/** The action bar's icon view for that action. */
	private View acao(int id) {
		// Finds the action by view id among the bar's direct children, or gives null. A null
		// result makes toca throw.
		ViewGroup bar = (ViewGroup) tela._acb.getObject();
		for (int i = 0; i < bar.getChildCount(); i++)
			if (bar.getChildAt(i).getId() == id)
				return bar.getChildAt(i);
		return null;
	}

	private void toca(int id) {
		acao(id).performClick();
		Host.espera(100);
	}

	private static AlertDialog dialogo() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static String mensagem() {
		return shadowOf(dialogo()).getMessage().toString();
	}

	private static void responde(int botao) {
		dialogo().getButton(botao).performClick();
		Host.espera(100);
	}

	private static Intent iniciada() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void mostraOsDadosDoCliente() throws Exception {
		// Worked numbers: 15,750.50 granted minus 3,210.25 available gives 12,540.25 used. Each
		// figure is shown with "." for thousands and "," for decimals.
		Host.sql("UPDATE credito_cliente SET valorCreditoConcedido = ?, saldoLimite = ?", 15750.50, 3210.25);
		abre("7");
		assertEquals("Bar do Ze", valor("Razão Social"));
		assertEquals("R$ 15.750,50", valor("Limite de Crédito"));
		assertEquals("R$ 12.540,25", valor("Limite Utilizado"));
		assertEquals("R$ 3.210,25", valor("Limite Disponível"));
		assertEquals("-23.55", valor("Latitude"));
		assertEquals("-46.63", valor("Longitude"));
		assertEquals("ze@bar.com", valor("E-mail Comercial"));
		ClipboardManager cb = (ClipboardManager) tela.getSystemService(Context.CLIPBOARD_SERVICE);
		// Opening the screen leaves the client's cnpj on the clipboard.
		assertEquals("12.345.678/0001-99", cb.getPrimaryClip().getItemAt(0).getText().toString());
		// A client with a phone shows the call action.
		assertEquals(View.VISIBLE, acao(starter._id_action_consulta).getVisibility());
		assertEquals("11999998888", tela._veditwhatscml.getText());
		// the contact fields at the bottom are reached by scrolling
		ScrollView sv = tela._sv.getObject();
		sv.scrollTo(0, 100000);
		assertTrue(sv.getScrollY() > sv.getHeight());
	}

	@Test
	public void clienteSemCreditoNemFone() throws Exception {
		abre("8");
		// With no credit row, every figure shows as R$ 0,00. Having no phone hides the call
		// action, and leaving PERMITE_GEOLOCALIZAR unset hides the navigation action.
		assertEquals("R$ 0,00", valor("Limite de Crédito"));
		assertEquals("R$ 0,00", valor("Limite Utilizado"));
		assertEquals(View.GONE, acao(starter._id_action_consulta).getVisibility());
		assertEquals("geolocation not allowed", View.GONE, acao(starter._id_action_print).getVisibility());
	}

	@Test
	public void clienteDesconhecidoFechaAposAResposta() throws Exception {
		// An unknown client gets an alert, and the screen closes only when that alert is answered.
		abre("99");
		assertEquals("Nenhum dado encontrado...", mensagem());
		assertFalse(tela.isFinishing());
		responde(AlertDialog.BUTTON_POSITIVE);
		assertTrue(tela.isFinishing());
	}

	private void digita(String fone, String whats, String email) {
		tela._veditfonecml.getObject().setText(fone);
		tela._veditwhatscml.getObject().setText(whats);
		tela._veditemailcml.getObject().setText(email);
	}

	private static String gravado() {
		// The first value is the alterado flag: 1 once a change has been saved, 0 if nothing was
		// saved.
		return starter._vsql.ExecQuerySingleResult("SELECT alterado || ' ' || ds_telefone_comercial || ' '"
				+ " || ds_whats_comercial || ' ' || ds_email_comercial FROM cliente WHERE idCliente = 7");
	}

	@Test
	public void homeSemAlteracaoFechaEVoltarNaoFecha() throws Exception {
		abre("7");
		// The back key alone does not close the screen. Home with no changed contact closes it
		// with no prompt.
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tela.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		Host.espera(100);
		assertFalse(tela.isFinishing());
		toca(starter._id_action_home);
		assertTrue(tela.isFinishing());
	}

	@Test
	public void simGravaOContatoAlterado() throws Exception {
		abre("7");
		tela._veditemailcml.getObject().setText("compras@bar.com");
		// entering the phone field puts the cursor after the number
		tela._veditfonecml.getObject().requestFocus();
		// Ten is the length of the stored phone "1133334444", so the cursor sits at its end.
		assertEquals(10, tela._veditfonecml.getObject().getSelectionStart());
		toca(starter._id_action_home);
		// A changed contact turns home into a three-way prompt. Positive saves, Não closes without
		// saving, and Cancelar stays on the screen.
		assertEquals("Dados de contato foram alterados, deseja gravar?", mensagem());
		assertEquals("Cancelar", dialogo().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
		assertEquals("Não", dialogo().getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
		responde(AlertDialog.BUTTON_POSITIVE);
		assertEquals("1 1133334444 11999998888 compras@bar.com", gravado());
		assertEquals("Dados atualizados com sucesso.", ShadowToast.getTextOfLatestToast());
		assertTrue(tela.isFinishing());
	}

	/** Each invalid contact keeps the screen open unsaved; Cancelar stays, Não closes without saving. */
	@Test
	public void contatoInvalidoCancelarENao() throws Exception {
		abre("7");
		// Each row holds phone, WhatsApp, e-mail and the expected error. A phone made only of mask
		// characters counts as empty, and an e-mail with no dot after the @ fails. The first
		// positive click answers the save prompt and the second dismisses the error.
		String[][] casos = {{" ( ) - ", "11988887777", "ze@bar.com", "Telefone comercial invalido, campo obrigatório."},
				{"1140041234", "", "ze@bar.com", "Whatsapp comercial invalido, campo obrigatório."},
				{"1140041234", "11988887777", "", "E-Mail invalido, campo obrigatório."},
				{"1140041234", "11988887777", "compras@bar", "E-Mail invalido."}};
		for (String[] c : casos) {
			digita(c[0], c[1], c[2]);
			toca(starter._id_action_home);
			responde(AlertDialog.BUTTON_POSITIVE);
			assertEquals(c[3], mensagem());
			responde(AlertDialog.BUTTON_POSITIVE);
			assertFalse(tela.isFinishing());
		}
		toca(starter._id_action_home);
		responde(AlertDialog.BUTTON_NEUTRAL);
		assertFalse(tela.isFinishing());
		toca(starter._id_action_home);
		responde(AlertDialog.BUTTON_NEGATIVE);
		assertTrue(tela.isFinishing());
		// After Não, client 7's stored contacts and its 0 flag are exactly as the setup wrote
		// them.
		assertEquals("0 1133334444 11999998888 ze@bar.com", gravado());
	}

	@Test
	public void telefonaEGps() throws Exception {
		utils._set_parametro(null, "PERMITE_GEOLOCALIZAR", "S");
		abre("7");
		toca(starter._id_action_consulta);
		// The call action starts an ACTION_VIEW intent on the client's stored phone number.
		Intent i = iniciada();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("tel:1133334444", i.getDataString());
		toca(starter._id_action_print);
		// With the GPS provider off, navigation shows an alert and starts nothing.
		assertEquals("GPS Desligado.", mensagem());
		assertNull(iniciada());
		// the GPS is switched on and the provider reports a fix
		LocationManager lm = (LocationManager) tela.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		Location l = new Location(LocationManager.GPS_PROVIDER);
		l.setLatitude(-23.5);
		l.setLongitude(-46.6);
		shadowOf(lm).simulateLocation(l);
		Host.espera(100);
		toca(starter._id_action_print);
		// The destination is the client's stored coordinates, not the simulated fix of -23.5,
		// -46.6. The fix only has to exist for navigation to start.
		assertEquals("google.navigation:q=-23.55,-46.63&mode=d", iniciada().getDataString());
	}
}
