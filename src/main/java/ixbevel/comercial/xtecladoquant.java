/*
 * Shows an on-screen keypad panel for entering the quantity, discount and unit price of one
 * product, then hands the result back to the calling module. _initialize must run first: it resets
 * every field, reads the product's price options from the local database into radio buttons whose
 * tags carry each option's price rules, and lays out the fields and a fifteen-key grid. Clicking
 * an option copies its tag's rules into shared fields such as _vprecobase and the tolerances, and
 * the key handler reads those fields. The key handler is a resumable state machine that writes
 * digits into the field named by _editfocus and checks SALVAR against minimum quantity, multiple
 * and price tolerances. On the exit keys it hides the panel and calls the sub named _xretorno on
 * _xmodulo with the key's tag and a "quantity_price_packaging" string.
 */
package ixbevel.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/**
 * All state lives in instance fields, so one instance serves one keypad at a time, and a new
 * _initialize call replaces the previous product's views and rules.
 */
public class xtecladoquant extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance: the sub table is filled by reflection on the first initialization
     * and reused by every later one.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, but runs class_globals on every call, so each
     * _initialize starts from freshly reset fields and new, uninitialized view wrappers.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixbevel.comercial.xtecladoquant");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is invoked by reflection; otherwise it is raised as an
        // event. Either way it runs before _initialize stores its arguments.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", ixbevel.comercial.xtecladoquant.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xeditvalor = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xeditquant = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xeditdesco = null;
public anywheresoftware.b4a.objects.EditTextWrapper _xeditunit = null;
public anywheresoftware.b4a.objects.PanelWrapper _xpanelteclado = null;
/**
 * Caller object whose _xretorno sub receives the result; it also receives vPanelTeclado_Click when
 * the panel background is tapped.
 */
public Object _xmodulo = null;
public String _xretorno = "";
/**
 * Caller's quantity field; its text seeds the keypad's quantity and is never written back here.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _xedit = null;
/**
 * Caller's price field; when it is not empty, its text is the starting price and selects the
 * tiered option with the same price.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _xeditvlr = null;
/**
 * Caller's packaging field; when it is empty, the row flagged embalagemPadrao is preselected,
 * otherwise the row with the same packaging text.
 */
public anywheresoftware.b4a.objects.EditTextWrapper _xeditunid = null;
public boolean _xvisivel = false;
/**
 * "N" gives comma and save keys, "P" gives alphabet and search keys; digits typed under "P" are
 * appended with no comma or decimal checks.
 */
public String _xtipo = "";
/**
 * Digits allowed after the comma. The key handler sets it to 2 for price and discount and to 0 for
 * quantity before any digit check reads it, so the value passed to _initialize only sizes a
 * scratch array.
 */
public int _xdecimal = 0;
public anywheresoftware.b4a.objects.LabelWrapper _xlabel = null;
public String _xproduto = "";
/**
 * Tag of the checked option, split on "_" when returning; its first segment is the packaging sent
 * back. The default " _0.00" makes that segment a single space when nothing was chosen.
 */
public String _xradioselec = "";
/**
 * Field the keypad writes to: "Q" quantity, "D" discount, anything else price. ENTER cycles Q, D,
 * V and back.
 */
public String _editfocus = "";
/**
 * Price text, with comma decimals, of the preselected option; it refills an empty price when ENTER
 * returns focus to quantity.
 */
public String _valorinicial = "";
public anywheresoftware.b4a.objects.IME _ime = null;
/**
 * 1 lets price and discount be typed; network prices and tiered options carry 0.
 */
public int _vpermitedesc = 0;
/**
 * Percent a saved price may exceed _vprecobase; 0 allows no excess at all.
 */
public double _vtoleracima = 0;
/**
 * Percent a saved price may fall below _vprecobase; 0 allows nothing under the base.
 */
public double _vtolerabaixo = 0;
/**
 * Price that discount percentages and tolerances are measured against. It starts at 1.0, so
 * discount math before any option is loaded divides by 1, not 0.
 */
public double _vprecobase = 0;
/**
 * Minimum quantity in packages, enforced on SALVAR only when _vtipodesconto is "PR"; 0 turns the
 * check off.
 */
public double _vquantminima = 0;
/**
 * Above 0, the quantity must be a whole multiple of this; the icon label turns green or red to
 * show it.
 */
public double _vquantmultiplo = 0;
/**
 * Margin from preco_base for the selected table, printed in the captions of network and base
 * options.
 */
public double _vmargem = 0;
public anywheresoftware.b4a.objects.LabelWrapper _vlabelmultiplo = null;
public anywheresoftware.b4a.objects.LabelWrapper _vlabeltotal = null;
/**
 * Type of the last tiered row read in _initialize, not necessarily of the checked option.
 */
public String _vtipodesconto = "";
/**
 * Of these module fields, only _starter is read in this class, for its database, font size, device
 * type, external folder and border color.
 */
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
public ixbevel.comercial.main _main = null;
public ixbevel.comercial.consultafotos _consultafotos = null;
public ixbevel.comercial.dbutils _dbutils = null;
public ixbevel.comercial.utils _utils = null;
public ixbevel.comercial.starter _starter = null;
public ixbevel.comercial.digitacaopedido _digitacaopedido = null;
public ixbevel.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public ixbevel.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
public ixbevel.comercial.menuclienteslistanew _menuclienteslistanew = null;
public ixbevel.comercial.consulta_fila_impressao _consulta_fila_impressao = null;
public ixbevel.comercial.consultaacompanhamento _consultaacompanhamento = null;
public ixbevel.comercial.consultaaprovacao _consultaaprovacao = null;
public ixbevel.comercial.consultaaprovacaobonificacao _consultaaprovacaobonificacao = null;
public ixbevel.comercial.consultaaprovacaopagador _consultaaprovacaopagador = null;
public ixbevel.comercial.consultacomissoes _consultacomissoes = null;
public ixbevel.comercial.consultadadoscadastrais _consultadadoscadastrais = null;
public ixbevel.comercial.consultadashboard _consultadashboard = null;
public ixbevel.comercial.consultamensagem _consultamensagem = null;
public ixbevel.comercial.consultanotasfiscais _consultanotasfiscais = null;
public ixbevel.comercial.consultapedidos _consultapedidos = null;
public ixbevel.comercial.consultapedidositem _consultapedidositem = null;
public ixbevel.comercial.consultaresumo _consultaresumo = null;
public ixbevel.comercial.consultaresumopedidos _consultaresumopedidos = null;
public ixbevel.comercial.consultarotamapa _consultarotamapa = null;
public ixbevel.comercial.consultaroteriosvendedores _consultaroteriosvendedores = null;
public ixbevel.comercial.consultatitulosaberto _consultatitulosaberto = null;
public ixbevel.comercial.consultaverba _consultaverba = null;
public ixbevel.comercial.dateutils1 _dateutils1 = null;
public ixbevel.comercial.digitacaofechamento _digitacaofechamento = null;
public ixbevel.comercial.digitacaoleituraloja _digitacaoleituraloja = null;
public ixbevel.comercial.digitacaopedidolistagem _digitacaopedidolistagem = null;
public ixbevel.comercial.digitacaopesquisa _digitacaopesquisa = null;
public ixbevel.comercial.digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public ixbevel.comercial.listagemverba _listagemverba = null;
public ixbevel.comercial.menuclienteselecionado _menuclienteselecionado = null;
public ixbevel.comercial.menuclienteslista _menuclienteslista = null;
public ixbevel.comercial.menuconsultas _menuconsultas = null;
public ixbevel.comercial.notificationservice _notificationservice = null;
public ixbevel.comercial.notify _notify = null;
public ixbevel.comercial.utilsatualizaversao _utilsatualizaversao = null;
public ixbevel.comercial.utilscomunicacao2 _utilscomunicacao2 = null;
public ixbevel.comercial.utilscomunicacaoservico _utilscomunicacaoservico = null;
public ixbevel.comercial.utilsconfiguracao _utilsconfiguracao = null;
public ixbevel.comercial.verdados _verdados = null;
public ixbevel.comercial.newinst2 _newinst2 = null;
public ixbevel.comercial.httputils2service _httputils2service = null;
public ixbevel.comercial.xuiviewsutils _xuiviewsutils = null;
public ixbevel.comercial.b4xcollections _b4xcollections = null;
/**
 * Restores every field to its start value; _editfocus "Q" makes the first keys go to quantity.
 */
public String  _class_globals() throws Exception{
_xeditvalor = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditquant = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditdesco = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditunit = new anywheresoftware.b4a.objects.EditTextWrapper();
_xpanelteclado = new anywheresoftware.b4a.objects.PanelWrapper();
_xmodulo = new Object();
_xretorno = "";
_xedit = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditvlr = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditunid = new anywheresoftware.b4a.objects.EditTextWrapper();
_xvisivel = false;
_xtipo = "";
_xdecimal = 0;
_xlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_xproduto = "";
_xradioselec = " _0.00";
_editfocus = "Q";
_valorinicial = "";
_ime = new anywheresoftware.b4a.objects.IME();
_vpermitedesc = 1;
_vtoleracima = 1.0;
_vtolerabaixo = 1.0;
_vprecobase = 1.0;
_vquantminima = 0.0;
_vquantmultiplo = 0.0;
_vmargem = 0.0;
_vlabelmultiplo = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabeltotal = new anywheresoftware.b4a.objects.LabelWrapper();
_vtipodesconto = "";
return "";
}
/**
 * Hides the panel and detaches it from its parent; each exit key calls it before the callback.
 */
public String  _hide() throws Exception{
_xpanelteclado.setVisible(__c.False);
_xpanelteclado.RemoveView();
return "";
}
/**
 * Builds the keypad panel inside _panelparent for one product. _retornoquant names the sub on _modulo that
 * receives the result. _editquant, _editvlr and _editunidade are cast straight to EditText, so
 * each must wrap one. Tipo "N" gives a comma key and a save key; "P" gives an alphabet key and a
 * search key.
 */
