/*
 * Shows a product's package prices and quantity tiers in a bottom panel with a custom numeric
 * keypad, then returns the quantity, price and chosen package to the calling module. _initialize
 * reads price rows from the local SQLite database and lists them as radio buttons. It then adds
 * two display-only fields, quantity and price, plus 15 keypad buttons to the panel, and attaches
 * the panel to the caller's parent. Each keypad press runs ResumableSub_xButton_Click, which edits
 * the field named by _editfocus, checks the price against _vprecobase and the tolerances on
 * SALVAR, and calls the caller's _xretorno sub with "quantity_price_package". _vradio_click and
 * _xedit_focuschanged keep the selected-option state and the active field up to date between
 * presses.
 */
package ixbevel.comercial;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * B4A class: one instance backs one keypad panel. All of its state sits in instance fields,
 * because the event handlers (_vradio_click, _xedit_focuschanged, the button resumable sub) run
 * later, outside _initialize, and must see what it set up.
 */
public class xtecladoquantold extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. The first instance to initialize fills it once by reflecting over
     * this class's subs, and later instances reuse the same map.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only on the first call for this instance, so repeated _initialize calls keep
     * it. The class_globals step below runs on every call, so each _initialize starts from default
     * field values, with _editfocus back to "Q".
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "ixbevel.comercial.xtecladoquantold");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode _class_globals is invoked by reflection; otherwise it is raised as the
        // "class_globals" event. Either way the effect is the same reset of all fields.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", ixbevel.comercial.xtecladoquantold.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Price field inside the panel, tagged "V". Only the keypad writes to it; the caller's own
     * price field is _xeditvlr.
     */
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditvalor = null;
    /**
     * Quantity field inside the panel, tagged "Q". It receives digits while _editfocus is "Q".
     */
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditquant = null;
    public anywheresoftware.b4a.objects.PanelWrapper _xpanelteclado = null;
    /**
     * Target module for callbacks. _xretorno holds the name of the sub in that module that
     * receives the result string.
     */
    public Object _xmodulo = null;
    public String _xretorno = "";
    /**
     * Caller's quantity field. It is read only once, to seed _xeditquant.
     */
    public anywheresoftware.b4a.objects.EditTextWrapper _xedit = null;
    /**
     * Caller's price field. When not empty, it seeds the panel's price and picks which tier radio
     * starts checked.
     */
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditvlr = null;
    /**
     * Caller's package field. Empty text means the row flagged embalagemPadrao is preselected;
     * otherwise the row whose embalagem equals this text is.
     */
    public anywheresoftware.b4a.objects.EditTextWrapper _xeditunid = null;
    /**
     * Holds the panel's visibility as read just before _initialize makes it visible.
     */
    public boolean _xvisivel = false;
    /**
     * "P" gives keys ABC and PESQUISAR in slots 11 and 14; "N" gives a comma key and SALVAR. For
     * "P", digits bypass the decimal checks.
     */
    public String _xtipo = "";
    /**
     * Maximum digits allowed after the comma. The button handler overwrites it on each press: 2
     * while the price field is active, 0 for quantity.
     */
    public int _xdecimal = 0;
    public anywheresoftware.b4a.objects.LabelWrapper _xlabel = null;
    public String _xproduto = "";
    /**
     * Tag of the selected radio. On return, only its first "_" segment (the package) is sent to
     * the caller.
     */
    public String _xradioselec = "";
    /**
     * "Q" or "V", the field that keypad digits go to. _xedit_focuschanged updates it, and ENTER
     * flips it by moving focus.
     */
    public String _editfocus = "";
    /**
     * Comma-formatted price of the preselected option. It fills the price field when the caller's
     * price is empty.
     */
    public String _valorinicial = "";
    public anywheresoftware.b4a.objects.IME _ime = null;
    /**
     * 1 lets the keypad type into the price field; 0 makes digit and backspace keys ignore the
     * price field.
     */
    public int _vpermitedesc = 0;
    /**
     * Upper and lower tolerances, in percent of _vprecobase. A value of 0 means no margin: the
     * price may not be above (or below) the base at all.
     */
    public double _vtoleracima = 0;
    public double _vtolerabaixo = 0;
    /**
     * Reference price that SALVAR checks the typed price against, rounded to two decimals when set
     * from a row.
     */
    public double _vprecobase = 0;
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
     * Resets every field to its default. Because innerInitialize calls it on each _initialize, a
     * reused instance forgets the previous product's selection and prices.
     */
    public String  _class_globals() throws Exception{
_xeditvalor = new anywheresoftware.b4a.objects.EditTextWrapper();
_xeditquant = new anywheresoftware.b4a.objects.EditTextWrapper();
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
// With this default, splitting on "_" gives " " as the first segment, so if no radio is ever
// selected the caller receives a single space as the package.
_xradioselec = " _0.00";
_editfocus = "Q";
_valorinicial = "";
_ime = new anywheresoftware.b4a.objects.IME();
// These defaults survive when no row is preselected. SALVAR then accepts only prices from 0.99 (1
// less 1%) to 1.01 (1 plus 1%) until a radio is clicked.
_vpermitedesc = (int) (1);
_vtoleracima = 1;
_vtolerabaixo = 1;
_vprecobase = 1;
return "";
}
/**
 * Hides the panel and detaches it from its parent. The button handler calls it before sending any
 * result back.
 */
