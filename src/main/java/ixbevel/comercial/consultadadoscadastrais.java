/*
 * Shows one client's registration and credit data, read-only, and lets the user edit three
 * commercial contact fields: email, WhatsApp and phone. The client is chosen by the CODIGO_CLIENTE
 * parameter. When the activity is created, _carregadados runs two queries on the shared starter
 * database and stacks label/value pairs in a scroll panel. It also records the starting text of
 * each contact field and shows or hides the call, mobile and navigation actions. The home action
 * runs _verifica_alterado, which compares the fields with those starting values, asks whether to
 * save, validates the input and calls _salvarcontato before the screen closes. The lifecycle code
 * keeps the live instance in mostCurrent, waits for a measured layout before raising
 * activity_create, and forwards Android callbacks to named events through processBA.
 */
package ixbevel.comercial;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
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
import anywheresoftware.b4a.keywords.Regex;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.sql.SQL;

import de.amberhome.SimpleActionBar.ActionBar;
import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class consultadadoscadastrais extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground. It is set in onCreate and onResume, and cleared in
	 * onPause unless dontPause is set. Every static handler below reaches its views and cursors
	 * through this field.
	 */
	public static consultadadoscadastrais mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero width. Each onCreate resets it, so every new
	 * instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised. Its value is passed as
	 * the firsttime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide event dispatcher. Only the first onCreate creates it and loads the handler
	 * table; later instances reuse it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes it,
     * so two copies do not coexist. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * When true, onPause still raises activity_pause but leaves processBA unpaused and mostCurrent
     * set.
     */
    public static boolean dontPause;
    /**
     * Cached results of subExists for the key events. They stay null until the first key event of
     * each kind and are looked up only once.
     */
    private Boolean onKeyDownHandler, onKeyUpHandler;
    /**
     * Mobile number taken from a column labelled Celular. An empty value hides the mobile action
     * and makes _celular_click do nothing.
     */
    public static String _vcelular = "";
/**
 * Client code read from the Código column. It is the key of the UPDATE in _salvarcontato.
 */
public static String _vcliente = "";
/**
 * Starting text of the email field, captured right after it was filled. _verifica_alterado
 * compares the current text against it to detect edits.
 */
public static String _vds_email_comercial = "";
public static String _vds_email_pedido = "";
/**
 * Starting text of the phone field, used as the baseline for change detection.
 */
public static String _vds_telefone_comercial = "";
/**
 * Starting text of the WhatsApp field, used as the baseline for change detection.
 */
public static String _vds_whats_comercial = "";
/**
 * Number taken from the Telefone column. An empty value hides the phone action and makes
 * _telefonar_click do nothing.
 */
public static String _vtelefone = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public de.amberhome.SimpleActionBar.ActionBarWrapper _acb = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _homeicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _foneicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _celularicon = null;
public anywheresoftware.b4a.objects.drawable.BitmapDrawable _gpsicon = null;
/**
 * One-row cursor of display columns. Its columns are named by their quoted aliases, so code reads
 * them by alias, as in GetString("Latitude").
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor = null;
/**
 * Cursor over the trimmed commercial contact columns of the same client. It is read by column name
 * to fill the three edit fields.
 */
public anywheresoftware.b4a.sql.SQL.CursorWrapper _vcursor2 = null;
/**
 * Panel that holds every label/value pair. It is added to _sv's inner panel, with a height taken
 * from the final _vposicao.
 */
