package ixbevel.comercial;

/** Activity module digitacaocadastrocliente: its screen is not part of this work; only what the other modules touch. */
public class digitacaocadastrocliente extends android.app.Activity {
public static digitacaocadastrocliente mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
