/*
 * Collects the helpers the screens share. These are parameter reads and writes on the PARAMETROS
 * table through starter._vsql, string and number conversions, device and network checks, view
 * styling, and the route and distance test for a client visit. The route test reads the parameter
 * store, the roteiro and cliente tables, and the current position held in starter. It leaves the
 * last measured distance in the static _vdistanciacliente, so a caller should read that field
 * right after _cliente_roteiro returns 1.
 */
package ixbevel.comercial;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;

/**
 * Code module utils: the app's shared helpers. Named values live in the PARAMETROS table of the app
 * database and last across starts; a missing name reads as "".
 */
public class utils {
/**
 * Only _cliente_roteiro writes this field, and only once it actually measures a distance. Its
 * earlier returns leave the previous value in place, and _process_globals resets it to 0.
 */
public static int _vdistanciacliente = 0;
public static String  _process_globals() throws Exception{
_vdistanciacliente = 0;
return "";
}
/**
 * Replaces the thread policy with LAX, which turns off all StrictMode checks for the calling
 * thread only.
 */
public static String  _disablestrictmode(BA _ba) throws Exception{
android.os.StrictMode.setThreadPolicy(android.os.StrictMode.ThreadPolicy.LAX);
return "";
}
public static String  _get_parametro(BA _ba,String _nome) throws Exception{
// No row for the name, or a null VALOR, both come back as "".
String _valor = starter._vsql.ExecQuerySingleResult2("SELECT VALOR FROM PARAMETROS WHERE NOME = ?",new String[]{_nome});
return (_valor == null ? "" : _valor);
}
public static String  _set_parametro(BA _ba,String _nome,String _valor) throws Exception{
// NOME is the PARAMETROS primary key, so this replaces any existing value. Storing "" reads back
// the same as a name that was never set.
starter._vsql.ExecNonQuery2("INSERT OR REPLACE INTO PARAMETROS (NOME, VALOR) VALUES (?, ?)",Common.ArrayToList(new Object[]{_nome,_valor}));
return "";
}
// -1 while no user is configured; otherwise the user's type that the data load stored
public static int  _gettipousuario(BA _ba) throws Exception{
String _usuario = starter._vsql.ExecQuerySingleResult("SELECT CD_USUARIO FROM CONFIGURACOES");
// A blank CD_USUARIO and a missing TIPO_USUARIO both give -1. A TIPO_USUARIO that is not a number
// reaches _val and gives 0, not -1.
if (_usuario == null || _usuario.trim().equals("") || _get_parametro(_ba,"TIPO_USUARIO").equals("")) {
return (int) (-1);
}
return (int) (_val(_ba,_get_parametro(_ba,"TIPO_USUARIO")));
}
// the screen's diagonal in inches
public static double  _get_tipoaparelho(BA _ba) throws Exception{
android.util.DisplayMetrics _dm = BA.applicationContext.getResources().getDisplayMetrics();
// Pixels divided by dots per inch gives inches on each axis, combined with Pythagoras. For
// example, 1080 x 1920 px at 480 dpi is 2.25 by 4 inches, and sqrt(5.0625 + 16) ≈ 4.59.
return Math.sqrt(Math.pow(_dm.widthPixels/(double)_dm.xdpi,2)+Math.pow(_dm.heightPixels/(double)_dm.ydpi,2));
}
// the data loaded from the server is current when the load recorded today's date (kept as
// dd/MM/yyyy, whatever date format another screen has set); else the user is told to update it
public static boolean  _valida_conexao(BA _ba) throws Exception{
// The check is an exact text match against today's date formatted by this method. A missing
// DATA_CARGA, or a date stored in any other form, counts as stale and shows the toast.
if (_get_parametro(_ba,"DATA_CARGA").equals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new java.util.Date(DateTime.getNow())))) {
return true;
}
Common.ToastMessageShow(BA.ObjectToCharSequence("Dados desatualizados, atualize pela Conexão."),Common.True);
return false;
}
public static boolean  _checkconnection(BA _ba) throws Exception{
// A device with no active network gives null here, and the method then returns false rather than
// throwing.
android.net.NetworkInfo _info = ((android.net.ConnectivityManager) BA.applicationContext.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
return _info != null && _info.isConnected();
}
public static String  _mid(BA _ba,String _texto,int _inicio,int _tamanho) throws Exception{
// Both ends are clamped to the text length, so overrunning the end is safe. For example, "ABCDE"
// from 3 with length 5 gives "DE", and a start past the end gives "". A negative start or length
// still throws.
return _texto.substring(Math.min(_inicio,_texto.length()),Math.min(_inicio+_tamanho,_texto.length()));
}
public static String  _se(BA _ba,boolean _condicao,String _verdadeiro,String _falso) throws Exception{
if (_condicao) {
return _verdadeiro;
}
return _falso;
}
public static double  _val(BA _ba,String _texto) throws Exception{
// The text is trimmed before both the check and the parse, so " 12.5 " gives 12.5. Blank or
// non-numeric text such as "abc" gives 0 instead of throwing.
if (Common.IsNumber(_texto.trim())) {
return Double.parseDouble(_texto.trim());
}
return 0;
}
// the id before "-" in "id-description"
public static String  _getid(BA _ba,String _texto) throws Exception{
// Text with no "-" comes back whole and trimmed. "12 - Name" gives "12", and text starting with
// "-" gives "".
return _texto.split("-")[0].trim();
}
public static String  _inicializar(BA _ba,anywheresoftware.b4a.objects.EditTextWrapper _edit,String _texto,int _tamanho,String _alinhamento,String _tipo,long _corfundo,long _cortexto,boolean _habilitado) throws Exception{
_edit.setTextSize((float) (_tamanho));
// Text is always centred vertically. "D" aligns it right, "C" centres it horizontally, and any
// other value aligns it left.
_edit.setGravity(Common.Bit.Or(Common.Gravity.CENTER_VERTICAL,(_alinhamento.equals("D") ? Common.Gravity.RIGHT : (_alinhamento.equals("C") ? Common.Gravity.CENTER_HORIZONTAL : Common.Gravity.LEFT))));
// The colours arrive as long and are cast to int, so only the low 32 bits (the ARGB value) are
// kept.
_edit.setColor((int) (_corfundo));
_edit.setTextColor((int) (_cortexto));
_edit.setEnabled(_habilitado);
return "";
}
// a rounded border in the colour given, over the view's own background colour
public static String  _drawborder2(BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view,int _cor,int _raio) throws Exception{
android.graphics.drawable.GradientDrawable _gd = new android.graphics.drawable.GradientDrawable();
// The background colour is read from the view before it is replaced. The stroke is a fixed 2 dip,
// and the radius is also converted from dip.
_gd.setColor(_view.getColor());
_gd.setStroke(Common.DipToCurrent((int) (2)),_cor);
_gd.setCornerRadius(Common.DipToCurrent(_raio));
_view.setBackground(_gd);
return "";
}
public static anywheresoftware.b4a.objects.drawable.GradientDrawable  _abcolor(BA _ba,de.amberhome.SimpleActionBar.ActionBarWrapper _bar) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Both gradient stops are starter._dcolor, so the drawable is one flat colour.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{starter._dcolor,starter._dcolor});
return _gd;
}
// "S" when the client is in today's route
public static String  _clientenarota(BA _ba,String _cliente) throws Exception{
String _ordem = starter._vsql.ExecQuerySingleResult2("SELECT ordem FROM roteiro WHERE cliente = ?",new String[]{_cliente});
// A client counts as on the route as soon as any roteiro row for it returns a non-null ordem.
return (_ordem == null ? "N" : "S");
}
// 0: the visit may be typed; 1: the device is farther than DISTANCIA_GPS_VISITA metres from the
// client (_vdistanciacliente holds the distance); 2: the client is not in today's route
public static int  _cliente_roteiro(BA _ba,String _cliente,String _tipo) throws Exception{
// The route check comes first, so a client off the route returns 2 even when the device stands at
// its door.
if (_clientenarota(_ba,_cliente).equals("N")) {
return (int) (2);
}
double _limite = _val(_ba,_get_parametro(_ba,"DISTANCIA_GPS_VISITA"));
String _coordenadas = starter._vsql.ExecQuerySingleResult2("SELECT latitude || ',' || longitude FROM cliente WHERE idCliente = ?",new String[]{_cliente});
// A limit of zero or below, or a missing limit, turns the distance check off. The same happens
// when the client has no coordinates: the query finds no row, or both columns hold the '' default
// and the joined text is just ",".
if (_limite <= 0 || _coordenadas == null || _coordenadas.equals(",")) {
return (int) (0);
}
anywheresoftware.b4a.gps.LocationWrapper _aqui = new anywheresoftware.b4a.gps.LocationWrapper();
anywheresoftware.b4a.gps.LocationWrapper _lacliente = new anywheresoftware.b4a.gps.LocationWrapper();
_aqui.Initialize2(starter._vlatitudeatual,starter._vlongitudeatual);
_lacliente.Initialize2(_coordenadas.split(",")[0],_coordenadas.split(",")[1]);
// The distance is in metres and truncated to an int. For example, with a limit of 200, a distance
// of 350.7 becomes 350, which is over the limit, so the method returns 1.
_vdistanciacliente = (int) (_aqui.DistanceTo(_lacliente.getObject()));
if (_vdistanciacliente > _limite) {
return (int) (1);
}
return (int) (0);
}
// connects the location provider when fine location is granted
public static String  _conectagps(BA _ba) throws Exception{
// Without the fine location permission nothing is set up and no error is raised. Initialize has to
// run before Connect.
if (starter._rp.Check(starter._rp.PERMISSION_ACCESS_FINE_LOCATION)) {
starter._fusedlocation.Initialize(starter.processBA,"FusedLocation");
starter._fusedlocation.Connect();
}
return "";
}
}