public String  _initialize(final anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panelparent,Object _modulo,String _retornoquant,anywheresoftware.b4a.objects.ConcreteViewWrapper _editquant,anywheresoftware.b4a.objects.ConcreteViewWrapper _editvlr,anywheresoftware.b4a.objects.ConcreteViewWrapper _editunidade,String _tipo,String _extra,int _decimal,String _produto) throws Exception{
// Runs class_globals first, so anything left by an earlier keypad on this instance is cleared
// before the arguments below are stored.
innerInitialize(_ba);
anywheresoftware.b4a.objects.ButtonWrapper _xbutton = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrro = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _csql = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _csql2 = null;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vrad = null;
anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
int _t = 0;
double _qtdiv = 0;
double _quantmin = 0;
int _cicl = 0;
int _left = 0;
String _aqui = "";
String _query = "";
String _cliente = "";
String _tabela = "";
String _condicao = "";
_xmodulo = _modulo;
_xretorno = _retornoquant;
_xedit = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_editquant.getObject()));
_xeditvlr = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_editvlr.getObject()));
_xeditunid = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_editunidade.getObject()));
_xtipo = _tipo;
_xdecimal = _decimal;
_xproduto = _produto;
// IME with no event prefix, used here for input filters and to hide the soft keyboard on each key
// press.
_ime.Initialize("");
if (_xpanelteclado.IsInitialized()) { 
_xpanelteclado.RemoveView();};
_xpanelteclado.Initialize(ba,"xPanelTeclado");
_xpanelteclado.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xpanelteclado.setElevation((float) (__c.DipToCurrent((int) (24))));
_scrro = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scrro.Initialize(ba,(int) (0));
_csql = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Client, price table and payment condition come from saved parameters and drive both queries
// below.
_cliente = utils._get_parametro(ba,"CODIGO_CLIENTE");
_tabela = utils._get_parametro(ba,"TABELA_SELECIONADA");
_condicao = utils._get_parametro(ba,"CONDICAO_SELECIONADA");
// "1" when preco_rede has a row for the client's rede and this product, else "0"; tiered options
// are listed only on "0".
_aqui = _starter._vsql.ExecQuerySingleResult2("select  distinct  0 + ifnull((select 1 from preco_rede c where b.rede = c.rede and a.produto = c.produto),0) aqui  FROM    preco_base a, cliente b  where   b.idCliente = ? And     a.tabela =  ?  And     a.produto = ?",new String[]{_cliente,_tabela,_xproduto});
// Union of the client's network prices, which allow no discount and have zero tolerances, and the
// table's base prices raised by the client rappel times the supplier rappel and by the payment
// condition surcharge. Example: valor 10, pr_rappel 2, supplier rappel 1, pr_acrescimo 5 gives 10
// × 102/100 × 105/100 = 10,71. The outer filter keeps only rows whose permiteDesconto equals the
// minimum over the union, so any network price hides every base-table row.
_query = "Select  embalagem, Round(valor,2) preco_final, qtdeEmbalagem, IFNULL(preco_unitario,0) preco_unitario, embalagemPadrao, permiteDesconto, toleranciaCima, toleranciaBaixo, embEscalonada, multiplo from   (Select  embalagem, valor, Round ( valor / (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) ,2) preco_unitario, embalagemPadrao,   0 permiteDesconto, (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) qtdeEmbalagem, 0 toleranciaCima, 0 toleranciaBaixo, embEscalonada, (Select pe.multiplo from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) multiplo  from    preco_rede pr   where   pr.rede = (Select rede from cliente where idCliente = "
+"?)   And     pr.produto = ?"
+"   union    Select  pb.embalagem,  Round( pb.valor * (100 + (Select x.pr_rappel from cliente x where x.idCliente = "
+"?"
+") * (select for.rappel from produto pro, fornecedor for where pro.idProduto = pb.produto and pro.fornecedor = for.id ) ) / 100 * ( ( 100 +    (Select Round(y.pr_acrescimo,4) from condicao_pag_tabela y where y.id_condicao = "
+"?"
+"    And y.id_tabela = pb.tabela )  )/ 100) ,2) preco_final  , Round( pb.precoUnitario * (100 + (Select Round(x.pr_rappel,4) from cliente x where x.idCliente = "
+"?"
+") * (select for.rappel from produto pro, fornecedor for where pro.idProduto = pb.produto and pro.fornecedor = for.id ) ) / 100 * ( ( 100 + (Select ROUND(y.pr_acrescimo,4) from condicao_pag_tabela  y where y.id_condicao = "
+"?"
+" AND y.id_tabela = pb.tabela))/ 100) ,2) preco_unitario , embalagemPadrao,  1 permite_desconto, pb.qtdeEmbalagem, pb.toleranciaCima, pb.toleranciaBaixo, embEscalonada, (Select pe.multiplo from produto_embalagem pe where pb.produto = pe.produto And pb.embalagem = pe.embalagem) multiplo   from preco_base pb    where pb.tabela = "
+"?    And pb.produto = ?"
+"     ) As a1    where  permiteDesconto = (Select Min(permite_desconto) from    (Select  embalagem, valor, valor / (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) preco_unitario, 0 permite_desconto, embEscalonada  from    preco_rede pr   where   pr.rede = (Select rede from cliente where idCliente = "
+"?)   And     pr.produto = ?"
+"   union    Select  pb.embalagem,  Round( pb.valor * (100 + (Select x.pr_rappel from cliente x where x.idCliente = "
+"?"
+")) / 100 * ( ( 100 +    (Select Round(y.pr_acrescimo,4) from condicao_pag_tabela y where y.id_condicao = "
+"?"
+"    And y.id_tabela = pb.tabela )  )/ 100) ,2) preco_final  ,Round( pb.precoUnitario * (100 + (Select Round(x.pr_rappel,4) from cliente x where x.idCliente = "
+"?"
+")) / 100 * ( ( 100 + (Select ROUND(y.pr_acrescimo,4) from condicao_pag_tabela  y where y.id_condicao = "
+"?"
+" AND y.id_tabela = pb.tabela))/ 100) ,2) preco_unitario , 1 permite_desconto, embEscalonada   from preco_base pb   where pb.tabela = "
+"?   And pb.produto = ?))";
// Writes the query text to query.sql in the app's default external folder on every call.
File.WriteString(_starter._rp.GetSafeDirDefaultExternal(""),"query.sql",_query);
// The sixteen values follow the placeholders in order: client and product for each network branch,
// then client, condition, client, condition, table and product for each base branch. Keep this
// array in step with any change to the query.
_csql.setObject((android.database.Cursor)(_starter._vsql.ExecQuery2(_query,new String[]{_cliente,_xproduto,_cliente,_condicao,_cliente,_condicao,_tabela,_xproduto,_cliente,_xproduto,_cliente,_condicao,_cliente,_condicao,_tabela,_xproduto})));
// Loads _vmargem before the option captions below print it.
_pega_margem(_xproduto);
// _t is the running top, in pixels, of the next row in the scroll panel.
_t = __c.DipToCurrent((int) (10));
if (_csql.getRowCount()>0) { 
// Each price row becomes one radio, 28dip tall, stacked from the top.
for (int _i = 0; _i <= _csql.getRowCount()-1; _i++) {
_csql.setPosition(_i);
_vrad = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad.Initialize(ba,"vRadio");
_vrad.setTextSize((float) (_starter._vfontsize*22.0*0.8));
_vrad.setTypeface(__c.Typeface.DEFAULT_BOLD);
// Tag: embalagem_preco_permiteDesconto_toleranciaCima_toleranciaBaixo_precoFinal_quantMinima_multiplo
_vrad.setTag((Object)(_csql.GetString("embalagem")+"_"+__c.NumberFormat2(_csql.GetDouble("preco_final"),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")+"_"+_csql.GetString("permiteDesconto")+"_"+_csql.GetString("toleranciaCima")+"_"+_csql.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_csql.GetDouble("preco_final"))+"_0_"+BA.NumberToString(_csql.GetDouble("multiplo"))));
// Caption lists packaging, package size, price, multiple and margin, with a comma as the decimal
// mark.
_vrad.setText(BA.ObjectToCharSequence(_csql.GetString("embalagem")+"    QT: "+_csql.GetString("qtdeEmbalagem")+"    PRC: "+__c.NumberFormat2(_csql.GetDouble("preco_final"),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")+"    MULT: "+_csql.GetString("multiplo")+"    MRG: "+__c.NumberFormat2(_vmargem,(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
_scrro.getPanel().Initialize(ba,"");
_scrro.getPanel().AddView((android.view.View)(_vrad.getObject()),__c.DipToCurrent((int) (5)),_t,__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (28)));
_t = (int) (_t+__c.DipToCurrent((int) (28)));
// With no packaging from the caller, the default packaging row is checked and its rules loaded;
// the else branch matches the caller's packaging instead.
if (_xeditunid.getText().equals("")) { 
if ((_csql.GetString("embalagemPadrao")).equals(BA.NumberToString(1))) { 
_vrad.setChecked(__c.True);
_xradioselec = BA.ObjectToString(_vrad.getTag());
// Price rounded to two places with comma decimals, so 12.5 becomes "12,50".
_valorinicial = __c.NumberFormat2(__c.Round2(_csql.GetDouble("preco_final"),(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",");
_vpermitedesc = (int) (Double.parseDouble(_csql.GetString("permiteDesconto")));
_vtoleracima = _csql.GetDouble("toleranciaCima");
_vtolerabaixo = _csql.GetDouble("toleranciaBaixo");
_vprecobase = __c.Round2(_csql.GetDouble("preco_final"),(int) (2));
// Network and base options carry no minimum quantity.
_vquantminima = 0;
_vquantmultiplo = _csql.GetInt("multiplo");
 };
// Tiered discount rows are listed under packagings flagged embEscalonada, but only when the client
// has no network price for the product.
if (((_csql.GetString("embEscalonada")).equals(BA.NumberToString(1))) && (_aqui).equals("0")) { 
_csql2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// The SQL comes from an asset file whose placeholders are replaced as text with product, table,
// client and a quantity of 0.
_csql2.setObject((android.database.Cursor)(_starter._vsql.ExecQuery(File.ReadString(File.getDirAssets(),"Lista_desconto_escalonado.sql").replace("[ID_PRODUTO]",_xproduto).replace("[ID_TABELA]",utils._get_parametro(ba,"TABELA_SELECIONADA")).replace("[QUANTIDADE]",BA.NumberToString(0)).replace("[CD_CLIENTE]",utils._get_parametro(ba,"CODIGO_CLIENTE")))));
if (_csql2.getRowCount()>0) { 
for (int _j = 0; _j <= _csql2.getRowCount()-1; _j++) {
_csql2.setPosition(_j);
_vrad = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad.Initialize(ba,"vRadio");
_vrad.setTextSize((float) (_starter._vfontsize*22.0*0.8));
_vrad.setTypeface(__c.Typeface.DEFAULT_BOLD);
// The tier threshold in column 1 divided by the package size gives packages: 25 over 12 is 2.08,
// which rounds to 2 and, being above it, becomes 3; 24 over 12 stays 2; 2.6 rounds to 3 and is
// kept.
_qtdiv = _csql2.GetDouble2((int) (1))/_csql.GetDouble("qtdeEmbalagem");
// Minimum quantity in packages, rounded up
_quantmin = _qtdiv>__c.Round(_qtdiv) ? __c.Round(_qtdiv)+1L : __c.Round(_qtdiv);
// Tier tag: price after pc_desconto, discount not allowed, the row's tolerances, undiscounted
// price, minimum packages and multiple. A price of 10,00 with pc_desconto 5 stores 9,50.
_vrad.setTag((Object)(_csql.GetString("embalagem")+"_"+__c.NumberFormat2(_csql.GetDouble("preco_final")*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")+"_0_"+_csql.GetString("toleranciaCima")+"_"+_csql.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_csql.GetDouble("preco_final"))+"_"+BA.NumberToString(_quantmin)+"_"+BA.NumberToString(_csql.GetDouble("multiplo"))));
_vrad.setText(BA.ObjectToCharSequence(_csql.GetString("embalagem")+"    QT: "+_csql.GetString("qtdeEmbalagem")+"    PRC: "+__c.NumberFormat2(_csql.GetDouble("preco_final")*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")+"    MULT: "+_csql.GetString("multiplo")+"    QTD MIN: "+__c.NumberFormat2(_quantmin,(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
// On devices not typed "T" the size is multiplied by the font size again, on top of the factor
// applied when the radio was set up.
if (!_starter._vtipoaparelho.equals("T")) { 
_vrad.setTextSize((float) (_vrad.getTextSize()*_starter._vfontsize));
 };
// Overwritten for each tier row, so the last row's type decides whether SALVAR checks the minimum
// quantity.
_vtipodesconto = _csql2.GetString("tipo");
_vrad.setText(BA.ObjectToCharSequence(_vrad.getText()+"  ("+_csql2.GetString("tipo")+")"));
_vrad.setTextColor(__c.Colors.RGB((int) (0),(int) (100),(int) (0)));
// Tier rows are indented 35dip under their packaging, shown in dark green with the tier type
// appended.
_scrro.getPanel().AddView((android.view.View)(_vrad.getObject()),__c.DipToCurrent((int) (35)),_t,__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (28)));
_t = (int) (_t+__c.DipToCurrent((int) (28)));
 }
 };
_csql2.Close();
 };
 }else {
// Checks the row whose packaging equals the caller's text and loads its rules; a tier below may
// replace them if its price matches the caller's price.
if (_xeditunid.getText().equals(_csql.GetString("embalagem"))) { 
_vrad.setChecked(__c.True);
_xradioselec = BA.ObjectToString(_vrad.getTag());
_valorinicial = __c.NumberFormat2(__c.Round2(_csql.GetDouble("preco_final"),(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",");
_vpermitedesc = (int) (Double.parseDouble(_csql.GetString("permiteDesconto")));
_vtoleracima = _csql.GetDouble("toleranciaCima");
_vtolerabaixo = _csql.GetDouble("toleranciaBaixo");
_vprecobase = __c.Round2(_csql.GetDouble("preco_final"),(int) (2));
_vquantminima = 0;
_vquantmultiplo = _csql.GetInt("multiplo");
 };
if (((_csql.GetString("embEscalonada")).equals(BA.NumberToString(1))) && (_aqui).equals("0")) { 
_csql2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_csql2.setObject((android.database.Cursor)(_starter._vsql.ExecQuery(File.ReadString(File.getDirAssets(),"Lista_desconto_escalonado.sql").replace("[ID_PRODUTO]",_xproduto).replace("[ID_TABELA]",utils._get_parametro(ba,"TABELA_SELECIONADA")).replace("[QUANTIDADE]",BA.NumberToString(0)).replace("[CD_CLIENTE]",utils._get_parametro(ba,"CODIGO_CLIENTE")))));
if (_csql2.getRowCount()>0) { 
for (int _j = 0; _j <= _csql2.getRowCount()-1; _j++) {
_csql2.setPosition(_j);
_vrad = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad.Initialize(ba,"vRadio");
_vrad.setTextSize((float) (0.8*(_starter._vfontsize*22.0)));
_vrad.setTypeface(__c.Typeface.DEFAULT_BOLD);
_qtdiv = _csql2.GetDouble2((int) (1))/_csql.GetDouble("qtdeEmbalagem");
_quantmin = _qtdiv>__c.Round(_qtdiv) ? __c.Round(_qtdiv)+1L : __c.Round(_qtdiv);
_vrad.setTag((Object)(_csql.GetString("embalagem")+"_"+__c.NumberFormat2(_csql.GetDouble("preco_final")*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")+"_0_"+_csql.GetString("toleranciaCima")+"_"+_csql.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_csql.GetDouble("preco_final"))+"_"+BA.NumberToString(_quantmin)+"_"+BA.NumberToString(_csql.GetDouble("multiplo"))));
_vrad.setText(BA.ObjectToCharSequence(_csql.GetString("embalagem")+"    QT: "+_csql.GetString("qtdeEmbalagem")+"    PRC: "+__c.NumberFormat2(_csql.GetDouble("preco_final")*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")+"    MULT: "+_csql.GetString("multiplo")+"    QTD MIN: "+__c.NumberFormat2(_quantmin,(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
if (!_starter._vtipoaparelho.equals("T")) { 
_vrad.setTextSize((float) (_vrad.getTextSize()*_starter._vfontsize));
 };
// Select the discount option that matches the price already entered
if (__c.Round2(_csql.GetDouble("preco_final")*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (2))==utils._val(ba,_xeditvlr.getText().replace(",","."))) { 
_vrad.setChecked(__c.True);
_valorinicial = __c.NumberFormat2(__c.Round2(__c.Round2(_csql.GetDouble("preco_final"),(int) (2))*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",");
// Loads the tier's rules instead of the row's: discount off, both tolerances 0, minimum and
// multiple from the tier. With both tolerances 0, SALVAR accepts only a price equal to the
// discounted base, for example exactly 9,50.
_vpermitedesc = (int) (0);
_vtoleracima = 0;
_vtolerabaixo = 0;
_vprecobase = __c.Round2(_csql.GetDouble("preco_final")*(1.0-_csql2.GetDouble("pc_desconto")/100.0),(int) (2));
_xradioselec = BA.ObjectToString(_vrad.getTag());
_vquantminima = _quantmin;
_vquantmultiplo = _csql.GetInt("multiplo");
 }else {
// Tiers whose price differs from the caller's are unchecked explicitly.
_vrad.setChecked(__c.False);
 };
_vtipodesconto = _csql2.GetString("tipo");
_vrad.setText(BA.ObjectToCharSequence(_vrad.getText()+"  ("+_csql2.GetString("tipo")+")"));
_vrad.setTextColor(__c.Colors.RGB((int) (0),(int) (100),(int) (0)));
_scrro.getPanel().Initialize(ba,"");
_scrro.getPanel().AddView((android.view.View)(_vrad.getObject()),__c.DipToCurrent((int) (35)),_t,__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (28)));
_t = (int) (_t+__c.DipToCurrent((int) (28)));
 }
 };
_csql2.Close();
 };
 }
 }
 };
_csql.Close();
// Content height is the rows plus 10dip of margin; the visible height is capped at 290dip on "T"
// devices and fixed at 190dip elsewhere. Five rows give 10 + 5 × 28 + 10 = 160dip, shown whole on
// "T" and in a 190dip view otherwise.
_t = (int) (_t+__c.DipToCurrent((int) (10)));
_scrro.getPanel().setHeight(_t);
_scrro.setHeight(_t);
if (_t>__c.DipToCurrent((int) (290))) { 
_t = __c.DipToCurrent((int) (290));};
if (!_starter._vtipoaparelho.equals("T")) { 
_t = __c.DipToCurrent((int) (190));};
_xpanelteclado.AddView((android.view.View)(_scrro.getObject()),__c.DipToCurrent((int) (1)),__c.DipToCurrent((int) (2)),__c.PerXToCurrent((float) (99),ba),_t);
// Product name label sits under the option list; its text is set at the end of _initialize.
_xlabel.Initialize(ba,"");
_xlabel.setTextSize((float) (_starter._vfontsize*20.0));
_xlabel.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xlabel.setTypeface(__c.Typeface.DEFAULT_BOLD);
_xlabel.setGravity(__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT);
_xlabel.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (10))});
_xpanelteclado.AddView((android.view.View)(_xlabel.getObject()),__c.DipToCurrent((int) (0)),(int) (_t+__c.DipToCurrent((int) (5))),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (45)));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xlabel.getObject())),_starter._dcolor,(int) (5));
// Moves past the label: a 5dip gap, the 45dip label and 1dip more.
_t = (int) (_t+__c.DipToCurrent((int) (51)));
_xeditquant.Initialize(ba,"xEdit");
utils._inicializar(ba,_xeditquant,"",(int) (24),"D","C",__c.Colors.White,__c.Colors.Black,__c.True);
_xeditquant.setTypeface(__c.Typeface.DEFAULT_BOLD);
_xeditquant.setInputType(anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
// The fields stay disabled so only the keypad edits them; ENTER enables one briefly to move focus.
_xeditquant.setEnabled(__c.False);
// The caller's quantity is shown with no decimals, so 3,7 shows as 4; unreadable text shows 0 and
// empty text stays empty.
if (!_xedit.getText().equals("")) { 
try {
_xeditquant.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble(_xedit.getText().replace(",",".")),(int) (1),(int) (0),(int) (0),__c.False)));
 } 
       catch (Exception e99) {
			ba.setLastException(e99);
_xeditquant.setText(BA.ObjectToCharSequence(__c.NumberFormat2(Double.parseDouble("0"),(int) (1),(int) (0),(int) (0),__c.False)));
 };
 }else {
_xeditquant.setText(BA.ObjectToCharSequence(_xedit.getText()));
 };
// Tags Q, D, U and V name the fields for the focus handlers.
_xeditquant.setTag((Object)("Q"));
_xeditquant.setTextColor(__c.Colors.Red);
_xeditquant.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xeditquant.setGravity(__c.Gravity.BOTTOM+__c.Gravity.CENTER_HORIZONTAL);
_xpanelteclado.AddView((android.view.View)(_xeditquant.getObject()),__c.DipToCurrent((int) (0)),_t,__c.PerXToCurrent((float) (30),ba),__c.DipToCurrent((int) (50)));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditquant.getObject())),_starter._dcolor,(int) (5));
// Only digits pass the filter on the quantity field.
_ime.SetCustomFilter((android.view.View)(_xeditquant.getObject()),anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_NUMBERS,"0123456789");
_label7 = new anywheresoftware.b4a.objects.LabelWrapper();
_label7.Initialize(ba,"");
_label7.setText(BA.ObjectToCharSequence("Qtdade"));
_label7.setTextSize((float) (10));
_xpanelteclado.AddView((android.view.View)(_label7.getObject()),__c.DipToCurrent((int) (5)),(int) (_t+2),__c.PerXToCurrent((float) (30),ba),__c.DipToCurrent((int) (20)));
// Icon label whose color shows whether the quantity is a whole multiple; it sits over the quantity
// field's caption row.
_vlabelmultiplo.Initialize(ba,"");
_vlabelmultiplo.setTextSize((float) (14));
_vlabelmultiplo.setTypeface(__c.Typeface.DEFAULT_BOLD);
_vlabelmultiplo.setTextColor(__c.Colors.Red);
_vlabelmultiplo.setGravity(__c.Gravity.RIGHT);
_vlabelmultiplo.setTypeface(__c.Typeface.getFONTAWESOME());
_vlabelmultiplo.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf111))));
_xpanelteclado.AddView((android.view.View)(_vlabelmultiplo.getObject()),__c.PerXToCurrent((float) (15),ba),(int) (_t+2),__c.PerXToCurrent((float) (14),ba),__c.DipToCurrent((int) (20)));
_vlabelmultiplo.BringToFront();
_xeditdesco.Initialize(ba,"xEdit");
utils._inicializar(ba,_xeditdesco,"",(int) (24),"D","C",__c.Colors.White,__c.Colors.Black,__c.True);
_xeditdesco.setTypeface(__c.Typeface.DEFAULT_BOLD);
_xeditdesco.setInputType(anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_NONE);
// The discount is computed only when the base price text differs from the starting price text.
// Base 10 with caller price 9,00 gives 100 − 900 / 10 = 10,00.
if (__c.Not((""+BA.NumberToString(_vprecobase)).replace(".",",").equals(utils._se(ba,(_xeditvlr.getText().equals("")==__c.False),_xeditvlr.getText(),_valorinicial)))) { 
double _vlrdigitado = 0;
try {
_vlrdigitado = Double.parseDouble(utils._se(ba,(_xeditvlr.getText().equals("")==__c.False),_xeditvlr.getText(),_valorinicial).replace(",","."))+0.0;
 } 
       catch (Exception e125) {
			ba.setLastException(e125);
// An unreadable caller price falls back to the base price, which is the preselected one, or 1
// with none, so no discount shows.
_vlrdigitado = _vprecobase;
 };
_xeditdesco.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2(100.0-_vlrdigitado*100.0/_vprecobase,(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 }else {
_xeditdesco.setText(BA.ObjectToCharSequence("0"));
 };
_xeditdesco.setEnabled(__c.False);
_xeditdesco.setTag((Object)("D"));
_xeditdesco.setTextColor(__c.Colors.DarkGray);
_xeditdesco.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xeditdesco.setGravity(__c.Gravity.BOTTOM+__c.Gravity.RIGHT);
// Columns across the width: quantity 0 to 30 percent, discount 30 to 52, unit price 52 to 70,
// value 70 to 100.
_xpanelteclado.AddView((android.view.View)(_xeditdesco.getObject()),__c.PerXToCurrent((float) (30),ba)+__c.DipToCurrent((int) (1)),_t,(int) (__c.PerXToCurrent((float) (22),ba)-__c.DipToCurrent((int) (2))),__c.DipToCurrent((int) (50)));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditdesco.getObject())),_starter._dcolor,(int) (5));
_ime.SetCustomFilter((android.view.View)(_xeditdesco.getObject()),anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS,"0123456789,.");
_label7 = new anywheresoftware.b4a.objects.LabelWrapper();
_label7.Initialize(ba,"");
_label7.setText(BA.ObjectToCharSequence("Desconto"));
_label7.setTextSize((float) (10));
_xpanelteclado.AddView((android.view.View)(_label7.getObject()),__c.PerXToCurrent((float) (30),ba)+__c.DipToCurrent((int) (5)),(int) (_t+2),__c.PerXToCurrent((float) (30),ba),__c.DipToCurrent((int) (20)));
// The unit price field has no event prefix and shows _vprecobase with two comma decimals.
_xeditunit.Initialize(ba,"");
utils._inicializar(ba,_xeditunit,"",(int) (20),"D","C",__c.Colors.White,__c.Colors.Red,__c.True);
_xeditunit.setTypeface(__c.Typeface.DEFAULT_BOLD);
_xeditunit.setInputType(anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_NONE);
_xeditunit.setEnabled(__c.False);
_xeditunit.setTag((Object)("U"));
try {
_xeditunit.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_vprecobase,(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 } 
       catch (Exception e150) {
			ba.setLastException(e150);
_xeditunit.setText(BA.ObjectToCharSequence(""));
 };
_xeditunit.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xeditunit.setTextColor(__c.Colors.Black);
_xeditunit.setGravity(__c.Gravity.BOTTOM+__c.Gravity.RIGHT);
_xpanelteclado.AddView((android.view.View)(_xeditunit.getObject()),__c.PerXToCurrent((float) (52),ba)+__c.DipToCurrent((int) (1)),_t,(int) (__c.PerXToCurrent((float) (18),ba)-__c.DipToCurrent((int) (2))),__c.DipToCurrent((int) (50)));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditunit.getObject())),_starter._dcolor,(int) (5));
_label7 = new anywheresoftware.b4a.objects.LabelWrapper();
_label7.Initialize(ba,"");
_label7.setText(BA.ObjectToCharSequence("Preço Unit."));
_label7.setTextSize((float) (10));
_xpanelteclado.AddView((android.view.View)(_label7.getObject()),__c.PerXToCurrent((float) (52),ba)+__c.DipToCurrent((int) (5)),(int) (_t+2),__c.PerXToCurrent((float) (30),ba),__c.DipToCurrent((int) (20)));
_xeditvalor.Initialize(ba,"xEdit");
utils._inicializar(ba,_xeditvalor,"",(int) (24),"D","C",__c.Colors.White,__c.Colors.Black,__c.True);
_xeditvalor.setTypeface(__c.Typeface.DEFAULT_BOLD);
_xeditvalor.setInputType(anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_NONE);
_xeditvalor.setEnabled(__c.False);
// Value starts as the caller's price or, when that is empty, the preselected option's price.
_xeditvalor.setText(BA.ObjectToCharSequence(utils._se(ba,(_xeditvlr.getText().equals("")==__c.False),_xeditvlr.getText(),_valorinicial)));
_xeditvalor.setTag((Object)("V"));
_xeditvalor.setTextColor(__c.Colors.DarkGray);
_xeditvalor.setColor(__c.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xeditvalor.setGravity(__c.Gravity.BOTTOM+__c.Gravity.RIGHT);
_xpanelteclado.AddView((android.view.View)(_xeditvalor.getObject()),__c.PerXToCurrent((float) (70),ba),_t,__c.PerXToCurrent((float) (30),ba),__c.DipToCurrent((int) (50)));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditvalor.getObject())),_starter._dcolor,(int) (5));
_ime.SetCustomFilter((android.view.View)(_xeditvalor.getObject()),anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS,"0123456789,.");
_label7 = new anywheresoftware.b4a.objects.LabelWrapper();
_label7.Initialize(ba,"");
_label7.setText(BA.ObjectToCharSequence("Valor"));
_label7.setTextSize((float) (10));
_label7.setColor(__c.Colors.Transparent);
_xpanelteclado.AddView((android.view.View)(_label7.getObject()),__c.PerXToCurrent((float) (70),ba)+__c.DipToCurrent((int) (3)),(int) (_t+2),__c.PerXToCurrent((float) (30),ba),__c.DipToCurrent((int) (20)));
// Total label overlays the top of the value field and shows quantity times price.
_vlabeltotal.Initialize(ba,"");
_vlabeltotal.setTextSize((float) (12));
_vlabeltotal.setTypeface(__c.Typeface.DEFAULT_BOLD);
_vlabeltotal.setTextColor(__c.Colors.Red);
_vlabeltotal.setGravity(__c.Gravity.RIGHT);
_vlabeltotal.setColor(__c.Colors.Transparent);
_xpanelteclado.AddView((android.view.View)(_vlabeltotal.getObject()),__c.PerXToCurrent((float) (70),ba),(int) (_t+2),__c.PerXToCurrent((float) (27),ba),__c.DipToCurrent((int) (20)));
_vlabelmultiplo.BringToFront();
// "T" devices get 64dip keys on 65dip rows, others 44dip keys on 45dip rows; the grid is otherwise
// the same.
if (_starter._vtipoaparelho.equals("T")) { 
_t = (int) (_t+__c.DipToCurrent((int) (65)));
_left = __c.DipToCurrent((int) (1));
// Fifteen keys in five rows of three: 1 to 9; then 0, comma or ABC, BSP; then CANCEL, SALVAR or
// PESQUISAR, ENTER. Each key's tag is what the click handler acts on.
for (_cicl = 0; _cicl <= 14; _cicl++) {
_xbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_xbutton.Initialize(ba,"xButton");
_xbutton.setText(BA.ObjectToCharSequence((_cicl+1)));
_xbutton.setTextColor(__c.Colors.Black);
_xbutton.setTag((Object)(_cicl+1));
_xbutton.setTextSize((float) (_starter._vfontsize*20.0));
_xbutton.setGravity(__c.Gravity.CENTER);
_xbutton.setTypeface(__c.Typeface.DEFAULT_BOLD);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
// New rows start at indexes 3, 6, 9 and 12, resetting the left edge.
if (_cicl==3) { 
_t = (int) (_t+__c.DipToCurrent((int) (65)));
_left = __c.DipToCurrent((int) (1));
}else if(_cicl==6) { 
_t = (int) (_t+__c.DipToCurrent((int) (65)));
_left = __c.DipToCurrent((int) (1));
}else if(_cicl==9) { 
_t = (int) (_t+__c.DipToCurrent((int) (65)));
_left = __c.DipToCurrent((int) (1));
_xbutton.setText(BA.ObjectToCharSequence(0));
_xbutton.setTag((Object)(0));
}else if(_cicl==10) { 
// For a type other than "N" or "P", keys 10 and 13 keep their numeric tags 11 and 14.
if ((_xtipo).equals("P")) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("ABC"));
 };
if ((_xtipo).equals("N")) { 
_xbutton.setText(BA.ObjectToCharSequence(","));
_xbutton.setTag((Object)(","));
 };
}else if(_cicl==11) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("BSP"));
}else if(_cicl==12) { 
_t = (int) (_t+__c.DipToCurrent((int) (65)));
_left = __c.DipToCurrent((int) (1));
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("CANCEL"));
}else if(_cicl==13) { 
if ((_xtipo).equals("P")) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("PESQUISAR"));
 };