public anywheresoftware.b4a.objects.PanelWrapper _svpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditwhatscml = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditfonecml = null;
public anywheresoftware.b4a.objects.EditTextWrapper _veditemailcml = null;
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This setup must finish before the layout poll starts, because WaitForLayout and
        // afterFirstLayout rely on processBA and the layout field.
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // Only the first instance in the process builds processBA and sets the device scale that
        // dip conversions use.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "ixbevel.comercial", "ixbevel.comercial.consultadadoscadastrais");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (consultadadoscadastrais).");
                p.finish();
            }
        }
        // Keeps the process marked as paused until afterFirstLayout unpauses it.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Drops the reference to the previous activity's BA, so nothing reaches it before
        // afterFirstLayout installs the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The layout poll is posted here only when startFromActivity returns true. Otherwise wl
        // stays with the helper.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Polls every 5 ms until the root layout has a nonzero width. It then fixes the layout params
     * to the measured size and calls afterFirstLayout exactly once.
     */
    static class WaitForLayout implements Runnable {
        public void run() {
            if (afterFirstLayout)
                return;
            // mostCurrent can be null if the activity paused during the wait. In that case the
            // poll stops.
            if (mostCurrent == null)
                return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Copies the measured size into the layout params, which fixes the root layout at that
            // size.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    /**
     * Builds the activity-level BA, then raises globals, activity_create and activity_resume in
     * that order. The first guard drops a stale call when a newer instance has become current
     * during the wait.
     */
    private void afterFirstLayout() {
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "ixbevel.comercial", "ixbevel.comercial.consultadadoscadastrais");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Restarts view id numbering for the views this instance creates.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "ixbevel.comercial.consultadadoscadastrais", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Globals must run before activity_create, because _globals creates the fresh wrappers
        // that _carregadados fills.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (consultadadoscadastrais) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create may have finished this activity or let another instance become current.
        // Resume is raised only if this one is still current.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (consultadadoscadastrais) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Forces the options menu to be rebuilt now that menu items may have been added. It is
        // called by reflection and only on API 11 or later.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items as they are added. onCreateOptionsMenu turns them into real MenuItems
     * later.
     */
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            // The home button is enabled only when an activity_actionbarhomeclick handler exists.
            // Without one, taps on the home button would have nowhere to go.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                        getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that returns true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        if (menuItems == null)
            return false;
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. Items marked addToBar
                        // appear in the bar when there is space.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The event name is lowercased with BA.cul to match the lowercased handler names that
            // processBA looks up.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The system home button is routed to the activity_actionbarhomeclick event and consumed.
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
        // The focus event is raised only when a matching handler exists.
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises <eventName>_click, with the item title as the sender, when a menu item is tapped. The
     * tap is always reported as handled.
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
        return consultadadoscadastrais.class;
    }

    /**
     * Hooks get the first chance at the key. On API 18 and later the back key is deferred to the
     * next message-loop turn and always consumed here. Other keys run the handler at once and fall
     * back to the default behaviour only when it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyDownHandler == null)
            onKeyDownHandler = processBA.subExists("activity_keypress");
        if (onKeyDownHandler) {
            if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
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

    private class HandleKeyDelayed implements Runnable {
        int kc;

        public void run() {
            runDirectly(kc);
        }

        /**
         * A null or true result from activity_keypress consumes the key. A false result for back
         * finishes the activity. Here _activity_keypress returns True for back, so res is true and
         * finish is not reached.
         */
        public boolean runDirectly(int keyCode) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpHandler == null)
            onKeyUpHandler = processBA.subExists("activity_keyup");
        if (onKeyUpHandler) {
            // As with key presses, a null or true result consumes the key-up.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent, so getIntent returns the newest one.
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    @Override
    public void onPause() {
        super.onPause();
        // _activity is still null if the pause comes before afterFirstLayout ran, so there is
        // nothing to notify.
        if (_activity == null)
            return;
        if (this != mostCurrent)
            return;
        Msgbox.dismiss(true);
        if (!dontPause)
            BA.LogInfo("** Activity (consultadadoscadastrais) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        else
            BA.LogInfo("** Activity (consultadadoscadastrais) Pause event (activity is not paused). **");
        // isFinishing is passed as the userclosed argument. _activity_pause depends on that flag.
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        // An instance paused without finishing is remembered, so a later onCreate can finish it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }

    /**
     * The first resume is raised inside afterFirstLayout. Later resumes are posted as a
     * ResumeMessage, which runs only once activityBA exists.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) {
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Delivers a deferred activity_resume. It does nothing if another instance has become current
     * or this one was collected.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        public void run() {
            consultadadoscadastrais mc = mostCurrent;
            if (mc == null || mc != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (consultadadoscadastrais) Resume **");
            if (mc != mostCurrent)
                return;
            processBA.raiseEvent(mc._activity, "activity_resume", (Object[]) null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // processBA handles the result first. Hooks then see the request and result codes, but not
        // the data.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    private static void initializeGlobals() {
        // Raises the globals event, which runs _globals below on mostCurrent.
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            // A grant result of 0 means PERMISSION_GRANTED. One activity_permissionresult event is
            // raised for each permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    public static void initializeProcessGlobals() {
        try {
            // Calls initializeProcessGlobals on the package's main class by reflection. Any
            // failure is rethrown unchecked and stops the create.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * Handler for taps on the "ACB" action bar. It starts the dispatch state machine, which runs until
 * it finishes or suspends.
 */
public static void  _acb_itemclicked(int _itemid) throws Exception{
ResumableSub_ACB_ItemClicked rsub = new ResumableSub_ACB_ItemClicked(null,_itemid);
rsub.resume(processBA, null);
}
/**
 * Dispatches an action bar id: home goes to state 3, print (the GPS icon) to 9, consulta (the
 * phone icon) to 11 and novo (the mobile icon) to 17. Every branch ends at state 22, then -1.
 */
public static class ResumableSub_ACB_ItemClicked extends BA.ResumableSub {
public ResumableSub_ACB_ItemClicked(ixbevel.comercial.consultadadoscadastrais parent,int _itemid) {
this.parent = parent;
this._itemid = _itemid;
}
ixbevel.comercial.consultadadoscadastrais parent;
int _itemid;
boolean _xres = false;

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
this.state = 22;
// switchObjectToInt gives the index of the first id that equals _itemid. When no id matches, the
// state stays 22 and the sub ends.
switch (BA.switchObjectToInt(_itemid,mostCurrent._starter._id_action_home,mostCurrent._starter._id_action_print,mostCurrent._starter._id_action_consulta,mostCurrent._starter._id_action_novo)) {
case 0: {
this.state = 3;
break; }
case 1: {
this.state = 9;
break; }
case 2: {
this.state = 11;
break; }
case 3: {
this.state = 17;
break; }
}
break;

case 3:
//home: pending contact changes are checked before closing
this.state = 4;
// Suspends until _verifica_alterado returns. The sub resumes in state 23 with that result.
Common.WaitFor("complete", processBA, this, _verifica_alterado());
this.state = 23;
return;
case 23:
this.state = 4;
// result[0] is the Boolean that _verifica_alterado passed to ReturnFromResumableSub.
_xres = (Boolean) result[0];
break;

case 4:
this.state = 7;
// False means nothing is left pending, because the data was unchanged, saved or discarded, so the
// screen closes. True leaves it open after a validation message or Cancelar.
if (_xres==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
mostCurrent._activity.Finish();
break;

case 7:
this.state = 22;
break;

case 9:
this.state = 22;
// The print id was registered with the GPS icon, so this opens navigation to the client's
// coordinates.
_gps_click();
break;

case 11:
this.state = 12;
break;

case 12:
this.state = 15;
// An empty number skips dialing.
if ((mostCurrent._vtelefone).equals("") == false) { 
this.state = 14;
}
break;

case 14:
this.state = 15;
_telefonar_click();
break;

case 15:
this.state = 22;
break;

case 17:
this.state = 18;
break;

case 18:
this.state = 21;
// An empty mobile number skips dialing.
if ((mostCurrent._vcelular).equals("") == false) { 
this.state = 20;
}
break;

case 20:
this.state = 21;
_celular_click();
break;

case 21:
this.state = 22;
break;

case 22:
this.state = -1;
break;
}
}
}
}
/**
 * Opens Database.db3 in the starter's database folder only if the shared connection is not
 * initialized yet. The False argument means the file is not created when it is missing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);};
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
// Builds the whole screen; see ResumableSub_CarregaDados.
_carregadados();
return "";
}
/**
 * The result is read by HandleKeyDelayed.runDirectly. True consumes the key; False lets back
 * finish the activity and lets other keys reach the default handler.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
//the back key is consumed; the screen is closed through the home action
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Both cursors are closed only when the user leaves. On a system pause they stay open because
 * _gps_click reads latitude and longitude from the main one after resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
mostCurrent._vcursor2.Close();
mostCurrent._vcursor.Close();};
return "";
}
/**
 * Reopens the shared connection if it is closed on return, so actions that query afterwards have
 * an open database.
 */
public static String  _activity_resume() throws Exception{
if (mostCurrent._starter._vsql.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._starter._vsql.Initialize(mostCurrent._starter._vpathdb,"Database.db3",anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Loads four 48-pixel icons from assets and builds a full-width bar 60 dip high at the top of the
 * activity. The bar uses the starter's action ids: consulta with the phone icon, novo with the
 * mobile icon and print with the GPS icon.
 */
public static String  _carregaactionbar() throws Exception{
mostCurrent._homeicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Home_48.png").getObject()));
mostCurrent._foneicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"telephone-48.png").getObject()));
mostCurrent._celularicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"phone-48.png").getObject()));
mostCurrent._gpsicon.Initialize((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"gps-48.png").getObject()));
// The event prefix "ACB" routes taps to _acb_itemclicked.
mostCurrent._acb.Initialize(mostCurrent.activityBA,"ACB");
// The bar's own title is left empty. The screen title is set on the activity instead.
mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Dados Cadastrais"));
mostCurrent._acb.setActionWidth(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (58)));
mostCurrent._acb.AddHomeAction(mostCurrent._starter._id_action_home,mostCurrent._homeicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_consulta,mostCurrent._foneicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_novo,mostCurrent._celularicon.getObject());
mostCurrent._acb.AddAction(mostCurrent._starter._id_action_print,mostCurrent._gpsicon.getObject());
// The background drawable comes from utils._abcolor, which is passed a wrapper around a null
// ActionBar.
mostCurrent._acb.setBackground(mostCurrent._utils._abcolor(mostCurrent.activityBA,(ActionBarWrapper) AbsObjectWrapper.ConvertToWrapper(new ActionBarWrapper(), (ActionBar) anywheresoftware.b4a.keywords.Common.Null)).getObject());
mostCurrent._activity.AddView((android.view.View)(mostCurrent._acb.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)));
return "";
}
/**
 * Starts the loading state machine. It runs synchronously until its first wait, which happens only
 * when no client row is found.
 */
