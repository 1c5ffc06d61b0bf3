/*
 * getObject returns consultaaprovacao.class, not an instance, and _process_globals sets nothing
 * and returns "". mostCurrent is a static slot of this type.
 */
package ixbevel.comercial;

/** Activity module consultaaprovacao: an empty activity, with only what the other modules touch. */
public class consultaaprovacao extends android.app.Activity {
public static consultaaprovacao mostCurrent;
public static Class<?> getObject() {
return consultaaprovacao.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
