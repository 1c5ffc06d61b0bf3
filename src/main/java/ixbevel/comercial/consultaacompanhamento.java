package ixbevel.comercial;

/** Activity module consultaacompanhamento: its screen is not part of this work; only what the other modules touch. */
public class consultaacompanhamento extends android.app.Activity {
public static consultaacompanhamento mostCurrent;
public static Class<?> getObject() {
return consultaacompanhamento.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