public static void  _carregadados() throws Exception{
ResumableSub_CarregaDados rsub = new ResumableSub_CarregaDados(null);
rsub.resume(processBA, null);
}
/**
 * Loads and lays out the screen. State 0 queries, state 1 branches on the row count, states 4 to
 * 64 loop over the columns, and state 49 adds the contact fields and sizes the scroll view. States
 * 50 to 58 hide actions that have no data, and state 61 handles a missing client. step10 and
 * limit10 drive the for loop; state 63 tests its condition and state 64 increments it.
 */
public static class ResumableSub_CarregaDados extends BA.ResumableSub {
public ResumableSub_CarregaDados(ixbevel.comercial.consultadadoscadastrais parent) {
this.parent = parent;
}
ixbevel.comercial.consultadadoscadastrais parent;
int step10;
int limit10;
int _vtamacb = 0;
anywheresoftware.b4a.objects.LabelWrapper _vlabel = null;
int _vposicao = 0;
String _vquery = "";
int _n = 0;
anywheresoftware.b4a.objects.LabelWrapper _veditdado = null;
long _vlong = 0L;
b4a.util.BClipboard _clipboard = null;
int _result = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {
        switch (state) {
            case -1:
return;
case 0:
this.state = 1;
_vtamacb = 0;
_vlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_vposicao = 0;
_vquery = "";
// The action bar is built first, so its top and height are known when state 49 places the scroll
// view below it.
_carregaactionbar();
// Each column gets a quoted alias. The alias is both the label shown on screen and the text that
// state 10 compares to choose how the value is formatted.
_vquery = _vquery+"idCliente   'C\u00f3digo',";
_vquery = _vquery+"cnpj\t'CNPJ',";
_vquery = _vquery+"razao_social\t'Raz\u00e3o Social',";
_vquery = _vquery+"nome_fantasia\t'Nome Fantasia',";
// SQLite's || gives NULL if either side is NULL, so a missing street or number leaves the whole
// address NULL.
_vquery = _vquery+"Trim(logradouro)||' '|| Trim(logradouro_numero) 'Endere\u00e7o',";
_vquery = _vquery+"bairro    \t'Bairro',";
_vquery = _vquery+"cep       \t'CEP',";
_vquery = _vquery+"cidade   \t'Cidade',";
_vquery = _vquery+"estado    \t'UF',";
_vquery = _vquery+"rg_ie    \t'Inscri\u00e7\u00e3o Estadual',";
_vquery = _vquery+"telefone  \t'Telefone',";
_vquery = _vquery+"email_pedido  'Email Pedido',";
_vquery = _vquery+"latitude  \t'Latitude',";
_vquery = _vquery+"longitude\t'Longitude',";
// A client without a credito_cliente row (LEFT JOIN) shows 0 here instead of null.
_vquery = _vquery+"COALESCE(valorCreditoConcedido,0) \t'Limite de Cr\u00e9dito',";
// Used amount = granted minus balance. Example: granted 1000 and saldoLimite 250 give (250 - 1000)
// * (-1) = 750.
_vquery = _vquery+"COALESCE((saldoLimite - valorCreditoConcedido) * (-1),0) \t'Limite Utilizado',";
// A non-negative balance is shown as is, and a negative balance shows 0. Example: saldoLimite -120
// shows 0. A NULL balance matches neither branch and yields NULL.
_vquery = _vquery+"(CASE WHEN saldoLimite >= 0 THEN saldoLimite Else CASE WHEN saldoLimite < 0 THEN 0 END END) \t'Limite Dispon\u00edvel',";
// Only a negative balance counts as exceeded. Example: saldoLimite -120 gives 120, and 300 gives
// 0. A NULL balance yields NULL.
_vquery = _vquery+"(CASE WHEN saldoLimite < 0 THEN saldoLimite * (-1) Else CASE WHEN saldoLimite >= 0 THEN 0 END END)   'Limite Excedido'";
// Main query. The LEFT JOIN keeps the client row even without a credit row, and the filter uses
// the CODIGO_CLIENTE parameter.
mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT "+_vquery+" FROM CLIENTE cli LEFT JOIN credito_cliente cre ON cre.cliente = cli.idCliente WHERE cli.idCliente='"+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")+"'"));
// Second query for the same client, with the three commercial contact columns trimmed.
mostCurrent._vcursor2 = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(), mostCurrent._starter._vsql.ExecQuery("SELECT TRIM(ds_email_comercial) ds_email_comercial, TRIM(ds_telefone_comercial) ds_telefone_comercial, TRIM(ds_whats_comercial) ds_whats_comercial FROM CLIENTE cli WHERE cli.idCliente='"+mostCurrent._utils._get_parametro(mostCurrent.activityBA,"CODIGO_CLIENTE")+"'"));
break;

case 1:
//if
this.state = 62;
// No matching client leads to state 61, which shows a message and closes the screen.
if (mostCurrent._vcursor.getRowCount()>0) { 
this.state = 3;
}else {
this.state = 61;
}
break;

case 3:
this.state = 4;
// Only the first row of each cursor is used. Both cursors stay on row 0 for the later by-name
// reads.
mostCurrent._vcursor.setPosition((int) (0));
mostCurrent._vcursor2.setPosition((int) (0));
_vposicao = 0;
mostCurrent._svpanel.Initialize(mostCurrent.activityBA,"");
break;

case 4:
//for
this.state = 49;
step10 = 1;
// The loop runs _n from 0 to columnCount-1. With the 18 selected columns that is indexes 0 to 17.
limit10 = (int) (mostCurrent._vcursor.getColumnCount()-1);
_n = (int) (0) ;
this.state = 63;
break;

case 6:
this.state = 7;
_veditdado = new anywheresoftware.b4a.objects.LabelWrapper();
_vlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_vlong = 0L;
_veditdado.Initialize(mostCurrent.activityBA,"");
// Each value starts as a bold label with a white background, black text and size 16, holding the
// raw column string. The branches below may replace or restyle that text.
_veditdado = _crialabel(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)),mostCurrent._vcursor.GetString2(_n),(int) (16),anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_vlabel.Initialize(mostCurrent.activityBA,"");
// The label text is the column alias. State 10 matches against it.
_vlabel.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetColumnName(_n)));
break;

