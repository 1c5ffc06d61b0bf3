package ixbevel.comercial;

/** Activity module consultaroteriosvendedores: its screen is not part of this work; only what the other modules touch. */
public class consultaroteriosvendedores extends android.app.Activity {
public static consultaroteriosvendedores mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