if ((_xtipo).equals("N")) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("SALVAR"));
 };
}else if(_cicl==14) { 
_xbutton.setText(BA.ObjectToCharSequence("ENTER"));
_xbutton.setTag((Object)("ENTER"));
 };
_xpanelteclado.AddView((android.view.View)(_xbutton.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
// Icon keys have empty text, with an image view laid over the same bounds.
if ((_xtipo).equals("P")) { 
if (_cicl==10) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_alpha.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 }else if(_cicl==11) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_back.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 }else if(_cicl==12) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_exit.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 }else if(_cicl==13) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_search.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 };
}else if((_xtipo).equals("N")) { 
if (_cicl==11) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_back.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 }else if(_cicl==12) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_exit.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 }else if(_cicl==13) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_save.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (64)));
 };
 };
// Each key takes 33 percent of the width.
_left = (int) (_left+__c.PerXToCurrent((float) (33),ba));
 }
// _t ends one row below the last keys and becomes the panel's height on screen.
_t = (int) (_t+__c.DipToCurrent((int) (65)));
 }else {
_t = (int) (_t+__c.DipToCurrent((int) (65)));
_left = __c.DipToCurrent((int) (1));
for (_cicl = 0; _cicl <= 14; _cicl++) {
_xbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
_xbutton.Initialize(ba,"xButton");
_xbutton.setText(BA.ObjectToCharSequence((_cicl+1)));
_xbutton.setTextColor(__c.Colors.Black);
_xbutton.setTag((Object)(_cicl+1));
_xbutton.setTextSize((float) (20.0*_starter._vfontsize));
_xbutton.setGravity(__c.Gravity.CENTER);
_xbutton.setTypeface(__c.Typeface.DEFAULT_BOLD);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
if (_cicl==3) { 
_t = (int) (_t+__c.DipToCurrent((int) (45)));
_left = __c.DipToCurrent((int) (1));
}else if(_cicl==6) { 
_t = (int) (_t+__c.DipToCurrent((int) (45)));
_left = __c.DipToCurrent((int) (1));
}else if(_cicl==9) { 
_t = (int) (_t+__c.DipToCurrent((int) (45)));
_left = __c.DipToCurrent((int) (1));
_xbutton.setText(BA.ObjectToCharSequence(0));
_xbutton.setTag((Object)(0));
}else if(_cicl==10) { 
if ((_xtipo).equals("P")) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("ABC"));
 };
if ((_xtipo).equals("N")) { 
_xbutton.setText(BA.ObjectToCharSequence(","));
_xbutton.setTag((Object)(","));
 };
}else if(_cicl==11) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("BSP"));
}else if(_cicl==12) { 
_t = (int) (_t+__c.DipToCurrent((int) (45)));
_left = __c.DipToCurrent((int) (1));
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("CANCEL"));
}else if(_cicl==13) { 
if ((_xtipo).equals("P")) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("PESQUISAR"));
 };
