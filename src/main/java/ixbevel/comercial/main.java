/*
 * Runs the app's launcher screen on the event-driven BA runtime. Android lifecycle, key, menu and
 * permission callbacks are turned into named events such as "activity_create", "activity_resume"
 * and "activity_permissionresult", and these reach the static underscore-prefixed handlers further
 * down. On each create, a resumable state machine shows a splash image and asks for permissions
 * one at a time. It may start background services, and on the first create in a process it
 * upgrades the local SQLite schema; then it builds the main menu and copies connection settings
 * into parameters. A two-second timer removes the splash and reveals the menu. Menu clicks either
 * start other screens or run a second resumable routine that posts to the server before opening
 * the communication screen. Static state (mostCurrent, processBA, isFirst) links the instance that
 * is in front to the runtime shared by the whole process.
 */
package ixbevel.comercial;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Implements B4AActivity so the runtime can hand it menu items. Apart from the lifecycle plumbing,
 * the logic lives in static methods that reach the current instance through mostCurrent.
 */
public class main extends Activity implements B4AActivity{
	/**
	 * Instance currently in front. It is set in onCreate and onResume and cleared in onPause
	 * unless dontPause is set. Every static handler reads its views through it, so those handlers
	 * need it to be non-null while they run.
	 */
	public static main mostCurrent;
	/**
	 * Makes WaitForLayout finish setup only once per created instance. Each onCreate resets it to
	 * false.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised. afterFirstLayout
	 * passes it to activity_create as the firstTime flag, which decides whether the schema work
	 * runs.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run once per process. The flag is set before the module
     * initializers run, so an initializer that throws is not retried.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Runtime shared by the whole process. The first onCreate builds it and later instances reuse
	 * it, so its events, hooks and handler table outlive single activity instances.
	 */
	public static BA processBA;
    /**
     * Runtime for this instance, tied to its layout. It stays null until afterFirstLayout, and
     * onResume uses that to tell whether creation has finished.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that was paused without finishing, so a new onCreate can
     * finish it and keep a single live copy.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but keeps mostCurrent and does not mark the
     * runtime paused.
     */
    public static boolean dontPause;

