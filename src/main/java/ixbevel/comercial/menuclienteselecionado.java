package ixbevel.comercial;

/** Activity module menuclienteselecionado: its screen is not part of this work; only what the other modules touch. */
public class menuclienteselecionado extends android.app.Activity {
public static menuclienteselecionado mostCurrent;
public static Class<?> getObject() {
return menuclienteselecionado.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