case 7:
//try
this.state = 48;
// catchState 47 makes any exception while formatting one column blank that value and go on to the
// next column.
this.catchState = 47;
this.state = 9;
break;

case 9:
this.state = 10;
this.catchState = 47;
break;

case 10:
//if
this.state = 45;
// The first matching alias wins. Código and Telefone only copy their value into a field and keep
// the raw text from _crialabel. Any other column with index above 13 goes to money formatting, and
// everything else keeps its raw string.
if ((_vlabel.getText()).equals("Raz\u00e3o Social")) { 
this.state = 12;
}else if((_vlabel.getText()).equals("Data \u00daltima Fatura")) { 
this.state = 14;
}else if((_vlabel.getText()).equals("C\u00f3digo")) { 
this.state = 22;
}else if((_vlabel.getText()).equals("CNPJ")) { 
this.state = 24;
}else if((_vlabel.getText()).equals("Situa\u00e7\u00e3o")) { 
this.state = 26;
}else if((_vlabel.getText()).equals("Telefone")) { 
this.state = 28;
}else if((_vlabel.getText()).equals("Celular")) { 
this.state = 30;
}else if((_vlabel.getText()).equals("CNPJ")) { 
this.state = 32;
}else if((_vlabel.getText()).equals("Latitude")) { 
this.state = 34;
}else if((_vlabel.getText()).equals("Longitude")) { 
// With this query, indexes 14 to 17 are the four credit columns: Limite de Crédito, Utilizado,
// Disponível and Excedido.
this.state = 36;
}else if(_n>13) { 
this.state = 38;
}else {
this.state = 44;
}
break;