    /**
     * Cached results of the subExists lookups for the key handlers. Null means the lookup has not
     * been done yet, so it runs once per instance.
     */
    private Boolean onKeySubExist = null, onKeyUpSubExist = null;
public Common __c = null;
/**
 * Main menu list. _globals creates an empty wrapper, and activity_create initializes it with the
 * event prefix "ListMenu", so clicks reach _listmenu_itemclick.
 */
public ListViewWrapper _listmenu = null;
/**
 * Splash image shown until _timer1_tick removes its parent panel.
 */
public ImageViewWrapper _vsplash = null;
/**
 * Full-screen white panel that holds the splash. Removing it in the timer tick also removes the
 * splash.
 */
public PanelWrapper _vpanel1 = null;
/**
 * Cursor reused for every query in the create sequence. Each use is closed before the wrapper is
 * replaced.
 */
public SQL.CursorWrapper _vcursorcnx = null;
public encoding _encoding = null;
public esc_pos _esc_pos = null;
public dateutils _dateutils = null;
public consultafotos _consultafotos = null;
public dbutils _dbutils = null;
public utils _utils = null;
public starter _starter = null;
public digitacaopedido _digitacaopedido = null;
public digitacaovisitanegativa _digitacaovisitanegativa = null;
public digitacaocadastrocliente _digitacaocadastrocliente = null;
public menuclienteslistanew _menuclienteslistanew = null;
public consulta_fila_impressao _consulta_fila_impressao = null;
public consultaacompanhamento _consultaacompanhamento = null;
public consultaaprovacao _consultaaprovacao = null;
public consultaaprovacaobonificacao _consultaaprovacaobonificacao = null;
public consultaaprovacaopagador _consultaaprovacaopagador = null;
public consultacomissoes _consultacomissoes = null;
public consultadadoscadastrais _consultadadoscadastrais = null;
public consultadashboard _consultadashboard = null;
public consultamensagem _consultamensagem = null;
public consultanotasfiscais _consultanotasfiscais = null;
public consultapedidos _consultapedidos = null;
public consultapedidositem _consultapedidositem = null;
public consultaresumo _consultaresumo = null;
public consultaresumopedidos _consultaresumopedidos = null;
public consultarotamapa _consultarotamapa = null;
public consultaroteriosvendedores _consultaroteriosvendedores = null;
public consultatitulosaberto _consultatitulosaberto = null;
public consultaverba _consultaverba = null;
public dateutils1 _dateutils1 = null;
public digitacaofechamento _digitacaofechamento = null;
public digitacaoleituraloja _digitacaoleituraloja = null;
public digitacaopedidolistagem _digitacaopedidolistagem = null;
public digitacaopesquisa _digitacaopesquisa = null;
public digitacaopesquisalistagem _digitacaopesquisalistagem = null;
public listagemverba _listagemverba = null;
public menuclienteselecionado _menuclienteselecionado = null;
public menuclienteslista _menuclienteslista = null;
public menuconsultas _menuconsultas = null;
public notificationservice _notificationservice = null;
public notify _notify = null;
public utilsatualizaversao _utilsatualizaversao = null;
public utilscomunicacao2 _utilscomunicacao2 = null;
public utilscomunicacaoservico _utilscomunicacaoservico = null;
public utilsconfiguracao _utilsconfiguracao = null;
public verdados _verdados = null;
public newinst2 _newinst2 = null;
public httputils2service _httputils2service = null;
public xuiviewsutils _xuiviewsutils = null;
public b4xcollections _b4xcollections = null;
/**
 * One-shot splash timer. _process_globals creates it, and activity_create sets it to 2000 ms with
 * event prefix "Timer1"; the tick handler disables it again.
 */
public static Timer _timer1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds the runtime and loads the handler table from
        // this class. Later instances reuse that runtime and finish a previous instance that is
        // still alive, unless it is this same object.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ixbevel.comercial", "ixbevel.comercial.main");
            processBA.loadHtSubs(this.getClass());
            // Device scale is set once per process, together with the runtime, because it is
            // process-wide.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
                p.finish();
            }
        }
        // Marked paused until afterFirstLayout raises activity_resume, so events are not sent to a
        // screen that has no views yet.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the shared link to the old activity runtime; afterFirstLayout sets it again once
        // the new runtime exists.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // wl is handed to the starter helper. When the call returns true, the layout poll is also
        // scheduled here, 5 ms later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

	/**
	 * Polls the layout every 5 ms until it has a nonzero width. It then pins the layout params to
	 * the measured pixel size and runs afterFirstLayout once for mostCurrent.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			// Stops when an earlier poll already finished setup, or when no instance is in front
			// because it was paused before layout.
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the first measure pass has not happened yet, so the same Runnable
			// is posted again instead of going on.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Fixes the layout params to the measured size. Percentage-based positions computed in
			// activity_create then refer to this size.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	
	
    private void afterFirstLayout() {
        // An instance replaced by a newer one while waiting for layout does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "ixbevel.comercial", "ixbevel.comercial.main");
		
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the id counter, so views created for this activity number their ids from zero
        // again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "ixbevel.comercial.main", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters. Process globals create _timer1 and the other modules' state, _globals
        // creates this screen's view wrappers, and activity_create then uses both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create " + (isFirst ? "(first time)" : "") + " **");
        // activity_create starts a resumable sub that returns at its first Sleep. The
        // activity_resume raised below therefore runs before the menu exists, which is why
        // _activity_resume first checks IsInitialized.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because mostCurrent may have changed while activity_create ran; in that
		// case the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Reflection on API 11 and later makes the options menu rebuild, so items added during
        // activity_create appear.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }
	@Override
	public void addMenuItem(B4AMenuItem item) {
		// The list is created on first use. Items are only collected here; onCreateOptionsMenu
		// turns them into platform MenuItems.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when a handler for
            // activity_actionbarhomeclick exists. Reflection failures are printed and ignored.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		
		// A hook returning true takes over menu creation entirely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;		
		// With no collected items it returns false, and no options menu is shown.
		if (menuItems == null)
			return false;
		for (final B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);			
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        // The argument 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with the runtime's locale, so a click raises
			// "<name>_click" in that case.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        // The home button is routed to the activity_actionbarhomeclick event and consumed. All
        // other items go to the default handling, because their clicks were already sent by the
        // per-item listeners.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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
       // Raised only when a handler exists, so focus changes cost nothing otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Raises "<eventName>_click" with the item title as sender, and always reports the click as
	 * handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook that returns true consumes the key before any other handling.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later the back key is handled on a later handler turn and reported as
            // consumed right away. Other keys run the event at once and fall through to the
            // default handling only when the handler returns false.
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
			else {
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
		}
		return super.onKeyDown(keyCode, event);
	}
    /**
     * Runs the activity_keypress event for one key code, either posted through run() or called
     * directly from onKeyDown.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;
        public void run() {
            runDirectly(kc);
        }
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            // A null or true result means the key was consumed. With _activity_keypress below, the
            // back key yields true, so the back key never closes this screen and no finish()
            // happens.
            if (res == null || res)
                return true;
            // the event declined the back key: close the activity ourselves
            if (keyCode == KeyCodes.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }
    @Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Same pattern as onKeyDown, but for key-up events and without delayed handling of the
		// back key.
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Stores the new intent so later getIntent calls return it instead of the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A null _activity means layout never finished, so there is nothing to pause. An instance
        // that is no longer in front also skips the pause steps.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Dismisses any open message box before the pause event runs.
		Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (main) Pause event (activity is not paused). **");
        // activity_pause receives isFinishing as its UserClosed argument; this turns true when the
        // activity is being closed rather than just hidden.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        if (!dontPause) {
            // Only a real pause marks the runtime paused and clears mostCurrent. After that,
            // isAnyActivityVisible stops counting this screen.
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }

        // An instance that is paused but not finishing is remembered, so the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must not be finished again by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// Posted rather than run inline, so activity_resume is raised after onResume has
        	// returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
            // Skips the resume when the screen paused again, or another instance took over, before
            // the message ran.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// The runtime receives the full result first; the hook then gets only the request and
		// result codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which the handler table routes to _globals; it recreates the
	 * view wrappers for this instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event with (name,
        // granted), where grant code 0 means granted. A WaitFor on that event in a resumable sub
        // receives these two values as result[0] and result[1].
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
    }

/**
 * True when any activity screen of the app has a mostCurrent, that is, it is between onResume and
 * a real onPause. Service modules are not part of this check.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (consultafotos.mostCurrent != null);
vis = vis | (digitacaopedido.mostCurrent != null);
vis = vis | (digitacaovisitanegativa.mostCurrent != null);
vis = vis | (digitacaocadastrocliente.mostCurrent != null);
vis = vis | (menuclienteslistanew.mostCurrent != null);
vis = vis | (consulta_fila_impressao.mostCurrent != null);
vis = vis | (consultaacompanhamento.mostCurrent != null);
vis = vis | (consultaaprovacao.mostCurrent != null);
vis = vis | (consultaaprovacaobonificacao.mostCurrent != null);
vis = vis | (consultaaprovacaopagador.mostCurrent != null);
vis = vis | (consultacomissoes.mostCurrent != null);
vis = vis | (consultadadoscadastrais.mostCurrent != null);
vis = vis | (consultadashboard.mostCurrent != null);
vis = vis | (consultamensagem.mostCurrent != null);
vis = vis | (consultanotasfiscais.mostCurrent != null);
vis = vis | (consultapedidos.mostCurrent != null);
vis = vis | (consultapedidositem.mostCurrent != null);
vis = vis | (consultaresumo.mostCurrent != null);
vis = vis | (consultaresumopedidos.mostCurrent != null);
vis = vis | (consultarotamapa.mostCurrent != null);
vis = vis | (consultaroteriosvendedores.mostCurrent != null);
vis = vis | (consultatitulosaberto.mostCurrent != null);
vis = vis | (consultaverba.mostCurrent != null);
vis = vis | (digitacaofechamento.mostCurrent != null);
vis = vis | (digitacaoleituraloja.mostCurrent != null);
vis = vis | (digitacaopedidolistagem.mostCurrent != null);
vis = vis | (digitacaopesquisa.mostCurrent != null);
vis = vis | (digitacaopesquisalistagem.mostCurrent != null);
vis = vis | (listagemverba.mostCurrent != null);
vis = vis | (menuclienteselecionado.mostCurrent != null);
vis = vis | (menuclienteslista.mostCurrent != null);
vis = vis | (menuconsultas.mostCurrent != null);
vis = vis | (notify.mostCurrent != null);
vis = vis | (utilsatualizaversao.mostCurrent != null);
vis = vis | (utilscomunicacao2.mostCurrent != null);
vis = vis | (utilsconfiguracao.mostCurrent != null);
vis = vis | (verdados.mostCurrent != null);
return vis;}
/**
 * Starts the create sequence with a null parent, so the sub reaches everything through mostCurrent
 * and static fields. The call returns at the sub's first suspension.
 */
public static void  _activity_create(boolean _firsttime) throws Exception{
ResumableSub_Activity_Create rsub = new ResumableSub_Activity_Create(null,_firsttime);
rsub.resume(processBA, null);
}
/**
 * Resumable create sequence. The runtime calls resume again with a result array after each Sleep
 * or WaitFor, and state picks the next step. While catchState is nonzero, an exception jumps to
 * that state instead of leaving resume.
 */
