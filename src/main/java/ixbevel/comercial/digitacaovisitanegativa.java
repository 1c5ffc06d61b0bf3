/*
 * Lists one client's visit records from the local SQLite database in a three-column table and lets
 * the user add, edit, delete and save them through action-bar buttons. Android lifecycle callbacks
 * are passed to the BA event runtime. onCreate installs an empty layout, WaitForLayout polls until
 * it has a width, and afterFirstLayout then raises globals, activity_create and activity_resume,
 * which reach the static underscore methods below. Screen state lives in static fields and on the
 * mostCurrent instance, so every static method assumes mostCurrent is the live activity. Button
 * taps run through the ResumableSub_ACB_ItemClicked state machine, which can pause on dialogs and
 * on the interval check in ResumableSub_Valida_Horario_Ult_Visita. _carregagrid shows the list,
 * _carregateladados swaps it for an entry form, and _gravar_dados writes the form and brings the
 * list back.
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
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.IME;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.SpinnerWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.sql.SQL;

import b4a.example.dateutils;
import b4a.example.encoding;
import b4a.example.esc_pos;

import de.amberhome.SimpleActionBar.ActionBarWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class digitacaovisitanegativa extends Activity implements B4AActivity {
    /**
     * Result of the interval check: true only when the last saved record is older than
     * TEMPO_ENTRE_CLIENTES minutes. The save path reads it after awaiting that check.
     */
    public static boolean _visitavalida;
    /**
     * Coordinates of the record being edited, copied from the cursor in edit mode and written back
     * on save so that an edit keeps the first position.
     */
    public static String _vlatitudevis = "";
    public static String _vlongitudevis = "";
    /**
     * Form mode: "N" for a new record, "A" while editing the selected row, "" before either. The
     * form loader and the save path both branch on it.
     */
    public static String _voperacao = "";
    /**
     * Running vertical offset, in pixels, for the next view placed on the form panel. It is reset
     * to 0 each time the form is built.
     */
    public static int _vposicao;
    /**
     * Set by WaitForLayout once the layout has a non-zero width, and cleared again by each
     * onCreate.
     */
    static boolean afterFirstLayout;
    /**
     * When true, onPause still raises activity_pause but does not mark the process paused and
     * keeps mostCurrent.
     */
    public static boolean dontPause;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = true;
    /**
     * True until the first activity_create of the process has been raised; it is passed to that
     * event as the first-time flag.
     */
    static boolean isFirst = true;
    /**
     * The instance whose views the static screen methods act on. It is set on create and on resume
     * and cleared on a real pause.
     */
    public static digitacaovisitanegativa mostCurrent;
    /**
     * A paused instance held weakly, so that a later onCreate can finish it if it is still alive.
     * onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event runtime for this screen. The first onCreate makes it and later instances
     * reuse it.
     */
    public static BA processBA;
    private static boolean processGlobalsRun;
    ActivityWrapper _activity;
    BA activityBA;
    BALayout layout;
    /**
     * Entries collected through addMenuItem before onCreateOptionsMenu turns them into Android
     * menu items.
     */
    ArrayList<B4AMenuItem> menuItems;
    /**
     * Cached answer to whether an activity_keypress handler exists. It stays null until the first
     * key press checks.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
    public ActionBarWrapper _acb = null;
    public BitmapDrawable _homeicon = null;
    public BitmapDrawable _novoicon = null;
    public BitmapDrawable _alteraicon = null;
    public BitmapDrawable _excluiicon = null;
    public BitmapDrawable _consultaicon = null;
    public BitmapDrawable _salvaicon = null;
    public BitmapDrawable _cancelaicon = null;
    /**
     * Cursor behind the grid. It stays open after loading, so edit, delete and the row checks read
     * the selected row through its current position.
     */
    public SQL.CursorWrapper _vcursor = null;
    public EditTextWrapper _veditdata = null;
    public EditTextWrapper _veditobs = null;
    public ImageViewWrapper _vbtcalen = null;
    public LabelWrapper _vlabel = null;
    public List _vlistblobs = null;
    public PanelWrapper _vpanel = null;
    public ScrollViewWrapper _dscrollview = null;
    public SpinnerWrapper _vlistmotivo = null;
    /**
     * Three-column grid of visits. _selectedrow is -1 until a cell is clicked.
     */
    public table _table1 = null;
    public IME _ime = null;
    public encoding _encoding = null;
    public esc_pos _esc_pos = null;
    public dateutils _dateutils = null;
    public main _main = null;
    public consultafotos _consultafotos = null;
    public dbutils _dbutils = null;
    public utils _utils = null;
    public starter _starter = null;
    public digitacaopedido _digitacaopedido = null;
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
     * Creates the process runtime on first use, or finishes a leftover paused instance. It then
     * installs an empty BALayout and schedules WaitForLayout, because nothing screen-related can
     * run until the layout has a size.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set now so that WaitForLayout and afterFirstLayout can tell whether this instance is
        // still the current one when they run.
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(getApplicationContext(), null, null, "ixbevel.comercial",
                    "ixbevel.comercial.digitacaovisitanegativa");
            // Registers this class's underscore methods, so raised event names such as
            // activity_create find their handlers.
            processBA.loadHtSubs(getClass());
            // Scale used by later dip-to-pixel conversions.
            BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
        } else {
            WeakReference<Activity> previous = previousOne;
            if (previous != null) {
                Activity previousActivity = previous.get();
                if (previousActivity != null && previousActivity != this) {
                    BA.LogInfo("Killing previous instance (digitacaovisitanegativa).");
                    previousActivity.finish();
                }
            }
        }
        // The screen counts as paused until afterFirstLayout raises activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The shared runtime holds no activity until afterFirstLayout builds the new activityBA.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        // Reset so that the WaitForLayout posted below performs its setup once for this instance.
        afterFirstLayout = false;
        WaitForLayout waitForLayout = new WaitForLayout();
        // startFromActivity is handed waitForLayout as well; the 5 ms poll is started here only
        // when it returns true.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, waitForLayout, false)) {
            BA.handler.postDelayed(waitForLayout, 5L);
        }
    }

    /**
     * Runs once the layout has a size. It builds the view-bound BA and then raises globals,
     * activity_create and activity_resume in that order, because _globals allocates the wrappers
     * that _activity_create initializes.
     */
    private void afterFirstLayout() {
        // A newer instance may have replaced this one during the wait, and then nothing is built.
        if (this != mostCurrent) {
            return;
        }
        activityBA = new BA(this, layout, processBA, "ixbevel.comercial",
                "ixbevel.comercial.digitacaovisitanegativa");
        processBA.sharedProcessBA.activityBA = new WeakReference<>(activityBA);
        // View ids for this screen start again from 0.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // In shell mode SHELL is raised only for the first creation, then CREATE is raised with
        // the runtime objects, and the activity wrapper is rebuilt.
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            processBA.raiseEvent2(null, true, "CREATE", true, "ixbevel.comercial.digitacaovisitanegativa", processBA,
                    activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first, through the main class found by reflection.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (digitacaovisitanegativa) Create " + (isFirst ? "(first time)" : "") + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        // Cleared after the create event, so later creations report false.
        isFirst = false;
        // activity_create may have opened another screen or finished this one, so resume is raised
        // only if this is still current.
        if (this != mostCurrent) {
            return;
        }
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (digitacaovisitanegativa) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // Rebuilds the options menu through reflection on API 11 and later, so items added during
        // create appear.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Creates the list lazily and appends every item, duplicates included, in call order.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null) {
            menuItems = new ArrayList<>();
        }
        menuItems.add(item);
    }

    /**
     * Enables the action-bar home button when a home-click handler exists. A hook that returns
     * true takes over the menu. With no collected items it returns false, so no menu shows.
     * Otherwise each item gets its title, an optional icon and a click listener.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class)
                        .invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[]{menu})) {
            return true;
        }
        if (menuItems == null) {
            return false;
        }
        for (B4AMenuItem bmi : menuItems) {
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null) {
                mi.setIcon(bmi.drawable);
            }
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // Constant 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar
                        // go on the bar when space allows.
                        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // The listener raises "<eventname>_click", with the name lower-cased in the runtime's
            // locale.
            mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button raises its own event and consumes the tap; other items fall to the
        // framework.
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Always returns true, so the menu is shown after the hook has run.
        processBA.runHook("onprepareoptionsmenu", this, new Object[]{menu});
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
        // Raised only when a handler exists, with the new focus state as its argument.
        if (processBA.subExists("activity_windowfocuschanged")) {
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
        }
    }

    /**
     * Returns this class; _carregagrid passes it to the table as the module that receives its
     * events.
     */
    public static Class<?> getObject() {
        return digitacaovisitanegativa.class;
    }

    /**
     * A hook runs first. A back press on API 18 and later is posted to the handler and consumed at
     * once, so the keypress event runs after this callback returns. Other keys run the event
     * inline and are consumed unless it returns false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeySubExist == null) {
            // The existence check runs once per instance, and the result is cached.
            onKeySubExist = processBA.subExists("activity_keypress");
        }
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            if (new HandleKeyDelayed().runDirectly(keyCode)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * A handler result of null counts as consumed, just like true; only false lets the framework
     * handle the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[]{keyCode, event})) {
            return true;
        }
        if (onKeyUpSubExist == null) {
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        }
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res) {
                return true;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes getIntent return the newest intent for later code.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[]{intent});
    }

    /**
     * Returns early before the first layout (_activity null) or when a newer instance is current.
     * Otherwise it dismisses open message boxes and raises activity_pause with isFinishing as
     * UserClosed. Unless dontPause is set, it marks the process paused and clears mostCurrent.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null) {
            return;
        }
        if (this != mostCurrent) {
            return;
        }
        Msgbox.dismiss(true);
        if (!dontPause) {
            BA.LogInfo("** Activity (digitacaovisitanegativa) Pause, UserClosed = " + activityBA.activity.isFinishing()
                    + " **");
        } else {
            BA.LogInfo("** Activity (digitacaovisitanegativa) Pause event (activity is not paused). **");
        }
        if (mostCurrent != null) {
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        }
        if (!dontPause) {
            processBA.setActivityPaused(true);
            mostCurrent = null;
        }
        if (!activityBA.activity.isFinishing()) {
            // Kept only when the system, not the user, pauses the screen, so the next onCreate can
            // finish this instance.
            previousOne = new WeakReference<>(this);
        }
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
        // activityBA is still null while the activity waits for its first layout
        if (activityBA != null) {
            // Resume is posted rather than raised inline. ResumeMessage checks that this instance
            // is still current when it runs.
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The runtime gets the full result; the hook receives only the two codes.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[]{requestCode, resultCode});
    }

    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * Raises one activity_permissionresult per permission, with granted true when its result
     * equals 0 (PERMISSION_GRANTED). It expects both arrays to have the same length.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o = {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls initializeProcessGlobals on the package's main class through reflection. Any failure,
     * including a missing class, is thrown as a RuntimeException and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals")
                    .invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Event for the action bar named "ACB" in _carregaactionbar. It starts the click state
     * machine, which runs until its first wait and then returns here.
     */
    public static void _acb_itemclicked(int _itemid) throws Exception {
        new ResumableSub_ACB_ItemClicked(null, _itemid).resume(processBA, null);
    }

    /**
     * Opens the database if needed and builds the action bar before the grid, because the grid is
     * placed below the bar's height. When the parameter CHAMA_DIGITACAO is "S", it opens the form
     * at once in new mode.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        if (!starter._vsql.IsInitialized()) {
            starter._vsql.Initialize(starter._vpathdb, "Database.db3", false);
        }
        mostCurrent._activity.setColor(Colors.White);
        mostCurrent._ime.Initialize("");
        _carregaactionbar();
        _carregagrid();
        if (utils._get_parametro(mostCurrent.activityBA, "CHAMA_DIGITACAO").equals("S")) {
            _voperacao = "N";
            _carregateladados();
        }
        return "";
    }

    /**
     * True only for back while the action bar exists, which consumes it. Another key returns false
     * and reaches the framework. Back before the bar exists returns false, and HandleKeyDelayed
     * then finishes the screen.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        return _keycode == KeyCodes.KEYCODE_BACK && mostCurrent._acb.IsInitialized();
    }

    public static String _activity_pause(boolean _userclosed) throws Exception {
        return "";
    }

    /**
     * Reopens the database if it was closed and asks utils to connect the GPS on every resume.
     */
    public static String _activity_resume() throws Exception {
        if (!starter._vsql.IsInitialized()) {
            starter._vsql.Initialize(starter._vpathdb, "Database.db3", false);
        }
        utils._conectagps(mostCurrent.activityBA);
        return "";
    }

    /**
     * Loads seven icons from assets and adds home plus six actions with ids from starter, in a bar
     * 60 dip tall across the full width. Consulta, salva and cancela start hidden, so list mode
     * shows home, novo, altera and exclui.
     */
    public static String _carregaactionbar() throws Exception {
        mostCurrent._homeicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "Home_48.png").getObject());
        mostCurrent._novoicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "add-36.png").getObject());
        mostCurrent._alteraicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "Altera_48.png").getObject());
        mostCurrent._excluiicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "delete-36.png").getObject());
        mostCurrent._consultaicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "Consulta_48.png").getObject());
        mostCurrent._salvaicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "salva_48.png").getObject());
        mostCurrent._cancelaicon.Initialize(Common.LoadBitmap(File.getDirAssets(), "Cancela_48.png").getObject());
        // The "ACB" prefix routes action taps to _acb_itemclicked.
        mostCurrent._acb.Initialize(mostCurrent.activityBA, "ACB");
        mostCurrent._acb.setTitle(BA.ObjectToCharSequence(""));
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Visitas"));
        mostCurrent._acb.setActionWidth(Common.DipToCurrent(58));
        mostCurrent._acb.AddHomeAction(starter._id_action_home, mostCurrent._homeicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_novo, mostCurrent._novoicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_altera, mostCurrent._alteraicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_exclui, mostCurrent._excluiicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_consulta, mostCurrent._consultaicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_salva, mostCurrent._salvaicon.getObject());
        mostCurrent._acb.AddAction(starter._id_action_cancela, mostCurrent._cancelaicon.getObject());
        mostCurrent._acb.SetActionVisibility(starter._id_action_consulta, false);
        mostCurrent._acb.SetActionVisibility(starter._id_action_salva, false);
        mostCurrent._acb.SetActionVisibility(starter._id_action_cancela, false);
        // The background drawable comes from utils._abcolor for this bar.
        mostCurrent._acb.setBackground(utils._abcolor(mostCurrent.activityBA, mostCurrent._acb).getObject());
        mostCurrent._activity.AddView(mostCurrent._acb.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(60));
        return "";
    }

    /**
     * Shows a progress dialog while it rebuilds the grid from a fresh query for the client in
     * CODIGO_CLIENTE, then hides it once the rows are in.
     */
    public static String _carregagrid() throws Exception {
        Common.ProgressDialogShow2(mostCurrent.activityBA, BA.ObjectToCharSequence("Por favor aguarde"), false);
        // The first three columns (Tp., Data, Motivo) fill the grid, and their aliases become the
        // headers. Tipo at index 0 is what the P checks read. observacao, pedido, enviado, latitude
        // and longitude are read by name. The previous grid's cursor is closed first.
        if (mostCurrent._vcursor.IsInitialized()) {
            mostCurrent._vcursor.Close();
        }
        // CODIGO_CLIENTE is the only bound argument. The LEFT JOIN keeps visits with no matching
        // motivo row, and no column from mot is selected.
        mostCurrent._vcursor = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                starter._vsql.ExecQuery2("Select vis.Tipo 'Tp.', vis.Data 'Data' , vis.Motivo 'Motivo', vis.Observacao , vis.pedido, vis.enviado, vis.latitude, vis.longitude FROM VISITAS vis LEFT JOIN motivovisita mot ON vis.Motivo = mot.codigo WHERE CLIENTE=?",
                        new String[]{utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE")}));
        // An earlier grid's rows are cleared before the table is set up again with three columns.
        if (mostCurrent._table1._isinitialized) {
            mostCurrent._table1._clearall();
        }
        mostCurrent._table1._initialize(mostCurrent.activityBA, getObject(), "Table1", 3);
        mostCurrent._table1._mostrastatus = 0;
        mostCurrent._table1._selectedrow = -1;
        // Top sits 2 dip under the action bar. Height is 100% of the screen height minus the bar
        // height plus 2 dip, so it can reach past the bottom edge.
        mostCurrent._table1._addtoactivity(mostCurrent._activity, Common.DipToCurrent(1),
                mostCurrent._acb.getHeight() + Common.DipToCurrent(2),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA)
                        - mostCurrent._acb.getHeight() + Common.DipToCurrent(2));
        mostCurrent._table1._visible(false);
        String[] header = new String[3];
        Arrays.fill(header, "");
        String[] alignment = new String[3];
        Arrays.fill(alignment, "");
        int[] widths = new int[3];
        for (int column = 0; column <= 2; column++) {
            header[column] = mostCurrent._vcursor.GetColumnName(column);
            alignment[column] = "C";
        }
        // Widths are 10%, 28% and 62% minus 4 dip. On a 1080-pixel-wide screen at density 3 that
        // gives about 108, 302 and 670 - 12 = 658 pixels.
        widths[0] = Common.PerXToCurrent(10.0F, mostCurrent.activityBA);
        widths[1] = Common.PerXToCurrent(28.0F, mostCurrent.activityBA);
        widths[2] = Common.PerXToCurrent(62.0F, mostCurrent.activityBA) - Common.DipToCurrent(4);
        // First two columns use alignment "C", the third "E".
        alignment[2] = "E";
        mostCurrent._table1._setheader(header, alignment);
        mostCurrent._table1._setcolumnswidths(widths);
        // An empty cursor gives lastRow -1, so the loop adds no rows.
        int lastRow = mostCurrent._vcursor.getRowCount() - 1;
        for (int row = 0; row <= lastRow; row++) {
            mostCurrent._vcursor.setPosition(row);
            String[] values = new String[3];
            Arrays.fill(values, "");
            for (int column = 0; column <= 2; column++) {
                values[column] = mostCurrent._vcursor.GetString2(column);
                // an empty reason column shows the linked order instead
                if (column == 2 && values[column].equals("") && !mostCurrent._vcursor.GetString("pedido").equals("")) {
                    values[column] = "Pedido: " + mostCurrent._vcursor.GetString("pedido");
                }
            }
            mostCurrent._table1._addrow(values);
        }
        // The cursor and the table both move to row 0, but _selectedrow stays at the -1 set above,
        // so edit and _excluir_dados still need a cell click first.
        if (mostCurrent._vcursor.getRowCount() > 0) {
            mostCurrent._vcursor.setPosition(0);
            mostCurrent._table1._jumptorow(0);
        }
        mostCurrent._table1._visible(true);
        Common.ProgressDialogHide();
        return "";
    }

    /**
     * Swaps the grid for the entry form. It starts the interval check, toggles the bar to form
     * mode, removes the table, and builds date, motivo and observation fields on a panel inside a
     * scroll view. In edit mode it then fills them from the cursor's current row.
     */
    public static String _carregateladados() throws Exception {
        // Started without being awaited, so its dialog can appear over the form. It leaves its
        // answer in _visitavalida.
        _valida_horario_ult_visita();
        // Flipping every button turns list mode (home, novo, altera, exclui) into form mode
        // (salva, cancela).
        _setabotao();
        mostCurrent._table1._remove();
        mostCurrent._vpanel.Initialize(mostCurrent.activityBA, "");
        mostCurrent._vpanel.setColor(Colors.White);
        mostCurrent._veditdata.Initialize(mostCurrent.activityBA, "");
        utils._inicializar(mostCurrent.activityBA, mostCurrent._veditdata, "", 14, "E", "X", Colors.White,
                Colors.Black, false);
        // The date field takes no keyboard input.
        mostCurrent._veditdata.setInputType(EditTextWrapper.INPUT_TYPE_NONE);
        // The date text is built with a four-digit year. The format is then set to two digits, and
        // that setting stays in effect for other DateTime.Date calls.
        DateTime.setDateFormat("dd/MM/yyyy");
        mostCurrent._veditdata.setText(BA.ObjectToCharSequence(DateTime.Date(DateTime.getNow()) + " " + DateTime.Time(DateTime.getNow())));
        DateTime.setDateFormat("dd/MM/yy");
        // Spinner events go to the prefix vListMotivo.
        mostCurrent._vlistmotivo.Initialize(mostCurrent.activityBA, "vListMotivo");
        mostCurrent._vlistblobs.Initialize();
        SQL.CursorWrapper motivos = (SQL.CursorWrapper) AbsObjectWrapper.ConvertToWrapper(new SQL.CursorWrapper(),
                starter._vsql.ExecQuery("SELECT * FROM MOTIVOVISITA"));
        // Each item is "codigo-descricao". An empty MOTIVOVISITA table leaves the spinner empty,
        // and the save then stores the spinner's selected item as it is.
        if (motivos.getRowCount() > 0) {
            int lastRow = motivos.getRowCount() - 1;
            for (int row = 0; row <= lastRow; row++) {
                motivos.setPosition(row);
                mostCurrent._vlistmotivo.Add(motivos.GetString("codigo") + "-" + motivos.GetString("descricao"));
            }
        }
        motivos.Close();
        mostCurrent._veditobs.Initialize(mostCurrent.activityBA, "");
        utils._inicializar(mostCurrent.activityBA, mostCurrent._veditobs, "", 14, "E", "C", Colors.White,
                Colors.Black, true);
        mostCurrent._veditobs.setInputType(EditTextWrapper.INPUT_TYPE_TEXT);
        mostCurrent._vlabel.Initialize(mostCurrent.activityBA, "vLabel");
        mostCurrent._vlabel.setGravity(Gravity.LEFT);
        // Label text size is the starter font factor times 14.
        mostCurrent._vlabel.setTextSize((float) (starter._vfontsize * 14.0));
        mostCurrent._vlabel.setTextColor(Colors.White);
        _vposicao = 0;
        mostCurrent._vbtcalen.Initialize(mostCurrent.activityBA, "btCalendario");
        mostCurrent._vbtcalen.setBitmap(Common.LoadBitmap(File.getDirAssets(), "calendario_40.png").getObject());
        mostCurrent._vbtcalen.setGravity(Gravity.CENTER);
        mostCurrent._vlabel.Initialize(mostCurrent.activityBA, "vLabel");
        mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Data"));
        // Rows are stacked by _vposicao: label Data at 0, date at 25, label Motivo at 65, spinner
        // at 90, label Observação at 135 and the observation box at 160 dip.
        mostCurrent._vpanel.AddView(mostCurrent._vlabel.getObject(), 5, _vposicao,
                Common.PerXToCurrent(99.0F, mostCurrent.activityBA), Common.DipToCurrent(20));
        _vposicao += Common.DipToCurrent(25);
        mostCurrent._vpanel.AddView(mostCurrent._veditdata.getObject(), 1, _vposicao,
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
        utils._drawborder2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._veditdata.getObject()),
                starter._dcolor, 5);
        // The calendar button shares the date row, at 85% across and 12% wide.
        mostCurrent._vpanel.AddView(mostCurrent._vbtcalen.getObject(),
                Common.PerXToCurrent(85.0F, mostCurrent.activityBA), _vposicao,
                Common.PerXToCurrent(12.0F, mostCurrent.activityBA), Common.DipToCurrent(35));
        _vposicao += Common.DipToCurrent(40);
        mostCurrent._vlabel.Initialize(mostCurrent.activityBA, "vLabel");
        mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Motivo"));
        mostCurrent._vpanel.AddView(mostCurrent._vlabel.getObject(), 5, _vposicao,
                Common.PerXToCurrent(99.0F, mostCurrent.activityBA), Common.DipToCurrent(20));
        _vposicao += Common.DipToCurrent(25);
        mostCurrent._vpanel.AddView(mostCurrent._vlistmotivo.getObject(), 0, _vposicao,
                Common.PerXToCurrent(99.0F, mostCurrent.activityBA), Common.DipToCurrent(40));
        utils._drawborder2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._vlistmotivo.getObject()),
                starter._dcolor, 5);
        _vposicao += Common.DipToCurrent(45);
        mostCurrent._vlabel.Initialize(mostCurrent.activityBA, "vLabel");
        mostCurrent._vlabel.setText(BA.ObjectToCharSequence("Observa\u00e7\u00e3o"));
        mostCurrent._vpanel.AddView(mostCurrent._vlabel.getObject(), 5, _vposicao,
                Common.PerXToCurrent(99.0F, mostCurrent.activityBA), Common.DipToCurrent(20));
        _vposicao += Common.DipToCurrent(25);
        mostCurrent._vpanel.AddView(mostCurrent._veditobs.getObject(), 1, _vposicao,
                Common.PerXToCurrent(99.0F, mostCurrent.activityBA), Common.DipToCurrent(100));
        utils._drawborder2(mostCurrent.activityBA,
                (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                        (View) mostCurrent._veditobs.getObject()),
                starter._dcolor, 5);
        // Only the characters listed here can be typed into the observation field.
        mostCurrent._ime.SetCustomFilter(mostCurrent._veditobs.getObject(), EditTextWrapper.INPUT_TYPE_TEXT,
                "ABCDEFGHIJKLMNOPQRSTUVXYWZabcdefghijklmnopqrstuvxywz0123456789!@#$%()-=+[]{},.;:<>|?/! * ");
        _vposicao += Common.DipToCurrent(105);
        // Inner scroll height is the final offset plus 330 dip: 160 + 105 = 265, so 595 dip in
        // all.
        mostCurrent._dscrollview.Initialize(mostCurrent.activityBA, _vposicao + Common.DipToCurrent(330));
        mostCurrent._dscrollview.getPanel().AddView(mostCurrent._vpanel.getObject(), 0, 0,
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // Placed 62 dip down, just under the 60 dip action bar.
        mostCurrent._activity.AddView(mostCurrent._dscrollview.getObject(), 0, Common.DipToCurrent(62),
                Common.PerXToCurrent(100.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        // in edit mode the form is filled from the selected record
        if (_voperacao.equals("A")) {
            // Reads the row the cursor was positioned on by the last cell click.
            mostCurrent._veditdata.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString("Data")));
            // The code is the text before the first "-" of the stored Motivo. IndexOf looks for
            // that bare code, and the loop below then matches it, with its "-", as a prefix of each
            // "codigo-descricao" item.
            mostCurrent._vlistmotivo.setSelectedIndex(mostCurrent._vlistmotivo.IndexOf(utils._mid(mostCurrent.activityBA,
                    mostCurrent._vcursor.GetString("Motivo"), 0,
                    mostCurrent._vcursor.GetString("Motivo").indexOf("-"))));
            int lastItem = mostCurrent._vlistmotivo.getSize() - 1;
            // The "-" ends the code, so code 1 does not select code 10.
            for (int item = 0; item <= lastItem; item++) {
                String motivoCodigo = utils._mid(mostCurrent.activityBA, mostCurrent._vcursor.GetString("Motivo"), 0,
                        mostCurrent._vcursor.GetString("Motivo").indexOf("-"));
                if (utils._mid(mostCurrent.activityBA, mostCurrent._vlistmotivo.GetItem(item), 0, motivoCodigo.length() + 1)
                        .equals(motivoCodigo + "-")) {
                    mostCurrent._vlistmotivo.setSelectedIndex(item);
                }
            }
            mostCurrent._veditobs.setText(BA.ObjectToCharSequence(mostCurrent._vcursor.GetString("observacao")));
            // Kept for _gravar_dados, which writes them back over the current GPS position.
            _vlatitudevis = mostCurrent._vcursor.GetString("latitude");
            _vlongitudevis = mostCurrent._vcursor.GetString("longitude");
        }
        return "";
    }

    /**
     * Does nothing unless a row is selected. It takes cliente from the parameter and data and
     * motivo from the table row's text. The SQL delete uses the row's own type from column 0;
     * dbutils._deleterecord is then given a map whose tipo is fixed to "V". The grid reloads only
     * when _reload is true.
     */
    public static String _excluir_dados(boolean _reload) throws Exception {
        if (mostCurrent._table1._selectedrow != -1) {
            String[] row = (String[]) mostCurrent._table1._getrow(mostCurrent._table1._selectedrow);
            Map record = new Map();
            record.Initialize();
            record.Put("cliente", utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE"));
            record.Put("tipo", "V");
            // Cell text is trimmed so it matches the stored values.
            record.Put("data", row[1].trim());
            record.Put("motivo", row[2].trim());
            List args = new List();
            args.Initialize();
            args.Add(utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE"));
            args.Add(row[0].trim());
            args.Add(row[1].trim());
            args.Add(row[2].trim());
            starter._vsql.ExecNonQuery2("DELETE FROM visitas WHERE cliente=? AND tipo=? AND data=? AND motivo=?",
                    args);
            dbutils._deleterecord(mostCurrent.activityBA, starter._vsql, "visitas", record);
            if (_reload) {
                _carregagrid();
            }
        }
        return "";
    }

    /**
     * Runs on every creation and allocates new wrappers. It also resets the static mode,
     * coordinates, offset and validity flag, so none of them carries over from a previous
     * instance.
     */
    public static String _globals() throws Exception {
        mostCurrent._acb = new ActionBarWrapper();
        mostCurrent._homeicon = new BitmapDrawable();
        mostCurrent._novoicon = new BitmapDrawable();
        mostCurrent._alteraicon = new BitmapDrawable();
        mostCurrent._excluiicon = new BitmapDrawable();
        mostCurrent._consultaicon = new BitmapDrawable();
        mostCurrent._salvaicon = new BitmapDrawable();
        mostCurrent._cancelaicon = new BitmapDrawable();
        mostCurrent._vcursor = new SQL.CursorWrapper();
        mostCurrent._veditdata = new EditTextWrapper();
        mostCurrent._veditobs = new EditTextWrapper();
        mostCurrent._vbtcalen = new ImageViewWrapper();
        _vposicao = 0;
        mostCurrent._vlabel = new LabelWrapper();
        mostCurrent._vlistblobs = new List();
        mostCurrent._vpanel = new PanelWrapper();
        mostCurrent._dscrollview = new ScrollViewWrapper();
        mostCurrent._vlistmotivo = new SpinnerWrapper();
        _voperacao = "";
        mostCurrent._table1 = new table();
        _vlatitudevis = "";
        _vlongitudevis = "";
        mostCurrent._ime = new IME();
        _visitavalida = false;
        return "";
    }

    /**
     * Refuses an edit whose observation reads exactly "Pedido efetuado", and refuses an empty
     * date. It then builds one visits record and inserts it, stores the time of the save, toggles
     * the bar back to list mode, removes the form and reloads the grid.
     */
    public static String _gravar_dados() throws Exception {
        List records = new List();
        Map record = new Map();
        if (_voperacao.equals("A") && mostCurrent._veditobs.getText().equals("Pedido efetuado")) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("N\u00e3o \u00e9 poss\u00edvel efetuar altera\u00e7\u00f5es."),
                    BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), processBA);
            return "";
        }
        if (mostCurrent._veditdata.getText().trim().equals("")) {
            Common.MsgboxAsync(BA.ObjectToCharSequence("Selecione a Data"),
                    BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), processBA);
            return "";
        }
        records.Initialize();
        record.Initialize();
        record.Put("cliente", utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE"));
        record.Put("data", mostCurrent._veditdata.getText());
        record.Put("tipo", "V");
        // Motivo is stored as the full "codigo-descricao" text, which is why edit mode splits it
        // at the first "-".
        record.Put("motivo", mostCurrent._vlistmotivo.getSelectedItem());
        // Observations are stored in upper case.
        record.Put("observacao", mostCurrent._veditobs.getText().toUpperCase());
        record.Put("enviado", "");
        record.Put("naRota", utils._clientenarota(mostCurrent.activityBA,
                utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE")));
        // Coordinates default to 0. They become the current position when VALIDA_GPS is "S" or
        // when GPS is enabled, and both branches store the same values.
        record.Put("latitude", 0);
        record.Put("longitude", 0);
        if (utils._get_parametro(mostCurrent.activityBA, "VALIDA_GPS").equals("S")) {
            record.Put("latitude", starter._vlatitudeatual);
            record.Put("longitude", starter._vlongitudeatual);
        } else if (starter._vgpsativado) {
            record.Put("latitude", starter._vlatitudeatual);
            record.Put("longitude", starter._vlongitudeatual);
        }
        // an edit replaces the old record and keeps its original coordinates
        if (_voperacao.equals("A")) {
            // In edit mode the selected row is deleted without reloading, and its saved
            // coordinates replace the current ones before the insert.
            _excluir_dados(false);
            record.Put("latitude", _vlatitudevis);
            record.Put("longitude", _vlongitudevis);
        }
        records.Add(record.getObject());
        dbutils._insertmaps(mostCurrent.activityBA, starter._vsql, "visitas", records);
        // The current time in ticks, which the interval check reads back as HORA_JUSTIFICATIVA.
        utils._set_parametro(mostCurrent.activityBA, "HORA_JUSTIFICATIVA", BA.NumberToString(DateTime.getNow()));
        _setabotao();
        mostCurrent._dscrollview.RemoveView();
        _carregagrid();
        return "";
    }

    public static String _process_globals() throws Exception {
        return "";
    }

    /**
     * Flips the visibility of all seven actions and then forces consulta hidden. Two calls restore
     * the previous set, so form entry and form exit must each call it once.
     */
    public static String _setabotao() throws Exception {
        mostCurrent._acb.SetActionVisibility(starter._id_action_home,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_home)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_novo,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_novo)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_altera,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_altera)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_exclui,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_exclui)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_consulta,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_consulta)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_salva,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_salva)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_cancela,
                Common.Not(mostCurrent._acb.GetActionVisibility(starter._id_action_cancela)));
        mostCurrent._acb.SetActionVisibility(starter._id_action_consulta, false);
        return "";
    }

    /**
     * Moves the cursor to the clicked row so later GetString calls read that row, and marks it
     * selected for delete and edit.
     */
    public static String _table1_cellclick(int _column, int _row) throws Exception {
        mostCurrent._vcursor.setPosition(_row);
        mostCurrent._table1._selectedrow = _row;
        return "";
    }

    /**
     * A long click selects the row in the same way as a click.
     */
    public static String _table1_celllongclick(int _column, int _row) throws Exception {
        mostCurrent._vcursor.setPosition(_row);
        mostCurrent._table1._selectedrow = _row;
        return "";
    }

    /**
     * Starts the check at once and returns its wrapper, so a caller can await it with
     * WaitFor("complete").
     */
    public static Common.ResumableSubWrapper _valida_horario_ult_visita() throws Exception {
        ResumableSub_Valida_Horario_Ult_Visita rsub = new ResumableSub_Valida_Horario_Ult_Visita(null);
        rsub.resume(processBA, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    public static void _complete(boolean _result) throws Exception {}

    public static void _msgbox_result(int _result) throws Exception {}

    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            // Runs once per create: onCreate clears afterFirstLayout, and the first run with a width
            // sets it.
            if (afterFirstLayout) {
                return;
            }
            if (mostCurrent == null) {
                return;
            }
            // Polls every 5 ms until the layout has been measured.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5L);
                return;
            }
            // Fixes the layout params to the measured size before the screen is built.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // The item title is the event sender, and the click always counts as handled.
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Runs activity_keypress either inline or posted from onKeyDown; kc carries the key code for
     * the posted case.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. False on back finishes the screen, and false
            // on any other key returns false so the framework handles it.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res != null && !res) {
                if (keyCode == KeyCodes.KEYCODE_BACK) {
                    finish();
                    return true;
                }
                return false;
            }
            return true;
        }
    }

    private static class ResumeMessage implements Runnable {
        /**
         * Held weakly so that a posted message does not keep a closed activity alive.
         */
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void run() {
            digitacaovisitanegativa current = mostCurrent;
            // Resumes only if the instance that posted this message is still the current one.
            if (current != null && current == activity.get()) {
                processBA.setActivityPaused(false);
                BA.LogInfo("** Activity (digitacaovisitanegativa) Resume **");
                if (current != mostCurrent) {
                    return;
                }
                processBA.raiseEvent(current._activity, "activity_resume", (Object[]) null);
            }
        }
    }

    /**
     * Handles a tap on an action bar button. Its dialogs are awaited, but for the blocking delete
     * confirmation.
     */
    public static class ResumableSub_ACB_ItemClicked extends BA.ResumableSub {
        /**
         * Answer from the blocking delete confirmation.
         */
        int _ret = 0;
        /**
         * Button code from the latest awaited dialog.
         */
        int _result = 0;
        /**
         * Route check result from utils._cliente_roteiro; 0 lets the form open.
         */
        int _vvalida = 0;
        /**
         * Value returned by the awaited interval check. The save branch reads _visitavalida
         * instead.
         */
        boolean _res = false;
        digitacaovisitanegativa parent;
        int _itemid;

        public ResumableSub_ACB_ItemClicked(digitacaovisitanegativa parent, int _itemid) {
            this.parent = parent;
            this._itemid = _itemid;
        }

        /**
         * Each return inside the loop pauses the tap until the awaited event calls resume again
         * with its result. State 76 leads to -1, which ends the run.
         */
        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        _ret = 0;
                        continue;
                    case 1:
                        {
                            state = 76;
                            // Gives the position of _itemid among the six listed ids. For example,
                            // the altera id gives 2 and leads to state 37. Consulta is not listed,
                            // so its tap falls through to state 76 and does nothing.
                            int selectedAction = BA.switchObjectToInt(_itemid, starter._id_action_home,
                                    starter._id_action_novo, starter._id_action_altera, starter._id_action_exclui,
                                    starter._id_action_salva, starter._id_action_cancela);
                            if (selectedAction == 0) {
                                state = 3;
                            } else if (selectedAction == 1) {
                                state = 5;
                            } else if (selectedAction == 2) {
                                state = 37;
                            } else if (selectedAction == 3) {
                                state = 49;
                            } else if (selectedAction == 4) {
                                state = 63;
                            } else if (selectedAction == 5) {
                                state = 75;
                            }
                            continue;
                        }
                    case 3:
                        state = 76;
                        mostCurrent._activity.Finish();
                        continue;
                    case 5:
                        state = 6;
                        continue;
                    case 6:
                        state = 9;
                        // With GPS off, a dialog is shown. Case 77 then opens the location
                        // settings and returns with no further wait, so this tap ends there.
                        if (!starter._gps1.getGPSEnabled()) {
                            state = 8;
                        }
                        continue;
                    case 8:
                        state = 9;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("GPS desligado, impossivel digitar a visita...."),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "Sim", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 77;
                        return;
                    case 9:
                        state = 16;
                        // Without fine location permission the user is asked. On OK the settings
                        // open and the permission is requested. Case 15 returns in both cases, so
                        // the form does not open on this tap.
                        if (!starter._rp.Check("android.permission.ACCESS_FINE_LOCATION")) {
                            state = 11;
                        }
                        continue;
                    case 11:
                        state = 12;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Sem permiss\u00e3o para acessar o GPS, deseja ativar esse recurso?"),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "Cancelar", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 78;
                        return;
                    case 12:
                        state = 15;
                        if (_result == DialogResponse.POSITIVE) {
                            state = 14;
                        }
                        continue;
                    case 14:
                        state = 15;
                        Common.StartActivity(processBA, starter._gps1.getLocationSettingsIntent());
                        starter._rp.CheckAndRequest(processBA, "android.permission.ACCESS_FINE_LOCATION");
                        continue;
                    case 15:
                        state = 16;
                        return;
                    case 16:
                        state = 19;
                        // without coordinates the visit cannot be recorded
                        if (starter._vlatitudeatual.equals("0") || starter._vlongitudeatual.equals("0")
                                || starter._vlatitudeatual.equals(BA.NumberToString(0))
                                || starter._vlongitudeatual.equals(BA.NumberToString(0))) {
                            state = 18;
                        }
                        continue;
                    case 18:
                        state = 19;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("N\u00e3o foi possivel capturar as coordenadas do GPS. Tente ativa-lo."),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        // After this dialog, case 79 returns, so this tap ends without a form.
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 79;
                        return;
                    case 19:
                        state = 20;
                        // The new-record path always sets mode N before the route check.
                        _voperacao = "N";
                        _vvalida = utils._cliente_roteiro(mostCurrent.activityBA,
                                utils._get_parametro(mostCurrent.activityBA, "CODIGO_CLIENTE"), "V");
                        continue;
                    case 20:
                        // The form opens only when _vvalida is 0 or ROTEIRO_OBRIGATORIO is neither
                        // "S" nor "N". With "S", 1 shows the distance message and any other
                        // non-zero value shows the route message. With "N", 1 shows the distance
                        // message and other non-zero values stop silently.
                        state = 35;
                        if (utils._get_parametro(mostCurrent.activityBA, "ROTEIRO_OBRIGATORIO").equals("S")
                                && _vvalida != 0) {
                            state = 22;
                            continue;
                        }
                        if (utils._get_parametro(mostCurrent.activityBA, "ROTEIRO_OBRIGATORIO").equals("N")
                                && _vvalida != 0) {
                            state = 30;
                        }
                        continue;
                    case 22:
                        state = 23;
                        continue;
                    case 23:
                        state = 28;
                        if (_vvalida == 1) {
                            state = 25;
                            continue;
                        }
                        state = 27;
                        continue;
                    case 25:
                        state = 28;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Distancia maior que "
                                + utils._get_parametro(mostCurrent.activityBA, "DISTANCIA_GPS_VISITA")
                                + " metros do cliente (voc\u00ea est\u00e1 a " + utils._vdistanciacliente
                                + "). Impossivel digitar a n\u00e3o venda."),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "SIM", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 80;
                        return;
                    case 27:
                        state = 28;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Cliente n\u00e3o esta no roteiro diario, impossivel digitar pedido."),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "SIM", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 81;
                        return;
                    case 28:
                        // Returning here ends the tap, and the form is not shown.
                        state = 35;
                        return;
                    case 30:
                        state = 31;
                        continue;
                    case 31:
                        state = 34;
                        if (_vvalida == 1) {
                            state = 33;
                        }
                        continue;
                    case 33:
                        state = 34;
                        Common.Msgbox2Async(BA.ObjectToCharSequence("Distancia maior que "
                                + utils._get_parametro(mostCurrent.activityBA, "DISTANCIA_GPS_VISITA")
                                + " metros do cliente (voc\u00ea est\u00e1 a " + utils._vdistanciacliente
                                + "). Impossivel digitar a n\u00e3o venda."),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "SIM", "", "",
                                (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                        (Bitmap) Common.Null), processBA, false);
                        Common.WaitFor("msgbox_result", processBA, this, null);
                        state = 82;
                        return;
                    case 34:
                        // This return also ends the tap without a form.
                        state = 35;
                        return;
                    case 35:
                        state = 76;
                        _carregateladados();
                        continue;
                    case 37:
                        state = 38;
                        continue;
                    case 38:
                        state = 47;
                        // Editing needs rows and a clicked row. The cursor row must not be marked
                        // enviado "E" and must not have type "P"; otherwise a toast explains why.
                        if (mostCurrent._vcursor.getRowCount() > 0 && mostCurrent._table1._selectedrow >= 0) {
                            state = 40;
                        }
                        continue;
                    case 40:
                        state = 41;
                        continue;
                    case 41:
                        state = 46;
                        if (!mostCurrent._vcursor.GetString("enviado").equals("E")
                                && !mostCurrent._vcursor.GetString2(0).equals("P")) {
                            state = 43;
                            continue;
                        }
                        state = 45;
                        continue;
                    case 43:
                        state = 46;
                        _voperacao = "A";
                        _carregateladados();
                        continue;
                    case 45:
                        state = 46;
                        Common.ToastMessageShow(BA.ObjectToCharSequence("Registro j\u00e1 enviado ou vinculado ao pedido, impossivel alterar"),
                                true);
                        continue;
                    case 46:
                        state = 47;
                        continue;
                    case 47:
                        state = 76;
                        continue;
                    case 49:
                        state = 50;
                        continue;
                    case 50:
                        state = 61;
                        // Delete checks only that rows exist. Rows of type "P" are skipped without
                        // a message, and _excluir_dados itself ignores the tap when no row is
                        // selected.
                        if (mostCurrent._vcursor.getRowCount() > 0) {
                            state = 52;
                        }
                        continue;
                    case 52:
                        state = 53;
                        continue;
                    case 53:
                        state = 60;
                        if (!mostCurrent._vcursor.GetString2(0).equals("P")) {
                            state = 55;
                        }
                        continue;
                    case 55:
                        state = 56;
                        _ret = Common.Msgbox2(BA.ObjectToCharSequence("Deseja realmente excluir o registro ?"),
                                BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "OK", "Cancelar", "",
                                (Bitmap) Common.Null, mostCurrent.activityBA);
                        continue;
                    case 56:
                        state = 59;
                        // The blocking dialog returns the button code directly, so no wait state
                        // is needed.
                        if (_ret == DialogResponse.POSITIVE) {
                            state = 58;
                        }
                        continue;
                    case 58:
                        state = 59;
                        _excluir_dados(true);
                        continue;
                    case 59:
                        state = 60;
                        continue;
                    case 60:
                        state = 61;
                        continue;
                    case 61:
                        state = 76;
                        continue;
                    case 63:
                        state = 64;
                        // Save clears the validity flag first. A new record waits for the interval
                        // check and saves only if it passed; an edit saves at once.
                        _visitavalida = false;
                        continue;
                    case 64:
                        state = 73;
                        if (_voperacao.equals("N")) {
                            state = 66;
                            continue;
                        }
                        state = 72;
                        continue;
                    case 66:
                        state = 67;
                        // a new record is only saved once the interval since the last one has been checked
                        Common.WaitFor("complete", processBA, this, _valida_horario_ult_visita());
                        state = 83;
                        return;
                    case 67:
                        state = 70;
                        if (_visitavalida) {
                            state = 69;
                        }
                        continue;
                    case 69:
                        state = 70;
                        _gravar_dados();
                        continue;
                    case 70:
                        state = 73;
                        continue;
                    case 72:
                        state = 73;
                        _gravar_dados();
                        continue;
                    case 73:
                        state = 76;
                        continue;
                    case 75:
                        state = 76;
                        // Cancel saves nothing. It restores list mode, removes the form and
                        // reloads the grid from the database.
                        _setabotao();
                        mostCurrent._dscrollview.RemoveView();
                        _carregagrid();
                        continue;
                    case 76:
                        state = -1;
                        continue;
                    case 77:
                        state = 9;
                        // result[0] carries the code of the button pressed in the dialog.
                        _result = (Integer) result[0];
                        Common.StartActivity(processBA, starter._gps1.getLocationSettingsIntent());
                        return;
                    case 78:
                        state = 12;
                        _result = (Integer) result[0];
                        continue;
                    case 79:
                        state = 19;
                        _result = (Integer) result[0];
                        return;
                    case 80:
                        state = 28;
                        _result = (Integer) result[0];
                        continue;
                    case 81:
                        state = 28;
                        _result = (Integer) result[0];
                        continue;
                    case 82:
                        state = 34;
                        _result = (Integer) result[0];
                        continue;
                    case 83:
                        state = 67;
                        _res = (Boolean) result[0];
                        // After the check completes, a 100 ms sleep comes before _visitavalida is
                        // read in state 67.
                        Common.Sleep(mostCurrent.activityBA, this, 100);
                        state = 84;
                        return;
                    case 84:
                        state = 67;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Reads the last save time from HORA_JUSTIFICATIVA and measures the period up to now. Within
     * TEMPO_ENTRE_CLIENTES minutes, with zero hours and days, it warns and returns false once the
     * dialog closes; otherwise it sets _visitavalida and returns true. With a limit of 10, a save
     * 7 minutes ago warns, while one 1 hour 5 minutes ago passes even though its minute part is 5.
     */
    public static class ResumableSub_Valida_Horario_Ult_Visita extends BA.ResumableSub {
        long _vhoraatual = 0L;
        long _vhoradigit = 0L;
        dateutils._period _p = null;
        int _vtempo = 0;
        int _result = 0;
        digitacaovisitanegativa parent;

        public ResumableSub_Valida_Horario_Ult_Visita(digitacaovisitanegativa parent) {
            this.parent = parent;
        }

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                try {
                    while (true) {
                        switch (state) {
                            case -1:
                                Common.ReturnFromResumableSub(this, null);
                                return;
                            case 0:
                                state = 1;
                                _vhoraatual = DateTime.getNow();
                                continue;
                            case 1:
                                state = 6;
                                // While catchState is 5, an exception jumps to state 5 instead of
                                // propagating.
                                catchState = 5;
                                state = 3;
                                continue;
                            case 3:
                                state = 6;
                                catchState = 5;
                                // The stored value is parsed as a double and truncated to long
                                // ticks.
                                _vhoradigit = (long) Double.parseDouble(utils._get_parametro(mostCurrent.activityBA,
                                        "HORA_JUSTIFICATIVA"));
                                continue;
                            case 5:
                                // no valid stored time: count from now
                                state = 6;
                                catchState = 0;
                                // Using the current time gives a zero period, so a missing or
                                // unreadable time shows the warning.
                                _vhoradigit = DateTime.getNow();
                                continue;
                            case 6:
                                state = 7;
                                catchState = 0;
                                _visitavalida = false;
                                _p = dateutils1._periodbetween(mostCurrent.activityBA, _vhoradigit, _vhoraatual);
                                // catchState is 0 by now, so an unparsable TEMPO_ENTRE_CLIENTES is
                                // thrown to the caller.
                                _vtempo = (int) Double.parseDouble(utils._get_parametro(mostCurrent.activityBA,
                                        "TEMPO_ENTRE_CLIENTES"));
                                continue;
                            case 7:
                                state = 12;
                                // All three parts must fall in the limit. For example, 0 days, 0
                                // hours and 10 minutes with a limit of 10 still warns.
                                if (_p.Minutes <= _vtempo && _p.Hours == 0 && _p.Days == 0) {
                                    state = 9;
                                    continue;
                                }
                                state = 11;
                                continue;
                            case 9:
                                state = 12;
                                Common.Msgbox2Async(BA.ObjectToCharSequence("Ultima justificativa digitada a menos de "
                                        + BA.NumberToString(_vtempo) + " minutos..."),
                                        BA.ObjectToCharSequence("Aten\u00e7\u00e3o"), "SIM", "", "",
                                        (CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new CanvasWrapper.BitmapWrapper(),
                                                (Bitmap) Common.Null), processBA, false);
                                Common.WaitFor("msgbox_result", processBA, this, null);
                                state = 13;
                                return;
                            case 11:
                                state = 12;
                                _visitavalida = true;
                                continue;
                            case 12:
                                state = -1;
                                // Reached only from state 11, so a true return always comes with
                                // _visitavalida set.
                                Common.ReturnFromResumableSub(this, true);
                                return;
                            case 13:
                                state = 12;
                                _result = (Integer) result[0];
                                Common.ReturnFromResumableSub(this, false);
                                return;
                            default:
                                continue;
                        }
                    }
                } catch (Exception e) {
                    // With no catch state active the exception goes to the caller. Otherwise the
                    // loop resumes at the catch state, and the exception is kept as the last
                    // exception.
                    if (catchState == 0) {
                        throw e;
                    }
                    state = catchState;
                    processBA.setLastException(e);
                }
            }
        }
    }
}