case 12:
this.state = 45;
// Only the text size changes; the text is already set. It scales by the starter's font factor like
// the other labels.
_veditdado.setTextSize((float) (16*mostCurrent._starter._vfontsize));
break;

case 14:
this.state = 15;
break;

case 15:
//try
this.state = 20;
this.catchState = 19;
this.state = 17;
break;

case 17:
this.state = 20;
this.catchState = 19;
// The date format is global to DateTime. It is switched to parse year-month-day text, then to
// day/month/year for display, and then left at year-month-day.
DateTime.setDateFormat("yyyy-MM-dd");
// The stored text is trimmed and parsed as year-month-day. A parse failure jumps to state 19,
// which blanks the value.
_vlong = DateTime.DateParse(mostCurrent._vcursor.GetString2(_n).trim());
DateTime.setDateFormat("dd/MM/yyyy");
_veditdado.setText(BA.ObjectToCharSequence(DateTime.Date(_vlong)));
DateTime.setDateFormat("yyyy-MM-dd");
break;

case 19:
this.state = 20;
this.catchState = 47;
// Inner catch: it blanks the date and restores catchState 47 for the rest of this column.
_veditdado.setText(BA.ObjectToCharSequence(""));
break;

case 20:
this.state = 45;
this.catchState = 47;
break;

case 22:
this.state = 45;
// Keeps the client code for the UPDATE key in _salvarcontato.
mostCurrent._vcliente = mostCurrent._vcursor.GetString2(_n);
break;

case 24:
this.state = 45;
_veditdado.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString2(_n)));
// The CNPJ is copied to the clipboard each time this screen loads.
_clipboard = new b4a.util.BClipboard();
_clipboard.setText(mostCurrent.activityBA,mostCurrent._vcursor.GetString2(_n));
break;

case 26:
this.state = 45;
_veditdado.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString2(_n)));
break;

case 28:
this.state = 45;
mostCurrent._vtelefone = mostCurrent._vcursor.GetString2(_n);
break;

case 30:
this.state = 45;
mostCurrent._vcelular = mostCurrent._vcursor.GetString2(_n);
break;

case 32:
this.state = 45;
_veditdado.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString2(_n)));
break;

case 34:
this.state = 45;
// Coordinates are read as doubles, so they are shown as numbers rather than stored text.
_veditdado.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetDouble2(_n)));
break;

case 36:
this.state = 45;
_veditdado.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetDouble2(_n)));
break;

case 38:
this.state = 39;
break;

case 39:
//if
this.state = 42;
// A null money value skips formatting and leaves the text that _crialabel set.
if (mostCurrent._vcursor.GetString2(_n)!= null) { 
this.state = 41;
}
break;

// Example: 1234.5 through NumberFormat2(…,1,2,2,True) gives "1,234.50". After the swap it becomes
// "1.234,50" and is shown as "R$ 1.234,50".
case 41:
this.state = 42;
//money columns: decimal and thousands separators are swapped to the Brazilian format
_veditdado.setText(BA.ObjectToCharSequence("R$ "+anywheresoftware.b4a.keywords.Common.NumberFormat2(mostCurrent._vcursor.GetDouble2(_n),(int) (1),(int) (2),(int) (2),anywheresoftware.b4a.keywords.Common.True).replace(".","p").replace(",",".").replace("p",",")));
break;

case 42:
this.state = 45;
break;

case 44:
this.state = 45;
_veditdado.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString2(_n)));
break;

case 45:
this.state = 48;
break;

case 47:
//catch
this.state = 48;
this.catchState = 0;
// Outer catch: it blanks this column's value. The pair is still added in state 48.
_veditdado.setText(BA.ObjectToCharSequence(""));
break;

case 48:
this.state = 64;
this.catchState = 0;
// Each pair takes 70 dip: a 20-dip label with y advanced by 25, then a 40-dip value with y
// advanced by 45. Example: 18 columns take 18 × 70 = 1260 dip before the contact fields.
mostCurrent._svpanel.AddView((android.view.View)(_vlabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
_veditdado.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),(int) (0)});
mostCurrent._svpanel.AddView((android.view.View)(_veditdado.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Draws a border in the starter's _dcolor around the value, with width argument 5.
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_veditdado.getObject()))),mostCurrent._starter._dcolor,(int) (5));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
break;

