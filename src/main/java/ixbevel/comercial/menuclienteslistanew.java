/*
 * Shows the sales rep's client list as an Android activity on the B4A runtime, with six tabs that
 * each reload the list under a different filter: all clients, route, city, clients with no
 * positive month for a chosen supplier, overdue titles, and a name search. A tab click runs a
 * resumable sub that may first ask for a city, supplier or name. CarregaClientes then runs one
 * SQLite query into the shared _vcursor, and CarregaGrid adds one empty 100dip item per cursor
 * row. A row is drawn only when it scrolls into view: CreateItem moves _vcursor to that item's row
 * and colors status labels from the row's packed first column. Tapping a row stores the client's
 * id and status as parameters and opens the client screen, and the route button plots the drawn
 * route clients on a map.
 */
package ixbevel.comercial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.dialogs2.InputDialog;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Android Activity hosting the B4A event subs below. Static fields are shared by every instance in
 * the process, while instance fields belong to the one held in mostCurrent.
 */
public class menuclienteslistanew extends Activity implements B4AActivity{
	/**
	 * The instance currently in front, or null between onPause and the next onResume. Every static
	 * sub reaches views, maps and the cursor through it, so they would throw if it were null.
	 */
	public static menuclienteslistanew mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a measured layout. onCreate resets it, so each new
	 * instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, and passed to it as
	 * FirstTime.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	/**
	 * Root view set in onCreate. Its first nonzero width signals that the window has been laid
	 * out.
	 */
	BALayout layout;
	/**
	 * Process-wide runtime object, created by the first onCreate and reused by later instances.
	 * Events and hooks are raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance runtime object bound to the layout, made in afterFirstLayout. It is null until
	 * then, which onResume uses to tell a first start from a return.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Items added through addMenuItem, turned into Android menu entries in onCreateOptionsMenu. It
     * stays null when no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak link to an instance that paused without finishing. The next onCreate finishes it, so
     * only one instance stays alive, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When set, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;
    /**
     * Cached answers to whether activity_keypress and activity_keyup subs exist, looked up on the
     * first key event. Null means not checked yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.IME _ime = null;
public anywheresoftware.b4a.objects.WebViewWrapper _wv = null;
public anywheresoftware.b4a.objects.B4XViewWrapper.XUI _xui = null;
/**
 * Filled per cursor row by CarregaGrid: _vmapcliente and _vmapnome are keyed by the upper-case
 * name and _vmapcidades by the city, each mapping to the row index.
 */
public anywheresoftware.b4a.objects.collections.Map _vmapcliente = null;
public anywheresoftware.b4a.objects.collections.Map _vmapclienterota = null;
public anywheresoftware.b4a.objects.collections.Map _vmapcidades = null;
public anywheresoftware.b4a.objects.collections.Map _vmapnome = null;
/**
 * Result of the current list's query. CarregaGrid walks its rows and CreateItem moves it to each
 * item's row, so the two share its position.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
/**
 * Filters read by CarregaClientes: _vcidade for tipo 2, and _vnome with _vtipopesq ('G' or 'R')
 * for tipo 3. _vtipopesq is emptied after every query.
 */
public static String _vcidade = "";
public static String _vnome = "";
public static String _vtipopesq = "";
/**
 * _vmapdistance maps idCliente to "lat,lng,row" for the nearest-client search. _vmapverrota maps a
 * fantasy name to "lat,lng" of a drawn route client, for the map button.
 */
public anywheresoftware.b4a.objects.collections.Map _vmapdistance = null;
public anywheresoftware.b4a.objects.collections.Map _vmapverrota = null;
/**
 * Month numbers for now, one month back and two months back, set by CarregaClientes and shown on
 * label1 to label3.
 */
public static String[] _vstrmes = null;
/**
 * Base text sizes for the name line and for the other text lines, each multiplied by the starter's
 * _vfontsize.
 */
public static int _vfonterazao = 0;
public static int _vfontefantasia = 0;
/**
 * Supplier id chosen on the Posit. tab. The tipo 5 query compares it with
 * cliente_positivacao.cd_fornecedor.
 */
public static int _vfornecedor = 0;
/**
 * _vquantclientes counts loaded rows and is shown in the title. _vquantpositivados goes up each
 * time CreateItem draws a row with recency 1. CarregaGrid resets both.
 */
public static int _vquantclientes = 0;
public static int _vquantpositivados = 0;
/**
 * Stays 0 until the first tab load of this instance finishes. That load jumps to the nearest
 * client when GPS is on, and later loads jump to the top.
 */
public static int _vprimeiravez = 0;
public astabmenu _astabmenu_horizontal = null;
/**
 * _clvlistagem is the visible list. _pclv fills it lazily, holding one placeholder per row and
 * reporting which ones need views.
 */
public b4a.example3.customlistview _clvlistagem = null;
public ixbevel.comercial.preoptimizedclv _pclv = null;
public anywheresoftware.b4a.objects.LabelWrapper _label1 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label4 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label5 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label6 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label7 = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelcidade = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelendereco = null;
public anywheresoftware.b4a.objects.LabelWrapper _labelnome = null;
public anywheresoftware.b4a.objects.LabelWrapper _labeldata = null;
public anywheresoftware.b4a.objects.PanelWrapper _panel1 = null;
/**
 * Index of the last tab clicked. CreateItem draws the route badge label7 only when it is 1.
 */
public static int _vtipoconsulta = 0;
public b4a.example.encoding _encoding = null;
public b4a.example.esc_pos _esc_pos = null;
public b4a.example.dateutils _dateutils = null;
/**
 * References to the app's other modules. The subs here reach the starter's database, location, GPS
 * flag and font scale, and the utils helpers, through _starter and _utils.
 */
public ixbevel.comercial.main _main = null;
public ixbevel.comercial.consultafotos _consultafotos = null;
public ixbevel.comercial.dbutils _dbutils = null;
public ixbevel.comercial.utils _utils = null;
public ixbevel.comercial.starter _starter = null;
public ixbevel.comercial.digitacaopedido _digitacaopedido = null;
public ixbevel.comercial.digitacaovisitanegativa _digitacaovisitanegativa = null;
public ixbevel.comercial.digitacaocadastrocliente _digitacaocadastrocliente = null;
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
 * Comma-split status fields of the last tapped row, set by the item click. Index 4 is the client
 * id.
 */
public static String[] _xstatuscliente = null;

/**
 * Polls every 5 ms until the root layout has a width, then pins its size and runs
 * afterFirstLayout, once per instance.
 */
static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        if (afterFirstLayout)
            return;
        // The instance may have paused, leaving mostCurrent null, before layout finished. The
        // pending poll then just stops.
        if (mostCurrent == null)
            return;
        