public String  _hide() throws Exception{
_xpanelteclado.setVisible(anywheresoftware.b4a.keywords.Common.False);
_xpanelteclado.RemoveView();
return "";
}
/**
 * Builds the whole panel for product _xproduto1. The steps run in order: radio list from the price
 * query, description label, quantity and price fields, then the keypad. _altura tracks the running
 * vertical position and ends as the full panel height. _xedit1, _xvlr and _xunid must wrap
 * EditText views, because each is cast to EditText.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panelparent,Object _modulo,String _retorno,anywheresoftware.b4a.objects.ConcreteViewWrapper _xedit1,anywheresoftware.b4a.objects.ConcreteViewWrapper _xvlr,anywheresoftware.b4a.objects.ConcreteViewWrapper _xunid,String _tipo,String _titulo,int _decimal,String _xproduto1) throws Exception{
innerInitialize(_ba);
anywheresoftware.b4a.objects.ScrollViewWrapper _svparent = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _csql = null;
String _strsql = "";
String _qrrede = "";
int _top = 0;
int _i = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vrad = null;
int _left = 0;
int _z = 0;
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vrad2 = null;
String _aqui = "";
anywheresoftware.b4a.sql.SQL.CursorWrapper _csql2 = null;
int _w = 0;
double _qtdiv = 0;
int _altura = 0;
anywheresoftware.b4a.objects.ButtonWrapper _btnum = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imagebtnum = null;
_xmodulo = _modulo;
_xretorno = _retorno;
_xedit = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_xedit1.getObject()));
_xeditvlr = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_xvlr.getObject()));
_xeditunid = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(_xunid.getObject()));
_xtipo = _tipo;
_xdecimal = _decimal;
_xproduto = _xproduto1;
// Initialized with no event name. It is used only for the input filters and for HideKeyboard on
// each key press.
_ime.Initialize("");
if (_xpanelteclado.IsInitialized()) {
_xpanelteclado.RemoveView();};
// The event prefix "xPanelTeclado" routes taps on the panel background to _xpanelteclado_click.
_xpanelteclado.Initialize(ba,"xPanelTeclado");
_xpanelteclado.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xpanelteclado.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
// Scroll view holding the radio list, so many packages and tiers stay reachable within a capped
// height.
_svparent = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_svparent.Initialize(ba,(int) (0));
_csql = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_strsql = "";
// Unions network prices (preco_rede, permiteDesconto 0, tolerances 0) with base-table prices
// (preco_base, permiteDesconto 1). Base prices get the client rappel and the payment-condition
// surcharge: valor 10, pr_rappel 2, supplier rappel 1, pr_acrescimo 5 gives
// 10*(100+2*1)/100*(105/100) = 10.71. The outer filter keeps rows whose permiteDesconto equals the
// minimum over both sources. So if any network price exists for this client's network, only
// network rows remain.
_strsql = "Select  embalagem, Round(valor,2) preco_final, qtdeEmbalagem, IFNULL(preco_unitario,0) preco_unitario, embalagemPadrao, permiteDesconto, toleranciaCima, toleranciaBaixo, embEscalonada from   (Select  embalagem, valor, Round ( valor / (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) ,2) preco_unitario, embalagemPadrao,   0 permiteDesconto, (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) qtdeEmbalagem, 0 toleranciaCima, 0 toleranciaBaixo, embEscalonada  from    preco_rede pr   where   pr.rede = (Select rede from cliente where idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+")   And     pr.produto = '"+_xproduto+"'   union    Select  pb.embalagem,  Round( pb.valor * (100 + (Select x.pr_rappel from cliente x where x.idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+") * (select for.rappel from produto pro, fornecedor for where pro.idProduto = pb.produto and pro.fornecedor = for.id ) ) / 100 * ( ( 100 +    (Select Round(y.pr_acrescimo,4) from condicao_pag_tabela y where y.id_condicao = '"+_utils._get_parametro(ba,"CONDICAO_SELECIONADA")+"'    And y.id_tabela = pb.tabela )  )/ 100) ,2) preco_final  , Round( pb.precoUnitario * (100 + (Select Round(x.pr_rappel,4) from cliente x where x.idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+") * (select for.rappel from produto pro, fornecedor for where pro.idProduto = pb.produto and pro.fornecedor = for.id ) ) / 100 * ( ( 100 + (Select ROUND(y.pr_acrescimo,4) from condicao_pag_tabela  y where y.id_condicao = '"+_utils._get_parametro(ba,"CONDICAO_SELECIONADA")+"' AND y.id_tabela = pb.tabela))/ 100) ,2) preco_unitario , embalagemPadrao,  1 permite_desconto, pb.qtdeEmbalagem, pb.toleranciaCima, pb.toleranciaBaixo, embEscalonada   from preco_base pb    where pb.tabela = '"+_utils._get_parametro(ba,"TABELA_SELECIONADA")+"'    And pb.produto = '"+_xproduto+"'     ) As a1    where  permiteDesconto = (Select Min(permite_desconto) from    (Select  embalagem, valor, valor / (Select pe.quantidadeEmbalagem from produto_embalagem pe where pr.produto = pe.produto And pr.embalagem = pe.embalagem) preco_unitario, 0 permite_desconto, embEscalonada  from    preco_rede pr   where   pr.rede = (Select rede from cliente where idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+")   And     pr.produto = '"+_xproduto+"'   union    Select  pb.embalagem,  Round( pb.valor * (100 + (Select x.pr_rappel from cliente x where x.idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+")) / 100 * ( ( 100 +    (Select Round(y.pr_acrescimo,4) from condicao_pag_tabela y where y.id_condicao = '"+_utils._get_parametro(ba,"CONDICAO_SELECIONADA")+"'    And y.id_tabela = pb.tabela )  )/ 100) ,2) preco_final  ,Round( pb.precoUnitario * (100 + (Select Round(x.pr_rappel,4) from cliente x where x.idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+")) / 100 * ( ( 100 + (Select ROUND(y.pr_acrescimo,4) from condicao_pag_tabela  y where y.id_condicao = '"+_utils._get_parametro(ba,"CONDICAO_SELECIONADA")+"' AND y.id_tabela = pb.tabela))/ 100) ,2) preco_unitario , 1 permite_desconto, embEscalonada   from preco_base pb   where pb.tabela = '"+_utils._get_parametro(ba,"TABELA_SELECIONADA")+"'   And pb.produto = '"+_xproduto+"'))";
// Writes the final query text to query.sql in the directory given by _starter._rp, replacing that
// file's contents on every _initialize.
anywheresoftware.b4a.keywords.Common.File.WriteString(_starter._rp.GetSafeDirDefaultExternal(""),"query.sql",_strsql);
_csql.setObject((android.database.Cursor)(_starter._vsql.ExecQuery(_strsql)));
_qrrede = "";
// Yields "1" when the client's network has a preco_rede row for this product and "0" when not.
// Only "0" allows tier rows to be added below a package.
_qrrede = "select  distinct  0 + ifnull((select 1 from preco_rede c where b.rede = c.rede and a.produto = c.produto),0) aqui  FROM    preco_base a, cliente b  where   b.idCliente = "+_utils._get_parametro(ba,"CODIGO_CLIENTE")+" And     a.tabela =  '"+_utils._get_parametro(ba,"TABELA_SELECIONADA")+"'  And     a.produto = '"+_xproduto+"'";
_aqui = _starter._vsql.ExecQuerySingleResult(_qrrede);
// Vertical cursor for the list: it starts at 10dip and each radio, package or tier, advances it by
// 28dip.
_top = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_csql.getRowCount()>0) { 
{
final int lastRow = (int) (_csql.getRowCount()-1);
for (_i = (int) (0) ; _i <= lastRow; _i++) {
_csql.setPosition(_i);
_vrad = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad.Initialize(ba,"vRadio");
// Package rows use 80% of 22 times the global font scale from _starter.
_vrad.setTextSize((float) (_starter._vfontsize*22*0.8));
_vrad.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
// Tag: embalagem_preco_permiteDesconto_toleranciaCima_toleranciaBaixo_precoBase_qtdMinima
_vrad.setTag((Object)(_csql.GetString("embalagem")+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2(_csql.GetDouble("preco_final"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_"+_csql.GetString("permiteDesconto")+"_"+_csql.GetString("toleranciaCima")+"_"+_csql.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_csql.GetDouble("preco_final"))+"_"+"0"));
// Visible text shows package, units per package, package price and unit price, each with two
// decimals and a comma separator.
_vrad.setText(BA.ObjectToCharSequence(_csql.GetString("embalagem")+"    QT: "+_csql.GetString("qtdeEmbalagem")+"    PRC: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_csql.GetDouble("preco_final"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    P.UN.: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_csql.GetString("preco_unitario")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
_svparent.getPanel().Initialize(ba,"");
// Package rows sit 5dip from the left, full screen width, 28dip tall, at the current _top.
_svparent.getPanel().AddView((android.view.View)(_vrad.getObject()),_left,_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
// Chooses how the starting option is found. With the caller's package empty, the row with
// embalagemPadrao "1" wins. Otherwise the else branch matches on the embalagem text.
if ((_xeditunid.getText()).equals("")) { 
if ((_csql.GetString("embalagemPadrao")).equals(BA.NumberToString(1))) { 
_vrad.setChecked(anywheresoftware.b4a.keywords.Common.True);
_xradioselec = BA.ObjectToString(_vrad.getTag());
_valorinicial = anywheresoftware.b4a.keywords.Common.NumberFormat2(_csql.GetDouble("preco_final"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
// Parsed as a double and then cast, so both "1" and "1.0" from the cursor give 1.
_vpermitedesc = (int)(Double.parseDouble(_csql.GetString("permiteDesconto")));
_vtoleracima = _csql.GetDouble("toleranciaCima");
_vtolerabaixo = _csql.GetDouble("toleranciaBaixo");
_vprecobase = anywheresoftware.b4a.keywords.Common.Round2(_csql.GetDouble("preco_final"),(int) (2));
 };
// Tiers are added only for rows flagged embEscalonada, and only when _aqui shows no network price
// for this product.
if ((_csql.GetString("embEscalonada")).equals(BA.NumberToString(1)) && (_aqui).equals("0")) { 
_strsql = "";
// Loads the tier query template from assets and fills its placeholders. [QUANTIDADE] is fixed at
// 0, and column index 1 of each result row is read as the tier's quantity in units.
_strsql = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Lista_desconto_escalonado.sql");
_strsql = _strsql.replace("[ID_PRODUTO]",_xproduto);
_strsql = _strsql.replace("[ID_TABELA]",_utils._get_parametro(ba,"TABELA_SELECIONADA"));
_strsql = _strsql.replace("[QUANTIDADE]",BA.NumberToString(0));
_strsql = _strsql.replace("[CD_CLIENTE]",_utils._get_parametro(ba,"CODIGO_CLIENTE"));
_csql2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_csql2.setObject((android.database.Cursor)(_starter._vsql.ExecQuery(_strsql)));
if (_csql2.getRowCount()>0) { 
{
final int lastRow2 = (int) (_csql2.getRowCount()-1);
for (_z = (int) (0) ; _z <= lastRow2; _z++) {
_csql2.setPosition(_z);
_vrad2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad2.Initialize(ba,"vRadio");
_vrad2.setTextSize((float) (_starter._vfontsize*22*0.8));
_vrad2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_qtdiv = 0;
// Minimum quantity in packages, rounded up
_qtdiv = (_csql2.GetDouble2(1)/(double)_csql.GetDouble("qtdeEmbalagem"));
// Round is half-up, so this gives a ceiling. Example with 12 units per package: 25/12=2.08 rounds
// to 2, and 2.08>2 makes it 3; 30/12=2.5 rounds to 3 and stays 3; 24/12 stays 2.
if (_qtdiv>anywheresoftware.b4a.keywords.Common.Round(_qtdiv)) { 
_qtdiv = anywheresoftware.b4a.keywords.Common.Round(_qtdiv)+1;
 }else {
_qtdiv = anywheresoftware.b4a.keywords.Common.Round(_qtdiv);
 };
// The tier tag carries the discounted price in field 1: preco_final 10 with pc_desconto 5 gives
// "9,50". Field 5 stays the undiscounted preco_final, and fields 2 to 4 come from the package row.
// Clicking this radio later therefore restores the package's tolerances around the undiscounted
// base.
_vrad2.setTag((Object)(_csql.GetString("embalagem")+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_"+_csql.GetString("permiteDesconto")+"_"+_csql.GetString("toleranciaCima")+"_"+_csql.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_csql.GetDouble("preco_final"))+"_"+BA.NumberToString(_qtdiv)));
_vrad2.setText(BA.ObjectToCharSequence(_csql.GetString("embalagem")+"    QT: "+_csql.GetString("qtdeEmbalagem")+"    PRC: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    P.UN.: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((Double.parseDouble(_csql.GetString("preco_unitario"))*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    QTD MIN: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_qtdiv,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
// On devices other than type "T", the tier text size is multiplied by _starter._vfontsize a second
// time.
if ((_starter._vtipoaparelho).equals("T") == false) { 
_vrad2.setTextSize((float) (_vrad2.getTextSize()*_starter._vfontsize));
 };
// Tier rows are dark green and indented 35dip, so they read as children of the package row above
// them.
_vrad2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (100),(int) (0)));
_w = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_svparent.getPanel().AddView((android.view.View)(_vrad2.getObject()),_w,_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
 }
};
 };
// The tier cursor is closed right after its loop, within the same branch that opened it.
_csql2.Close();
 };
 }else {
// The caller already has a package, so only the row whose embalagem matches it exactly is
// preselected. With no match nothing is checked, and the class defaults remain.
if ((_xeditunid.getText()).equals(_csql.GetString("embalagem"))) { 
_vrad.setChecked(anywheresoftware.b4a.keywords.Common.True);
_xradioselec = BA.ObjectToString(_vrad.getTag());
_valorinicial = anywheresoftware.b4a.keywords.Common.NumberFormat2(_csql.GetDouble("preco_final"),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vpermitedesc = (int)(Double.parseDouble(_csql.GetString("permiteDesconto")));
_vtoleracima = _csql.GetDouble("toleranciaCima");
_vtolerabaixo = _csql.GetDouble("toleranciaBaixo");
_vprecobase = anywheresoftware.b4a.keywords.Common.Round2(_csql.GetDouble("preco_final"),(int) (2));
 };
if ((_csql.GetString("embEscalonada")).equals(BA.NumberToString(1)) && (_aqui).equals("0")) { 
_strsql = "";
_strsql = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Lista_desconto_escalonado.sql");
_strsql = _strsql.replace("[ID_PRODUTO]",_xproduto);
_strsql = _strsql.replace("[ID_TABELA]",_utils._get_parametro(ba,"TABELA_SELECIONADA"));
_strsql = _strsql.replace("[QUANTIDADE]",BA.NumberToString(0));
_strsql = _strsql.replace("[CD_CLIENTE]",_utils._get_parametro(ba,"CODIGO_CLIENTE"));
_csql2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_csql2.setObject((android.database.Cursor)(_starter._vsql.ExecQuery(_strsql)));
if (_csql2.getRowCount()>0) { 
{
final int lastRow2 = (int) (_csql2.getRowCount()-1);
for (_z = (int) (0) ; _z <= lastRow2; _z++) {
_csql2.setPosition(_z);
_vrad2 = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad2.Initialize(ba,"vRadio");
_vrad2.setTextSize((float) (0.8*(_starter._vfontsize*22)));
_vrad2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_vrad2.setTag((Object)(_csql.GetString("embalagem")+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"_"+_csql.GetString("permiteDesconto")+"_"+_csql.GetString("toleranciaCima")+"_"+_csql.GetString("toleranciaBaixo")+"_"+BA.NumberToString(_csql.GetDouble("preco_final"))+"_"+BA.NumberToString((Double.parseDouble(_csql2.GetString2((int) (1)))/(double)_csql.GetDouble("qtdeEmbalagem")))));
_qtdiv = 0;
_qtdiv = (_csql2.GetDouble2(1)/(double)_csql.GetDouble("qtdeEmbalagem"));
if (_qtdiv>anywheresoftware.b4a.keywords.Common.Round(_qtdiv)) { 
_qtdiv = anywheresoftware.b4a.keywords.Common.Round(_qtdiv)+1;
 }else {
_qtdiv = anywheresoftware.b4a.keywords.Common.Round(_qtdiv);
 };
_vrad2.setText(BA.ObjectToCharSequence(_csql.GetString("embalagem")+"    QT: "+_csql.GetString("qtdeEmbalagem")+"    PRC: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    P.UN.: "+anywheresoftware.b4a.keywords.Common.NumberFormat2((Double.parseDouble(_csql.GetString("preco_unitario"))*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")+"    QTD MIN: "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_qtdiv,(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",")));
if ((_starter._vtipoaparelho).equals("T") == false) { 
_vrad2.setTextSize((float) (_vrad2.getTextSize()*_starter._vfontsize));
 };
// Preselect the tier whose discounted price matches the price already entered
if (anywheresoftware.b4a.keywords.Common.Round2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (2))==utils._val(ba,_xeditvlr.getText().replace(",","."))) {
_vrad2.setChecked(anywheresoftware.b4a.keywords.Common.True);
_valorinicial = anywheresoftware.b4a.keywords.Common.NumberFormat2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vpermitedesc = (int) (0);
_vtoleracima = 0;
_vtolerabaixo = 0;
_vprecobase = anywheresoftware.b4a.keywords.Common.Round2((_csql.GetDouble("preco_final")*(1-_csql2.GetDouble("pc_desconto")/(double)100)),(int) (2));
_xradioselec = BA.ObjectToString(_vrad2.getTag());
 }else {
// Every tier that does not match the caller's price is explicitly unchecked. This runs row by row,
// so a later match can still be the checked one.
_vrad2.setChecked(anywheresoftware.b4a.keywords.Common.False);
 };
_vrad2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (100),(int) (0)));
_w = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (35)));
_svparent.getPanel().Initialize(ba,"");
_svparent.getPanel().AddView((android.view.View)(_vrad2.getObject()),_w,_top,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
 }
};
 };
_csql2.Close();
 };
 }
;
 }
};
 };
// Main cursor closed only after all rows, including nested tier queries, have been turned into
// radios.
_csql.Close();
// Adds bottom padding and sizes the list to its content. Three rows give 10 + 3*28 + 10 = 104dip.
_top = (int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_svparent.getPanel().setHeight(_top);
_svparent.setHeight(_top);
_altura = 0;
// On "T" devices the visible list is capped at 290dip, so 12 rows (356dip) show as 290 and scroll.
// Other devices always use 190dip regardless of content.
if (_top>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290))) { 
_altura = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (290)));}
else {
_altura = _top;};
if ((_starter._vtipoaparelho).equals("T") == false) { 
_altura = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (190)));
 };
// The list fills 99% width at a 1dip by 2dip offset, with the height just computed.
_xpanelteclado.AddView((android.view.View)(_svparent.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),ba),_altura);
_xlabel.Initialize(ba,"");
_xlabel.setTextSize((float) (_starter._vfontsize*20));
_xlabel.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_xlabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_xlabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))});
// Product name label, 50dip tall, 5dip below the list. Its text is filled at the end of
// _initialize.
_xpanelteclado.AddView((android.view.View)(_xlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xlabel.getObject())),_starter._dcolor,(int) (5));
// _altura now points at the top of the row holding the quantity and price fields.
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Event prefix "xEdit" routes focus changes of both fields to _xedit_focuschanged, which tells
// them apart by tag.
_xeditquant.Initialize(ba,"xEdit");
_utils._inicializar(ba,_xeditquant,"",(int) (24),"D","C",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
_xeditquant.setHint("Quantidade");
_xeditquant.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_xeditquant.setInputType(anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS);
// Both fields start disabled, so all input comes from the keypad buttons. ENTER enables one field
// briefly only to move focus to it.
_xeditquant.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Caller's quantity is converted from comma to dot and shown with no decimals, so "12,0" shows as
// "12". Unparsable text shows "0", and empty text stays empty.
if ((_xedit.getText()).equals("") == false) { 
try {
_xeditquant.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(_xedit.getText().replace(",",".")),(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 } 
       catch (Exception e263) {
			ba.setLastException(e263);
_xeditquant.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(0,(int) (1),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.False)));
 };
 }else {
_xeditquant.setText(BA.ObjectToCharSequence(_xedit.getText()));
 };
// Tag "Q" is what _xedit_focuschanged reads to set _editfocus and the red highlight.
_xeditquant.setTag((Object)("Q"));
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditquant.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xeditquant.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
_xpanelteclado.AddView((android.view.View)(_xeditquant.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditquant.getObject())),_starter._dcolor,(int) (5));
// Quantity field accepts digits only, with no separators.
_ime.SetCustomFilter((android.view.View)(_xeditquant.getObject()),anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_NUMBERS,"0123456789");
_xeditvalor.Initialize(ba,"xEdit");
_utils._inicializar(ba,_xeditvalor,"",(int) (24),"D","C",(long) (anywheresoftware.b4a.keywords.Common.Colors.White),(long) (anywheresoftware.b4a.keywords.Common.Colors.Black),anywheresoftware.b4a.keywords.Common.True);
_xeditvalor.setHint("Preço");
_xeditvalor.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_xeditvalor.setInputType(anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_NONE);
_xeditvalor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Uses the caller's price when present, else _valorinicial from the preselected option, which is
// empty if none was preselected.
_xeditvalor.setText(BA.ObjectToCharSequence(_utils._se(ba,(_xeditvlr.getText()).equals("") == false,_xeditvlr.getText(),_valorinicial)));
_xeditvalor.setTag((Object)("V"));
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_xeditvalor.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (233),(int) (233),(int) (233)));
_xeditvalor.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.RIGHT));
// Starts 2dip left of the middle, so the two 50%-wide fields overlap by 2dip and their borders
// meet.
_xpanelteclado.AddView((android.view.View)(_xeditvalor.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba)-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xeditvalor.getObject())),_starter._dcolor,(int) (5));
// Price field accepts digits, comma and dot.
_ime.SetCustomFilter((android.view.View)(_xeditvalor.getObject()),anywheresoftware.b4a.objects.EditTextWrapper.INPUT_TYPE_DECIMAL_NUMBERS,"0123456789,.");
// Keypad: 15 buttons in rows of three (1-9, then 0, comma/ABC, backspace, then cancel, save/search, enter)
if ((_starter._vtipoaparelho).equals("T")) { 
// "T" devices use 64dip buttons on 65dip rows; others use 44dip on 45dip rows. Each button starts
// as text and tag i+1. Indices 3, 6, 9 and 12 return to the left edge and move down a row, giving
// five rows of three at 33% width each.
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
for (_i = (int) (0) ; _i <= 14; _i++) {
_btnum = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnum.Initialize(ba,"xButton");
_btnum.setText(BA.ObjectToCharSequence(_i+1));
_btnum.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnum.setTag((Object)(_i+1));
_btnum.setTextSize((float) (_starter._vfontsize*20));
_btnum.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnum.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_imagebtnum = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imagebtnum.Initialize(ba,"");
if (_i==3) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
 }else if(_i==6) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
 }else if(_i==9) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
// Index 9 is relabeled 0, so the digit keys read 1 to 9 and then 0.
_btnum.setText(BA.ObjectToCharSequence(0));
_btnum.setTag((Object)(0));
 }else if(_i==10) { 
// For a _tipo other than "P" or "N", this slot keeps tag 11; the IsNumber check in the handler
// then accepts it as a digit key.
if ((_tipo).equals("P")) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("ABC"));
 };
if ((_tipo).equals("N")) { 
_btnum.setText(BA.ObjectToCharSequence(","));
_btnum.setTag((Object)(","));
 };
 }else if(_i==11) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("BSP"));
 }else if(_i==12) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("CANCEL"));
 }else if(_i==13) { 
if ((_tipo).equals("P")) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("PESQUISAR"));
 };
if ((_tipo).equals("N")) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("SALVAR"));
 };
 }else if(_i==14) { 
_btnum.setText(BA.ObjectToCharSequence("ENTER"));
_btnum.setTag((Object)("ENTER"));
 };
// Buttons in slots 11 to 14 have empty text. For "P" and "N", an ImageView with the matching asset
// icon is then added over the same bounds.
_xpanelteclado.AddView((android.view.View)(_btnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
if ((_tipo).equals("P")) { 
if (_i==10) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_alpha.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(_i==11) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_back.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(_i==12) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_exit.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(_i==13) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_search.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 };
 }else if(_tipo.equals("N")) { 
if (_i==11) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_back.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(_i==12) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_exit.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 }else if(_i==13) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_save.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64)));
 };
 };
// Next column: left advances by 33% of screen width. A new row resets it at the break indices
// above.
_left = (int) (_left+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba));
 }
// Adds the last row's height so _altura is the full panel height. Example on "T" with a 104dip
// list: 104 + 50 = 154, first key row at 219, fifth at 479, total 544dip.
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
 }else {
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (65)));
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
for (_i = (int) (0) ; _i <= 14; _i++) {
_btnum = new anywheresoftware.b4a.objects.ButtonWrapper();
_btnum.Initialize(ba,"xButton");
_btnum.setText(BA.ObjectToCharSequence(_i+1));
_btnum.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_btnum.setTag((Object)(_i+1));
_btnum.setTextSize((float) (20*_starter._vfontsize));
_btnum.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_btnum.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
_imagebtnum = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imagebtnum.Initialize(ba,"");
if (_i==3) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 }else if(_i==6) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 }else if(_i==9) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_btnum.setText(BA.ObjectToCharSequence(0));
_btnum.setTag((Object)(0));
 }else if(_i==10) { 
if ((_tipo).equals("P")) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("ABC"));
 };
if ((_tipo).equals("N")) { 
_btnum.setText(BA.ObjectToCharSequence(","));
_btnum.setTag((Object)(","));
 };
 }else if(_i==11) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("BSP"));
 }else if(_i==12) { 
_left = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)));
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("CANCEL"));
 }else if(_i==13) { 
if ((_tipo).equals("P")) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("PESQUISAR"));
 };
if ((_tipo).equals("N")) { 
_btnum.setText(BA.ObjectToCharSequence(""));
_btnum.setTag((Object)("SALVAR"));
 };
 }else if(_i==14) { 
_btnum.setText(BA.ObjectToCharSequence("ENTER"));
_btnum.setTag((Object)("ENTER"));
 };
_xpanelteclado.AddView((android.view.View)(_btnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
if ((_tipo).equals("P")) { 
if (_i==10) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_alpha.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 }else if(_i==11) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_back.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 }else if(_i==12) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_exit.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 }else if(_i==13) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_search.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 };
 }else if(_tipo.equals("N")) { 
if (_i==11) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_back.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 }else if(_i==12) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_exit.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 }else if(_i==13) { 
_imagebtnum.setBitmap((anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"ic_save.png")).getObject());
_xpanelteclado.AddView((android.view.View)(_imagebtnum.getObject()),_left,_altura,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
 };
 };
_left = (int) (_left+anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (33),ba));
 }
_altura = (int) (_altura+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
 };
// Top is 100% of screen height minus _altura, so the keypad's last row ends at the screen bottom.
// The extra height of 100%y plus 130dip only extends below the visible area.
_panelparent.AddView((android.view.View)(_xpanelteclado.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_altura),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130))));
_utils._drawborder2(ba,(anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_xpanelteclado.getObject())),_starter._dcolor,(int) (5));
// Focus starts on the quantity field, matching the "Q" default of _editfocus.
_xeditquant.RequestFocus();
// Reads visibility before setVisible(true) below, so it holds the state from before the panel was
// shown.
_xvisivel = _xpanelteclado.getVisible();
_xpanelteclado.BringToFront();
_xpanelteclado.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Elevation is raised from the initial 24dip to 50dip after the panel is attached, keeping it
// above sibling views.
_xpanelteclado.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
// The description is looked up last, after the panel is visible. A product not found in the table
// leaves the label empty.
_xlabel.setText(BA.ObjectToCharSequence(_pega_descricao(_xproduto)));
return "";
}
/**
 * Returns the first nome for the given idProduto, or "" when no row matches. The id is passed as a
 * query parameter, and the cursor is always closed.
 */