case 49:
this.state = 50;
// Bottom edge of the action bar, used as the top offset of the scroll view.
_vtamacb = (int) (mostCurrent._acb.getTop()+mostCurrent._acb.getHeight());
mostCurrent._veditemailcml.Initialize(mostCurrent.activityBA,"");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditemailcml,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,255,255),anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True);
// Filled from the second cursor, which is still on row 0.
mostCurrent._veditemailcml.setText(BA.ObjectToCharSequence(mostCurrent._vcursor2.GetString("ds_email_comercial")));
mostCurrent._veditemailcml.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
// Puts the cursor at the end of the existing text.
mostCurrent._veditemailcml.setSelectionStart(mostCurrent._veditemailcml.getText().length());
_vlabel.Initialize(mostCurrent.activityBA,"");
_vlabel.setText(BA.ObjectToCharSequence("E-mail Comercial"));
mostCurrent._svpanel.AddView((android.view.View)(_vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._svpanel.AddView((android.view.View)(mostCurrent._veditemailcml.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._veditemailcml.getObject()))),mostCurrent._starter._dcolor,(int) (5));
// The baseline is read back from the field after filling, so the comparison in _verifica_alterado
// uses the same text form.
mostCurrent._vds_email_comercial = mostCurrent._veditemailcml.getText();
mostCurrent._veditwhatscml.Initialize(mostCurrent.activityBA,"");
mostCurrent._veditwhatscml.setText(BA.ObjectToCharSequence(mostCurrent._vcursor2.GetString("ds_whats_comercial")));
mostCurrent._veditwhatscml.setSelectionStart(mostCurrent._veditwhatscml.getText().length());
mostCurrent._veditwhatscml.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditwhatscml,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,255,255),anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True);
_vlabel.Initialize(mostCurrent.activityBA,"");
_vlabel.setText(BA.ObjectToCharSequence("Whatsapp Comercial"));
mostCurrent._svpanel.AddView((android.view.View)(_vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._svpanel.AddView((android.view.View)(mostCurrent._veditwhatscml.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
// Numeric keyboard for the WhatsApp number.
mostCurrent._veditwhatscml.setInputType(EditTextWrapper.INPUT_TYPE_NUMBERS);
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._veditwhatscml.getObject()))),mostCurrent._starter._dcolor,(int) (5));
mostCurrent._vds_whats_comercial = mostCurrent._veditwhatscml.getText();
// Only this field gets an event name. Its focus changes reach _veditfonecml_focuschanged; the
// other two fields raise no events.
mostCurrent._veditfonecml.Initialize(mostCurrent.activityBA,"vEditFoneCml");
mostCurrent._utils._inicializar(mostCurrent.activityBA,mostCurrent._veditfonecml,"",(int) (14),"E","C",anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,255,255,255),anywheresoftware.b4a.keywords.Common.Colors.ARGB(255,(int) (0),(int) (0),(int) (0)),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._veditfonecml.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
mostCurrent._veditfonecml.setText(BA.ObjectToCharSequence(mostCurrent._vcursor2.GetString("ds_telefone_comercial")));
_vlabel.Initialize(mostCurrent.activityBA,"");
mostCurrent._veditfonecml.setInputType(EditTextWrapper.INPUT_TYPE_NUMBERS);
_vlabel.setText(BA.ObjectToCharSequence("Telefone Comercial"));
mostCurrent._svpanel.AddView((android.view.View)(_vlabel.getObject()),(int) (5),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (99),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
mostCurrent._svpanel.AddView((android.view.View)(mostCurrent._veditfonecml.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_vposicao,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (98),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_vposicao = (int) (_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
mostCurrent._utils._drawborder2(mostCurrent.activityBA,(anywheresoftware.b4a.objects.ConcreteViewWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(mostCurrent._veditfonecml.getObject()))),mostCurrent._starter._dcolor,(int) (5));
mostCurrent._vds_telefone_comercial = mostCurrent._veditfonecml.getText();
// The content height is _vposicao plus 500 dip of spare space. Example: 1260 dip of columns plus 3
// × 70 for the contact fields gives 1470 dip, so the height is 1970.
mostCurrent._sv.Initialize(mostCurrent.activityBA,(int) ((_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)))));
mostCurrent._sv.getPanel().AddView((android.view.View)(mostCurrent._svpanel.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) ((_vposicao+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (500)))));
// The scroll view starts 1 dip below the bar and fills the rest of the screen height.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._sv.getObject()),(int) (0),(int) (_vtamacb+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_vtamacb));
break;

case 50:
//if
this.state = 53;
// Any parameter value other than exactly "S" hides the GPS action (_id_action_print).
if (mostCurrent._utils._get_parametro(mostCurrent.activityBA,"PERMITE_GEOLOCALIZAR").equals("S")==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
// Hides the navigation action that _gps_click serves.
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_print,anywheresoftware.b4a.keywords.Common.False);
break;

case 53:
//if
this.state = 56;
// No phone number hides the phone action (consulta id).
if ((mostCurrent._vtelefone).equals("")) { 
this.state = 55;
}
break;

case 55:
this.state = 56;
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_consulta,anywheresoftware.b4a.keywords.Common.False);
break;

case 56:
//if
this.state = 59;
// No mobile number hides the mobile action (novo id).
if ((mostCurrent._vcelular).equals("")) { 
this.state = 58;
}
break;

case 58:
this.state = 59;
mostCurrent._acb.SetActionVisibility(mostCurrent._starter._id_action_novo,anywheresoftware.b4a.keywords.Common.False);
break;

case 59:
this.state = 62;
break;