		if (mostCurrent.layout.getWidth() == 0) {
			BA.handler.postDelayed(this, 5);
			return;
		}
		// Copies the measured height and width into the layout params, so the root keeps the size
		// it first got.
		mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
		mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
		afterFirstLayout = true;
		mostCurrent.afterFirstLayout();
    }
}
    /**
     * Sets this instance as current, builds the process runtime once, and finishes any leftover
     * instance. It then shows an empty BALayout and defers all B4A setup until that layout has a
     * size.
     */
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "ixbevel.comercial", "ixbevel.comercial.menuclienteslistanew");
			processBA.loadHtSubs(this.getClass());
			// Device density is stored once for the dip conversions used by layouts.
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (menuclienteslistanew).");
				p.finish();
			}
		}
        // The runtime stays marked paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared activity link until the new activityBA exists.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
        setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true. The helper also
        // receives wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}	
	/**
	 * Runs once per instance after the first layout. It builds activityBA, initializes globals,
	 * raises activity_create then activity_resume, and has the options menu rebuilt.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout. This one then
        // does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixbevel.comercial", "ixbevel.comercial.menuclienteslistanew");
		processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from 0 for each new activity's views.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
		
		// In shell mode the runtime is told of the new activity through SHELL and CREATE events
		// before the usual ones.
		if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixbevel.comercial.menuclienteslistanew", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
		// Process globals come first, through main, and then activity globals through the globals
		// event, which resets every field set in _globals. Both must be ready before
		// activity_create uses them.
		initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (menuclienteslistanew) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create receives isFirst, which is true only for the first create in this
        // process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one. Resume is therefore
		// skipped if this instance is no longer current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (menuclienteslistanew) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only from API 11. It makes
        // Android call onCreateOptionsMenu again with the items added during create.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	/**
	 * Collects menu items in the order they are added. The list is created on first use.
	 */
	@Override
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	/**
	 * Builds the options menu. It enables the home button when an actionbarhomeclick sub exists,
	 * lets a hook supply the whole menu, then adds each collected item with its icon, bar
	 * placement and click listener.
	 */
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true has built the menu itself.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
       // With no items, false tells Android to show no menu.
       if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are placed on the action bar through setShowAsAction,
                    // called by reflection.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Event names are lower-cased, so an item whose event name is Mapa raises mapa_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This is the id Android reports for the action bar's home button. It raises
    // activity_actionbarhomeclick instead of the default handling.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
        return super.onOptionsItemSelected(item); 
} 
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 } 
 @Override
 protected void onStart() {
     super.onStart();
     processBA.runHook("onstart", this, null);
 }
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when such a sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * One listener per menu item. It raises <eventName>_click from the UI thread, with the item's
	 * title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Class object that other modules pass to StartActivity or CallSubDelayed to name this
     * activity.
     */
    public static Class<?> getObject() {
		return menuclienteslistanew.class;
	}
	/**
	 * A hook may consume the key first. Otherwise an existing activity_keypress sub decides, and
	 * if neither handles it Android's default handling runs.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// From API 18 the back key is handled on the next handler turn and reported as
			// consumed at once. The sub's answer then decides only whether finish() is called.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hkd = new HandleKeyDelayed();
				hkd.kc = keyCode;
				BA.handler.post(hkd);
				return true;
			}
			else {
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted later using kc or called directly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result means the sub consumed the key.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				// A false answer on back finishes the activity here. A false answer on any other
				// key lets onKeyDown fall through to the default handling.
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Same order as onKeyDown without the delayed back case: a hook first, then a null or true
        // activity_keyup result consumes the key.
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    /**
     * Raises activity_pause with UserClosed set to isFinishing. Unless dontPause is set, it then
     * marks the runtime paused and clears mostCurrent.
     */
    @Override 
	public void onPause() {
		super.onPause();
        // No ActivityWrapper means afterFirstLayout never ran, so there is nothing to pause.
        if (_activity == null)
            return; 
		if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before the activity leaves.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (menuclienteslistanew) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (menuclienteslistanew) Pause event (activity is not paused). **");
        // Raised before mostCurrent is cleared, so the pause sub can still reach this instance's
        // fields.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // A pause without finishing keeps a weak link, so a later onCreate can finish this
        // instance.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    /**
     * The first resume after onCreate leaves activity_resume to afterFirstLayout, because
     * activityBA is still null. Later resumes post a ResumeMessage instead.
     */
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) {
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume on the next handler turn, but only if the instance it was made for is
     * still current. The weak link does not keep a closed activity alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		@Override
		public void run() {
            menuclienteslistanew current = mostCurrent;
            if (current == null || current != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (menuclienteslistanew) Resume **");
		    if (current != mostCurrent)
                return;
            processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The runtime receives the full result. The hook gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which runs _globals and resets every activity global.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // One event per permission, carrying true when its grant result is 0
            // (PERMISSION_GRANTED). Each is raised through the path meant for calls from other
            // threads.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
/**
 * Calls main.initializeProcessGlobals by reflection, naming the class from the package name. Any
 * reflection failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
             try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
    }

	/**
	 * Opens the database if needed, initializes the maps, and loads MenuClientesListagemLayout,
	 * which binds the tab menu, list and labels. It then adds six tabs and loads tab 0, the full
	 * client list.
	 */
	public static String _activity_create(boolean _firsttime) throws Exception{
// The starter owns the connection. Database.db3 in _vpathdb is opened only when not already open,
// with CreateIfNecessary false, so a missing file is not created.
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._ime.Initialize("");
mostCurrent._vmapcliente.Initialize();
mostCurrent._vmapclienterota.Initialize();
mostCurrent._vmapcidades.Initialize();
mostCurrent._vmapdistance.Initialize();
mostCurrent._vmapverrota.Initialize();
mostCurrent._vmapnome.Initialize();
mostCurrent._activity.LoadLayout("MenuClientesListagemLayout",mostCurrent.activityBA);
// Tabs are added between beginupdate and endupdate. Their positions, 0 to 5, are the indexes that
// TabClick switches on.
mostCurrent._astabmenu_horizontal._beginupdate();
// Each tab gets the same ARGB background, a label, and a white size-24 icon drawn from a glyph of
// the icon font.
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (0xff),(int) (11),(int) (67),(int) (81)),"Clientes",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf2bc))),anywheresoftware.b4a.keywords.Common.False,(float) (24),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (0xff),(int) (11),(int) (67),(int) (81)),"Rota",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf018))),anywheresoftware.b4a.keywords.Common.False,(float) (24),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (0xff),(int) (11),(int) (67),(int) (81)),"Cidade",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf277))),anywheresoftware.b4a.keywords.Common.False,(float) (24),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (0xff),(int) (11),(int) (67),(int) (81)),"Posit.",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf127))),anywheresoftware.b4a.keywords.Common.False,(float) (24),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (0xff),(int) (11),(int) (67),(int) (81)),"Titulo",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d6))),anywheresoftware.b4a.keywords.Common.False,(float) (24),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._astabmenu_horizontal._addtab(mostCurrent._xui.Color_ARGB((int) (0xff),(int) (11),(int) (67),(int) (81)),"Pesq.",mostCurrent._astabmenu_horizontal._fonttobitmap(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf002))),anywheresoftware.b4a.keywords.Common.False,(float) (24),anywheresoftware.b4a.keywords.Common.Colors.White),"");
mostCurrent._astabmenu_horizontal._endupdate();
// Tab 0 loads the full list whether FirstTime is true or not. The call does not wait: the sub
// shows its progress dialog and continues on its own.
_astabmenu_horizontal_tabclick((int) (0));
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Reopened here as well when not open, because the route reload below queries it.
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);};
// the route tab is reloaded on every resume
if (mostCurrent._astabmenu_horizontal._getcurrentindex()==1) { 
_astabmenu_horizontal_tabclick((int) (1));};
return "";
}
/**
 * Starts the tab's resumable sub and returns after the sub's first wait. The rest runs as each
 * awaited sub completes.
 */
public static void  _astabmenu_horizontal_tabclick(int _index) throws Exception{
ResumableSub_ASTabMenu_horizontal_TabClick rsub = new ResumableSub_ASTabMenu_horizontal_TabClick(null,_index);
rsub.resume(processBA, null);
}
/**
 * State machine for a tab load. Each resume call runs from state until a WaitFor or Sleep returns,
 * and the runtime calls resume again with the awaited result. State -1 ends it.
 */