public String  _pega_descricao(String _produto) throws Exception{
anywheresoftware.b4a.sql.SQL.CursorWrapper _csql = null;
String _retorno = "";
_csql = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_retorno = "";
_csql.setObject((android.database.Cursor)(_starter._vsql.ExecQuery2("SELECT DISTINCT nome FROM produto WHERE idProduto=?",new String[]{_produto})));
if (_csql.getRowCount()>0) { 
_csql.setPosition((int) (0));
_retorno = _csql.GetString2((int) (0));
 }else {
_retorno = "";
 };
_csql.Close();
return _retorno;
}
/**
 * Raised for every radio in the list. The sender is cast to RadioButton, so only the radios
 * created by _initialize should use the "vRadio" prefix.
 */
public String  _vradio_click() throws Exception{
anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper _vrad = null;
String[] _strtextos = null;
_vrad = new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper();
_vrad = (anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.CompoundButtonWrapper.RadioButtonWrapper(), (android.widget.RadioButton)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
if (_vrad.getChecked()==anywheresoftware.b4a.keywords.Common.True) { 
// Stores the whole tag, so a later SALVAR or other action returns this radio's package as the
// third result field.
_xradioselec = BA.ObjectToString(_vrad.getTag());
_strtextos = new String[(int) (0)];
java.util.Arrays.fill(_strtextos,"");
// Restores price, discount permission, tolerances and base price from the tag
_strtextos = anywheresoftware.b4a.keywords.Common.Regex.Split("_",BA.ObjectToString(_vrad.getTag()));
_xeditvalor.setText(BA.ObjectToCharSequence(_strtextos[(int) (1)]));
_vpermitedesc = (int)(Double.parseDouble(_strtextos[(int) (2)]));
_vtoleracima = (double)(Double.parseDouble(_strtextos[(int) (3)]));
_vtolerabaixo = (double)(Double.parseDouble(_strtextos[(int) (4)]));
_vprecobase = (double)(Double.parseDouble(_strtextos[(int) (5)]));
 }else {
// A click that leaves the radio unchecked re-checks it and resets the selection to " _0,00".
// Splitting that gives " " as the package, and the price and tolerance fields keep their old
// values.
_vrad.setChecked(anywheresoftware.b4a.keywords.Common.True);
_xradioselec = " _0,00";
 };
return "";
}
/**
 * Starts the resumable handler. It runs synchronously until its first Sleep or return, and only
 * ENTER reaches a Sleep.
 */
public void  _xbutton_click() throws Exception{
ResumableSub_xButton_Click rsub = new ResumableSub_xButton_Click(this);
rsub.resume(ba, null);
}
/**
 * State machine for one key press. Each case sets the next state and breaks out to the while loop,
 * return ends the press, and Sleep saves state 183 or 184 to resume later. The tag of the pressed
 * button chooses every branch.
 */
public static class ResumableSub_xButton_Click extends BA.ResumableSub {
public ResumableSub_xButton_Click(ixbevel.comercial.xtecladoquantold parent) {
this.parent = parent;
}
ixbevel.comercial.xtecladoquantold parent;
anywheresoftware.b4a.objects.ButtonWrapper _sbutton = null;
String[] _vdecimal = null;
double _vvalor = 0;
String[] _vstr = null;
String _vstr2 = "";
/**
 * Set from the quantity on SALVAR along the quantity path.
 */
double _vqtmin = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_sbutton = new anywheresoftware.b4a.objects.ButtonWrapper();
// Sized from the current _xdecimal only as a placeholder. Regex.Split replaces it before it is
// read.
_vdecimal = new String[parent._xdecimal];
java.util.Arrays.fill(_vdecimal,"");
// The pressed button comes from Sender, so this sub relies on being invoked as the "xButton" click
// event.
_sbutton = (anywheresoftware.b4a.objects.ButtonWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ButtonWrapper(), (android.widget.Button)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Hides any system keyboard on every press, since input comes only from these buttons.
parent._ime.HideKeyboard(ba);
if (true) break;

case 1:
state = 31;
// SALVAR is checked first, whichever field is active. A failed check shows a message and returns
// before any result is sent or the panel is hidden.
if ((_sbutton.getTag()).equals((Object)("SALVAR"))) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_vvalor = 0;
// Price text is converted from comma to dot before parsing by _utils._val.
_vvalor = parent._utils._val(ba,parent._xeditvalor.getText().replace(",","."));
 if (true) break;

case 4:
state = 17;
if (parent._vtolerabaixo!=0) { 
state = 6;
}else {
state = 12;
}if (true) break;

case 6:
state = 7;
if (true) break;

case 7:
state = 10;
// Lower bound rounded to two decimals. Example: base 10 with tolerabaixo 5 gives 9.50, so 9,49 is
// rejected and 9,50 passes.
if (anywheresoftware.b4a.keywords.Common.Round2(_vvalor,(int) (2))<anywheresoftware.b4a.keywords.Common.Round2(parent._vprecobase*(1-parent._vtolerabaixo/(double)100),(int) (2))) { 
state = 9;
}if (true) break;

case 9:
state = 10;
// Message is async and the sub returns at once, so the panel stays open for correction.
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço abaixo do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 10:
state = 17;
 if (true) break;

case 12:
state = 13;
if (true) break;

case 13:
state = 16;
// With no lower tolerance, any price below the rounded base is rejected.
if (anywheresoftware.b4a.keywords.Common.Round2(_vvalor,(int) (2))<anywheresoftware.b4a.keywords.Common.Round2(parent._vprecobase,(int) (2))) { 
state = 15;
}if (true) break;

case 15:
state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço abaixo do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 16:
state = 17;
 if (true) break;

case 17:
state = 30;
if (parent._vtoleracima!=0) { 
state = 19;
}else {
state = 25;
}if (true) break;

case 19:
state = 20;
if (true) break;

case 20:
state = 23;
// Upper bound is compared without rounding. Example: base 10 with toleracima 3 allows up to 10.30,
// so 10,31 is rejected.
if (_vvalor>parent._vprecobase*(parent._vtoleracima/(double)100+1)) { 
state = 22;
}if (true) break;

case 22:
state = 23;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço acima do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 23:
state = 30;
if (true) break;

case 25:
state = 26;
if (true) break;

case 26:
state = 29;
// With no upper tolerance, any price above the base is rejected, so together with the check above
// the price must equal the base.
if (_vvalor>parent._vprecobase) { 
state = 28;
}if (true) break;

case 28:
state = 29;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Preço acima do permitido"),BA.ObjectToCharSequence("Atenção"),ba);
return;

case 29:
state = 30;
 if (true) break;

case 30:
state = 31;
 if (true) break;

case 31:
state = 173;
// Active field decides the branch: "V" runs the price states 33 to 99, and anything else runs the
// quantity states 101 to 172. Both continue to the ENTER check at 173.
if (parent._editfocus.equals("V")) { 
state = 33;
}else {
state = 101;
}if (true) break;

case 33:
state = 34;
// Price editing allows two decimals. The same shared field is set to 0 on the quantity path.
parent._xdecimal = (int) (2);
 if (true) break;

case 34:
state = 80;
// With _vpermitedesc not 1, digit, comma and backspace keys skip the price field entirely. Action
// buttons are still handled at state 80.
if (parent._vpermitedesc==1) { 
state = 36;
}if (true) break;

case 36:
state = 37;
if (true) break;

case 37:
state = 74;
// Digit keys have numeric tags, and ABC, BSP and the other actions fail IsNumber, so only digits
// and the comma enter here.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || _sbutton.getTag().equals((Object)(","))) { 
state = 39;
}if (true) break;

case 39:
state = 40;
if (true) break;

case 40:
state = 43;
// A second comma is ignored, so the price never holds two separators.
if (_sbutton.getTag().equals((Object)(",")) && parent._xeditvalor.getText().contains(",")) { 
state = 42;
}if (true) break;

case 42:
state = 43;
return;

case 43:
state = 73;
// For "P", digits are appended with no decimal checks and commas are dropped. For "N", input goes
// through the checks below; any other _tipo appends nothing.
if (parent._xtipo.equals("P") && _sbutton.getTag().equals((Object)(",")) == false) { 
state = 45;
}else if(parent._xtipo.equals("N")) { 
state = 47;
}if (true) break;

case 45:
state = 73;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 47:
state = 48;
if (true) break;

case 48:
state = 53;
if (_sbutton.getTag().equals((Object)(",")) && parent._xdecimal==0) { 
state = 50;
}if (true) break;

case 50:
state = 53;
return;

case 53:
state = 54;
if (true) break;

case 54:
state = 63;
// Once a comma exists, the digits after it are limited. Example: "9,50" plus "1" splits "9,501"
// into "9" and "501", and length 3 > 2 ignores the key.
if (parent._xeditvalor.getText().indexOf(",")!=-1) { 
state = 56;
}if (true) break;

case 56:
state = 57;
_vdecimal = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag()));
 if (true) break;