case 61:
this.state = 62;
// Only the main cursor is closed here before the message.
mostCurrent._vcursor.Close();
anywheresoftware.b4a.keywords.Common.Msgbox2Async(BA.ObjectToCharSequence("Nenhum dado encontrado..."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),"SIM","","",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) anywheresoftware.b4a.keywords.Common.Null),processBA,anywheresoftware.b4a.keywords.Common.False);
// Waits for the dialog to close. The answer is stored but not checked, and the screen then
// finishes.
anywheresoftware.b4a.keywords.Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 65;
return;
case 65:
this.state = 62;
_result = (Integer) result[0];
mostCurrent._activity.Finish();
break;

case 62:
this.state = -1;
break;

case 63:
//for condition
this.state = 49;
// A generic for-condition that handles both step directions. Here the step is always +1.
if ((step10 > 0 && _n <= limit10) || (step10 < 0 && _n >= limit10)) {
this.state = 6;
}
break;

case 64:
//for increment
this.state = 63;
_n = _n + step10;
break;
}
        } catch (Exception e) {
            // With catchState 0 the exception propagates. Otherwise the machine jumps to the catch
            // state and records the exception for the handler.
            if (this.catchState == 0)
                throw e;
            this.state = this.catchState;
            processBA.setLastException(e);
        }
    }
}
}
/**
 * Opens the dialer with the mobile number through a VIEW intent with a tel: URI. An empty number
 * does nothing.
 */
public static String  _celular_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
if ((mostCurrent._vcelular).equals("") == false) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","tel:"+mostCurrent._vcelular);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
/**
 * Builds a bold label with the given colours, text and gravity. The size is multiplied by the
 * starter's _vfontsize, so size 16 with a factor of 1.25 gives 20.
 */
public static anywheresoftware.b4a.objects.LabelWrapper  _crialabel(int _cor,int _txtcor,String _texto,int _txttamanho,int _gravity) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _rotlabel = null;
_rotlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_rotlabel.Initialize(mostCurrent.activityBA,"");
_rotlabel.setColor(_cor);
_rotlabel.setTextColor(_txtcor);
_rotlabel.setText(BA.ObjectToCharSequence(_texto));
_rotlabel.setTextSize((float) (_txttamanho*mostCurrent._starter._vfontsize));
_rotlabel.setGravity(_gravity);
_rotlabel.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD);
return _rotlabel;
}
public static boolean  _emailaddresscheck(String _s) throws Exception{
return Regex.IsMatch("^[a-zA-Z][\\w\\.-]*[a-zA-Z0-9]@[a-zA-Z0-9][\\w\\.-]*[a-zA-Z0-9]\\.[a-zA-Z][a-zA-Z\\.]*[a-zA-Z]$",_s);
}
/**
 * Runs on the globals event before activity_create. It gives each instance fresh wrappers and
 * empty strings, so nothing carries over from a previous instance.
 */
public static String  _globals() throws Exception{
mostCurrent._acb = new de.amberhome.SimpleActionBar.ActionBarWrapper();
mostCurrent._homeicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._foneicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._celularicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._gpsicon = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
mostCurrent._vcursor = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._vcursor2 = new anywheresoftware.b4a.sql.SQL.CursorWrapper();
mostCurrent._svpanel = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._vtelefone = "";
mostCurrent._vcelular = "";
mostCurrent._vcliente = "";
mostCurrent._veditwhatscml = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditfonecml = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._veditemailcml = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._vds_whats_comercial = "";
mostCurrent._vds_telefone_comercial = "";
mostCurrent._vds_email_comercial = "";
mostCurrent._vds_email_pedido = "";
return "";
}
/**
 * Opens navigation to the client's coordinates only when the starter's _vgpsativado flag is set.
 * Otherwise it shows a "GPS Desligado." message.
 */
