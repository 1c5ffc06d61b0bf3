/*
 * Acts as the order screen around the quantity keypad. Each test opens xtecladoquant or
 * xtecladoquantold on a fresh panel of the main activity, with Pedido's static subs as callbacks,
 * and drives it by pressing its keys. The setup seeds product P1, sold as a CX of 12 in multiples
 * of 6 or as UN, with table T1 prices, and selects client, table and condition as parameters.
 * Results come back in Pedido.retorno as "quantity_price_package" with comma decimals.
 */
package ixbevel.comercial;

import static ixbevel.comercial.Host.sql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The quantity keypad over an order line, with the test playing the order screen that opens it. */
@RunWith(RobolectricTestRunner.class)
public class XTecladoQuantTest {
	/** The order screen's subs that the keypad calls back. */
	static class Pedido {
		static Object tecla;
		static String retorno;
		static int toques;

		/**
		 * Static, since _initialize gets Pedido.class rather than an instance. Receives the tag of
		 * the closing key and the result string.
		 */
		public static void _retornoquant(Object tag, String valor) {
			tecla = tag;
			retorno = valor;
		}

		public static void _vpanelteclado_click() {
			toques++;
		}
	}

	main m;
	ViewGroup teclado;

	@Before
	public void processo() throws Exception {
		Host.novoProcesso();
		m = Host.abreApp();
		// Pedido's statics are cleared so that a value left by an earlier test or call cannot
		// satisfy an assert.
		Pedido.tecla = Pedido.retorno = null;
		Pedido.toques = 0;
		// what the data load writes: client, product, packages (CX of 12 sold in sixes), prices of table T1
		sql("INSERT INTO cliente (idCliente, rede, pr_rappel) VALUES (?, ?, ?)", 10, 0, 0);
		sql("INSERT INTO fornecedor (id, nome, rappel) VALUES (?, ?, ?)", 1, "BEBIDAS", 0);
		sql("INSERT INTO produto (idProduto, nome, fornecedor, familia) VALUES (?, ?, ?, ?)", "P1", "CERVEJA LATA", 1, "F1");
		String embalagem = "INSERT INTO produto_embalagem (produto, embalagem, quantidadeEmbalagem, multiplo) VALUES (?, ?, ?, ?)";
		sql(embalagem, "P1", "CX", 12, 6);
		sql(embalagem, "P1", "UN", 1, 1);
		String preco = "INSERT INTO preco_base (tabela, produto, embalagem, valor, precoUnitario, qtdeEmbalagem,"
				+ " embalagemPadrao, toleranciaCima, toleranciaBaixo, embEscalonada, margem) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
		// CX costs 8,00 with tolerances of 10 up and 15 down, so a saved price must lie between 8
		// × 0.85 = 6,80 and 8 × 1.10 = 8,80. embalagemPadrao 1 makes CX the preselected option.
		sql(preco, "T1", "P1", "CX", 8.0, 0.67, 12, 1, 10, 15, 1, 30);
		sql(preco, "T1", "P1", "UN", 1.0, 1.0, 1, 0, 10, 15, 0, 30);
		sql("INSERT INTO condicao_pag_tabela (id_condicao, id_tabela, pr_acrescimo) VALUES (?, ?, ?)", "C1", "T1", 0);
		utils._set_parametro(null, "CODIGO_CLIENTE", "10");
		utils._set_parametro(null, "TABELA_SELECIONADA", "T1");
		utils._set_parametro(null, "CONDICAO_SELECIONADA", "C1");
	}


	/** The order screen opens the keypad over its panel for product P1, with empty fields. */
	xtecladoquant abre() throws Exception {
		xtecladoquant k = new xtecladoquant();
		k._initialize(m.activityBA, painel(), Pedido.class, "RetornoQuant", edit(), edit(), edit(), "N", "", 2, "P1");
		Host.espera(10);
		teclado = k._xpanelteclado.getObject();
		return k;
	}

	PanelWrapper painel() {
		PanelWrapper pe = new PanelWrapper();
		pe.Initialize(m.activityBA, "");
		m._activity.AddView(pe.getObject(), 0, 0, -1, -1);
		return pe;
	}