if ((_xtipo).equals("N")) { 
_xbutton.setText(BA.ObjectToCharSequence(""));
_xbutton.setTag((Object)("SALVAR"));
 };
}else if(_cicl==14) { 
_xbutton.setText(BA.ObjectToCharSequence("ENTER"));
_xbutton.setTag((Object)("ENTER"));
 };
_xpanelteclado.AddView((android.view.View)(_xbutton.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
if ((_xtipo).equals("P")) { 
if (_cicl==10) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_alpha.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 }else if(_cicl==11) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_back.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 }else if(_cicl==12) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_exit.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 }else if(_cicl==13) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_search.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 };
}else if((_xtipo).equals("N")) { 
if (_cicl==11) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_back.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 }else if(_cicl==12) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_exit.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 }else if(_cicl==13) { 
_img.setBitmap((android.graphics.Bitmap)(__c.LoadBitmap(__c.File.getDirAssets(),"ic_save.png").getObject()));
_xpanelteclado.AddView((android.view.View)(_img.getObject()),_left,_t,__c.PerXToCurrent((float) (33),ba),__c.DipToCurrent((int) (44)));
 };
 };
_left = (int) (_left+__c.PerXToCurrent((float) (33),ba));
 }
_t = (int) (_t+__c.DipToCurrent((int) (45)));
 };