public static class ResumableSub_ASTabMenu_horizontal_TabClick extends BA.ResumableSub {
public ResumableSub_ASTabMenu_horizontal_TabClick(ixbevel.comercial.menuclienteslistanew parent,int _index) {
this.parent = parent;
this._index = _index;
}
ixbevel.comercial.menuclienteslistanew parent;
int _index;
/**
 * Value returned by the last awaited sub. Only vBotaoAlfa's 1 or 0 is ever tested.
 */
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
anywheresoftware.b4a.keywords.Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Carregando Clientes"),anywheresoftware.b4a.keywords.Common.False);
// Stored before loading so that CreateItem, which runs later as rows scroll in, knows which tab
// built the list.
_vtipoconsulta = _index;
if (true) break;

case 1:
this.state = 18;
// Tab index to action: 0 runs CarregaClientes(0) for all clients, 1 runs CarregaClientes(1) for
// the route, 2 opens the city picker, 3 the supplier picker, 4 runs CarregaClientes(4) for overdue
// titles, 5 opens the name dialog. Any other index goes straight to the grid reload.
switch (_index) {
case 0: {
this.state = 3;
;
break; }
case 1: {
this.state = 5;
;
break; }
case 2: {
this.state = 7;
;
break; }
case 3: {
this.state = 9;
;
break; }
case 4: {
this.state = 11;
;
break; }
case 5: {
this.state = 13;
;
break; }
}
if (true) break;

case 3:
this.state = 18;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, ixbevel.comercial.menuclienteslistanew._carregaclientes((int) (0)));
this.state = 37;
return;
case 37:
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 5:
this.state = 18;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, ixbevel.comercial.menuclienteslistanew._carregaclientes((int) (1)));
this.state = 38;
return;
case 38:
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 7:
this.state = 18;
// The city picker is a modal list, so it has run CarregaClientes(2) before this line returns. A
// cancel leaves the old cursor for the grid reload below.
_vbotaocidade();
if (true) break;

case 9:
this.state = 18;
// Not awaited: the supplier list is modal and CarregaClientes has no wait inside, so the new
// cursor is already in place when this returns. A cancel keeps the old cursor.
_vbotaofornecedor();
if (true) break;

case 11:
this.state = 18;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, ixbevel.comercial.menuclienteslistanew._carregaclientes((int) (4)));
this.state = 39;
return;
case 39:
this.state = 18;
_result = (Integer) result[0];
;
if (true) break;

case 13:
this.state = 14;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, ixbevel.comercial.menuclienteslistanew._vbotaoalfa());
this.state = 40;
return;
case 40:
this.state = 14;
_result = (Integer) result[0];
;
if (true) break;

case 14:
this.state = 17;
// Only 1, meaning a search was chosen, runs the tipo 3 query. A cancel skips it, and the grid
// reloads from the old cursor.
if (_result==1) { 
this.state = 16;
}if (true) break;

case 16:
this.state = 17;
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, ixbevel.comercial.menuclienteslistanew._carregaclientes((int) (3)));
this.state = 41;
return;
case 41:
this.state = 17;
_result = (Integer) result[0];
;
 if (true) break;

case 17:
this.state = 18;
;
if (true) break;

case 18:
this.state = 19;
;
// Every path ends here, and the list is rebuilt from whatever _vcursor now holds.
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, ixbevel.comercial.menuclienteslistanew._carregagrid());
this.state = 42;
return;
case 42:
this.state = 19;
_result = (Integer) result[0];
;
if (true) break;

case 19:
this.state = 36;
// On this instance's first load the list jumps to the client nearest the device, and later loads
// return to the top.
if (_vprimeiravez==0) { 
this.state = 21;
}else {
this.state = 29;
}if (true) break;

case 21:
this.state = 22;
if (true) break;

case 22:
this.state = 27;
if (mostCurrent._starter._vgpsativado) { 
this.state = 24;
}if (true) break;

case 24:
this.state = 27;
// Not awaited. Its loop has no waits, so the jump happens before this call returns.
_calculadistanciaproximocliente();
if (true) break;

case 27:
this.state = 36;
_vprimeiravez = (int) (1);
 if (true) break;

case 29:
this.state = 30;
if (true) break;

case 30:
this.state = 35;
// The jump to item 0 is skipped when the list is empty.
if (mostCurrent._clvlistagem._getsize()>0) { 
this.state = 32;
}if (true) break;

case 32:
this.state = 35;
mostCurrent._clvlistagem._jumptoitem((int) (0));
if (true) break;

case 35:
this.state = 36;
;
 if (true) break;

case 36:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
// The dialog is hidden first, and the keyboard is hidden after a 100 ms pause.
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (100));
this.state = 43;
return;
case 43:
this.state = -1;
;
mostCurrent._ime.HideKeyboard(mostCurrent.activityBA);
if (true) break;

            }
        }
    }
}
public static void  _calculadistanciaproximocliente() throws Exception{
ResumableSub_CalculaDistanciaProximoCliente rsub = new ResumableSub_CalculaDistanciaProximoCliente(null);
rsub.resume(processBA, null);
}
/**
 * Loop over _vmapdistance with y from 0 to size-1. State 18 tests the bound, states 3 to 11 form
 * the body, state 19 steps, and state 12 follows the loop.
 */
public static class ResumableSub_CalculaDistanciaProximoCliente extends BA.ResumableSub {
public ResumableSub_CalculaDistanciaProximoCliente(ixbevel.comercial.menuclienteslistanew parent) {
this.parent = parent;
}
ixbevel.comercial.menuclienteslistanew parent;
anywheresoftware.b4a.gps.LocationWrapper _xlocation = null;
anywheresoftware.b4a.gps.LocationWrapper _xlocationto = null;
double _vmenordistancia = 0;
double _vdistancia = 0;
int _vindex = 0;
int _y = 0;
String[] _vstr = null;
int step7;
int limit7;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_xlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_xlocationto = new anywheresoftware.b4a.gps.LocationWrapper();
// Start value far above any distance on Earth in km, so the first client with coordinates always
// becomes the minimum.
_vmenordistancia = 1.00E+17;
_vdistancia = 0;
// -1 means no client had coordinates, and then no jump is made.
_vindex = (int) (-1);
// The origin is the position kept by the starter.
_xlocation.Initialize2(mostCurrent._starter._vlatitudeatual,mostCurrent._starter._vlongitudeatual);
if (true) break;

case 1:
this.state = 12;
step7 = 1;
limit7 = (int) (mostCurrent._vmapdistance.getSize()-1);
_y = (int) (0) ;
this.state = 18;
if (true) break;

case 3:
this.state = 4;
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
_xlocationto = new anywheresoftware.b4a.gps.LocationWrapper();
if (true) break;

case 4:
this.state = 11;
// entries without coordinates start with ",,"
if (mostCurrent._utils._mid(mostCurrent.activityBA,BA.ObjectToString(mostCurrent._vmapdistance.GetValueAt(_y)),(int) (0),(int) (2)).equals(",,")==false) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._vmapdistance.GetValueAt(_y)));
// Coordinates are parsed as doubles and passed back as strings to Initialize2. Piece 2 is the
// cursor row stored by CarregaGrid.
_xlocationto.Initialize2(BA.NumberToString(Double.parseDouble(_vstr[(int) (0)])+0),BA.NumberToString(Double.parseDouble(_vstr[(int) (1)])+0));
// DistanceTo gives meters, so 2500 m becomes 2.5 km.
_vdistancia = _xlocation.DistanceTo((android.location.Location)(_xlocationto.getObject()))/(double)1000;
 if (true) break;

case 7:
this.state = 10;
// Strict less-than keeps the earlier entry when two distances tie.
if (_vdistancia<_vmenordistancia) { 
this.state = 9;
}if (true) break;

case 9:
this.state = 10;
_vmenordistancia = _vdistancia;
// Worked case: entries "-23.50,-46.60,0" 12 km away and "-23.40,-46.50,1" 3 km away leave _vindex
// at 1, the second cursor row.
_vindex = (int) (Double.parseDouble(_vstr[(int) (2)])+0);
 if (true) break;

case 10:
this.state = 11;
;
 if (true) break;

case 11:
this.state = 19;
;
 if (true) break;

case 12:
this.state = 17;
;
if (_vindex!=-1) { 
this.state = 14;
;}if (true) break;

case 14:
this.state = 17;
mostCurrent._clvlistagem._jumptoitem(_vindex);
if (true) break;