	ConcreteViewWrapper edit() {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(new EditText(m));
		return w;
	}

	/**
	 * Depth-first walk that adds v itself when it matches, then every descendant.
	 */
	static <T extends View> ArrayList<T> views(View v, Class<T> c, ArrayList<T> out) {
		if (c.isInstance(v))
			out.add(c.cast(v));
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				views(((ViewGroup) v).getChildAt(i), c, out);
		return out;
	}

	RadioButton opcao(String inicio) {
		for (RadioButton r : views(teclado, RadioButton.class, new ArrayList<>()))
			if (r.getText().toString().startsWith(inicio))
				return r;
		// Matches by the start of the label, which reads like "CX    QT: 12    PRC: 8,00 ..."; no
		// match fails the test.
		throw new AssertionError("no option " + inicio);
	}

	/** Presses keypad keys: each character of a digit string, or one named key (ENTER, BSP...). */
	void tecla(String... teclas) {
		for (String t : teclas)
			for (String tag : t.matches("[0-9,]+") ? t.split("") : new String[] {t}) {
				Button b = null;
				for (Button v : views(teclado, Button.class, new ArrayList<>()))
					if (!(v instanceof RadioButton) && String.valueOf(v.getTag()).equals(tag))
						b = v;
				b.performClick();
				Host.espera(250);
			}
	}

