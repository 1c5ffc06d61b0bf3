package ixbevel.comercial;

/** Activity module consultanotasfiscais: its screen is not part of this work; only what the other modules touch. */
public class consultanotasfiscais extends android.app.Activity {
public static consultanotasfiscais mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