case 57:
state = 62;
if (_vdecimal[(int) (1)].length()>parent._xdecimal) { 
state = 59;
}if (true) break;

case 59:
state = 62;
return;

case 62:
state = 63;
 if (true) break;

case 63:
state = 72;
if (_sbutton.getTag().equals((Object)(","))) { 
state = 65;
}else {
state = 71;
}if (true) break;

case 65:
state = 66;
if (true) break;

case 66:
state = 69;
// Appends the comma only if the text has none yet.
if (parent._xeditvalor.getText().indexOf(",")==-1) { 
state = 68;
}if (true) break;

case 68:
state = 69;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 69:
state = 72;
 if (true) break;

case 71:
state = 72;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 72:
state = 73;
 if (true) break;

case 73:
state = 74;
 if (true) break;

case 74:
state = 79;
// Backspace removes the last character and does nothing on an empty field.
if (_sbutton.getTag().equals((Object)("BSP")) && parent._xeditvalor.getText().length()>0) { 
state = 76;
}if (true) break;

case 76:
state = 79;
parent._xeditvalor.setText(BA.ObjectToCharSequence(parent._xeditvalor.getText().substring((int) (0),parent._xeditvalor.getText().length()-1)));
 if (true) break;

case 79:
state = 80;
// Moves the caret to the end so the field shows the latest digit.
parent._xeditvalor.setSelectionStart(parent._xeditvalor.getText().length());
 if (true) break;