	/** Answers the dialog shown and returns its message. */
	static String responde(int botao) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(d.isShowing());
		String msg = String.valueOf(shadowOf(d).getMessage());
		d.getButton(botao).performClick();
		Host.espera(10);
		return msg;
	}

	@Test
	public void abreComAsEmbalagensEOPrecoDaPadrao() throws Exception {
		xtecladoquant k = abre();
		assertEquals(2, views(teclado, RadioButton.class, new ArrayList<>()).size());
		assertTrue(opcao("CX    QT: 12    PRC: 8,00    MULT: 6    MRG: 30,00").isChecked());
		assertFalse(opcao("UN    QT: 1    PRC: 1,00    MULT: 1    MRG: 30,00").isChecked());
		assertEquals("8,00", k._xeditvalor.getText());
		assertEquals("8,00", k._xeditunit.getText());
		assertEquals("CERVEJA LATA", k._xlabel.getText());
		for (Button b : views(teclado, Button.class, new ArrayList<>()))
			assertEquals("the icon laid over a blank key (Apaga, Sai, Salva) is drawn above it", 0, b.getZ(), 0);
		// A click on the keypad's root panel goes to the order screen's _vpanelteclado_click.
		teclado.performClick();
		assertEquals(1, Pedido.toques);
		sql("UPDATE preco_base SET embalagemPadrao = ?", 0);
		assertEquals("no package preselected, no discount", "0,00", abre()._xeditdesco.getText());
	}

	@Test
	public void digitaQuantidadeDescontoEPreco() throws Exception {
		xtecladoquant k = abre();
		tecla("12");
		assertEquals("12", k._xeditquant.getText());
		assertEquals("96,00", k._vlabeltotal.getText());
		// 12 boxes at 8,00 gave 96,00. ENTER moves on to the discount field, and a 12,5% discount
		// gives 8 × 0.875 = 7,00 and 12 × 7 = 84,00.
		tecla("ENTER", "BSP", "12,5");
		assertEquals("12,5", k._xeditdesco.getText());
		assertEquals("7,00", k._xeditvalor.getText());
		assertEquals("84,00", k._vlabeltotal.getText());
		// A typed price of 7,5 works back to the discount: (8 − 7,5) / 8 = 6,25%.
		tecla("ENTER", "BSP", "7,5");
		assertEquals("7,5", k._xeditvalor.getText());
		assertEquals("6,25", k._xeditdesco.getText());
		// The next ENTER returns to quantity and the 6 is appended to 12, so 126 × 7,5 = 945,00.
		tecla("ENTER", "6");
		assertEquals("126", k._xeditquant.getText());
		assertEquals("945,00", k._vlabeltotal.getText());
	}

	@Test
	public void salvaDevolveAoPedidoECancelaDevolveOQueMostra() throws Exception {
		abre();
		opcao("UN").performClick();
		tecla("7", "SALVAR");
		assertEquals("SALVAR", Pedido.tecla);
		assertEquals("UN's multiple is 1", "7,00_1,00_UN", Pedido.retorno);
		assertNull(teclado.getParent());
		abre();
		// CANCEL also returns what the fields show, here 6 boxes at the default 8,00, and removes
		// the keypad like SALVAR does.
		tecla("6", "CANCEL");
		assertEquals("CANCEL", Pedido.tecla);
		assertEquals("6,00_8,00_CX", Pedido.retorno);
		assertNull(teclado.getParent());
	}

	@Test
	public void salvarRecusaQuantidadeEPrecoForaDasRegras() throws Exception {
		xtecladoquant k = abre();
		tecla("SALVAR");
		assertEquals("Quantidade invalida.", responde(DialogInterface.BUTTON_POSITIVE));
		tecla("7", "SALVAR");
		// 7 is not a multiple of 6. The dialog offers 6 on its negative button, and the positive
		// one sets the quantity to 12, the next multiple up.
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("6", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Quantidade deve ser multiplo de = 6", responde(DialogInterface.BUTTON_POSITIVE));
		assertEquals("12", k._xeditquant.getText());
		// Two ENTERs reach the price field; 9 is above the 8,80 limit and 6,7 below 6,80.
		tecla("ENTER", "ENTER", "BSP", "9", "SALVAR");
		assertEquals("Preço acima do permitido", responde(DialogInterface.BUTTON_POSITIVE));
		tecla("BSP", "6,7", "SALVAR");
		assertEquals("Preço abaixo do permitido", responde(DialogInterface.BUTTON_POSITIVE));
		assertNull(Pedido.retorno);
		assertTrue(teclado.isShown());
		// BSP clears the whole field, not one character; otherwise the 6,7 left in the field would
		// turn into 6,6,8 here instead of saving 6,80.
		tecla("BSP", "6,8", "SALVAR");
		assertEquals("12,00_6,80_CX", Pedido.retorno);
	}

	@Test
	public void descontoEscalonadoAcrescentaSuaOpcao() throws Exception {
		sql("INSERT INTO desconto_escalonado (cd_produto, tabela, cd_cliente, qt_minima, pc_desconto, tipo)"
				+ " VALUES (?, ?, ?, ?, ?, ?)", "P1", "T1", 0, 30, 5, "PR");
		abre();
		RadioButton r = opcao("CX    QT: 12    PRC: 7,60    MULT: 6    QTD MIN: 3,00  (PR)");
		assertEquals(Color.rgb(0, 100, 0), r.getCurrentTextColor());
		r.performClick();
		tecla("SALVAR");
		// Empty and 2 both fall under the minimum of 3; 18 meets it and is also a multiple of 6.
		assertEquals("Quantidade minima abaixo do permitido = 3", responde(DialogInterface.BUTTON_POSITIVE));
		tecla("2", "SALVAR");
		assertEquals("Quantidade minima abaixo do permitido = 3", responde(DialogInterface.BUTTON_POSITIVE));
		tecla("BSP", "18", "SALVAR");
		assertEquals("18,00_7,60_CX", Pedido.retorno);
	}

	@Test
	public void tecladoAntigoAbreESalvaDoMesmoModo() throws Exception {
		xtecladoquantold k = new xtecladoquantold();
		k._initialize(m.activityBA, painel(), Pedido.class, "RetornoQuant", edit(), edit(), edit(), "N", "", 2, "P1");
		Host.espera(10);
		teclado = k._xpanelteclado.getObject();
		// The old keypad lists the unit price 0,67 in place of multiple and margin, but returns
		// the same result format.
		assertTrue(opcao("CX    QT: 12    PRC: 8,00    P.UN.: 0,67").isChecked());
		assertEquals("CERVEJA LATA", k._xlabel.getText());
		tecla("12", "SALVAR");
		assertEquals("SALVAR", Pedido.tecla);
		assertEquals("12,00_8,00_CX", Pedido.retorno);
		assertNull(teclado.getParent());
	}
}