case 17:
this.state = -1;
;
anywheresoftware.b4a.keywords.Common.Sleep(mostCurrent.activityBA,this,(int) (1));
this.state = 20;
return;
case 20:
this.state = -1;
;
if (true) break;

case 18:
this.state = 12;
if ((step7 > 0 && _y <= limit7) || (step7 < 0 && _y >= limit7)) this.state = 3;
if (true) break;

case 19:
this.state = 18;
_y = ((int)(0 + _y + step7)) ;
if (true) break;

            }
        }
    }
}
/**
 * Runs the query sub and returns a wrapper that WaitFor can wait on. The body has no waits, so the
 * query has already run when this returns.
 */
public static Common.ResumableSubWrapper  _carregaclientes(int _vtipo) throws Exception{
ResumableSub_CarregaClientes rsub = new ResumableSub_CarregaClientes(null,_vtipo);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Builds one query from the tab type _vtipo and the filter fields, replaces _vcursor with its
 * result, and completes with 0.
 */
public static class ResumableSub_CarregaClientes extends BA.ResumableSub {
public ResumableSub_CarregaClientes(ixbevel.comercial.menuclienteslistanew parent,int _vtipo) {
this.parent = parent;
this._vtipo = _vtipo;
}
ixbevel.comercial.menuclienteslistanew parent;
int _vtipo;
String _vquery = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = -1;
_vquery = "";
// The first column packs twelve fields joined by '_', which later code reads back by position: 0
// order recency (2 when the latest order has the same '%W' week number as now, 1 when it has the
// same month, else 0), 1 B, 2 C, 3 D, 4 idCliente, 5 name, 6 city, 7 state, 8 fantasy name, 9 E,
// 10 F, 11 street. These positions hold only while no text column contains '_'. The readers keep
// empty pieces, so an empty street still fills position 11.
_vquery = "Select   case when strftime('%W',ifnull((select max(date(hp.dataPedido)) from historicopedido hp where idCliente = hp.cliente),'')) = strftime('%W','now') then 2 when strftime('%m',ifnull((select max(date(hp.dataPedido)) from historicopedido hp where idCliente = hp.cliente),'')) = strftime('%m','now') then 1 else 0 end ||'_'||  B ||'_'||  C ||'_'|| D ||'_'|| idCliente ||'_'|| TRIM(nome) ||'_'|| cidade ||'_'|| estado  ||'_'|| nomeFantasia ||'_'|| E ||'_'|| F ||'_' || logradouro ||'_' ,  ordem, Coordenadas, ifnull((select max(date(hp.dataPedido)) from historicopedido hp where idCliente = hp.cliente),'') ultimo_pedido, IFNULL(strftime('%d/%m',data_proxima_visita),'') dtProximaVisita, G, Situacao from  (Select   sum(A) A,  sum(B) B,  sum(C) C,  sum(D) D, sum(E) E, sum(F) F, b.idCliente idCliente, upper(b.razao_social) nome,  trim(upper(b.cidade)) cidade, b.estado estado, upper(b.logradouro) logradouro, upper(b.nome_fantasia) nomeFantasia ,  ifnull((Select z.ordem from roteiro z where b.idCliente = z.cliente ),0) 'ordem', b.latitude || ',' || b.longitude 'Coordenadas', b.data_proxima_visita , sum(G) G, b.situacao 'Situacao' from (   Select   a.idCliente, strftime('%m','now') as 'A', 0 as 'B', 0 as 'C', 0 as 'D', 0 as 'E', 0 as 'F' , 0 as 'G'  from     cliente a  where    exists (Select CASE WHEN strftime('%W', x.dataPedido) = strftime('%W', 'now') THEN 1 ELSE 2 END from ";
// Inner per-client flag rows, later summed per client. A, E and F are nonzero only when the client
// had an order with positive total in the current month, the month before, or two months back.
_vquery = _vquery+"historicopedido x                   where a.idCliente = x.cliente   And x.dataPedido >= datetime('now','start of month') And x.totalPedido > 0  ) union   Select   a.idCliente, 0 as 'A', 0 as 'B', 0 as 'C', 0 as 'D', strftime('%m','now','-1 month') as 'E', 0 as 'F'  , 0 as 'G'  from     cliente a  where    exists (Select 1 from historicopedido x                   where a.idCliente = x.cliente   And x.dataPedido >= datetime('now','start of month','-1 month') And x.dataPedido < datetime('now','start of month')  And x.totalPedido > 0   ) union   Select   a.idCliente, 0 as 'A', 0 as 'B', 0 as 'C', 0 as 'D', 0 as 'E', strftime('%m','now','-2 month') as 'F'  , 0 as 'G'  from     cliente a  where    exists (Select 1 from historicopedido x                   where a.idCliente = x.cliente   And x.dataPedido >= datetime('now','start of month','-2 month') And x.dataPedido < datetime('now','start of month','-1 month')  And x.totalPedido > 0   ) union   Select   a.idCliente, 0 as 'A', CASE WHEN a.situacao=2 THEN 2 ELSE 1 END as 'B', 0 as 'C', 0 as 'D', 0 as 'E', 0 as 'F' , 0 as 'G'  from     cliente a  where    a.situacao=2 or exists (Se";
// B is 2 for situacao 2, otherwise 1 when a credito_cliente balance is at most 0. C is 1 for an
// overdue titulo_receber. G is 1 when the client has no positive vl_mes in cliente_positivacao for
// _vfornecedor.
_vquery = _vquery+"lect 1 from credito_cliente x                   where a.idCliente = x.cliente                   And   x.saldoLimite <= 0 )  union   Select   a.idCliente, 0 as 'A', 0 as 'B', 1 as 'C', 0 as 'D', 0 as 'E', 0 as 'F'  , 0 as 'G'  from     cliente a   where    exists (Select 1 from titulo_receber x                   where a.idCliente = x.cliente                   And   x.atraso > 0 ) union  Select   a.idCliente, 0 as 'A', 0 as 'B', 0 as 'C', 0 as 'D', 0 as 'E', 0 as 'F', 1 as 'G'  from     cliente a   where    NOT exists (Select 1 from cliente_positivacao x                   where a.idCliente = x.cd_cliente                   And   x.cd_fornecedor = "+BA.NumberToString(_vfornecedor)+" AND x.vl_mes > 0 ) union  Select   a.idCliente, 0 as 'A', 0 as 'B', 0 as 'C', 1 as 'D', 0 as 'E', 0 as 'F' , 0 as 'G'  from     cliente a  where    exists (Select 1 from roteiro x                       where a.idCliente = x.cliente)   union  all Select   a.idCliente, 0 As 'A'";
// The D branches give a client one row per flag, and the outer sum adds them up: route 1, a 'P' visit today 2, a 'V' visit
// today 4. For example, route plus a 'V' visit gives D = 5, which CreateItem shows as "V". The
// last branch, all zeros, makes every client appear even with no flag. Today's visits are matched
// as dd/mm/yyyy text against the first ten characters of x.data.
_vquery = _vquery+", 0 as 'B', 0 as 'C', 2 as 'D', 0 as 'E', 0 as 'F' , 0 as 'G'  from    cliente a where      exists (Select 1 from visitas x where   a.idCliente = x.cliente  And  strftime('%d/%m/%Y','now') = substr(x.data,1,10) and x.tipo = 'P' )           union  all Select   a.idCliente, 0 As 'A', 0 as 'B', 0 as 'C', 4 as 'D', 0 as 'E', 0 as 'F' , 0 as 'G'  from    cliente a where      exists (Select 1 from visitas x where   a.idCliente = x.cliente  And  strftime('%d/%m/%Y','now') = substr(x.data,1,10) and x.tipo = 'V' ) UNION Select a.idCliente, 0 As 'A', 0 As 'B', 0 As 'C', 0 As 'D', 0 as 'E', 0 as 'F', 0 as 'G'  FROM cliente a  ) As a1, cliente b  where    a1.idCliente = b.idCliente  ";
// Tipo tests paired with clauses here: 4 keeps clients with an overdue title (C > 0), 2 the chosen
// city, 3 the name search, 5 clients with G > 0, and 1 keeps a2.D > 0 in the outer query. Tipo 0
// adds no clause.
_vquery = _vquery+mostCurrent._utils._se(mostCurrent.activityBA,_vtipo==4," AND A1.C > 0 ","");
// single quotes are doubled so that names like D'OESTE stay inside the SQL literal
_vquery = _vquery+mostCurrent._utils._se(mostCurrent.activityBA,_vtipo==2," AND UPPER(b.cidade)='"+_vcidade.toUpperCase().trim().replace("'","''")+"' ","");
// Tipo 3 matches the text anywhere in id-FANTASY-name, so _vnome "CENTRO" matches "57-MERCADO
// CENTRO-...". With _vtipopesq "R" the client also needs D > 0.
_vquery = _vquery+mostCurrent._utils._se(mostCurrent.activityBA,_vtipo==3," AND (b.idCliente||'-'||UPPER(b.nome_fantasia)||'-'||nome LIKE '%"+_vnome.toUpperCase().trim().replace("'","''")+"%') "+BA.ObjectToString((_vtipopesq.equals("R")?" AND D > 0 ":"")),mostCurrent._utils._se(mostCurrent.activityBA,_vtipo==5," AND A1.G > 0 "," "));
// Route lists keep D > 0 and sort by ordem, so a client with a visit today but no roteiro row has
// ordem 0 and sorts first. All other tipos sort by name.
_vquery = _vquery+"group by b.idCliente, b.nome_fantasia, b.cidade, b.estado ) As a2 "+mostCurrent._utils._se(mostCurrent.activityBA,_vtipo==1," where ( a2.D > 0 ) ","")+" order by "+mostCurrent._utils._se(mostCurrent.activityBA,_vtipo==1," ordem ","nome ");
// The previous list's cursor is closed before it is replaced.
if (mostCurrent._vcursor.IsInitialized()) { 
mostCurrent._vcursor.Close();};
// The query result becomes the shared cursor, read by CarregaGrid and CreateItem until the next
// load.
mostCurrent._vcursor = (anywheresoftware.b4a.sql.SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.sql.SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery(_vquery));
// The full query text is written to the log on every load.
anywheresoftware.b4a.keywords.Common.LogImpl("318546749",_vquery,0);
// Month numbers as two-digit text: in January they are "01", "12" and "11", split on '_' into
// current, previous and two months back.
_vstrmes = anywheresoftware.b4a.keywords.Common.Regex.Split("_",mostCurrent._starter._vsql.ExecQuerySingleResult("Select strftime('%m','now') ||'_'|| strftime('%m','now','-1 month') ||'_'|| strftime('%m','now','-2 month') ||'_'"));
// The search mode applies to one query only.
_vtipopesq = "";
Common.ReturnFromResumableSub(this,(int) (0));return;

            }
        }
    }
}
public static Common.ResumableSubWrapper  _carregagrid() throws Exception{
ResumableSub_CarregaGrid rsub = new ResumableSub_CarregaGrid(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Rebuilds the list from _vcursor. It resets the counters and the route map, adds one placeholder
 * per row when rows exist, sets the title to the row count, and completes with 0.
 */
public static class ResumableSub_CarregaGrid extends BA.ResumableSub {
public ResumableSub_CarregaGrid(ixbevel.comercial.menuclienteslistanew parent) {
this.parent = parent;
}
ixbevel.comercial.menuclienteslistanew parent;
int _n = 0;
String[] _vstr = null;
String[] _vstr2 = null;
int step6;
int limit6;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
_vquantclientes = (int) (0);
_vquantpositivados = (int) (0);
// Clearing the list also drops drawn rows, so _vmapverrota is cleared with it and refilled as rows
// are drawn again.
mostCurrent._clvlistagem._clear();
mostCurrent._vmapverrota.Clear();
if (true) break;

case 1:
this.state = 8;
// With no rows the list stays empty and the title reads Clientes: 0.
if (mostCurrent._vcursor.getRowCount()>0) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
mostCurrent._pclv._initialize(mostCurrent.activityBA,getObject(),"PCLV",mostCurrent._clvlistagem);
if (true) break;

case 4:
this.state = 7;
step6 = 1;
limit6 = (int) (mostCurrent._vcursor.getRowCount()-1);
_n = (int) (0) ;
this.state = 9;
if (true) break;

case 6:
this.state = 10;
mostCurrent._vcursor.setPosition(_n);
_vquantclientes = (int) (_vquantclientes+1);
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
// Worked split: "1_0_0_1_57_MERCADO X_CAMPINAS_SP_LOJA X_4_0_RUA A_" gives 13 pieces, the last one
// empty because of the trailing '_', and piece 4 is 57.
_vstr = mostCurrent._vcursor.GetString2((int) (0)).split("_",-1);
// Keyed by upper-case name or city, so a repeated name or city keeps only the last row index.
mostCurrent._vmapcliente.Put((Object)(_vstr[(int) (5)].toUpperCase()),(Object)(_n));
mostCurrent._vmapcidades.Put((Object)(_vstr[(int) (6)].toUpperCase()),(Object)(_n));
mostCurrent._vmapnome.Put((Object)(_vstr[(int) (5)].toUpperCase()),(Object)(_n));
// Keyed by client id. The value ends with the row index so the nearest-client search can jump to
// that row.
mostCurrent._vmapdistance.Put((Object)(_vstr[(int) (4)]),(Object)(mostCurrent._vcursor.GetString("Coordenadas")+","+BA.NumberToString(_n)));
_vstr2 = new String[(int) (2)];
java.util.Arrays.fill(_vstr2,"");
// item value: cursor row (read by CreateItem) and the status fields (read by ItemClick)
_vstr2[(int) (0)] = BA.NumberToString(_n);
// With the row above this becomes "1,0,0,1,57,MERCADO X,0,4,RUA A". Fields 0 to 4 are numbers, so
// the client id stays at comma index 4 even when the name holds a comma.
_vstr2[(int) (1)] = _vstr[(int) (0)]+","+_vstr[(int) (1)]+","+_vstr[(int) (2)]+","+_vstr[(int) (3)]+","+_vstr[(int) (4)]+","+_vstr[(int) (5)]+","+_vstr[(int) (10)]+","+_vstr[(int) (9)]+","+_vstr[(int) (11)];
// Each placeholder is 100dip tall and transparent. Its view is made later by CreateItem.
mostCurrent._pclv._additem(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)),anywheresoftware.b4a.keywords.Common.Colors.Transparent,_vstr2);
 if (true) break;

case 7:
this.state = 8;
mostCurrent._pclv._showscrollbar = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pclv._extraitems = (int) (5);
// Commit hands the placeholders to the list. Views for them are then built through
// VisibleRangeChanged.
mostCurrent._pclv._commit();
 if (true) break;

case 8:
this.state = -1;
;
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(" Clientes: "+BA.NumberToString(_vquantclientes)));
Common.ReturnFromResumableSub(this,(int) (0));return;