case 80:
state = 99;
// Any action button (SALVAR, PESQUISAR, CANCEL, ABC) closes the panel. If the callback sub exists,
// it also gets the button tag and the result string, so the caller tells cancel from save by the
// tag.
if (_sbutton.getTag().equals((Object)("SALVAR")) || _sbutton.getTag().equals((Object)("PESQUISAR")) || _sbutton.getTag().equals((Object)("CANCEL")) || _sbutton.getTag().equals((Object)("ABC"))) { 
state = 82;
}if (true) break;

case 82:
state = 83;
parent._hide();
 if (true) break;

case 83:
state = 98;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
state = 85;
}if (true) break;

case 85:
state = 86;
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
// First segment of the selected tag is the package. With the default selection it is a single
// space.
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
 if (true) break;

case 86:
state = 91;
// Empty fields become "0" so that Double.parseDouble below does not fail.
if (parent._xeditquant.getText().equals("")) { 
state = 88;
}if (true) break;

case 88:
state = 91;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 91:
state = 92;
if (true) break;

case 92:
state = 97;
if (parent._xeditvalor.getText().equals("")) { 
state = 94;
}if (true) break;

case 94:
state = 97;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 97:
state = 98;
_vstr2 = "";
// Result is "quantity_price_package", with both numbers at two decimals and a comma. Example:
// quantity "12", price "9,5", package CX gives "12,00_9,50_CX".
_vstr2 = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vstr2 = _vstr2+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[(int) (0)];
// Calls _xretorno in _xmodulo with two arguments: the pressed button's tag and the result string.
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),(Object)(_vstr2));
 if (true) break;

