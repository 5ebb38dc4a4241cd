/*
 * Keeps one global 2D view transform and clear colour for GL drawing in static fields, and
 * converts screen coordinates back to virtual ones. The setters only store values: _update applies
 * the translation, rotation and scale to the current matrix, and _cls clears with the stored
 * colour, so a change takes effect at the next _update or _cls. _process_globals sets the scale to
 * 0, so _reset or _setvirtualsize must run before _virtualx, _virtualy, _virtualwidth or
 * _virtualheight, which divide by it.
 */
package com.lorneza.cazaardillas;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.keywords.Common;

public class gldisplay {
    private static gldisplay mostCurrent = new gldisplay();
    public static float _handlex = 0.0f;
    public static float _handley = 0.0f;
    public static float _scalex = 0.0f;
    public static float _scaley = 0.0f;
    public static float _angle = 0.0f;
    public static float _clsr = 0.0f;
    public static float _clsg = 0.0f;
    public static float _clsb = 0.0f;
    public static float _clsa = 0.0f;
    public Common __c = null;
    public main _main = null;
    public juego _juego = null;
    public loose _loose = null;
    public utiles _utiles = null;
    public modvariables _modvariables = null;

    public static String _cls(BA ba, GLWrapper _gl) throws Exception {
        _gl.glClearColor(_clsr, _clsg, _clsb, _clsa);
        // Only the colour buffer is cleared, to the colour set by _setclscolor/_setclsalpha.
        _gl.glClear(_gl.GL_COLOR_BUFFER_BIT);
        return "";
    }

    public static String _sethandle(BA ba, float _x, float _y) throws Exception {
        _handlex = _x;
        _handley = _y;
        return "";
    }

    public static String _setscale(BA ba, float _x, float _y) throws Exception {
        _scalex = _x;
        _scaley = _y;
        return "";
    }

    public static String _setrotation(BA ba, float _r) throws Exception {
        _angle = _r;
        return "";
    }

    /**
     * Each 0..255 channel is multiplied by 0.0039215 to get the float range glClearColor takes:
     * 255 gives about 0.99998 and 128 about 0.502.
     */
    public static String _setclscolor(BA ba, int _r, int _g, int _b) throws Exception {
        _clsr = (float) (_r * 0.0039215d);
        _clsg = (float) (_g * 0.0039215d);
        _clsb = (float) (_b * 0.0039215d);
        return "";
    }

    public static String _setclsalpha(BA ba, int _alpha) throws Exception {
        _clsa = (float) (_alpha * 0.0039215d);
        return "";
    }

    /**
     * Scale goes to 1 rather than 0, so the virtual conversions give back screen values unchanged.
     * The clear colour is not touched.
     */
    public static String _reset(BA ba) throws Exception {
        _handlex = 0.0f;
        _handley = 0.0f;
        _angle = 0.0f;
        _scalex = 1.0f;
        _scaley = 1.0f;
        return "";
    }

    /**
     * glLoadIdentity drops any earlier transform. OpenGL applies the last call first, so vertices
     * are scaled, then rotated about the origin, then moved by the handle.
     */
    public static String _update(BA ba, GLWrapper _gl) throws Exception {
        _gl.glLoadIdentity();
        _gl.glTranslatef(_handlex, _handley, 0.0f);
        _gl.glRotatef(_angle, 0.0f, 0.0f, 1.0f);
        _gl.glScalef(_scalex, _scaley, 1.0f);
        return "";
    }

    /**
     * This undoes the translation and the scale but not the rotation. With handle 40 and scale 2,
     * screen x 140 gives (140 - 40) / 2 = 50.
     */
    public static int _virtualx(BA ba, int _x) throws Exception {
        return (int) ((double) (_x - _handlex) / _scalex);
    }

    public static int _virtualy(BA ba, int _y) throws Exception {
        return (int) ((double) (_y - _handley) / _scaley);
    }

    /**
     * Scale is view size over virtual size. An 800-pixel-wide view with virtual width 400 gives
     * scale 2.
     */
    public static String _setvirtualsize(BA ba, GLWrapper.GLSurfaceViewWrapper _glsv, int _vw, int _vh) throws Exception {
        _scalex = (float) ((double) _glsv.getWidth() / _vw);
        _scaley = (float) ((double) _glsv.getHeight() / _vh);
        return "";
    }

    /**
     * This is the inverse of _setvirtualsize: 800 / 2 gives back 400, truncated to int.
     */
    public static int _virtualwidth(BA ba, GLWrapper.GLSurfaceViewWrapper _glsv) throws Exception {
        return (int) ((double) _glsv.getWidth() / _scalex);
    }

    public static int _virtualheight(BA ba, GLWrapper.GLSurfaceViewWrapper _glsv) throws Exception {
        return (int) ((double) _glsv.getHeight() / _scaley);
    }

    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    public static String _process_globals() throws Exception {
        _handlex = 0.0f;
        _handley = 0.0f;
        _scalex = 0.0f;
        _scaley = 0.0f;
        _angle = 0.0f;
        _clsr = 0.0f;
        _clsg = 0.0f;
        _clsb = 0.0f;
        _clsa = 0.0f;
        return "";
    }
}