public static class ResumableSub_Activity_Create extends BA.ResumableSub {
public ResumableSub_Activity_Create(main parent,boolean _firsttime) {
this.parent = parent;
this._firsttime = _firsttime;
}
main parent;
boolean _firsttime;
/**
 * These fields keep locals alive across suspensions. _result holds the grant flag of the last
 * permission answer received.
 */
String _permission = "";
boolean _result = false;
String _vusuario = "";
String _vendereco = "";
String _venderecoh = "";
String _vambiente = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;

// Builds the splash: a white panel covering 100% by 100% of the layout, holding the app icon
// centred on a white background.
case 0:
this.state = 1;
mostCurrent._utils._disablestrictmode(mostCurrent.activityBA);
mostCurrent._vpanel1.Initialize(mostCurrent.activityBA,"");
mostCurrent._vpanel1.setColor(Colors.White);
mostCurrent._vsplash.Initialize(mostCurrent.activityBA,"");
mostCurrent._vsplash.setColor(Colors.White);
mostCurrent._vsplash.setGravity(Gravity.CENTER);
// The icon is loaded scaled to the full screen width in both directions, keeping its aspect ratio.
mostCurrent._vsplash.setBitmap(Common.LoadBitmapResize(File.getDirAssets(),"icon.png",Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerXToCurrent(100,mostCurrent.activityBA),Common.True).getObject());
mostCurrent._vpanel1.AddView(mostCurrent._vsplash.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._activity.AddView(mostCurrent._vpanel1.getObject(),0,0,Common.PerXToCurrent(100,mostCurrent.activityBA),Common.PerYToCurrent(100,mostCurrent.activityBA));
// A zero-length Sleep yields, so the splash is drawn before the permission requests; the sequence
// goes on at state 232.
Common.Sleep(mostCurrent.activityBA,this,0);
this.state = 232;
return;

// By this point the requests have run in the order storage, fine location, coarse location.
// _result therefore holds the coarse-location answer, and only a granted answer leads to
// _inicia_servico.
case 1:
this.state = 4;
if (_result) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_inicia_servico();
break;

case 4:
this.state = 5;
// Phone-state permission is asked last. Its answer lands in state 236, which goes on to state 5.
mostCurrent._starter._rp.CheckAndRequest(processBA,mostCurrent._starter._rp.PERMISSION_READ_PHONE_STATE);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 236;
return;

case 5:
this.state = 220;
// Database checks and schema changes run only on the first create in the process; later creates
// jump straight to state 220.
if (_firsttime) { 
this.state = 7;
}
break;

case 7:
this.state = 8;
// Verifies the database, then rewrites the connection settings with UPDATEs that have no WHERE
// clause, so every row changes. The statements run in order, so END_AMBIENTE ends with the value
// of the later UPDATE, and ID_AMBIENTE 'N' makes state 221 pick END_ACESSO.
mostCurrent._dbutils._verifica_banco(mostCurrent.activityBA);
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE   = 'http://portal.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_ACESSO     = 'http://portal.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_AMBIENTE   = 'http://203.0.113.35:8084/app/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO     = 'http://portal.example/'");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET END_VERSAO_HOMOLOGACAO  = ''");
mostCurrent._starter._vsql.ExecNonQuery("UPDATE CONFIGURACOES SET ID_AMBIENTE = 'N'");
break;

case 8:
// A try block opens by setting catchState to the matching handler state and then stepping into the
// body. A throw inside the body moves to state 12, which logs the message and goes on at 13.
this.state = 13;
this.catchState = 12;
this.state = 10;
break;

case 10:
this.state = 13;
this.catchState = 12;
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("PRAGMA journal_mode = DELETE"));
mostCurrent._vcursorcnx.Close();
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("VACUUM"));
mostCurrent._vcursorcnx.Close();
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("PRAGMA optimize"));
mostCurrent._vcursorcnx.Close();
break;

