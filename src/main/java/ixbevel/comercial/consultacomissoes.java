package ixbevel.comercial;

/** Activity module consultacomissoes: its screen is not part of this work; only what the other modules touch. */
public class consultacomissoes extends android.app.Activity {
public static consultacomissoes mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