// Bottom-anchors the panel: its top sits _t above the bottom of the screen, and its height runs
// 130dip past it.
_panelparent.AddView((android.view.View)(_xpanelteclado.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-_t),__c.PerXToCurrent((float) (100),ba),(int) (__c.PerYToCurrent((float) (100),ba)+__c.DipToCurrent((int) (130))));
utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xpanelteclado.getObject())),_starter._dcolor,(int) (5));
// Quantity gets focus first, matching _editfocus "Q".
_xeditquant.RequestFocus();
// Records the visibility before the panel is forced visible.
_xvisivel = _xpanelteclado.getVisible();
_xpanelteclado.BringToFront();
_xpanelteclado.setVisible(__c.True);
_xpanelteclado.setElevation((float) (__c.DipToCurrent((int) (50))));
// The name is looked up last; an unknown product leaves the label empty.
_xlabel.setText(BA.ObjectToCharSequence(_pega_descricao(_xproduto)));
return "";
}
/**
 * Returns the product's name, or "" when no row matches.
 */
public String  _pega_descricao(String _xcodigo) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
String _descricao = "";
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(_starter._vsql.ExecQuery2("SELECT DISTINCT nome FROM produto WHERE idProduto=?",new String[]{_xcodigo})));
_descricao = "";
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_descricao = _rs.GetString2((int) (0));
 };
_rs.Close();
return _descricao;
}
/**
 * Sets _vmargem from the first preco_base row for the selected table; with no row, the 0 left by
 * class_globals stays.
 */
public String  _pega_margem(String _produto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _rs = null;
_rs = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_rs.setObject((android.database.Cursor)(_starter._vsql.ExecQuery2("SELECT margem FROM preco_base WHERE tabela=? AND produto=?",new String[]{utils._get_parametro(ba,"TABELA_SELECIONADA"),_produto})));
if (_rs.getRowCount()>0) { 
_rs.setPosition((int) (0));
_vmargem = _rs.GetDouble2((int) (0));
 };
_rs.Close();
return "";
}
/**
 * Runs when an option radio is clicked and reads the tag by position: 1 price, 2 discount allowed,
 * 3 and 4 tolerances above and below, 6 minimum quantity, 7 multiple. The chosen price becomes both the shown
 * price and the base for later discount math. After picking an option at 9,50, a typed 9,00 shows
 * a discount of 5,26.
 */
public String  _vradio_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _radio = null;
String[] _arr = null;
_radio = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_radio.setObject((android.widget.RadioButton)(__c.Sender(ba)));
// Only a checked radio loads rules; otherwise it is checked again and _xradioselec is reset.
if (_radio.getChecked()==__c.True) { 
_xradioselec = BA.ObjectToString(_radio.getTag());
_arr = new String[(int) (0)];
java.util.Arrays.fill(_arr,"");
_arr = __c.Regex.Split("_",BA.ObjectToString(_radio.getTag()));
// Overwrites any typed price with the option's price.
_xeditvalor.setText(BA.ObjectToCharSequence(_arr[(int) (1)]));
_vpermitedesc = (int) (Double.parseDouble(_arr[(int) (2)]));
_vtoleracima = Double.parseDouble(_arr[(int) (3)]);
_vtolerabaixo = Double.parseDouble(_arr[(int) (4)]);
_vquantminima = Double.parseDouble(_arr[(int) (6)]);
_vquantmultiplo = Double.parseDouble(_arr[(int) (7)]);
// "9,50" becomes 9.5 and is the new base for discount and tolerance checks.
_vprecobase = Double.parseDouble(_arr[(int) (1)].replace(",","."));
_valorinicial = _arr[(int) (1)];
try {
_xeditunit.setText(BA.ObjectToCharSequence(__c.NumberFormat2(_vprecobase,(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 } 
       catch (Exception e33) {
			ba.setLastException(e33);
_xeditunit.setText(BA.ObjectToCharSequence(""));
 };
try {
if ((_xeditquant.getText()).equals("") == false) { 
double _resto = 0;
try {
// A multiple of 0 gives NaN, not an exception, so the icon turns red; 14 with multiple 6 leaves 2,
// also red.
_resto = utils._val(ba,_xeditquant.getText())%_vquantmultiplo;
 } 
       catch (Exception e40) {
			ba.setLastException(e40);
_resto = 0;
 };
if (_resto==0) { 
_vlabelmultiplo.setTextColor(__c.Colors.RGB((int) (0),(int) (100),(int) (0)));
 }else {
_vlabelmultiplo.setTextColor(__c.Colors.Red);
 };
if ((_xeditvalor.getText()).equals("") == false) { 
// 12 × 9,50 shows 114,00. A quantity with a comma fails to parse and lands in the catch below,
// which resets the icon to red.
_vlabeltotal.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble(_xeditvalor.getText().replace(",",".")),(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 };
 };
 } 
       catch (Exception e50) {
			ba.setLastException(e50);
_vlabelmultiplo.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf111))));
_vlabelmultiplo.setTextColor(__c.Colors.Red);
 };
 }else {
_radio.setChecked(__c.True);
// This reset uses " _0,00" with a comma, unlike the " _0.00" default.
_xradioselec = " _0,00";
 };
return "";
}
/**
 * Starts the handler; it runs at once until its first dialog or sleep, then continues later from
 * its saved state.
 */
public void  _xbutton_click() throws Exception{
ResumableSub_xButton_Click rsub = new ResumableSub_xButton_Click(this);
rsub.resume(ba, null);
}
/**
 * Keeps the key handler's locals between resumes; state is the next step and catchState the step
 * to jump to on an exception, 0 meaning rethrow.
 */
public static class ResumableSub_xButton_Click extends BA.ResumableSub {
public ResumableSub_xButton_Click(ixbevel.comercial.xtecladoquant parent) {
this.parent = parent;
}
ixbevel.comercial.xtecladoquant parent;
anywheresoftware.b4a.objects.ButtonWrapper _sbutton = null;
String[] _vdecimal = null;
double _vresto = 0;
double _vvalor = 0;
int _vcalc = 0;
int _vcalc2 = 0;
int _result = 0;
double _vvlr = 0;
String[] _vstr = null;
String _vstr2 = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_sbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
// Replaced by a Split result before it is read.
_vdecimal = new String[parent._xdecimal];
java.util.Arrays.fill(_vdecimal,"");
_sbutton = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(parent.__c.Sender(ba)));
// The soft keyboard is hidden on every key.
parent._ime.HideKeyboard(ba);
break;

// Steps 1 to 25 refresh the multiple icon and total on every key, before the key is applied; any
// exception in them lands at step 25.
case 1:
this.state = 26;
this.catchState = 25;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 25;
break;

case 4:
this.state = 23;
if ((parent._xeditquant.getText()).equals("") == false) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
_vresto = 0;
break;

case 7:
this.state = 12;
this.catchState = 11;
this.state = 9;
break;

case 9:
this.state = 12;
this.catchState = 11;
_vresto = utils._val(ba,parent._xeditquant.getText())%parent._vquantmultiplo;
break;

case 11:
this.state = 12;
this.catchState = 25;
_vresto = 0;
break;

case 12:
this.state = 17;
this.catchState = 25;
if (_vresto==0) { 
this.state = 14;
}else {
this.state = 16;
}
break;

case 14:
this.state = 17;
parent._vlabelmultiplo.setTextColor(parent.__c.Colors.RGB((int) (0),(int) (100),(int) (0)));
break;

case 16:
this.state = 17;
parent._vlabelmultiplo.setTextColor(parent.__c.Colors.Red);
break;

case 17:
this.state = 22;
if ((parent._xeditvalor.getText()).equals("") == false) { 
this.state = 19;
}
break;

case 19:
this.state = 22;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent.__c.Round2(Double.parseDouble(parent._xeditquant.getText())*Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (2)),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 22:
this.state = 23;
break;

case 23:
this.state = 26;
break;

case 25:
this.state = 26;
this.catchState = 0;
parent._vlabelmultiplo.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf111))));
parent._vlabelmultiplo.setTextColor(parent.__c.Colors.Red);
break;

// SALVAR is checked first, in steps 28 to 84; any failed check shows a message and ends the
// handler, so nothing is saved and the panel stays.
case 26:
this.state = 85;
this.catchState = 0;
if (_sbutton.getTag().equals((Object)("SALVAR"))) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
// The price as shown, with its comma turned into a dot.
_vvalor = utils._val(ba,parent._xeditvalor.getText().replace(",","."));
break;

case 29:
this.state = 36;
// The minimum quantity applies only when the tier type read in _initialize is "PR".
if ((parent._vtipodesconto).equals("PR")) { 
this.state = 31;
}
break;

case 31:
this.state = 32;
break;

case 32:
this.state = 35;
if (parent._vquantminima>0 && utils._val(ba,parent._xeditquant.getText())<parent._vquantminima) { 
this.state = 34;
}
break;

case 34:
this.state = 35;
// For example, a minimum of 3 with quantity 2 stops here.
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Quantidade minima abaixo do permitido = "+BA.NumberToString(parent._vquantminima)),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 35:
this.state = 36;
break;