case 12:
this.state = 13;
this.catchState = 0;
Common.LogImpl("3131115",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 13:
this.state = 14;
this.catchState = 0;
// Holds the screen wake lock (not bright) and a partial CPU lock. Choosing Sair in the menu
// releases both.
mostCurrent._starter._vphonews.KeepAlive(processBA,Common.False);
mostCurrent._starter._vphonews.PartialLock(processBA);
break;

// schema upgrades: each step runs on its own and a failure is only logged
case 14:
this.state = 19;
this.catchState = 18;
this.state = 16;
break;

case 16:
this.state = 19;
this.catchState = 18;
// ALTER TABLE ADD fails in SQLite when the column already exists. The catch state turns that into
// a log line, so running these steps on every first create only logs errors for columns already
// present.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE combo ADD cd_grupo_combo INT");
break;

case 18:
this.state = 19;
this.catchState = 0;
Common.LogImpl("3131124",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 19:
this.state = 24;
this.catchState = 23;
this.state = 21;
break;

case 21:
this.state = 24;
this.catchState = 23;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cd_grupo_combo ADD grupo_produto_combo INT");
break;

case 23:
this.state = 24;
this.catchState = 0;
Common.LogImpl("3131130",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 24:
this.state = 29;
this.catchState = 28;
this.state = 26;
break;

case 26:
this.state = 29;
this.catchState = 28;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD nr_ncm INT");
break;

case 28:
this.state = 29;
this.catchState = 0;
Common.LogImpl("3131136",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 29:
this.state = 34;
this.catchState = 33;
this.state = 31;
break;

case 31:
this.state = 34;
this.catchState = 33;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD nr_dum14 INT");
break;

case 33:
this.state = 34;
this.catchState = 0;
Common.LogImpl("3131142",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 34:
this.state = 39;
this.catchState = 38;
this.state = 36;
break;

case 36:
this.state = 39;
this.catchState = 38;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE operacaovenda ADD opBonificacao TEXT DEFAULT ('')");
break;

case 38:
this.state = 39;
this.catchState = 0;
Common.LogImpl("3131148",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 39:
this.state = 44;
this.catchState = 43;
this.state = 41;
break;

case 41:
this.state = 44;
this.catchState = 43;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto_embalagem ADD multiplo INT  DEFAULT(0)");
break;

case 43:
this.state = 44;
this.catchState = 0;
Common.LogImpl("3131154",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 44:
this.state = 49;
this.catchState = 48;
this.state = 46;
break;

case 46:
this.state = 49;
this.catchState = 48;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE combo ADD limite INT DEFAULT(0)");
break;

case 48:
this.state = 49;
this.catchState = 0;
Common.LogImpl("3131160",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 49:
this.state = 54;
this.catchState = 53;
this.state = 51;
break;

case 51:
this.state = 54;
this.catchState = 53;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD Nro_CPF INT DEFAULT('')");
break;

case 53:
this.state = 54;
this.catchState = 0;
Common.LogImpl("3131166",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 54:
this.state = 59;
this.catchState = 58;
this.state = 56;
break;

case 56:
this.state = 59;
this.catchState = 58;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD CRMV INT DEFAULT('')");
break;

case 58:
this.state = 59;
this.catchState = 0;
Common.LogImpl("3131172",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 59:
this.state = 64;
this.catchState = 63;
this.state = 61;
break;

case 61:
this.state = 64;
this.catchState = 63;
// The four columns share one try group. If emailComercial already exists, the first statement
// throws and the other three are not attempted in this run.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD emailComercial TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD whatsComercial TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD celularComercial TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD idProspeccao INT DEFAULT(0)");
break;

case 63:
this.state = 64;
this.catchState = 0;
Common.LogImpl("3131181",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 64:
this.state = 69;
this.catchState = 68;
this.state = 66;
break;

case 66:
this.state = 69;
this.catchState = 68;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD imagemFachada BLOB");
break;

case 68:
this.state = 69;
this.catchState = 0;
Common.LogImpl("3131187",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 69:
this.state = 74;
this.catchState = 73;
this.state = 71;
break;

case 71:
this.state = 74;
this.catchState = 73;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD cd_chave TEXT DEFAULT('')");
break;

case 73:
this.state = 74;
this.catchState = 0;
Common.LogImpl("3131193",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 74:
this.state = 79;
this.catchState = 78;
this.state = 76;
break;

case 76:
this.state = 79;
this.catchState = 78;
// Same group rule: a failure on latitude skips longitude and horaGps in this run.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD latitude TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD longitude TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD horaGps TEXT DEFAULT('')");
break;

case 78:
this.state = 79;
this.catchState = 0;
Common.LogImpl("3131201",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 79:
this.state = 84;
this.catchState = 83;
this.state = 81;
break;

case 81:
this.state = 84;
this.catchState = 83;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD ds_telefone_comercial TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD ds_email_comercial TEXT DEFAULT('')");
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD ds_whats_comercial TEXT DEFAULT('')");
break;

case 83:
this.state = 84;
this.catchState = 0;
Common.LogImpl("3131209",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 84:
this.state = 89;
this.catchState = 88;
this.state = 86;
break;

case 86:
this.state = 89;
this.catchState = 88;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente_novo ADD codigo TEXT DEFAULT('')");
break;

case 88:
this.state = 89;
this.catchState = 0;
Common.LogImpl("3131215",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 89:
this.state = 94;
this.catchState = 93;
this.state = 91;
break;

case 91:
this.state = 94;
this.catchState = 93;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD risco INT DEFAULT(0)");
break;

case 93:
this.state = 94;
this.catchState = 0;
Common.LogImpl("3131221",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 94:
this.state = 99;
this.catchState = 98;
this.state = 96;
break;

case 96:
this.state = 99;
this.catchState = 98;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE cliente ADD alterado INT DEFAULT(0)");
break;

case 98:
this.state = 99;
this.catchState = 0;
Common.LogImpl("3131227",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 99:
this.state = 104;
this.catchState = 103;
this.state = 101;
break;

case 101:
this.state = 104;
this.catchState = 103;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE condicao_pagamento ADD prazo INT DEFAULT(0)");
break;

case 103:
this.state = 104;
this.catchState = 0;
Common.LogImpl("3131233",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 104:
this.state = 109;
this.catchState = 108;
this.state = 106;
break;

case 106:
this.state = 109;
this.catchState = 108;
// The composite primary key uses ON CONFLICT REPLACE, so inserting an existing (cd_grupo_combo,
// cd_produto) pair replaces that row instead of failing.
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS grupo_produto_combo (\n\t\t\t\t\t\t\t\t\t\t\t\t    cd_grupo_combo INT,\n\t\t\t\t\t\t\t\t\t\t\t\t    nm_grupo_combo TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t    cd_produto  TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t    vl_venda    DECIMAL (18, 2),\n\t\t\t\t\t\t\t\t\t\t\t\t    vl_original DECIMAL (18, 2),\n\t\t\t\t\t\t\t\t\t\t\t\t    PRIMARY KEY (cd_grupo_combo, cd_produto) ON CONFLICT REPLACE);");
break;

case 108:
this.state = 109;
this.catchState = 0;
Common.LogImpl("3131245",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 109:
this.state = 114;
this.catchState = 113;
this.state = 111;
break;

case 111:
this.state = 114;
this.catchState = 113;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS limite_combo (\n\t\t\t\t\t\t\t\t\t\t\t\t\tid_combo INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tvendedor INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tsaldo    INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tlimite   INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tcliente  INT);");
break;

case 113:
this.state = 114;
this.catchState = 0;
Common.LogImpl("3131256",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 114:
this.state = 119;
this.catchState = 118;
this.state = 116;
break;

case 116:
this.state = 119;
this.catchState = 118;
// These ALTERs add columns that the CREATE TABLE above already declares. On a table just created
// there, each one throws and is logged, and the sequence goes on.
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE limite_combo ADD id_combo INT");
break;

case 118:
this.state = 119;
this.catchState = 0;
Common.LogImpl("3131262",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 119:
this.state = 124;
this.catchState = 123;
this.state = 121;
break;

case 121:
this.state = 124;
this.catchState = 123;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE limite_combo ADD limite INT");
break;

case 123:
this.state = 124;
this.catchState = 0;
Common.LogImpl("3131268",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 124:
this.state = 129;
this.catchState = 128;
this.state = 126;
break;

case 126:
this.state = 129;
this.catchState = 128;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE limite_combo ADD vendedor INT");
break;

case 128:
this.state = 129;
this.catchState = 0;
Common.LogImpl("3131274",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 129:
this.state = 134;
this.catchState = 133;
this.state = 131;
break;

case 131:
this.state = 134;
this.catchState = 133;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE limite_combo ADD saldo INT");
break;

case 133:
this.state = 134;
this.catchState = 0;
Common.LogImpl("3131280",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 134:
this.state = 139;
this.catchState = 138;
this.state = 136;
break;

case 136:
this.state = 139;
this.catchState = 138;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE produto ADD precoSugerido DECIMAL(10,2)");
break;

case 138:
this.state = 139;
this.catchState = 0;
Common.LogImpl("3131286",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 139:
this.state = 144;
this.catchState = 143;
this.state = 141;
break;

case 141:
this.state = 144;
this.catchState = 143;
mostCurrent._starter._vsql.ExecNonQuery("ALTER TABLE pedido_item ADD desconto TEXT DEFAULT('')");
break;

case 143:
this.state = 144;
this.catchState = 0;
Common.LogImpl("3131292",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 144:
this.state = 149;
this.catchState = 148;
this.state = 146;
break;

case 146:
this.state = 149;
this.catchState = 148;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS  meta_familia (\n\t\t\t\t\t\t\t\t\t\t\t\t\tcd_cliente INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tnm_meta TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tqt_meta INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tqt_fat  INT);");
break;

case 148:
this.state = 149;
this.catchState = 0;
Common.LogImpl("3131302",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 149:
this.state = 154;
this.catchState = 153;
this.state = 151;
break;

case 151:
this.state = 154;
this.catchState = 153;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS desconto_cliente (\n\t\t\t\t\t\t\t\t\t\t\t\t\tidDesconto INTEGER,\n\t\t\t\t\t\t\t\t\t\t\t\t\tcdCliente  INTEGER);");
break;

case 153:
this.state = 154;
this.catchState = 0;
Common.LogImpl("3131311",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 154:
this.state = 159;
this.catchState = 158;
this.state = 156;
break;

case 156:
this.state = 159;
this.catchState = 158;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS  pedido_item_temp (\n\t\t\t\t\t\t\t\t\t\t\t\t\ttabela      TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tsequencia   INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tproduto     TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tfamilia     TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tfornecedor  TEXT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tqtEmbalagem DECIMAL (10, 4),\n\t\t\t\t\t\t\t\t\t\t\t\t\tquantidade  DECIMAL (10, 4),\n\t\t\t\t\t\t\t\t\t\t\t\t\tpreco       DECIMAL (10, 4),\n\t\t\t\t\t\t\t\t\t\t\t\t\tprecobase   DECIMAL (10, 4),\n\t\t\t\t\t\t\t\t\t\t\t\t\tmargem      DECIMAL (10, 4),\n\t\t\t\t\t\t\t\t\t\t\t\t\tidCombo     INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\tseqCombo    INT,\n\t\t\t\t\t\t\t\t\t\t\t\t\toperacao    TEXT);");
break;

case 158:
this.state = 159;
this.catchState = 0;
Common.LogImpl("3131331",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 159:
this.state = 164;
this.catchState = 163;
this.state = 161;
break;

case 161:
this.state = 164;
this.catchState = 163;
mostCurrent._starter._vsql.ExecNonQuery("CREATE TABLE IF NOT EXISTS visita_promotor_ruptura (\n\t\t\t\t\t\t\t\t\t\tcd_visita  INT,\n\t\t\t\t\t\t\t\t\t\tcd_item    INT,\n\t\t\t\t\t\t\t\t\t\tqt_estoque TEXT DEFAULT (''),\n\t\t\t\t\t\t\t\t\t\tid_ruptura TEXT DEFAULT (''));");
break;

case 163:
this.state = 164;
this.catchState = 0;
Common.LogImpl("3131341",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 164:
this.state = 169;
this.catchState = 168;
this.state = 166;
break;

case 166:
this.state = 169;
this.catchState = 168;
// Bracket-quoted numeric names are valid SQLite identifiers. IF NOT EXISTS makes each statement do
// nothing on later runs, but a failure partway still skips the rest of its group.
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [1] ON bloqueio_produto (produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [2] ON bloqueio_produto (equipe);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [3] ON bloqueio_produto (cidade);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [4] ON bloqueio_produto (fornecedor);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [5] ON bloqueio_produto (tipologiaDesc);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [11] ON lista_produto (produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [12] ON lista_produto (tabela);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [13] ON lista_produto (cidade);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [14] ON lista_produto (fornecedor);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [15] ON lista_produto (tipologia);");
break;

case 168:
this.state = 169;
this.catchState = 0;
Common.LogImpl("3131356",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 169:
this.state = 174;
this.catchState = 173;
this.state = 171;
break;

case 171:
this.state = 174;
this.catchState = 173;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [16] ON preco_base (produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [17] ON preco_base (tabela);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [18] ON preco_base (embalagem);");
break;

case 173:
this.state = 174;
this.catchState = 0;
Common.LogImpl("3131364",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 174:
this.state = 179;
this.catchState = 178;
this.state = 176;
break;

case 176:
this.state = 179;
this.catchState = 178;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS preco_rede_idx_produto ON preco_rede (produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS preco_rede_idx_rede ON preco_rede (rede);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS preco_rede_idx_embalagem ON preco_rede (embalagem);");
break;

case 178:
this.state = 179;
this.catchState = 0;
Common.LogImpl("3131371",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 179:
this.state = 184;
this.catchState = 183;
this.state = 181;
break;

case 181:
this.state = 184;
this.catchState = 183;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [19] ON condicao_pag_tabela (id_condicao);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [20] ON condicao_pag_tabela (id_tabela);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [21] ON condicao_pagamento (idCondicaoPagto);");
break;

case 183:
this.state = 184;
this.catchState = 0;
Common.LogImpl("3131379",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 184:
this.state = 189;
this.catchState = 188;
this.state = 186;
break;

case 186:
this.state = 189;
this.catchState = 188;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [22] ON cliente_positivacao (cd_cliente);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [23] ON cliente_positivacao (cd_fornecedor);");
break;

case 188:
this.state = 189;
this.catchState = 0;
Common.LogImpl("3131386",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 189:
this.state = 194;
this.catchState = 193;
this.state = 191;
break;

case 191:
this.state = 194;
this.catchState = 193;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [24] ON fornecedor (id);");
break;

case 193:
this.state = 194;
this.catchState = 0;
Common.LogImpl("3131392",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 194:
this.state = 199;
this.catchState = 198;
this.state = 196;
break;

case 196:
this.state = 199;
this.catchState = 198;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [25] ON tabela_preco (id);");
break;

case 198:
this.state = 199;
this.catchState = 0;
Common.LogImpl("3131398",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 199:
this.state = 204;
this.catchState = 203;
this.state = 201;
break;

case 201:
this.state = 204;
this.catchState = 203;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [26] ON combo (id);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [27] ON combo (familia);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [28] ON combo (produto);");
break;

case 203:
this.state = 204;
this.catchState = 0;
Common.LogImpl("3131406",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 204:
this.state = 209;
this.catchState = 208;
this.state = 206;
break;

case 206:
this.state = 209;
this.catchState = 208;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [29] ON bloqueio_combo (id_combo);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [30] ON bloqueio_combo (vendedor);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [31] ON bloqueio_combo (cliente);");
break;

case 208:
this.state = 209;
this.catchState = 0;
Common.LogImpl("3131414",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 209:
this.state = 214;
this.catchState = 213;
this.state = 211;
break;

case 211:
this.state = 214;
this.catchState = 213;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [32] ON desconto_escalonado (cd_vendedor);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [33] ON desconto_escalonado (cd_produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [34] ON desconto_escalonado (tabela);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [35] ON desconto_escalonado (cd_vendedor, cd_produto);");
// Statements here overlap by prefix with earlier ones; each CREATE INDEX IF NOT EXISTS is decided
// by index name alone.
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [36] ON desconto_escalonado (cd_vendedor, cd_produto, tabela);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [37] ON desconto_escalonado (cd_vendedor, cd_produto, tabela, cd_familia);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [38] ON desconto_escalonado (cd_produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [39] ON desconto_escalonado (tabela);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [40] ON desconto_escalonado (cd_familia);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [41] ON desconto_escalonado (cd_equipe);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [42] ON produto_embalagem (produto, embalagem);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [43] ON estoque (produto, filial);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [48] ON preco_base (produto, tabela, embalagem);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS [49] ON condicao_pag_tabela (id_condicao, id_tabela);");
break;

case 213:
this.state = 214;
this.catchState = 0;
Common.LogImpl("3131433",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 214:
this.state = 219;
this.catchState = 218;
this.state = 216;
break;

case 216:
this.state = 219;
this.catchState = 218;
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_combo_idx_tipo_vendedo_cliente_combo ON bloqueio_combo  (tipo ,vendedor ,cliente ,id_combo);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_combo_idx_tipo_combo_vendedor ON bloqueio_combo (tipo ,id_combo ,vendedor);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_produto ON bloqueio_produto (produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente_produto ON bloqueio_produto (cliente ,produto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente ON bloqueio_produto (cliente);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS bloqueio_produto_idx_cliente_tipologiad_cidade ON bloqueio_produto  (cliente ,tipologiaDesc ,cidade);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS cliente_idx_idcliente_tipologiadesc ON cliente  (idcliente ,tipologiaDesc);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS cliente_idx_idcliente_cidade ON cliente  (idcliente ,cidade);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS combo_idx_id_nome_quanti_valor_famili ON combo  (id ,nome ,quantidade ,valor ,familia);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_idproduto_fornecedor ON produto  (idProduto ,fornecedor);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_familia_idproduto ON produto  (familia ,idProduto);");
mostCurrent._starter._vsql.ExecNonQuery("CREATE INDEX IF NOT EXISTS produto_idx_fornecedor ON produto  (fornecedor);");
break;

case 218:
this.state = 219;
this.catchState = 0;
Common.LogImpl("3131450",Common.LastException(mostCurrent.activityBA).getMessage(),0);
break;

case 219:
// Closes the last try group; from here on catchState is 0, so any exception leaves resume.
this.state = 220;
this.catchState = 0;
break;

case 220:
this.state = 221;
// Runs on every create. It loads the user type that _carregamenu and the menu handlers depend on.
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._activity.setTitleColor(Colors.RGB(176,190,197));
mostCurrent._listmenu.Initialize(mostCurrent.activityBA,"ListMenu");
// Called with 0, so the menu is built without the database reopen that screen type 1 triggers.
_carregamenu(0);
// The list is inset 15 dip on the left and top, with width 100% of the screen minus 30 dip, so it
// has 15 dip on each side. It starts hidden under the splash panel.
mostCurrent._activity.AddView(mostCurrent._listmenu.getObject(),Common.DipToCurrent(15),Common.DipToCurrent(15),Common.PerXToCurrent(100,mostCurrent.activityBA)-Common.DipToCurrent(30),Common.PerYToCurrent(100,mostCurrent.activityBA));
mostCurrent._listmenu.setVisible(Common.False);
mostCurrent._activity.setColor(Colors.White);
mostCurrent._vpanel1.setColor(Colors.White);
// After 2000 ms, _timer1_tick removes the splash panel and shows the list.
_timer1.Initialize(processBA,"Timer1",2000L);
_timer1.setEnabled(Common.True);
// Reads the first row of CONFIGURACOES. The table must have at least one row: with catchState 0, a
// failed read here is rethrown out of resume.
mostCurrent._vcursorcnx = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT * FROM CONFIGURACOES"));
mostCurrent._vcursorcnx.setPosition(0);
_vusuario = mostCurrent._vcursorcnx.GetString("CD_USUARIO").trim();
_vendereco = mostCurrent._vcursorcnx.GetString("END_ACESSO").trim();
_venderecoh = mostCurrent._vcursorcnx.GetString("END_AMBIENTE").trim();
_vambiente = mostCurrent._vcursorcnx.GetString("ID_AMBIENTE").trim();
mostCurrent._vcursorcnx.Close();
break;

case 221:
this.state = 224;
// Only ID_AMBIENTE "S" replaces the access address with END_AMBIENTE. Any other value, including
// the 'N' written on first create, keeps END_ACESSO.
if ((_vambiente).equals("S")) { 
this.state = 223;
}
break;

case 223:
this.state = 224;
_vendereco = _venderecoh;
break;

case 224:
this.state = 225;
// These parameters are overwritten on every create, so values changed elsewhere are reset when
// this screen is created again.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"USUARIO_ACESSO",_vusuario);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO",_vendereco);
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"GRAVA_VISITA","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"CHAMA_DIGITACAO","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FILTRA_STATUS_PED","-1");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"HISTORICO_TOTAL","S");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"FORM_PEDIDO_CARREGADO","N");
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_MIX"," fo1 desc, nome, bo1 desc, ao1 desc, d1.produto + 0");
break;

case 225:
this.state = 228;
// HORA_JUSTIFICATIVA is set only when empty. A value saved earlier survives restarts.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"HORA_JUSTIFICATIVA")).equals("")) { 
this.state = 227;
}
break;

case 227:
this.state = 228;
// fifteen minutes before now
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"HORA_JUSTIFICATIVA",BA.NumberToString(DateTime.getNow()-900000L));
break;

case 228:
this.state = 231;
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_LISTA")).equals("")) { 
this.state = 230;
}
break;

case 230:
this.state = 231;
// Default list order, used only when no order has been stored yet.
mostCurrent._utils._set_parametro(mostCurrent.activityBA,"ORDEM_CONSULTA_LISTA"," pro.idProduto");
break;

case 231:
// State -1 makes the next loop pass return, which ends the sub.
this.state = -1;
break;

case 232:
this.state = 1;
// Sets the process-wide date format before the first permission request.
DateTime.setDateFormat("dd/MM/yyyy");
mostCurrent._starter._rp.CheckAndRequest(processBA,mostCurrent._starter._rp.PERMISSION_WRITE_EXTERNAL_STORAGE);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 233;
return;

case 233:
this.state = 1;
// Per onRequestPermissionsResult, result[0] is the permission name and result[1] the Boolean grant
// flag.
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,mostCurrent._starter._rp.PERMISSION_ACCESS_FINE_LOCATION);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 234;
return;

case 234:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
mostCurrent._starter._rp.CheckAndRequest(processBA,mostCurrent._starter._rp.PERMISSION_ACCESS_COARSE_LOCATION);
Common.WaitFor("activity_permissionresult", processBA, this, null);
this.state = 235;
return;

case 235:
this.state = 1;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

case 236:
this.state = 5;
_permission = (String) result[0];
_result = (Boolean) result[1];
break;

default:
break;
            }
        }
        catch (Exception e) {
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Returns true for the back key, so onKeyDown treats it as consumed and this screen stays open.
 * Every other key returns false and gets the default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (_keycode==KeyCodes.KEYCODE_BACK) { 
return Common.True;
 }else {
return Common.False;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * On the first create this runs before activity_create reaches state 220, when the list is not yet
 * initialized, so nothing is rebuilt. Later resumes rebuild the menu with screen type 1, which
 * also reopens the database when it was closed.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._listmenu.IsInitialized()) { 
_carregamenu(1);
 };
return "";
}
public static String  _carrega_acompanhamento() throws Exception{
try {
// User type 6 never opens the follow-up screen. Any exception from starting it is stored and
// logged rather than passed on.
if (mostCurrent._starter._vtipousuario !=6) { 
Common.StartActivity(processBA,(Object)(mostCurrent._consultaacompanhamento.getObject()));
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
Common.LogImpl("3720902",Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return "";
}
/**
 * Rebuilds the menu from the current user type and parameters. Each row's click value is its
 * title, except DashBoard, whose value is "ConsultaDashBoard". Example: type 3 with CONTROLA_VERBA
 * "N" gives Aprovar/Negar Pedidos, DashBoard, Mensagens, Consultas, Conexão, Configuração,
 * Atualiza Versão and Sair.
 */
public static String  _carregamenu(int _tipotela) throws Exception{
mostCurrent._starter._vtipousuario = mostCurrent._utils._gettipousuario(mostCurrent.activityBA);
mostCurrent._listmenu.Clear();
// User type -1 gets only the four fixed rows at the end: connection, configuration, update and
// exit.
if (mostCurrent._starter._vtipousuario !=-1) { 
if (mostCurrent._starter._vtipousuario ==2) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Clientes"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"customer-48.png").getObject());
 }else if((mostCurrent._starter._vtipousuario ==3) || (mostCurrent._starter._vtipousuario ==4) || (mostCurrent._starter._vtipousuario ==5)) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Aprovar/Negar Pedidos"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"aprova_48.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap2(BA.ObjectToCharSequence("DashBoard"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"faturamentodia_48.png").getObject(),"ConsultaDashBoard");
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Mensagens"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"email-36.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Consultas"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"consultas_48.png").getObject());
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CONTROLA_VERBA")).equals("S")) { 
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Controle Verba"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"verba-48.png").getObject());
 };
 };
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Conexão"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"btConexao.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Configuração"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"btConfig.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Atualiza Versão"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"download_48.png").getObject());
mostCurrent._listmenu.AddTwoLinesAndBitmap(BA.ObjectToCharSequence("Sair"),BA.ObjectToCharSequence(""),Common.LoadBitmap(File.getDirAssets(),"btSair.png").getObject());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setHeight(mostCurrent._listmenu.getTwoLinesAndBitmap().getItemHeight());
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextColor(Colors.Black);
// Text size is 20 scaled by the shared font factor. For example, a factor of 1.2 gives 24.
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setTextSize((float) (20*mostCurrent._starter._vfontsize));
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setPadding(new int[]{Common.DipToCurrent(10),Common.DipToCurrent(0),Common.DipToCurrent(0),Common.DipToCurrent(0)});
mostCurrent._listmenu.getTwoLinesAndBitmap().Label.setGravity(Gravity.CENTER_VERTICAL);
mostCurrent._listmenu.setColor(Colors.White);
mostCurrent._listmenu.setScrollingBackgroundColor(Colors.White);
// Screen type 1 reopens the database file in the starter's path when it is closed, without
// creating it.
if (_tipotela==1) { 
if (mostCurrent._starter._vsql.IsInitialized()==Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",Common.False);
 };
 };
return "";
}
/**
 * Creates fresh, uninitialized wrappers for each new activity instance; activity_create
 * initializes them before use.
 */
public static String  _globals() throws Exception{
mostCurrent._listmenu = new ListViewWrapper();
mostCurrent._vsplash = new ImageViewWrapper();
mostCurrent._vpanel1 = new PanelWrapper();
mostCurrent._vcursorcnx = new SQL.CursorWrapper();
return "";
}
public static String  _inicia_servico() throws Exception{
// Both services start only when fine location is granted, which is checked again here apart from
// the coarse-location result that led to this call.
if (mostCurrent._starter._rp.Check(mostCurrent._starter._rp.PERMISSION_ACCESS_FINE_LOCATION)) { 
Common.StartService(processBA,(Object)(mostCurrent._notificationservice.getObject()));
Common.StartService(processBA,(Object)(mostCurrent._utilscomunicacaoservico.getObject()));
 };
return "";
}
public static String  _listmenu_itemclick(int _position,Object _value) throws Exception{
// Maps the clicked row's value to its index in this list of strings, so case numbers follow the
// list order. A value not in the list gives -1 and falls to the default case.
switch (BA.switchObjectToInt(_value,"Clientes","Consultas","Controle Verba","ConsultaDashBoard","Aprovar/Negar Pedidos","Conexão","Configuração","Mensagens","Atualiza Versão","Mob IA","Sair")) {
case 0: {
// Clientes and Controle Verba open only when _valida_conexao returns true.
if (mostCurrent._utils._valida_conexao(mostCurrent.activityBA)) { 
Common.StartActivity(processBA,(Object)(mostCurrent._menuclienteslistanew.getObject()));
 };
 break; }
case 1: {
Common.StartActivity(processBA,(Object)(mostCurrent._menuconsultas.getObject()));
 break; }
case 2: {
if (mostCurrent._utils._valida_conexao(mostCurrent.activityBA)) { 
Common.StartActivity(processBA,(Object)(mostCurrent._listagemverba.getObject()));
 };
 break; }
case 3: {
Common.StartActivity(processBA,(Object)(mostCurrent._consultadashboard.getObject()));
 break; }
case 4: {
// Compares the stored app version with a fixed threshold, both read as numbers, to choose between
// the two approval screens. A non-numeric _vappversao throws NumberFormatException.
if (Double.parseDouble(mostCurrent._starter._vappversao)>=Double.parseDouble("2019080601")) { 
Common.StartActivity(processBA,(Object)(mostCurrent._consultaaprovacaopagador.getObject()));
 }else {
Common.StartActivity(processBA,(Object)(mostCurrent._consultaaprovacao.getObject()));
 };
 break; }
case 5: {
// Without a connection only a message is shown. Otherwise a progress dialog opens, and
// _valida_horario closes it once the server responds.
if (mostCurrent._utils._checkconnection(mostCurrent.activityBA)==Common.False) { 
Common.MsgboxAsync(BA.ObjectToCharSequence("Aparelho sem conexão de internet"),BA.ObjectToCharSequence("Atenção"),processBA);
 }else {
Common.ProgressDialogShow2(mostCurrent.activityBA,BA.ObjectToCharSequence("Verificando conexão internet..."),Common.False);
_valida_horario();
 };
 break; }
case 6: {
Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
 break; }
case 7: {
Common.StartActivity(processBA,(Object)(mostCurrent._consultamensagem.getObject()));
 break; }
case 8: {
Common.StartActivity(processBA,(Object)(mostCurrent._utilsatualizaversao.getObject()));
 break; }
case 9: {
Common.StartActivity(processBA,(Object)(mostCurrent._verdados.getObject()));
 break; }
// Exit releases both wake locks and closes the database before ending the application.
case 10: {
mostCurrent._starter._vphonews.ReleaseKeepAlive();
mostCurrent._starter._vphonews.ReleasePartialLock();
mostCurrent._starter._vsql.Close();
Common.ExitApplication();
 break; }
default: {
 break; }
}
;
return "";
}
    /**
     * Runs every module's process-globals routine in this fixed order, once per process. Any
     * checked failure is rethrown as a RuntimeException out of afterFirstLayout.
     */
    public static void initializeProcessGlobals() {
        if (!processGlobalsRun) {
            processGlobalsRun = true;
            try {
                encoding._process_globals();
                esc_pos._process_globals();
                dateutils._process_globals();
                _process_globals();
                consultafotos._process_globals();
                dbutils._process_globals();
                utils._process_globals();
                starter._process_globals();
                digitacaopedido._process_globals();
                digitacaovisitanegativa._process_globals();
                digitacaocadastrocliente._process_globals();
                menuclienteslistanew._process_globals();
                consulta_fila_impressao._process_globals();
                consultaacompanhamento._process_globals();
                consultaaprovacao._process_globals();
                consultaaprovacaobonificacao._process_globals();
                consultaaprovacaopagador._process_globals();
                consultacomissoes._process_globals();
                consultadadoscadastrais._process_globals();
                consultadashboard._process_globals();
                consultamensagem._process_globals();
                consultanotasfiscais._process_globals();
                consultapedidos._process_globals();
                consultapedidositem._process_globals();
                consultaresumo._process_globals();
                consultaresumopedidos._process_globals();
                consultarotamapa._process_globals();
                consultaroteriosvendedores._process_globals();
                consultatitulosaberto._process_globals();
                consultaverba._process_globals();
                dateutils1._process_globals();
                digitacaofechamento._process_globals();
                digitacaoleituraloja._process_globals();
                digitacaopedidolistagem._process_globals();
                digitacaopesquisa._process_globals();
                digitacaopesquisalistagem._process_globals();
                listagemverba._process_globals();
                menuclienteselecionado._process_globals();
                menuclienteslista._process_globals();
                menuconsultas._process_globals();
                notificationservice._process_globals();
                notify._process_globals();
                utilsatualizaversao._process_globals();
                utilscomunicacao2._process_globals();
                utilscomunicacaoservico._process_globals();
                utilsconfiguracao._process_globals();
                verdados._process_globals();
                newinst2._process_globals();
                httputils2service._process_globals();
                xuiviewsutils._process_globals();
                b4xcollections._process_globals();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
public static String  _process_globals() throws Exception{
// Creates the timer object only. activity_create sets its interval and event prefix.
_timer1 = new Timer();
return "";
}
public static String  _timer1_tick() throws Exception{
// Removing the panel also removes the splash inside it. Disabling the timer makes the tick happen
// only once.
mostCurrent._vpanel1.RemoveView();
_timer1.setEnabled(Common.False);
mostCurrent._listmenu.setVisible(Common.True);
return "";
}
public static void  _valida_horario() throws Exception{
// Starts the server check with a null parent. The call returns when the sub first waits for the
// HTTP job.
ResumableSub_Valida_Horario rsub = new ResumableSub_Valida_Horario(null);
rsub.resume(processBA, null);
}
/**
 * Resumable server check. It posts the stored user to the access address, then either opens the
 * communication screen, shows the server's reply, or reports a connection failure.
 */
public static class ResumableSub_Valida_Horario extends BA.ResumableSub {
public ResumableSub_Valida_Horario(main parent) {
this.parent = parent;
}
main parent;
httpjob _j = null;
String _vresposta = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
break;

case 1:
this.state = 4;
// With no stored user, it shows a message, opens configuration and returns without sending
// anything. The progress dialog shown by the menu click is not hidden on this path.
if ((mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO")).equals("")) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.MsgboxAsync(BA.ObjectToCharSequence("Usuario não cadastrado...."),BA.ObjectToCharSequence("Atenção"),processBA);
Common.StartActivity(processBA,(Object)(mostCurrent._utilsconfiguracao.getObject()));
return;

case 4:
this.state = 5;
_j = new httpjob();
// The job names main as its target, so its completion is raised as this module's jobdone event.
_j._initialize(processBA,"",main.getObject());
// The request gives up after 30000 ms, which ends the job without success and leads to state 15.
_j._getrequest().setTimeout(30000);
// Posts the form body "vendedor=<user>" to the stored access address with "EXT.ValidarHorario"
// appended.
_j._poststring(mostCurrent._utils._get_parametro(mostCurrent.activityBA,"ENDERECO_ACESSO")+"EXT.ValidarHorario","vendedor="+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"USUARIO_ACESSO"));
// Waits for jobdone with _j as sender, so only this job's completion resumes the sub. result[0] is
// then the finished job.
Common.WaitFor("jobdone", processBA, this, _j);
this.state = 17;
return;

case 17:
this.state = 5;
_j = (httpjob) result[0];
break;

case 5:
this.state = 16;
if (_j._success) { 
this.state = 7;
}else {
this.state = 15;
}
break;

case 7:
this.state = 8;
_vresposta = _j._getstring();
Common.ProgressDialogHide();
break;

case 8:
this.state = 13;
// Only the exact reply "true" opens the communication screen. Any other body, including an empty
// one, is shown to the user as a long toast.
if ((_vresposta).equals("true")) { 
this.state = 10;
}else {
this.state = 12;
}
break;

case 10:
this.state = 13;
_j._release();
Common.StartActivity(processBA,(Object)(mostCurrent._utilscomunicacao2.getObject()));
break;

case 12:
this.state = 13;
Common.ToastMessageShow(BA.ObjectToCharSequence(_vresposta),Common.True);
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
// A failed job shows a retry message and hides the progress dialog that the menu click opened.
Common.MsgboxAsync(BA.ObjectToCharSequence("Problema ao tentar conectar com o servidor, por favor tente novamente."),BA.ObjectToCharSequence("Atenção"),processBA);
Common.ProgressDialogHide();
break;

case 16:
this.state = -1;
// Every path that reaches the end releases the job here, whether it succeeded or failed.
_j._release();
break;

default:
break;
            }
        }
    }
}
/**
 * Permission answers are consumed by the WaitFor calls in the create sequence; this handler does
 * nothing.
 */
public static void  _activity_permissionresult(String _permission,boolean _result) throws Exception{
}
/**
 * Job completions are consumed by the WaitFor in _valida_horario; this handler does nothing.
 */
public static void  _jobdone(httpjob _j) throws Exception{
}
}