case 98:
state = 99;
 if (true) break;

case 99:
state = 173;
 if (true) break;

case 101:
state = 102;
// Quantity editing allows no decimals.
parent._xdecimal = (int) (0);
 if (true) break;

case 102:
state = 139;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_sbutton.getTag())) || _sbutton.getTag().equals((Object)(","))) { 
state = 104;
}if (true) break;

case 104:
state = 105;
if (true) break;

case 105:
state = 138;
if (parent._xtipo.equals("P") && _sbutton.getTag().equals((Object)(",")) == false) { 
state = 107;
}else if(parent._xtipo.equals("N")) { 
state = 109;
}if (true) break;

case 107:
state = 138;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 109:
state = 110;
if (true) break;

case 110:
state = 115;
// With _xdecimal at 0, a comma key for "N" returns here, so the quantity never receives a
// separator.
if (_sbutton.getTag().equals((Object)(",")) && parent._xdecimal==0) { 
state = 112;
}if (true) break;

case 112:
state = 115;
return;

case 115:
state = 116;
if (true) break;

case 116:
state = 119;
if (_sbutton.getTag().equals((Object)(",")) && parent._xeditvalor.getText().contains(",")) { 
state = 118;
}if (true) break;

case 118:
state = 119;
return;

case 119:
state = 128;
if (parent._xeditquant.getText().indexOf(",")!=-1) { 
state = 121;
}if (true) break;

