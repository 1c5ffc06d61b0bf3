/*
 * Its only member, _process_globals, sets no state and returns an empty string.
 */
package ixbevel.comercial;

/** Code module newinst2: only what the other modules touch. */
public class newinst2 {
public static String  _process_globals() throws Exception{
return "";
}
}