case 36:
this.state = 39;
// An empty quantity is refused before the multiple check parses it.
if ((parent._xeditquant.getText()).equals("")) { 
this.state = 38;
}
break;

case 38:
this.state = 39;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Quantidade invalida."),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 39:
this.state = 58;
if (parent._vquantmultiplo>0) { 
this.state = 41;
}
break;

case 41:
this.state = 42;
// Nearest multiples below and above the typed quantity
_vcalc = (int) ((Double.parseDouble(parent._xeditquant.getText())+0.0)/parent._vquantmultiplo);
// Multiple 6 and quantity 14: 14/6 truncates to 2, giving 12, and 14/6 + 1 truncates to 3, giving
// 18. Quantity 12 equals the lower value and passes.
_vcalc2 = (int) ((Double.parseDouble(parent._xeditquant.getText())+0.0)/parent._vquantmultiplo+1.0);
_vcalc = (int) (_vcalc*parent._vquantmultiplo);
_vcalc2 = (int) (_vcalc2*parent._vquantmultiplo);
break;

case 42:
this.state = 57;
if (Double.parseDouble(parent._xeditquant.getText())+0.0!=_vcalc && Double.parseDouble(parent._xeditquant.getText())+0.0!=_vcalc2) { 
this.state = 44;
}
break;

case 44:
this.state = 45;
break;

case 45:
this.state = 50;
// Quantity 4 with multiple 6 gives 0 and 6; the 0 is raised to 6, so both buttons offer 6.
if (_vcalc==0) { 
this.state = 47;
}
break;

case 47:
this.state = 50;
_vcalc = (int) (parent._vquantmultiplo);
break;

case 50:
this.state = 51;
// The positive button offers the upper multiple, the negative the lower; Cancelar leaves the
// quantity unchanged.
parent.__c.Msgbox2Async(BA.ObjectToCharSequence("Quantidade deve ser multiplo de = "+BA.NumberToString(parent._vquantmultiplo)),BA.ObjectToCharSequence("Atenção"),BA.NumberToString(_vcalc2),"Cancelar",BA.NumberToString(_vcalc),(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(parent.__c.Null)),ba,parent.__c.False);
// Waits for msgbox_result and resumes at step 386, which stores the button code and continues at
// step 51.
parent.__c.WaitFor("msgbox_result", ba, this, null);
this.state = 386;
return;

case 51:
this.state = 56;
if (_result==parent.__c.DialogResponse.POSITIVE) { 
this.state = 53;
}else if(_result==parent.__c.DialogResponse.NEGATIVE) { 
this.state = 55;
}
break;

case 53:
this.state = 56;
parent._xeditquant.setText(BA.ObjectToCharSequence(_vcalc2));
break;

case 55:
this.state = 56;
parent._xeditquant.setText(BA.ObjectToCharSequence(_vcalc));
break;

case 56:
this.state = 57;
// After any answer the handler ends without saving, so SALVAR must be pressed again with the
// corrected quantity.
return;

case 57:
this.state = 58;
break;

case 58:
this.state = 71;
// Lower bound is base × (1 − tolerance / 100), both rounded to cents. Base 10 with tolerance 5
// allows 9,50 and refuses 9,49; with tolerance 0 any price under the base is refused.
if (parent._vtolerabaixo!=0) { 
this.state = 60;
}else {
this.state = 66;
}
break;

case 60:
this.state = 61;
break;

case 61:
this.state = 64;
if (parent.__c.Round2(_vvalor,(int) (2))<parent.__c.Round2(parent._vprecobase*(1.0-parent._vtolerabaixo/100.0),(int) (2))) { 
this.state = 63;
}
break;

case 63:
this.state = 64;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Preço abaixo do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 64:
this.state = 71;
break;

case 66:
this.state = 67;
break;

case 67:
this.state = 70;
if (parent.__c.Round2(_vvalor,(int) (2))<parent.__c.Round2(parent._vprecobase,(int) (2))) { 
this.state = 69;
}
break;

case 69:
this.state = 70;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Preço abaixo do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 70:
this.state = 71;
break;

case 71:
this.state = 84;
// Upper bound is base × (1 + tolerance / 100), unrounded. Base 10 with tolerance 10 allows 11,00
// and refuses 11,01; with tolerance 0 any price over the base is refused.
if (parent._vtoleracima!=0) { 
this.state = 73;
}else {
this.state = 79;
}
break;

case 73:
this.state = 74;
break;

case 74:
this.state = 77;
if (_vvalor>parent._vprecobase*(parent._vtoleracima/100.0+1.0)) { 
this.state = 76;
}
break;

case 76:
this.state = 77;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Preço acima do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 77:
this.state = 84;
break;

case 79:
this.state = 80;
break;

case 80:
this.state = 83;
if (_vvalor>parent._vprecobase) { 
this.state = 82;
}
break;

case 82:
this.state = 83;
parent.__c.MsgboxAsync(BA.ObjectToCharSequence("Preço acima do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 83:
this.state = 84;
break;

case 84:
this.state = 85;
break;

case 85:
this.state = 370;
// After the checks, the key is applied to the field in focus: V price, D discount, anything else
// quantity. Every key, SALVAR included, goes through this.
if (parent._editfocus.equals("V")) { 
this.state = 87;
}else if(parent._editfocus.equals("D")) { 
this.state = 177;
}else {
this.state = 280;
}
break;

case 87:
this.state = 88;
// Price always takes two decimals, whatever was passed to _initialize.
parent._xdecimal = (int) (2);
break;

case 88:
this.state = 156;
// Price and discount can be typed only when the selected option allows a discount. Otherwise only
// the exit keys below and ENTER act.
if (parent._vpermitedesc==1) { 
this.state = 90;
}
break;

case 90:
this.state = 91;
break;

case 91:
this.state = 128;
if (parent.__c.IsNumber(BA.ObjectToString(_sbutton.getTag())) || (_sbutton.getTag()).equals((Object)(","))) { 
this.state = 93;
}
break;

case 93:
this.state = 94;
break;

case 94:
this.state = 97;
// A second comma is ignored.
if ((_sbutton.getTag()).equals((Object)(",")) && parent._xeditvalor.getText().contains(",")) { 
this.state = 96;
}
break;

case 96:
this.state = 97;
return;

case 97:
this.state = 127;
if ((parent._xtipo).equals("P") && !(_sbutton.getTag()).equals((Object)(","))) { 
this.state = 99;
}else if((parent._xtipo).equals("N")) { 
this.state = 101;
}
break;

case 99:
this.state = 127;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 101:
this.state = 102;
break;

case 102:
this.state = 107;
if ((_sbutton.getTag()).equals((Object)(",")) && parent._xdecimal==0) { 
this.state = 104;
}
break;

case 104:
this.state = 107;
return;

case 107:
this.state = 108;
break;

case 108:
this.state = 117;
if (parent._xeditvalor.getText().indexOf(",")!=-1) { 
this.state = 110;
}
break;

case 110:
this.state = 111;
// Digits after the comma are capped at _xdecimal: "9,5" plus 0 gives "9,50", but "9,50" plus 1
// would give three decimals and is ignored.
_vdecimal = parent.__c.Regex.Split(",",parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag()));
break;

case 111:
this.state = 116;
if (_vdecimal[(int) (1)].length()>parent._xdecimal) { 
this.state = 113;
}
break;

case 113:
this.state = 116;
return;

case 116:
this.state = 117;
break;

case 117:
this.state = 126;
if ((_sbutton.getTag()).equals((Object)(","))) { 
this.state = 119;
}else {
this.state = 125;
}
break;

case 119:
this.state = 120;
break;

case 120:
this.state = 123;
if (parent._xeditvalor.getText().indexOf(",")==-1) { 
this.state = 122;
}
break;

case 122:
this.state = 123;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 123:
this.state = 126;
break;

case 125:
this.state = 126;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 126:
this.state = 127;
break;

case 127:
this.state = 128;
break;

case 128:
this.state = 131;
if (_sbutton.getTag().equals((Object)("BSP"))) { 
this.state = 130;
}
break;

case 130:
this.state = 131;
// BSP clears the whole price, not one character, and zeroes the total.
parent._xeditvalor.setText(BA.ObjectToCharSequence(""));
parent._vlabeltotal.setText(BA.ObjectToCharSequence("0,00"));
break;

case 131:
this.state = 132;
parent._xeditvalor.setSelectionStart(parent._xeditvalor.getText().length());
_vvlr = 0;
break;

case 132:
this.state = 149;
// A price with a comma that does not parse counts as 0.
if (parent._xeditvalor.getText().contains(",")) { 
this.state = 134;
}else {
this.state = 142;
}
break;

case 134:
this.state = 135;
break;

case 135:
this.state = 140;
this.catchState = 139;
this.state = 137;
break;

case 137:
this.state = 140;
this.catchState = 139;
_vvlr = Double.parseDouble(parent._xeditvalor.getText().replace(",","."))+0.0;
break;

case 139:
this.state = 140;
this.catchState = 0;
_vvlr = 0;
break;

case 140:
this.state = 149;
this.catchState = 0;
break;

case 142:
this.state = 143;
break;

case 143:
this.state = 148;
if ((parent._xeditvalor.getText()).equals("")==parent.__c.False) { 
this.state = 145;
}
break;

case 145:
this.state = 148;
_vvlr = Double.parseDouble(parent._xeditvalor.getText())+0.0;
break;

case 148:
this.state = 149;
break;

case 149:
this.state = 150;
// The discount follows the price: 9 on base 10 gives 10,00; an empty price counts as 0 and gives
// 100,00.
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent.__c.Round2(100.0-_vvlr*100.0/parent._vprecobase,(int) (2)),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 150:
this.state = 155;
this.catchState = 154;
this.state = 152;
break;

case 152:
this.state = 155;
this.catchState = 154;
parent._xeditunit.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent._vprecobase,(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 154:
this.state = 155;
this.catchState = 0;
parent._xeditunit.setText(BA.ObjectToCharSequence(""));
break;

case 155:
this.state = 156;
this.catchState = 0;
break;

case 156:
this.state = 175;
// Exit keys hide the panel and call back; only SALVAR was validated above, so CANCEL and the
// others return the values as they stand.
if (_sbutton.getTag().equals((Object)("SALVAR")) || _sbutton.getTag().equals((Object)("PESQUISAR")) || _sbutton.getTag().equals((Object)("CANCEL")) || _sbutton.getTag().equals((Object)("ABC"))) { 
this.state = 158;
}
break;

case 158:
this.state = 159;
parent._hide();
break;

case 159:
this.state = 174;
// The callback runs only when the named sub exists on the caller; the panel is hidden either way.
if (parent.__c.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
this.state = 161;
}
break;

case 161:
this.state = 162;
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
// The first segment of the checked option's tag is the packaging returned.
_vstr = parent.__c.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
break;

case 162:
this.state = 167;
if ((parent._xeditquant.getText()).equalsIgnoreCase("")) { 
this.state = 164;
}
break;

case 164:
this.state = 167;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 167:
this.state = 168;
break;

case 168:
this.state = 173;
if ((parent._xeditvalor.getText()).equalsIgnoreCase("")) { 
this.state = 170;
}
break;

case 170:
this.state = 173;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
break;

case 173:
this.state = 174;
_vstr2 = "";
// The result is quantity, price and packaging joined by "_", the numbers with two comma decimals:
// 12 and 9,5 give "12,00_9,50_" followed by the packaging.
_vstr2 = parent.__c.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",");
_vstr2 = _vstr2+"_"+parent.__c.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[(int) (0)];
// The key's tag goes first, so the caller can tell SALVAR from CANCEL. Unlike the discount and
// quantity paths, this path does not turn a zero quantity into CANCEL.
parent.__c.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),(Object)(_vstr2));
break;