case 121:
state = 122;
_vdecimal = anywheresoftware.b4a.keywords.Common.Regex.Split(",",parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag()));
 if (true) break;

case 122:
state = 127;
if (_vdecimal[(int) (1)].length()>parent._xdecimal) { 
state = 124;
}if (true) break;

case 124:
state = 127;
return;

case 127:
state = 128;
 if (true) break;

case 128:
state = 137;
if (_sbutton.getTag().equals((Object)(","))) { 
state = 130;
}else {
state = 136;
}if (true) break;

case 130:
state = 131;
if (true) break;

case 131:
state = 134;
if (parent._xeditquant.getText().indexOf(",")==-1) { 
state = 133;
}if (true) break;

case 133:
state = 134;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 134:
state = 137;
 if (true) break;

case 136:
state = 137;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText()+BA.ObjectToString(_sbutton.getTag())));
 if (true) break;

case 137:
state = 138;
 if (true) break;

case 138:
state = 139;
 if (true) break;

case 139:
state = 144;
// Backspace on the quantity works the same as on the price, ignoring an empty field.
if (_sbutton.getTag().equals((Object)("BSP")) && parent._xeditquant.getText().length()>0) { 
state = 141;
}if (true) break;

case 141:
state = 144;
parent._xeditquant.setText(BA.ObjectToCharSequence(parent._xeditquant.getText().substring((int) (0),parent._xeditquant.getText().length()-1)));
 if (true) break;