case 9:
this.state = 7;
if ((step6 > 0 && _n <= limit6) || (step6 < 0 && _n >= limit6)) this.state = 6;
if (true) break;

case 10:
this.state = 9;
_n = ((int)(0 + _n + step6)) ;
if (true) break;

            }
        }
    }
}
/**
 * _value is the _vstr2 array of the tapped item, and its second entry is the comma-joined status
 * line.
 */
public static String  _clvlistagem_itemclick(int _index,Object[] _value) throws Exception{
_xstatuscliente = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(_value[(int) (1)]));
// The client id at comma index 4 and the whole status line are stored as parameters for the client
// screen.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE",_xstatuscliente[(int) (4)]);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"STATUS_CLIENTE",BA.ObjectToString(_value[(int) (1)]));
// When _valida_conexao fails, Valida_Horario is called on main through CallSubDelayed and this
// list closes.
if (mostCurrent._utils._valida_conexao(mostCurrent.activityBA)) { 
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(menuclienteselecionado.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(main.getObject()),"Valida_Horario");
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * For each index the helper reports, builds the row with CreateItem from the item's stored value
 * and fills the item panel with it.
 */
public static String  _clvlistagem_visiblerangechanged(int _firstindex,int _lastindex) throws Exception{
BA.IterableList _indices = mostCurrent._pclv._visiblerangechanged(_firstindex,_lastindex);
final int _size = _indices.getSize();
for (int _i = 0; _i < _size; _i++) {
int _n = (int) (BA.ObjectToNumber(_indices.Get(_i)));
b4a.example3.customlistview._clvitem _item = mostCurrent._clvlistagem._getrawlistitem(_n);
_item.Panel.AddView((View)(_createitem((String[])(_item.Value)).getObject()),(int) (0),(int) (0),_item.Panel.getWidth(),_item.Panel.getHeight());
}
return "";
}
/**
 * Builds one row view. It loads MenuLayoutItem into a new panel, moves _vcursor to the row, colors
 * the status labels, and fills name, address, city, next visit and distance. On the route tab it
 * also draws the badge label7.
 */
public static anywheresoftware.b4a.objects.B4XViewWrapper  _createitem(String[] _values) throws Exception{
String _vrotulo = "";
anywheresoftware.b4a.keywords.constants.TypefaceWrapper _fa = null;
long[] _vcolors = null;
anywheresoftware.b4a.objects.B4XViewWrapper _p = null;
String[] _vstr = null;
String[] _vcoordenadas = null;
anywheresoftware.b4a.gps.LocationWrapper _xlocation = null;
anywheresoftware.b4a.gps.LocationWrapper _xlocationto = null;
double _vdistancia = 0;
double _vkm = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
int[] _vcolors2 = null;
_fa = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Icon typeface loaded from assets, used for label4 to label6.
_fa = (anywheresoftware.b4a.keywords.constants.TypefaceWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.keywords.constants.TypefaceWrapper(), (android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets("B4X_FontAwesome.otf"))));
_vcolors = new long[]{anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (53),(int) (151),(int) (118)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (188),(int) (146),(int) (66)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (239),(int) (83),(int) (80)),anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (55),(int) (71),(int) (103))};
_p = new anywheresoftware.b4a.objects.B4XViewWrapper();
_p = mostCurrent._xui.CreatePanel(processBA,"");
// The layout is loaded into a 500dip-tall panel, and the SetLayoutAnimated after LoadLayout shrinks
// the panel to the height of its first child.
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),mostCurrent._clvlistagem._asview().getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)));
// LoadLayout binds the _label fields to this panel's views, so every setter below acts on the new
// row.
_p.LoadLayout("MenuLayoutItem",mostCurrent.activityBA);
_p.SetLayoutAnimated((int) (0),(int) (0),(int) (0),_p.getWidth(),_p.GetView((int) (0)).getHeight());
// Moves the shared cursor to the row. values[0] is the row index as text, such as "3".
mostCurrent._vcursor.setPosition((int)(Double.parseDouble(_values[(int) (0)])));
// The default badge text is the 1-based row number, so row 3 shows 4.
_vrotulo = BA.NumberToString(mostCurrent._vcursor.getPosition()+1);
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
_vstr = mostCurrent._vcursor.GetString2((int) (0)).split("_",-1);
// Recency flag: 0 is gray, 1 (order this month) gets the first palette color and is counted in
// _vquantpositivados, 2 (order this week) gets its own color.
if ((_vstr[(int) (0)]).equals("0")) { 
mostCurrent._label1.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else if((_vstr[(int) (0)]).equals("1")) { 
// Counted on every drawing of such a row, including redraws after scrolling back.
_vquantpositivados = (int) (_vquantpositivados+1);
mostCurrent._label1.setColor((int) (_vcolors[(int) (0)]));
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label1.setColor((int) (0xffa50099));
mostCurrent._label1.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._label1.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label1.setText(BA.ObjectToCharSequence(_vstrmes[(int) (0)]));
mostCurrent._label1.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._label1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// label2 and label3 show the previous and two-months-back month numbers. They are colored by E
// (field 9) and F (field 10), which are 0 unless the client had a positive order in that month.
if ((_vstr[(int) (9)]).equals("0")) { 
mostCurrent._label2.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label2.setColor((int) (_vcolors[(int) (0)]));
mostCurrent._label2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._label2.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label2.setText(BA.ObjectToCharSequence(_vstrmes[(int) (1)]));
mostCurrent._label2.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._label2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
if ((_vstr[(int) (10)]).equals("0")) { 
mostCurrent._label3.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label3.setColor((int) (_vcolors[(int) (0)]));
mostCurrent._label3.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._label3.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._label3.setText(BA.ObjectToCharSequence(_vstrmes[(int) (2)]));
mostCurrent._label3.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._label3.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Field 2 is C, and any overdue title turns this icon red.
if ((_vstr[(int) (2)]).equals("0")) { 
mostCurrent._label4.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label4.setColor((int) (_vcolors[(int) (2)]));
mostCurrent._label4.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._label4.setTypeface((android.graphics.Typeface)(_fa.getObject()));
mostCurrent._label4.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf0d6))));
mostCurrent._label4.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._label4.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// D of 0 or 2 (not on the route, at most a 'P' visit today) stays gray. Any other value (on the
// route, or a 'V' visit today) paints the route icon and stores the client's "lat,lng" in
// _vmapverrota under its fantasy name. The map is emptied with the list, so it holds those clients
// of the current list whose rows have been drawn, in the order they were drawn, with one entry per
// fantasy name.
if ((_vstr[(int) (3)]).equals("0") || (_vstr[(int) (3)]).equals("2")) { 
mostCurrent._label5.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label5.setColor((int) (_vcolors[(int) (3)]));
mostCurrent._label5.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._vmapverrota.Put((Object)(_vstr[(int) (8)]),(Object)(mostCurrent._vcursor.GetString("Coordenadas")));
 };
mostCurrent._label5.setTypeface((android.graphics.Typeface)(_fa.getObject()));
mostCurrent._label5.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf018))));
mostCurrent._label5.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._label5.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Field 1 is B: 0 gray, 2 red, 1 the second palette color.
if ((_vstr[(int) (1)]).equals("0")) { 
mostCurrent._label6.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else if((_vstr[(int) (1)]).equals("2")) { 
mostCurrent._label6.setColor(anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 }else {
mostCurrent._label6.setColor((int) (_vcolors[(int) (1)]));
mostCurrent._label6.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
 };
mostCurrent._label6.setTypeface((android.graphics.Typeface)(_fa.getObject()));
mostCurrent._label6.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf155))));
mostCurrent._label6.setTextSize((float) (mostCurrent._starter._vfontsize*14.0));
mostCurrent._label6.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// The name line uses _vfonterazao and the other text lines use _vfontefantasia, both scaled by the
// starter's font size. With a scale of 1.0 these are 19 and 14.
mostCurrent._labelnome.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._labelnome.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._labelnome.setText(BA.ObjectToCharSequence(_vstr[(int) (5)]));
mostCurrent._labelnome.setTextSize((float) (_vfonterazao*mostCurrent._starter._vfontsize));
mostCurrent._labelnome.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._labelnome.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
mostCurrent._labelendereco.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._labelendereco.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._labelendereco.setText(BA.ObjectToCharSequence(_vstr[(int) (11)]));
mostCurrent._labelendereco.setTextSize((float) (_vfontefantasia*mostCurrent._starter._vfontsize));
mostCurrent._labelendereco.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._labelcidade.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
mostCurrent._labelcidade.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
// City line: id - city/state, followed by the fantasy name on a second line.
mostCurrent._labelcidade.setText(BA.ObjectToCharSequence(_vstr[(int) (4)]+" - "+_vstr[(int) (6)]+"/"+_vstr[(int) (7)]+"\n"+_vstr[(int) (8)]));
mostCurrent._labelcidade.setTextSize((float) (_vfontefantasia*mostCurrent._starter._vfontsize));
mostCurrent._labelcidade.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// With GPS off, or after any parse or location error, _vkm stays 0 and the row shows 0 KM.
if (mostCurrent._starter._vgpsativado) { 
_xlocation = new anywheresoftware.b4a.gps.LocationWrapper();
_xlocationto = new anywheresoftware.b4a.gps.LocationWrapper();
_vcoordenadas = new String[(int) (0)];
java.util.Arrays.fill(_vcoordenadas,"");
try { 
_vcoordenadas = anywheresoftware.b4a.keywords.Common.Regex.Split(",",mostCurrent._vcursor.GetString("Coordenadas"));
_xlocation.Initialize2(mostCurrent._starter._vlatitudeatual,mostCurrent._starter._vlongitudeatual);
_xlocationto.Initialize2(BA.NumberToString(Double.parseDouble(_vcoordenadas[(int) (0)])+0),BA.NumberToString(Double.parseDouble(_vcoordenadas[(int) (1)])+0));
_vdistancia = _xlocation.DistanceTo((android.location.Location)(_xlocationto.getObject()))/(double)1000;
// distance in km rounded to two decimals
_vkm = Double.parseDouble(anywheresoftware.b4a.keywords.Common.NumberFormat2(Double.parseDouble(BA.NumberToString(_vdistancia).replace(",","")),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.False));
} 
catch (Exception e22) {
			// The error is logged and the row is still drawn.
			processBA.setLastException(e22);
anywheresoftware.b4a.keywords.Common.LogImpl("318743441",anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),(int) (0));
 };
 };
