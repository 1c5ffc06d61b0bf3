package ixbevel.comercial;

/** Activity module consultaverba: its screen is not part of this work; only what the other modules touch. */
public class consultaverba extends android.app.Activity {
public static consultaverba mostCurrent;
public static String  _process_globals() throws Exception{
return "";
}
}