case 174:
this.state = 175;
break;

case 175:
this.state = 370;
break;

// The discount path mirrors the price path, writing to the discount field and deriving the price
// from it.
case 177:
this.state = 178;
parent._xdecimal = (int) (2);
break;

case 178:
this.state = 255;
if (parent._vpermitedesc==1) { 
this.state = 180;
}
break;

case 180:
this.state = 181;
break;

case 181:
this.state = 218;
if (parent.__c.IsNumber(BA.ObjectToString(_sbutton.getTag())) || (_sbutton.getTag()).equals((Object)(","))) { 
this.state = 183;
}
break;

case 183:
this.state = 184;
break;

case 184:
this.state = 187;
// A comma is ignored once the discount holds a comma or a dot.
if ((_sbutton.getTag()).equals((Object)(",")) && (parent._xeditdesco.getText().contains(",") || parent._xeditdesco.getText().contains("."))) { 
this.state = 186;
}
break;

case 186:
this.state = 187;
return;

case 187:
this.state = 217;
if ((parent._xtipo).equals("P") && !(_sbutton.getTag()).equals((Object)(","))) { 
this.state = 189;
}else if((parent._xtipo).equals("N")) { 
this.state = 191;
}
break;

case 189:
this.state = 217;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 191:
this.state = 192;
break;

case 192:
this.state = 197;
if ((_sbutton.getTag()).equals((Object)(",")) && parent._xdecimal==0) { 
this.state = 194;
}
break;

case 194:
this.state = 197;
return;

case 197:
this.state = 198;
break;

case 198:
this.state = 207;
if (parent._xeditdesco.getText().indexOf(",")!=-1) { 
this.state = 200;
}
break;

case 200:
this.state = 201;
_vdecimal = parent.__c.Regex.Split(",",parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag()));
break;

case 201:
this.state = 206;
if (_vdecimal[(int) (1)].length()>parent._xdecimal) { 
this.state = 203;
}
break;

case 203:
this.state = 206;
return;

case 206:
this.state = 207;
break;

case 207:
this.state = 216;
if ((_sbutton.getTag()).equals((Object)(","))) { 
this.state = 209;
}else {
this.state = 215;
}
break;

case 209:
this.state = 210;
break;

case 210:
this.state = 213;
if (parent._xeditdesco.getText().indexOf(",")==-1) { 
this.state = 212;
}
break;

case 212:
this.state = 213;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 213:
this.state = 216;
break;

case 215:
this.state = 216;
parent._xeditdesco.setText(BA.ObjectToCharSequence(parent._xeditdesco.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 216:
this.state = 217;
break;

case 217:
this.state = 218;
break;

case 218:
this.state = 221;
// BSP clears the whole discount when it has text.
if ((_sbutton.getTag()).equals((Object)("BSP")) && parent._xeditdesco.getText().length()>0) { 
this.state = 220;
}
break;

case 220:
this.state = 221;
parent._xeditdesco.setText(BA.ObjectToCharSequence(""));
break;

case 221:
this.state = 222;
parent._xeditdesco.setSelectionStart(parent._xeditdesco.getText().length());
_vvlr = 0;
break;

case 222:
this.state = 243;
if ((parent._xeditdesco.getText()).equals("")==parent.__c.False) { 
this.state = 224;
}
break;

case 224:
this.state = 225;
break;

case 225:
this.state = 242;
if (parent._xeditdesco.getText().contains(",")) { 
this.state = 227;
}else {
this.state = 235;
}
break;

case 227:
this.state = 228;
break;

case 228:
this.state = 233;
this.catchState = 232;
this.state = 230;
break;

case 230:
this.state = 233;
this.catchState = 232;
_vvlr = Double.parseDouble(parent._xeditdesco.getText().replace(",","."))+0.0;
break;

case 232:
this.state = 233;
this.catchState = 0;
_vvlr = 0;
// An unreadable discount with a comma is logged and counts as 0.
parent.__c.LogImpl("352166854",parent.__c.LastException(ba).getMessage(),0);
break;

case 233:
this.state = 242;
this.catchState = 0;
break;

case 235:
this.state = 236;
break;

case 236:
this.state = 241;
if ((parent._xeditdesco.getText()).equals("")==parent.__c.False) { 
this.state = 238;
}
break;

case 238:
this.state = 241;
_vvlr = Double.parseDouble(parent._xeditdesco.getText())+0.0;
break;

case 241:
this.state = 242;
break;

case 242:
this.state = 243;
break;

case 243:
this.state = 244;
// The price follows the discount: 5 on base 10 gives 9,50; an empty discount gives the base price.
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent.__c.Round2((1.0-_vvlr/100.0)*parent._vprecobase,(int) (2)),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 244:
this.state = 249;
this.catchState = 248;
this.state = 246;
break;

case 246:
this.state = 249;
this.catchState = 248;
// The total goes blank when the quantity or price does not parse.
parent._vlabeltotal.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent.__c.Round2((Double.parseDouble(parent._xeditquant.getText())+0.0)*Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (2)),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 248:
this.state = 249;
this.catchState = 0;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(""));
break;

case 249:
this.state = 254;
this.catchState = 0;
this.catchState = 253;
this.state = 251;
break;

case 251:
this.state = 254;
this.catchState = 253;
parent._xeditunit.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent._vprecobase,(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 253:
this.state = 254;
this.catchState = 0;
parent._xeditunit.setText(BA.ObjectToCharSequence(""));
break;

case 254:
this.state = 255;
this.catchState = 0;
break;

case 255:
this.state = 278;
if (_sbutton.getTag().equals((Object)("SALVAR")) || _sbutton.getTag().equals((Object)("PESQUISAR")) || _sbutton.getTag().equals((Object)("CANCEL")) || _sbutton.getTag().equals((Object)("ABC"))) { 
this.state = 257;
}
break;

case 257:
this.state = 258;
parent._hide();
break;

case 258:
this.state = 277;
if (parent.__c.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
this.state = 260;
}
break;

case 260:
this.state = 261;
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
_vstr = parent.__c.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
break;

case 261:
this.state = 266;
if ((parent._xeditquant.getText()).equalsIgnoreCase("")) { 
this.state = 263;
}
break;

case 263:
this.state = 266;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 266:
this.state = 267;
break;

case 267:
this.state = 272;
if ((parent._xeditvalor.getText()).equalsIgnoreCase("")) { 
this.state = 269;
}
break;

case 269:
this.state = 272;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
break;

case 272:
this.state = 273;
_vstr2 = "";
_vstr2 = parent.__c.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",");
_vstr2 = _vstr2+"_"+parent.__c.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[(int) (0)];
break;

case 273:
this.state = 276;
// Only the exact text "0" counts; "00" still goes back under the key's own tag.
if ((parent._xeditquant.getText()).equals("0")) { 
this.state = 275;
}
break;

case 275:
this.state = 276;
// A zero quantity is returned as a cancellation
_sbutton.setTag((Object)("CANCEL"));
break;

case 276:
this.state = 277;
parent.__c.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),(Object)(_vstr2));
break;

case 277:
this.state = 278;
break;

case 278:
this.state = 370;
break;

// Quantity path: no decimals are allowed, so the comma key is ignored.
case 280:
this.state = 281;
parent._xdecimal = (int) (0);
break;

case 281:
this.state = 318;
if (parent.__c.IsNumber(BA.ObjectToString(_sbutton.getTag())) || (_sbutton.getTag()).equals((Object)(","))) { 
this.state = 283;
}
break;

case 283:
this.state = 284;
break;

case 284:
this.state = 317;
if ((parent._xtipo).equals("P") && !(_sbutton.getTag()).equals((Object)(","))) { 
this.state = 286;
}else if((parent._xtipo).equals("N")) { 
this.state = 288;
}
break;

case 286:
this.state = 317;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 288:
this.state = 289;
break;

case 289:
this.state = 294;
if ((_sbutton.getTag()).equals((Object)(",")) && parent._xdecimal==0) { 
this.state = 291;
}
break;

case 291:
this.state = 294;
return;

case 294:
this.state = 295;
break;

case 295:
this.state = 298;
if ((_sbutton.getTag()).equals((Object)(",")) && parent._xeditvalor.getText().contains(",")) { 
this.state = 297;
}
break;

case 297:
this.state = 298;
return;

case 298:
this.state = 307;
if (parent._xeditquant.getText().indexOf(",")!=-1) { 
this.state = 300;
}
break;

case 300:
this.state = 301;
_vdecimal = parent.__c.Regex.Split(",",parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag()));
break;

case 301:
this.state = 306;
if (_vdecimal[(int) (1)].length()>parent._xdecimal) { 
this.state = 303;
}
break;

case 303:
this.state = 306;
return;

case 306:
this.state = 307;
break;

case 307:
this.state = 316;
if ((_sbutton.getTag()).equals((Object)(","))) { 
this.state = 309;
}else {
this.state = 315;
}
break;

case 309:
this.state = 310;
break;

case 310:
this.state = 313;
if (parent._xeditquant.getText().indexOf(",")==-1) { 
this.state = 312;
}
break;

case 312:
this.state = 313;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 313:
this.state = 316;
break;

case 315:
this.state = 316;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
break;

case 316:
this.state = 317;
break;

case 317:
this.state = 318;
break;

case 318:
this.state = 321;
if ((_sbutton.getTag()).equals((Object)("BSP")) && parent._xeditquant.getText().length()>0) { 
this.state = 320;
}
break;

case 320:
this.state = 321;
// BSP clears the whole quantity and zeroes the total.
parent._xeditquant.setText(BA.ObjectToCharSequence(""));
parent._vlabeltotal.setText(BA.ObjectToCharSequence("0,00"));
break;

case 321:
this.state = 322;
parent._xeditquant.setSelectionStart(parent._xeditquant.getText().length());
break;

case 322:
this.state = 338;
this.catchState = 337;
this.state = 324;
break;

case 324:
this.state = 325;
this.catchState = 337;
_vresto = 0;
break;

case 325:
this.state = 330;
this.catchState = 329;
this.state = 327;
break;

case 327:
this.state = 330;
this.catchState = 329;
_vresto = utils._val(ba,parent._xeditquant.getText())%parent._vquantmultiplo;
break;

case 329:
this.state = 330;
this.catchState = 337;
_vresto = 0;
break;

case 330:
this.state = 335;
this.catchState = 337;
if (_vresto==0) { 
this.state = 332;
}else {
this.state = 334;
}
break;