mostCurrent._labeldata.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
mostCurrent._labeldata.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._labeldata.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString("dtProximaVisita")));
mostCurrent._labeldata.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// Next visit as dd/mm, or today's date cut to five characters when none is set, followed by the
// distance on a second line.
mostCurrent._labeldata.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf073)))+" "+BA.ObjectToString((mostCurrent._vcursor.GetString("dtProximaVisita").equals("")?DateTime.Date(DateTime.getNow()):mostCurrent._vcursor.GetString("dtProximaVisita")).substring((int) (0),(int) (5)))+"\n"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf024)))+" "+BA.NumberToString(_vkm)+" KM"));
mostCurrent._labeldata.setTextSize((float) (10));
mostCurrent._labeldata.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
// Route tab only: label7 gets a rounded fill and text chosen by D. Values 1 to 4 each get their
// own fill, 2 shows "P" and 4 shows "V". Values 5 and above share one fill, and 1, 3 and the
// values above 5 keep the row number.
if (_vtipoconsulta==1) { 
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_vcolors2 = new int[(int) (2)];
;
if ((_vstr[(int) (3)]).equals("1")) { 
_vcolors2[(int) (0)] = (int) (0xff0061ff);
_vcolors2[(int) (1)] = (int) (0xff0061ff);
 }else if((_vstr[(int) (3)]).equals("2")) { 
_vcolors2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (239),(int) (83),(int) (80));
_vcolors2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (239),(int) (83),(int) (80));
_vrotulo = "P";
 }else if((_vstr[(int) (3)]).equals("3")) { 
_vcolors2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (53),(int) (151),(int) (118));
_vcolors2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (53),(int) (151),(int) (118));
 }else if((_vstr[(int) (3)]).equals("4")) { 
_vcolors2[(int) (0)] = (int) (0xffffa500);
_vcolors2[(int) (1)] = (int) (0xffffa500);
_vrotulo = "V";
 }else if((_vstr[(int) (3)]).equals("5")) { 
_vcolors2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (0));
_vcolors2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (0));
_vrotulo = "V";
 }else {
_vcolors2[(int) (0)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (0));
_vcolors2[(int) (1)] = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (153),(int) (153),(int) (0));
 };
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_vcolors2);
// Radius 50 rounds the badge corners.
_gd.setCornerRadius((float) (50));
mostCurrent._label7.setBackground((android.graphics.drawable.Drawable)(_gd.getObject()));
mostCurrent._label7.setText(BA.ObjectToCharSequence(_vrotulo));
mostCurrent._label7.setTextSize((float) (_vfontefantasia*mostCurrent._starter._vfontsize));
mostCurrent._label7.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._label7.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._label7.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
 };