public static String  _gps_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
if (mostCurrent._starter._vgpsativado) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
// Latitude and longitude are read by alias from the main cursor's current row. The URI is
// q=lat,long with mode=d.
_i.Initialize("android.intent.action.VIEW","google.navigation:q="+mostCurrent._vcursor.GetString("Latitude")+","+mostCurrent._vcursor.GetString("Longitude")+"&mode=d");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 }else {
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("GPS Desligado."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
 };
return "";
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * In one transaction, writes the three edit-field texts and sets alterado=1 for the row whose
 * idCliente is _vcliente. It does not refresh the baseline fields; in the home flow the screen
 * finishes right after.
 */
public static String  _salvarcontato() throws Exception{
mostCurrent._starter._vsql.BeginTransaction();
mostCurrent._starter._vsql.ExecNonQuery2("UPDATE cliente SET alterado=1, ds_whats_comercial=?, ds_telefone_comercial=?, ds_email_comercial=? WHERE idCliente=?",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{mostCurrent._veditwhatscml.getText(),mostCurrent._veditfonecml.getText(),mostCurrent._veditemailcml.getText(),mostCurrent._vcliente}));
mostCurrent._starter._vsql.TransactionSuccessful();
mostCurrent._starter._vsql.EndTransaction();
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Dados atualizados com sucesso."),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Opens the dialer with the Telefone number through a VIEW intent with a tel: URI. An empty number
 * does nothing.
 */
public static String  _telefonar_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
if ((mostCurrent._vtelefone).equals("") == false) { 
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","tel:"+mostCurrent._vtelefone);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 };
return "";
}
/**
 * Wired through the "vEditFoneCml" event name. Gaining focus moves the cursor to the end of the
 * text.
 */
public static String  _veditfonecml_focuschanged(boolean _hasfocus) throws Exception{
if (_hasfocus==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._veditfonecml.setSelectionStart(mostCurrent._veditfonecml.getText().length());
 };
return "";
}
/**
 * Starts the check at once and returns a wrapper. The home branch of _acb_itemclicked waits on it
 * with WaitFor("complete").
 */
public static Common.ResumableSubWrapper  _verifica_alterado() throws Exception{
ResumableSub_Verifica_Alterado rsub = new ResumableSub_Verifica_Alterado(null);
rsub.resume(processBA, null);
return (Common.ResumableSubWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * If all three fields match their baselines, it returns False. Otherwise it asks with Sim
 * (positive), Cancelar (cancel) and Não (negative). Sim validates phone, WhatsApp and email, then
 * saves. Não discards the edits; Cancelar keeps the screen. Any other answer reaches state 31 and
 * returns False.
 */
public static class ResumableSub_Verifica_Alterado extends BA.ResumableSub {
public ResumableSub_Verifica_Alterado(ixbevel.comercial.consultadadoscadastrais parent) {
this.parent = parent;
}
ixbevel.comercial.consultadadoscadastrais parent;
int _result = 0;

//returns True to keep the screen open, False when it may be closed
@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
Common.ReturnFromResumableSub(this,null);
return;
case 0:
this.state = 1;
break;

case 1:
//if
this.state = 31;
// All three texts must equal their baselines for the data to count as unchanged.
if ((mostCurrent._vds_telefone_comercial).equals(mostCurrent._veditfonecml.getText()) && (mostCurrent._vds_email_comercial).equals(mostCurrent._veditemailcml.getText()) && (mostCurrent._vds_whats_comercial).equals(mostCurrent._veditwhatscml.getText())) { 
this.state = 30;
}else {
this.state = 3;
}
break;

case 3:
this.state = 4;
Common.Msgbox2Async(BA.ObjectToCharSequence("Dados de contato foram alterados, deseja gravar?"),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),"Sim","Cancelar","N\u00e3o",(CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(), (Bitmap) Common.Null),processBA,Common.False);
// Suspends until the dialog answers. State 32 reads the chosen button.
Common.WaitFor("msgbox_result", processBA, this, null);
this.state = 32;
return;
case 32:
this.state = 4;
_result = (Integer) result[0];
break;

case 4:
//if
this.state = 28;
if (_result==Common.DialogResponse.POSITIVE) { 
this.state = 6;
}else if(_result==Common.DialogResponse.NEGATIVE) { 
this.state = 25;
}else if(_result==Common.DialogResponse.CANCEL) { 
this.state = 27;
}
break;

case 6:
this.state = 7;
break;

case 7:
//if
this.state = 10;
// Parentheses and hyphens are removed before the emptiness test. Example: "()-" becomes "" and is
// rejected.
if ((mostCurrent._veditfonecml.getText().replace("(","").replace(")","").replace("-","").trim()).equals("") || _fonecheck(mostCurrent._veditfonecml.getText())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 9;
}
break;

case 9:
this.state = 10;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Telefone comercial invalido, campo obrigat\u00f3rio."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
// Returning True keeps the screen open so the user can correct the field.
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 10:
//if
this.state = 13;
if ((mostCurrent._veditwhatscml.getText().replace("(","").replace(")","").replace("-","").trim()).equals("") || _fonecheck(mostCurrent._veditwhatscml.getText())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 12;
}
break;

case 12:
this.state = 13;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("Whatsapp comercial invalido, campo obrigat\u00f3rio."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 13:
//if
this.state = 16;
// An empty email is rejected as required.
if ((mostCurrent._veditemailcml.getText()).equals("")) { 
this.state = 15;
}
break;

case 15:
this.state = 16;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("E-Mail invalido, campo obrigat\u00f3rio."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 16:
//if
this.state = 23;
if ((mostCurrent._veditemailcml.getText()).equals("") == false) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
break;

case 19:
//if
this.state = 22;
// The format is checked only when the email differs from its baseline, so an unchanged email
// passes as it is.
if ((mostCurrent._vds_email_comercial).equals(mostCurrent._veditemailcml.getText()) == false && _emailaddresscheck(mostCurrent._veditemailcml.getText())==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 21;
}
break;

case 21:
this.state = 22;
anywheresoftware.b4a.keywords.Common.MsgboxAsync(BA.ObjectToCharSequence("E-Mail invalido."),BA.ObjectToCharSequence("Aten\u00e7\u00e3o"),processBA);
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 22:
this.state = 23;
break;

case 23:
this.state = 28;
// After saving, False lets the caller finish the screen.
_salvarcontato();
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 25:
this.state = 28;
// Não returns False without saving, so the screen closes and the edits are lost.
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 27:
this.state = 28;
// Cancelar returns True, so the screen stays open with the edits.
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.True);
return;

case 28:
this.state = 31;
break;

case 30:
this.state = 31;
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;

case 31:
this.state = -1;
// Any path that falls through to the end reports False.
Common.ReturnFromResumableSub(this,anywheresoftware.b4a.keywords.Common.False);
return;
}
}
}
}
public static void  _complete(boolean _completed) throws Exception{
}
public static boolean  _fonecheck(String _s) throws Exception{
return anywheresoftware.b4a.keywords.Common.True;
}
public static void  _msgbox_result(int _result) throws Exception{
}
}