case 332:
this.state = 335;
parent._vlabelmultiplo.setTextColor(parent.__c.Colors.RGB((int) (0),(int) (100),(int) (0)));
break;

case 334:
this.state = 335;
parent._vlabelmultiplo.setTextColor(parent.__c.Colors.Red);
break;

case 335:
this.state = 338;
parent._vlabeltotal.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(parent.__c.Round2(Double.parseDouble(parent._xeditquant.getText())*Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (2)),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 337:
this.state = 338;
this.catchState = 0;
parent._vlabelmultiplo.setText(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf111))));
parent._vlabelmultiplo.setTextColor(parent.__c.Colors.Red);
break;

case 338:
this.state = 369;
this.catchState = 0;
if (_sbutton.getTag().equals((Object)("SALVAR")) || _sbutton.getTag().equals((Object)("PESQUISAR")) || _sbutton.getTag().equals((Object)("CANCEL")) || _sbutton.getTag().equals((Object)("ABC"))) { 
this.state = 340;
}
break;

case 340:
this.state = 341;
break;

case 341:
this.state = 348;
// An empty quantity on SALVAR becomes "0", which is then returned as CANCEL.
if (_sbutton.getTag().equals((Object)("SALVAR"))) { 
this.state = 343;
}
break;

case 343:
this.state = 344;
break;

case 344:
this.state = 347;
if ((parent._xeditquant.getText()).equalsIgnoreCase("")) { 
this.state = 346;
}
break;

case 346:
this.state = 347;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 347:
this.state = 348;
break;

case 348:
this.state = 349;
parent._hide();
break;

case 349:
this.state = 368;
if (parent.__c.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
this.state = 351;
}
break;

case 351:
this.state = 352;
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
_vstr = parent.__c.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
break;

case 352:
this.state = 357;
if ((parent._xeditquant.getText()).equalsIgnoreCase("")) { 
this.state = 354;
}
break;

case 354:
this.state = 357;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
break;

case 357:
this.state = 358;
break;

case 358:
this.state = 363;
if ((parent._xeditvalor.getText()).equalsIgnoreCase("")) { 
this.state = 360;
}
break;

case 360:
this.state = 363;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
break;

case 363:
this.state = 364;
_vstr2 = "";
_vstr2 = parent.__c.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",");
_vstr2 = _vstr2+"_"+parent.__c.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[(int) (0)];
break;

case 364:
this.state = 367;
if ((parent._xeditquant.getText()).equals("0")) { 
this.state = 366;
}
break;

case 366:
this.state = 367;
_sbutton.setTag((Object)("CANCEL"));
break;

case 367:
this.state = 368;
parent.__c.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),(Object)(_vstr2));
break;

case 368:
this.state = 369;
break;

case 369:
this.state = 370;
break;

case 370:
this.state = 385;
// ENTER moves focus from Q to D to V and back to Q. Each step enables the target field, requests
// focus, sleeps 100 ms, then disables it and records the new _editfocus. It does not look at
// _vpermitedesc, so focus can reach a field where typing is then ignored.
if ((_sbutton.getTag()).equals((Object)("ENTER"))) { 
this.state = 372;
}
break;

case 372:
this.state = 373;
break;

case 373:
this.state = 384;
if (parent._editfocus.equals("Q")) { 
this.state = 375;
}else if(parent._editfocus.equals("D")) { 
this.state = 377;
}else {
this.state = 379;
}
break;

case 375:
this.state = 384;
parent._xeditquant.setTextColor(parent.__c.Colors.DarkGray);
parent._xeditdesco.setTextColor(parent.__c.Colors.Red);
parent._xeditvalor.setTextColor(parent.__c.Colors.DarkGray);
parent._xeditdesco.setEnabled(parent.__c.True);
parent._xeditdesco.RequestFocus();
parent.__c.Sleep(ba,this,100);
this.state = 387;
return;

case 377:
this.state = 384;
parent._xeditquant.setTextColor(parent.__c.Colors.DarkGray);
parent._xeditdesco.setTextColor(parent.__c.Colors.DarkGray);
parent._xeditvalor.setTextColor(parent.__c.Colors.Red);
parent._xeditvalor.setEnabled(parent.__c.True);
parent._xeditvalor.RequestFocus();
parent.__c.Sleep(ba,this,100);
this.state = 388;
return;

case 379:
this.state = 380;
parent._xeditvalor.setTextColor(parent.__c.Colors.DarkGray);
parent._xeditdesco.setTextColor(parent.__c.Colors.DarkGray);
parent._xeditquant.setTextColor(parent.__c.Colors.Red);
parent._xeditquant.setEnabled(parent.__c.True);
break;

case 380:
this.state = 383;
if ((parent._xeditvalor.getText()).equals("")) { 
this.state = 382;
}
break;

case 382:
this.state = 383;
// An empty price is refilled from _valorinicial with two decimals: "9,5" gives "9,50".
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent.__c.NumberFormat2(utils._val(ba,parent._valorinicial.replace(",",".")),(int) (1),(int) (2),(int) (2),parent.__c.False).replace(".",",")));
break;

case 383:
this.state = 384;
parent.__c.Sleep(ba,this,100);
this.state = 389;
return;

case 384:
this.state = 385;
break;

case 385:
this.state = -1;
break;

case 386:
this.state = 51;
// Button code from the dialog, compared with DialogResponse at step 51.
_result = (Integer) result[0];
break;

case 387:
this.state = 384;
parent._xeditdesco.setEnabled(parent.__c.False);
parent._editfocus = "D";
break;

case 388:
this.state = 384;
parent._xeditvalor.setEnabled(parent.__c.False);
parent._editfocus = "V";
break;

case 389:
this.state = 384;
parent._xeditquant.RequestFocus();
parent.__c.Sleep(ba,this,100);
this.state = 390;
return;

case 390:
this.state = 384;
parent._xeditquant.setEnabled(parent.__c.False);
parent._editfocus = "Q";
break;
      }
        }
        catch (Exception e0) {
            // With catchState 0 the exception leaves resume; otherwise the handler records it,
            // jumps to the catch step and keeps looping.
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);
            }
        }
    }
}
}

/**
 * Handles focus for edits tagged "Q", "D", or any other tag, which is treated as price. Gaining
 * focus recolors the fields and records _editfocus. For quantity or price it also recomputes the
 * discount from the shown price. Losing focus on an empty discount sets it to 0. The total is
 * refreshed on every call and blanked when the texts do not parse. The keypad's edits raise their
 * events under the prefix xEdit, not xEdit1, so nothing calls this sub.
 */
public String  _xedit1_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sendedit = null;
double _vlr1 = 0;
_sendedit = new anywheresoftware.b4a.objects.EditTextWrapper();
_sendedit.setObject((android.widget.EditText)(__c.Sender(ba)));
if (_hasfocus==__c.True) { 
if (_sendedit.getTag().equals((Object)("Q"))) { 
_xeditquant.setTextColor(__c.Colors.Red);
_xeditdesco.setTextColor(__c.Colors.DarkGray);
_xeditvalor.setTextColor(__c.Colors.DarkGray);
_vlr1 = 0;
// A price of 9,00 on base 10 gives a discount of 10,00.
_vlr1 = _vlr1+Double.parseDouble(_xeditvalor.getText().replace(",","."));
_xeditdesco.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2(100.0-_vlr1*100.0/_vprecobase,(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 }else if(_sendedit.getTag().equals((Object)("D"))) { 
_xeditquant.setTextColor(__c.Colors.DarkGray);
_xeditdesco.setTextColor(__c.Colors.Red);
_xeditvalor.setTextColor(__c.Colors.DarkGray);
 }else {
if (_xeditdesco.getText().equals("")) { 
_xeditdesco.setText(BA.ObjectToCharSequence(0));};
// The price text is shown with a comma even if it held a dot.
_xeditvalor.setText(BA.ObjectToCharSequence(_xeditvalor.getText().replace(".",",")));
_xeditvalor.setTextColor(__c.Colors.Red);
_xeditdesco.setTextColor(__c.Colors.DarkGray);
_xeditquant.setTextColor(__c.Colors.DarkGray);
_vlr1 = 0;
_vlr1 = _vlr1+Double.parseDouble(_xeditvalor.getText().replace(",","."));
_xeditdesco.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2(100.0-_vlr1*100.0/_vprecobase,(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 };
// _editfocus follows the focused field: Q, D, or V for any other tag.
if (_sendedit.getTag().equals((Object)("Q"))) { 
_editfocus = "Q";}
else if(_sendedit.getTag().equals((Object)("D"))) { 
_editfocus = "D";}
else {
_editfocus = "V";};
 }else {
// Losing focus matters only for the discount field, which then shows 0 if empty.
if (_sendedit.getTag().equals((Object)("D"))) { 
if (_xeditdesco.getText().equals("")) { 
_xeditdesco.setText(BA.ObjectToCharSequence(0));};
 };
 };
try {
_vlabeltotal.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble(_xeditvalor.getText().replace(",",".")),(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 } 
       catch (Exception e43) {
			ba.setLastException(e43);
_vlabeltotal.setText(BA.ObjectToCharSequence(""));
 };
return "";
}
/**
 * Typing in the discount field recomputes the price from the base: 12,5 on 8,00 gives 7,00. An
 * unreadable discount containing a comma is logged and counts as 0. Like _xedit1_focuschanged,
 * no view raises it.
 */
public String  _xedit1_textchanged(String _old,String _new) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sendedit = null;
double _vvlr = 0;
_sendedit = new anywheresoftware.b4a.objects.EditTextWrapper();
_sendedit.setObject((android.widget.EditText)(__c.Sender(ba)));
// Only non-empty text in the discount field acts.
if (_sendedit.getTag().equals((Object)("D")) && (_new).equals("") == false) { 
_vvlr = 0;
if (_new.contains(",")==__c.True) { 
try {
_vvlr = 0.0+Double.parseDouble(_new.replace(",","."));
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
__c.LogImpl("352101132",__c.LastException(ba).getMessage(),0);
 };
 }else {
if ((_new).equals("") == false) { 
_vvlr = 0.0+Double.parseDouble(_new);};
 };
// Price from discount: 20 on 10,00 gives 8,00.
_xeditvalor.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2((1.0-_vvlr/100.0)*_vprecobase,(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
_vlabeltotal.setText(BA.ObjectToCharSequence(__c.NumberFormat2(__c.Round2(Double.parseDouble(_xeditquant.getText())*Double.parseDouble(_xeditvalor.getText().replace(",",".")),(int) (2)),(int) (1),(int) (2),(int) (2),__c.False).replace(".",",")));
 };
return "";
}
/**
 * Taps on the panel's background are forwarded to vPanelTeclado_Click on the caller.
 */
public String  _xpanelteclado_click() throws Exception{
__c.CallSubNew(ba,_xmodulo,"vPanelTeclado_Click");
return "";
}

/**
 * Stores the sender and reports SubNotFound, so events are dispatched through the sub table loaded
 * in innerInitialize.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Empty body; the dialog result reaches the waiting key handler through WaitFor instead.
 */
public void  _msgbox_result(int _result) throws Exception{
}
}