return _p;
}
/**
 * Creates fresh wrappers for every activity field and sets the default values. It runs on each
 * create through the globals event, so filters, counters and _vprimeiravez start over for each
 * instance.
 */
public static String  _globals() throws Exception{
mostCurrent._ime = new anywheresoftware.b4a.objects.IME();
mostCurrent._wv = new anywheresoftware.b4a.objects.WebViewWrapper();
mostCurrent._xui = new anywheresoftware.b4a.objects.B4XViewWrapper.XUI();
mostCurrent._vmapcliente = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._vmapclienterota = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._vmapcidades = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._vmapnome = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
_vcidade = "";
_vnome = "";
_vtipopesq = "";
mostCurrent._vmapdistance = new anywheresoftware.b4a.objects.collections.Map();
mostCurrent._vmapverrota = new anywheresoftware.b4a.objects.collections.Map();
_vstrmes = new String[(int) (3)];
java.util.Arrays.fill(_vstrmes,"");
_vfonterazao = (int) (19);
_vfontefantasia = (int) (14);
_vfornecedor = (int) (0);
_vquantclientes = (int) (0);
_vquantpositivados = (int) (0);
_vprimeiravez = (int) (0);
mostCurrent._astabmenu_horizontal = new astabmenu();
mostCurrent._clvlistagem = new b4a.example3.customlistview();
mostCurrent._pclv = new ixbevel.comercial.preoptimizedclv();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label4 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label5 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label6 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label7 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelcidade = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelendereco = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelnome = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labeldata = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._panel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_vtipoconsulta = 0;
return "";
}
/**
 * Process globals. _xstatuscliente starts as an empty array and keeps its value across activity
 * instances.
 */
public static String  _process_globals() throws Exception{
_xstatuscliente = new String[(int) (0)];
java.util.Arrays.fill(_xstatuscliente,"");
return "";
}
public static Common.ResumableSubWrapper  _vbotaoalfa() throws Exception{
ResumableSub_vBotaoAlfa rsub = new ResumableSub_vBotaoAlfa(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Asks for part of a name. It completes with 1 after storing _vnome and the search mode, or with 0
 * on any other answer.
 */
public static class ResumableSub_vBotaoAlfa extends BA.ResumableSub {
public ResumableSub_vBotaoAlfa(ixbevel.comercial.menuclienteslistanew parent) {
this.parent = parent;
}
ixbevel.comercial.menuclienteslistanew parent;
InputDialog _vdialog = null;
Object _sf = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);return;

case 0:
this.state = 1;
_vdialog = new InputDialog();
// positive = general search, negative = route-only search
_sf = _vdialog.ShowAsync("Digite parte do nome","Pesquisa","Geral","Cancela","Rota",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null),anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.WaitFor("dialog_result", processBA, this, _sf);
this.state = 13;
return;
case 13:
this.state = 1;
_result = (Integer) result[0];
;
if (true) break;

case 1:
this.state = 12;
// Any answer other than Geral or Rota, including Cancela, returns 0.
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE || _result==anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
this.state = 9;
if (_result==anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
_vtipopesq = "G";
if (true) break;

case 8:
this.state = 9;
_vtipopesq = "R";
if (true) break;

case 9:
this.state = 12;
;
// Upper-cased here and again in the query, so "centro" becomes "CENTRO".
_vnome = _vdialog.getInput().toUpperCase();
Common.ReturnFromResumableSub(this,(int) (1));return;

case 11:
this.state = 12;
Common.ReturnFromResumableSub(this,(int) (0));return;

case 12:
this.state = -1;
;
if (true) break;

            }
        }
    }
}
/**
 * City picker: lists the cities that earlier grid loads collected in _vmapcidades, sorted
 * ascending. Choosing one sets _vcidade and runs the tipo 2 query.
 */
