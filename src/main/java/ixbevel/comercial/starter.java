/*
 * Runs as the app's starter background service: it creates the shared process runtime once, fills
 * in process-wide state, and turns Android service callbacks into named events such as
 * service_create and service_start. On first creation, onCreate builds processBA, runs the
 * process-globals setup through the main class, and registers this class's event subs. Raising
 * service_create then copies and opens the database, starts logcat capture and phone-state events,
 * and connects fused location when permission is already granted. Location callbacks write the
 * static latitude and longitude strings that _check_permissao reads. Logcat output collects in
 * _logs, which _application_error writes to a file together with device details.
 */
package ixbevel.comercial;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

public class starter extends Service{

	/**
	 * Receiver that starts the service from a broadcast. The broadcast that arrived travels inside
	 * the start intent under the "b4a_internal_intent" extra.
	 */
	public static class starter_BR extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {  
            BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// A null broadcast intent still starts the service; it just carries no extra.
			if (intent != null)
				in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver
					(context, in, true, BA.class);
		}

	}
    /**
     * Set to the newest instance on every onCreate. Static subs such as _service_create read
     * module references through it.
     */
    static starter mostCurrent;
	public static BA processBA;
    private anywheresoftware.b4a.objects.ServiceHelper _service;
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // processBA survives as long as the process does, so this block runs only on the first
        // creation. A later create reuses the same runtime and skips re-initializing globals.
        if (processBA == null) {
			processBA = new BA(this, null, null, "ixbevel.comercial", "ixbevel.comercial.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // process globals are initialized through the main activity class
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[])null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Registers this class's subs with the runtime. raiseEvent and the htSubs lookup in
            // handleStart depend on this being done before any event is raised.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        // A new helper is made on every creation, even when processBA already exists, because it
        // is bound to this service instance.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "ixbevel.comercial.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // When runWaitForLayouts returns false, the service stops itself right after creation.
        // service_create has still been raised by then.
        if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts()) {
            BA.LogInfo("stopping spontaneous created service");
            stopSelf();
        }
    }

	@Override
	public void onStart(android.content.Intent intent, int startId) {
		// The legacy callback delegates with flags and startId set to 0, so both paths share one
		// start routine.
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        // When the helper returns true, it is handed the runnable that calls handleStart and
        // nothing more happens here. When it returns false, the start is deferred instead.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }
        }))
			;
        else {
            // The deferred runnable raises service_create again before handleStart, then
            // unregisters itself with removeWaitForLayout.
            anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        // The hook runs right away on both paths, even when the start itself was deferred.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// Not sticky: if Android kills the service, it is not recreated without a new start
		// request.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Raises service_start only when such a sub is registered. A sub that takes parameters gets
     * the start intent wrapped by the helper; one with no parameters gets no arguments.
     */
    private void handleStart(Intent intent) {
        BA.LogInfo("** Service (starter) Start **");
        java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
        if (startEvent != null) {
            if (startEvent.getParameterTypes().length > 0) {
                anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
                processBA.raiseEvent(null, "service_start", iw);
            } else {
                processBA.raiseEvent(null, "service_start");
            }
        }
    }
    
	/**
	 * Hands the timed-out startId to the service_timeout event inside a Map under the key
	 * "StartId".
	 */
	@Override
	public void onTimeout(int startId) {
        BA.LogInfo("** Service (starter) Timeout **");
        anywheresoftware.b4a.objects.collections.Map m = new anywheresoftware.b4a.objects.collections.Map();
        m.Initialize();
        m.Put("StartId", startId);
        processBA.raiseEvent(null, "service_timeout", m);
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind to this service; it is used only through start
		// requests.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static String _vappversao = "";
public static String _vbdversao = "";
public static String _vpathdb = "";
/**
 * Shared database handle, opened on Database.db3 in _service_create and used by other modules
 * through this static field.
 */
public static anywheresoftware.b4a.sql.SQL _vsql = null;
public static boolean _vphonestate = false;
public static boolean _vgpsativado = false;
/**
 * Holds "0" until the first location fix, and _check_permissao treats "0" as "no coordinates yet".
 * Both coordinates are stored as text, not numbers.
 */
public static String _vlatitudeatual = "";
public static String _vlongitudeatual = "";
public static String _vhoragps = "";
public static int _vtipousuario = 0;
public static anywheresoftware.b4a.phone.Phone.PhoneWakeState _vphonews = null;
public static int _dcolor = 0;
public static int _selectedrow = 0;
/**
 * Action identifiers run from 0 to 9, plus 99 for cancel, all set in _process_globals.
 */
public static int _id_action_home = 0;
public static int _id_action_novo = 0;
public static int _id_action_altera = 0;
public static int _id_action_exclui = 0;
public static int _id_action_consulta = 0;
public static int _id_action_salva = 0;
public static int _id_action_print = 0;
public static int _id_action_atualiza = 0;
public static int _id_action_avanca = 0;
public static int _id_action_retrocede = 0;
public static int _id_action_cancela = 0;
public static String[] _vmeses = null;
public static String _vtipoaparelho = "";
public static double _vfontsize = 0;
public static boolean _vclientenarota = false;
public static anywheresoftware.b4a.phone.Phone.PhoneId _phoneid = null;
public static anywheresoftware.b4a.phone.PhoneEvents _pe = null;
public static anywheresoftware.b4a.phone.Phone _phonestatus = null;
public static int _vbaterylevel = 0;
/**
 * Rolling text buffer that logcat data is appended to; _application_error adds the stack trace to
 * it.
 */
public static anywheresoftware.b4a.keywords.StringBuilderWrapper _logs = null;
public static anywheresoftware.b4a.phone.Phone.LogCat _logcat = null;
public static anywheresoftware.b4a.gps.GPS _gps1 = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
public static uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper _fusedlocation = null;
public static ixbevel.comercial.fileprovider _provider = null;
public ixbevel.comercial.main _main = null;
public ixbevel.comercial.consultafotos _consultafotos = null;
public ixbevel.comercial.dbutils _dbutils = null;
public ixbevel.comercial.utils _utils = null;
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
public b4a.example.dateutils _dateutils = null;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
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
 * Record of one order line. Every value, numbers included, is held as a String.
 */
public static class _peditens{
public boolean IsInitialized;
public String Produto;
public String Quant;
public String QuantKg;
public String Preco;
public String PrecoBase;
public String Desconto;
public String PrazoVencimento;
public String Obs;
public String Encarte;
public String Unidade;
public String Sequencia;
public String Combo;
public String Bonificado;
/**
 * Sets every field to an empty string and marks the record initialized. Before this call all
 * fields are null and IsInitialized is false.
 */
public void Initialize() {
IsInitialized = true;
Produto = "";
Quant = "";
QuantKg = "";
Preco = "";
PrecoBase = "";
Desconto = "";
PrazoVencimento = "";
Obs = "";
Encarte = "";
Unidade = "";
Sequencia = "";
Combo = "";
Bonificado = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
// writes device details and the recent log to an error file in the external safe dir
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
// The JavaObject is used only to reach static Java methods through reflection (Runtime and
// Thread).
anywheresoftware.b4j.object.JavaObject _jo = null;
String _resumoerro = "";
String _urlpost = "";
StringUtils _su = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// MEM is Runtime.getRuntime().freeMemory(), the free JVM heap in bytes, read by reflection. The
// summary ends with a blank line.
_resumoerro = "Fab:"+anywheresoftware.b4a.phone.Phone.getManufacturer()+", Mod:"+anywheresoftware.b4a.phone.Phone.getModel()+", Pro:"+anywheresoftware.b4a.phone.Phone.getProduct()+", SDK:"+BA.NumberToString(anywheresoftware.b4a.phone.Phone.getSdkVersion())+", OPE:"+anywheresoftware.b4a.phone.Phone.GetNetworkOperatorName()+", TYP:"+anywheresoftware.b4a.phone.Phone.GetPhoneType()+", MEM:"+BA.ObjectToString(_jo.InitializeStatic("java.lang.Runtime").RunMethodJO("getRuntime",(Object[])(anywheresoftware.b4a.keywords.Common.Null)).RunMethod("freeMemory",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))+", BAT:"+BA.NumberToString(_vbaterylevel)+"\n\n";
// Sleeps the current thread for 500 ms. Logcat is stopped only afterwards, so no more
// _logcat_logcatdata appends change _logs while the trace is added and the text is built.
_jo.InitializeStatic("java.lang.Thread").RunMethod("sleep",new Object[]{(Object)(500L)});
_logcat.LogCatStop();
_logs.Append(_stacktrace);
try {
_su = new StringUtils();
// Joins the user parameter, the buffered log plus stack trace, the current date and time, and the
// device summary into one query-style string.
_urlpost = "vendedor="+mostCurrent._utils._get_parametro(processBA,"USUARIO_ACESSO")+"&erro="+_logs.ToString()+"&data="+anywheresoftware.b4a.keywords.Common.DateTime.Date(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+" "+anywheresoftware.b4a.keywords.Common.DateTime.Time(anywheresoftware.b4a.keywords.Common.DateTime.getNow())+"&detalhes="+_resumoerro;
_urlpost = _su.EncodeUrl(_urlpost,"UTF8");
// Written to the app's external safe directory as "erro-" plus day plus month without zero
// padding; for example, day 5 of month 11 gives "erro-511.txt". WriteString replaces any file that
// already has that name.
anywheresoftware.b4a.keywords.Common.File.WriteString(_rp.GetSafeDirDefaultExternal(""),"erro-"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+BA.NumberToString(anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(anywheresoftware.b4a.keywords.Common.DateTime.getNow()))+".txt",_urlpost);
 } 
       catch (Exception e20) {
			// Any failure while building or writing the file is only logged, so the handler still
			// reaches its return.
			processBA.setLastException(e20);Common.LogImpl("34784151",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
return true;
}
public static anywheresoftware.b4a.keywords.Common.ResumableSubWrapper  _check_permissao() throws Exception{
// The resumable sub is created with a null parent. Every member it reads through parent is static,
// so Java resolves them by class and the null reference is never dereferenced.
ResumableSub_Check_Permissao rsub = new ResumableSub_Check_Permissao(null);
rsub.resume(processBA, null);
return (anywheresoftware.b4a.keywords.Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_Check_Permissao extends BA.ResumableSub {
public ResumableSub_Check_Permissao(ixbevel.comercial.starter parent) {
this.parent = parent;
}
ixbevel.comercial.starter parent;
/**
 * Holds the dialog response taken from the msgbox_result event.
 */
int _result = 0;

// state machine: asks for the location permission, then checks that coordinates were captured
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and breaks to loop again. A return after WaitFor suspends the
    // sub, and when msgbox_result fires, resume is called again with the response in result[0].
    while (true) {
        switch (state) {
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// With the fine-location permission granted, the flow skips straight to the coordinate check in
// state 8.
if (parent._rp.Check(parent._rp.PERMISSION_ACCESS_FINE_LOCATION)==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Sem permissão para acessar o GPS, deseja ativar esse recurso?"),BA.ObjectToCharSequence("Atenção"),"OK","Cancelar","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,false);
// Suspends until the dialog raises msgbox_result; execution continues in state 12.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 12;
return;
case 12:
this.state = 4;
_result = (Integer) result[0];
if (true) break;

case 4:
this.state = 7;
// Only an OK answer leads to state 6. Cancel skips to state 7, which also returns False.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
// Opens the system location settings and also starts the runtime permission request. The sub still
// returns False, so the caller gets no grant result from this run.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent._gps1.getLocationSettingsIntent()));
parent._rp.CheckAndRequest(processBA,parent._rp.PERMISSION_ACCESS_FINE_LOCATION);
 if (true) break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 8:
this.state = 11;
// Reached only with the permission held. Either coordinate still at its "0" value means no fix has
// arrived.
if (parent._vlatitudeatual.equals("0") || parent._vlongitudeatual.equals("0")) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Não foi possivel capturar as coordenadas do GPS. Tente ativa-lo."),BA.ObjectToCharSequence("Atenção"),"OK","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,false);
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 13;
return;
case 13:
this.state = 11;
_result = (Integer) result[0];
// After the warning dialog is dismissed the result is False. For example, permission granted but
// latitude "0" shows the warning and then returns False.
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);return;

case 11:
this.state = -1;
// True only when the permission is held and both coordinates differ from "0".
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);return;

default:
if (true) break;

            }
        }
    }
}
public static String  _fusedlocation_connectionfailed(int _errorcode) throws Exception{
// switchObjectToInt returns the index of the matching value, or -1 when none matches. Only error
// code 7 reaches case 0; any other code does nothing.
switch (BA.switchObjectToInt((Object)(_errorcode),(Object)(7))) {
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("34587523","Fusion Conectou..",0);
// On error code 7 the provider connects again, which leads back to a connection-success or
// connection-failed event.
_fusedlocation.Connect();
 break; }
}
;
return "";
}
public static String  _fusedlocation_connectionsuccess() throws Exception{
uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest _request = null;
_request = new uk.co.martinpearman.b4a.fusedlocationprovider.LocationRequest();
_request.Initialize();
// Asks for updates every 180000 ms (3 minutes) at balanced power accuracy.
_request.SetInterval((long)(180000));
_request.SetPriority(android.location.LocationRequest.QUALITY_BALANCED_POWER_ACCURACY);
// Updates are delivered only after the device has moved at least 5 metres.
_request.SetSmallestDisplacement(BA.numberCast(float.class, 5));
_fusedlocation.RequestLocationUpdates(_request.getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("34521991","Connection Sucess",0);
return "";
}
public static String  _fusedlocation_locationchanged(anywheresoftware.b4a.gps.LocationWrapper _location) throws Exception{
// Stored through NumberToString, so later checks compare text, and any real fix replaces the "0"
// value.
_vlatitudeatual = BA.NumberToString(_location.getLatitude());
_vlongitudeatual = BA.NumberToString(_location.getLongitude());
// The fix's own timestamp is formatted as a time of day with the current DateTime time format.
_vhoragps = anywheresoftware.b4a.keywords.Common.DateTime.Time(_location.getTime());
_vgpsativado = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _fusedlocation_connectionsuspended(int _suspendedcause) throws Exception{
// 2 = network lost, 1 = service disconnected
switch (BA.switchObjectToInt((Object)(_suspendedcause),(Object)(2),(Object)(1))) {
// Index 0 matches cause 2 and index 1 matches cause 1. Other causes fall through with no log line.
case 0: {
anywheresoftware.b4a.keywords.Common.LogImpl("34653059","ConnectionSuspended:NETWORK_LOST",0);
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.LogImpl("34653062","ConnectionSuspended:SERVICE_DISCONNECTED",0);
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
 break; }
}
;
// Clears the flag for every cause, including those with no matching case.
_vgpsativado = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _gps_userenabled(boolean _enabled) throws Exception{
// The event's _enabled argument is not used; the current state is read from _gps1 instead.
if (_gps1.getGPSEnabled()) { 
anywheresoftware.b4a.keywords.Common.LogImpl("34915202","Ligou GPS",0);
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("34915204","Desigou GPS",0);
 };
return "";
}
public static String  _logcat_logcatdata(byte[] _data,int _length) throws Exception{
// Decodes only the first _length bytes of the chunk as UTF-8.
_logs.Append(anywheresoftware.b4a.keywords.Common.BytesToString(_data,(int) (0),_length,"UTF8"));
// keeps only the last 4000 characters once the buffer grows past 5000
if (_logs.getLength()>5000) { 
// For example, at 5,200 characters this removes the first 1,200, leaving the newest 4,000.
_logs.Remove((int) (0),_logs.getLength()-4000);};
return "";
}
/**
 * Empty sub; the WaitFor calls in _check_permissao resume on this event name and read the response
 * from it.
 */
public static void  _msgbox_result(int _result) throws Exception{
}
public static String  _pe_phonestatechanged(String _phonestate,String _incomingnumber,anywheresoftware.b4a.objects.IntentWrapper _callintent) throws Exception{
// Only the "IDLE" state sets the flag; any other state string clears it.
if ((_phonestate).equals("IDLE")) { 
_vphonestate = anywheresoftware.b4a.keywords.Common.True;
 }else {
_vphonestate = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
public static String  _process_globals() throws Exception{
_vappversao = "2025102201";
_vbdversao = "2020091501";
// The database lives in internal storage; _service_create copies it there from the assets on first
// run.
_vpathdb = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
_vsql = new anywheresoftware.b4a.sql.SQL();
_vphonestate = false;
_vgpsativado = false;
// The "0" start values are what _check_permissao reads as "no coordinates yet".
_vlatitudeatual = "0";
_vlongitudeatual = "0";
_vhoragps = "";
_vtipousuario = (int) (1);
_vphonews = new anywheresoftware.b4a.phone.Phone.PhoneWakeState();
_dcolor = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (11),(int) (67),(int) (81));
// -1 means no row is selected.
_selectedrow = (int) (-1);
_id_action_home = (int) (0);
_id_action_novo = (int) (1);
_id_action_altera = (int) (2);
_id_action_exclui = (int) (3);
_id_action_consulta = (int) (4);
_id_action_salva = (int) (5);
_id_action_print = (int) (6);
_id_action_atualiza = (int) (7);
_id_action_avanca = (int) (8);
_id_action_retrocede = (int) (9);
_id_action_cancela = (int) (99);
// Month abbreviations indexed from 0, so index 0 is "Jan" and index 11 is "Dez".
_vmeses = new String[]{"Jan","Fev","Mar","Abr","Mai","Jun","Jul","Ago","Set","Out","Nov","Dez"};
_vtipoaparelho = "";
_vfontsize = 1;
_vclientenarota = anywheresoftware.b4a.keywords.Common.False;
_phoneid = new anywheresoftware.b4a.phone.Phone.PhoneId();
_pe = new anywheresoftware.b4a.phone.PhoneEvents();
_phonestatus = new anywheresoftware.b4a.phone.Phone();
_vbaterylevel = 0;
_logs = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_logcat = new anywheresoftware.b4a.phone.Phone.LogCat();
_gps1 = new anywheresoftware.b4a.gps.GPS();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_fusedlocation = new uk.co.martinpearman.b4a.fusedlocationprovider.FusedLocationProviderWrapper();
_provider = new ixbevel.comercial.fileprovider();
return "";
}
public static String  _service_create() throws Exception{
// The buffer must be initialized before logcat starts, because every logcat data event appends to
// it.
_logs.Initialize();
// Uses logcat's long output format, keeps only fatal messages from all tags, and keeps every level
// from the B4A tag. Data arrives through the _logcat_logcatdata sub.
_logcat.LogCatStart(processBA,new String[]{"-v","long","*:"+"F","B4A:v"},"logcat");
// The "PE" prefix sends phone-state changes to _pe_phonestatechanged, which keeps _vphonestate up
// to date.
_pe.InitializeWithPhoneState(processBA,"PE",_phoneid);
// The copy from assets runs only when no database exists yet, so an existing database with user
// data is never replaced.
if (anywheresoftware.b4a.keywords.Common.File.Exists(_vpathdb,"Database.db3")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Database.db3",_vpathdb,"Database.db3");
 };
if (anywheresoftware.b4a.keywords.Common.File.getExternalWritable()) { 
try {
// A copy goes to the external safe directory as DatabaseCondor.db3; a failure is logged and
// creation continues.
anywheresoftware.b4a.keywords.Common.File.Copy(_vpathdb,"Database.db3",_rp.GetSafeDirDefaultExternal(""),"DatabaseCondor.db3");
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);Common.LogImpl("34194318",anywheresoftware.b4a.keywords.Common.LastException(processBA).getMessage(),0);
 };
 };
// Opened with create set to False, so the file must already exist, which the asset copy above
// ensures.
_vsql.Initialize(_vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);
// larger than 6 is treated as a tablet
if (mostCurrent._utils._get_tipoaparelho(processBA)>6) { 
_vtipoaparelho = "T";
_vfontsize = 1;
 }else {
_vtipoaparelho = "F";
_vfontsize = 0.75;
 };
// The "GPS" prefix routes the user-enabled event to _gps_userenabled.
_gps1.Initialize("GPS");
// Fused location is set up only if the permission is already granted when the service is created.
// A permission granted later does not connect it here.
if (_rp.Check(_rp.PERMISSION_ACCESS_FINE_LOCATION)==anywheresoftware.b4a.keywords.Common.True) { 
_fusedlocation.Initialize(processBA,"FusedLocation");
_fusedlocation.Connect();
 };
// The file provider is initialized last, after the runtime and storage are set up.
_provider._initialize(processBA);
return "";
}
public static String  _service_destroy() throws Exception{
// Empty sub, and onDestroy never raises this event.
return "";
}
/**
 * Runs on each start through handleStart and does nothing with the intent.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
}