case 144:
state = 145;
parent._xeditquant.setSelectionStart(parent._xeditquant.getText().length());
 if (true) break;

case 145:
state = 172;
if (_sbutton.getTag().equals((Object)("SALVAR")) || _sbutton.getTag().equals((Object)("PESQUISAR")) || _sbutton.getTag().equals((Object)("CANCEL")) || _sbutton.getTag().equals((Object)("ABC"))) { 
state = 147;
}if (true) break;

case 147:
state = 148;
if (true) break;

case 148:
state = 155;
if (_sbutton.getTag().equals((Object)("SALVAR"))) { 
state = 150;
}if (true) break;

case 150:
state = 151;
_vqtmin = 0;
 if (true) break;

case 151:
state = 154;
// On SALVAR an empty quantity is first set to "0" and then parsed into _vqtmin.
if (parent._xeditquant.getText().equals("")) { 
state = 153;
}if (true) break;

case 153:
state = 154;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 154:
state = 155;
_vqtmin = parent._utils._val(ba,parent._xeditquant.getText().replace(",","."));
 if (true) break;

case 155:
state = 156;
// Panel is closed before the callback check, so it closes even when the caller has no _xretorno
// sub.
parent._hide();
 if (true) break;

case 156:
state = 171;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,parent._xmodulo,parent._xretorno)) { 
state = 158;
}if (true) break;

case 158:
state = 159;
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
// Same result building as the price path: package from the selected tag, empty fields forced to
// "0".
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split("_",parent._xradioselec);
parent._xpanelteclado.RemoveView();
 if (true) break;

case 159:
state = 164;
if (parent._xeditquant.getText().equals("")) { 
state = 161;
}if (true) break;

case 161:
state = 164;
parent._xeditquant.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 164:
state = 165;
if (true) break;

case 165:
state = 170;
if (parent._xeditvalor.getText().equals("")) { 
state = 167;
}if (true) break;

case 167:
state = 170;
parent._xeditvalor.setText(BA.ObjectToCharSequence("0"));
 if (true) break;

case 170:
state = 171;
_vstr2 = "";
_vstr2 = anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditquant.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vstr2 = _vstr2+"_"+anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(parent._xeditvalor.getText().replace(",",".")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False).replace(".",",");
_vstr2 = _vstr2+"_"+_vstr[(int) (0)];
// Same callback as the price path, sending the button tag and "quantity_price_package".
anywheresoftware.b4a.keywords.Common.CallSubNew3(ba,parent._xmodulo,parent._xretorno,_sbutton.getTag(),(Object)(_vstr2));
 if (true) break;

case 171:
state = 172;
 if (true) break;

case 172:
state = 173;
 if (true) break;

case 173:
state = 182;
// ENTER moves focus to the other field. That field is enabled just long enough to take focus, and
// its FocusChanged event then updates _editfocus.
if (_sbutton.getTag().equals((Object)("ENTER"))) { 
state = 175;
}if (true) break;

case 175:
state = 176;
if (true) break;

case 176:
state = 181;
if (parent._editfocus.equals("V")) { 
state = 178;
}else {
state = 180;
}if (true) break;

case 178:
state = 181;
parent._xeditquant.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._xeditquant.RequestFocus();
// The 100ms pause lets the focus change and its event happen before the field is disabled again.
// The press resumes at state 183.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 183;
return;
// Resumed after the pause. The quantity field is disabled again and keeps keypad-only input.
case 183:
this.state = 181;
parent._xeditquant.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 180:
state = 181;
parent._xeditvalor.setEnabled(anywheresoftware.b4a.keywords.Common.True);
parent._xeditvalor.RequestFocus();
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (100));
this.state = 184;
return;
// Resumed after the pause. The price field is disabled again, as on the quantity side.
case 184:
this.state = 181;
parent._xeditvalor.setEnabled(anywheresoftware.b4a.keywords.Common.False);
 if (true) break;

case 181:
state = 182;
 if (true) break;

case 182:
state = -1;
 if (true) break;

            }
        }
    }
}
/**
 * Raised for both panel fields when they gain or lose focus. The sender's tag, "Q" or "V", tells
 * them apart.
 */
public String  _xedit_focuschanged(boolean _hasfocus) throws Exception{
anywheresoftware.b4a.objects.EditTextWrapper _sedit = null;
_sedit = new anywheresoftware.b4a.objects.EditTextWrapper();
_sedit = (anywheresoftware.b4a.objects.EditTextWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.EditTextWrapper(), (android.widget.EditText)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Colors follow the sender whether it gained or lost focus, so the last event of a focus move sets
// the final highlight.
if (_sedit.getTag().equals((Object)("Q"))) { 
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 }else {
_xeditvalor.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
_xeditquant.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
 };
// _editfocus changes only when a field gains focus, so a loss event alone never redirects keypad
// input.
if (_hasfocus) { 
if (_sedit.getTag().equals((Object)("Q"))) { 
_editfocus = "Q";
 }else {
_editfocus = "V";
 };
 };
return "";
}
public String  _xpanelteclado_click() throws Exception{
// Taps on the panel background are forwarded to the caller module's "vPanelTeclado_Click" sub.
anywheresoftware.b4a.keywords.Common.CallSubNew(ba,_xmodulo,"vPanelTeclado_Click");
return "";
}

/**
 * Stores the sender for Sender(ba) and returns SubNotFound for every name, so no sub is run from
 * this method.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