public static String  _vbotaocidade() throws Exception{
anywheresoftware.b4a.objects.collections.List _vlist = null;
int _n = 0;
int _vresp = 0;
_vlist = new anywheresoftware.b4a.objects.collections.List();
_vlist.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (mostCurrent._vmapcidades.getSize()-1);
_n = (int) (0) ;
for (;(step3 > 0 && _n <= limit3) || (step3 < 0 && _n >= limit3) ;_n = ((int)(0 + _n + step3))  ) {
_vlist.Add(mostCurrent._vmapcidades.GetKeyAt(_n));
 }
};
_vlist.Sort(anywheresoftware.b4a.keywords.Common.True);
// -1 preselects nothing. The result is the chosen index or CANCEL.
_vresp = anywheresoftware.b4a.keywords.Common.InputList(_vlist,BA.ObjectToCharSequence("Selecione a cidade"),(int) (-1),mostCurrent.activityBA);
if (_vresp!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
_vcidade = BA.ObjectToString(_vlist.Get(_vresp));
_carregaclientes((int) (2));
 };
return "";
}
public static void  _vbotaofornecedor() throws Exception{
ResumableSub_vBotaoFornecedor rsub = new ResumableSub_vBotaoFornecedor(null);
rsub.resume(processBA, null);
}
/**
 * Supplier picker: lists suppliers that have products as "id-name", sorted. On a choice it stores
 * the id and awaits the tipo 5 query.
 */
public static class ResumableSub_vBotaoFornecedor extends BA.ResumableSub {
public ResumableSub_vBotaoFornecedor(ixbevel.comercial.menuclienteslistanew parent) {
this.parent = parent;
}
ixbevel.comercial.menuclienteslistanew parent;
anywheresoftware.b4a.objects.collections.List _vlist = null;
anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursortmp = null;
int _n = 0;
int _vresp = 0;
int _result = 0;
int step5;
int limit5;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_vlist = new anywheresoftware.b4a.objects.collections.List();
_vlist.Initialize();
_vcursortmp = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
// Only suppliers referenced by at least one product are listed.
_vcursortmp.setObject((android.database.Cursor)(mostCurrent._starter._vsql.ExecQuery("SELECT DISTINCT f.id ||'-'||f.nome FROM fornecedor f where exists (select 1 from produto p where p.fornecedor = f.id)")));
if (true) break;

case 1:
this.state = 4;
step5 = 1;
limit5 = (int) (_vcursortmp.getRowCount()-1);
_n = (int) (0) ;
this.state = 9;
if (true) break;

case 3:
this.state = 10;
_vcursortmp.setPosition(_n);
_vlist.Add((Object)(_vcursortmp.GetString2((int) (0))));
 if (true) break;

case 4:
this.state = 5;
// Closed before the modal list, which uses only the strings already added to _vlist.
_vcursortmp.Close();
_vlist.Sort(anywheresoftware.b4a.keywords.Common.True);
_vresp = 0;
_vresp = anywheresoftware.b4a.keywords.Common.InputList(_vlist,BA.ObjectToCharSequence("Selecione a Familia"),(int) (-1),mostCurrent.activityBA);
if (true) break;

case 5:
this.state = 8;
if (_vresp!=anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL) { 
this.state = 7;
;}if (true) break;

case 7:
this.state = 8;
// The chosen entry is passed through _getid and _val. The result is the number the tipo 5 query
// compares with cd_fornecedor.
_vfornecedor = (int) (mostCurrent._utils._val(mostCurrent.activityBA,mostCurrent._utils._getid(mostCurrent.activityBA,BA.ObjectToString(_vlist.Get(_vresp)))));
anywheresoftware.b4a.keywords.Common.WaitFor("complete", processBA, this, _carregaclientes((int) (5)));
this.state = 11;
return;
case 11:
this.state = 8;
_result = (Integer) result[0];
;
 if (true) break;

case 8:
this.state = -1;
;
if (true) break;

case 9:
this.state = 4;
if ((step5 > 0 && _n <= limit5) || (step5 < 0 && _n >= limit5)) this.state = 3;
if (true) break;

case 10:
this.state = 9;
_n = ((int)(0 + _n + step5)) ;
if (true) break;

            }
        }
    }
}
/**
 * Plots the route clients drawn so far. The first entry of _vmapverrota is the origin, the last is
 * the destination, and those between are stopover waypoints, all filled into the asset page
 * Mapa.html and shown in a full-screen custom dialog.
 */
public static String  _verrotamapa_click() throws Exception{
String _vhtml = "";
String[] _vstr = null;
String _vwayponts = "";
int _n = 0;
InputDialog.CustomDialog _cd = null;
// With no route client drawn yet, only a toast is shown.
if (mostCurrent._vmapverrota.getSize()==0) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Nenhuma rota encontrada..."),anywheresoftware.b4a.keywords.Common.False);
return "";
 };
mostCurrent._wv.Initialize(mostCurrent.activityBA,"wv");
_vhtml = anywheresoftware.b4a.keywords.Common.File.GetText(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Mapa.html");
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._vmapverrota.GetValueAt((int) (0))));
// The page placeholders VAR_ORIGIN, VAR_WAYPOINTS and VAR_DESTIN are replaced by JavaScript object
// text built from "lat,lng".
_vhtml = _vhtml.replace("VAR_ORIGIN"," { lat: "+_vstr[(int) (0)]+", lng: "+_vstr[(int) (1)]+"}");
_vwayponts = "[";
{
final int step6 = 1;
// Waypoints run from index 1 to size-2. With one or two entries the loop is empty and the list
// stays "[]", and with four entries indexes 1 and 2 become waypoints.
final int limit6 = (int) (mostCurrent._vmapverrota.getSize()-2);
_n = (int) (1) ;
for (;(step6 > 0 && _n <= limit6) || (step6 < 0 && _n >= limit6) ;_n = ((int)(0 + _n + step6))  ) {
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._vmapverrota.GetValueAt(_n)));
_vwayponts = _vwayponts+"{location: new google.maps.LatLng("+_vstr[(int) (0)]+", "+_vstr[(int) (1)]+") ,\tstopover: true } ,";
 }
};
// drop the trailing comma only when at least one waypoint was added
if (_vwayponts.endsWith(",")) {
_vwayponts = _vwayponts.substring((int) (0),(int) (_vwayponts.length()-1));
}
_vwayponts = _vwayponts+"]";
_vhtml = _vhtml.replace("VAR_WAYPOINTS",_vwayponts);
_vstr = new String[(int) (0)];
java.util.Arrays.fill(_vstr,"");
// With a single entry, origin and destination are the same point.
_vstr = anywheresoftware.b4a.keywords.Common.Regex.Split(",",BA.ObjectToString(mostCurrent._vmapverrota.GetValueAt((int) (mostCurrent._vmapverrota.getSize()-1))));
_vhtml = _vhtml.replace("VAR_DESTIN"," { lat: "+_vstr[(int) (0)]+", lng: "+_vstr[(int) (1)]+"}");
mostCurrent._wv.LoadHtml(_vhtml);
_cd = new InputDialog.CustomDialog();
// The WebView fills 100% of the screen width and height.
_cd.AddView((android.view.View)(mostCurrent._wv.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
_cd.Show("Mapa da Rota","","","",mostCurrent.activityBA,(Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
/**
 * Nothing happens when the map page finishes loading.
 */
public static String  _wv_pagefinished(String _url) throws Exception{
return "";
}
/**
 * Empty subs whose names match the events awaited by WaitFor above.
 */
public static void  _complete(int _result) throws Exception{
}
public static void  _dialog_result(int _result) throws Exception{
}
}
