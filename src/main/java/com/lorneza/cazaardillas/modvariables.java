/*
 * Holds the sound and vibration settings as static ints shared by every module, where 1 means on.
 * Both are 0 after _process_globals until utiles loads or saves the stored configuration.
 */
package com.lorneza.cazaardillas;

public class modvariables {
	private static modvariables mostCurrent = new modvariables();
	public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}

public anywheresoftware.b4a.keywords.Common __c = null;
public static int _sonido = 0;
public static int _vibras = 0;
public com.lorneza.cazaardillas.main _main = null;
public com.lorneza.cazaardillas.gldisplay _gldisplay = null;
public com.lorneza.cazaardillas.juego _juego = null;
public com.lorneza.cazaardillas.loose _loose = null;
public com.lorneza.cazaardillas.utiles _utiles = null;
public static String  _process_globals() throws Exception{
_sonido = 0;
_vibras = 0;
return "";
}
}
