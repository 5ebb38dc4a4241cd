/*
 * Draws one textured or plain-coloured quad as a sprite, with position, rotation, flip, handle,
 * skew, per-vertex colour and sprite-sheet frames. _initialize must run first: it creates the
 * arrays and sets up a 16×16 white quad. _loadimage uploads a bitmap as a GL texture, and _draw
 * renders the quad on each frame. Setters for handle, size and skew rebuild _verts through
 * _updateshape, and frame and rect setters rewrite _uvs. The int[] holding the texture id can be
 * shared with other instances by reference through _sharetexture or _copy, so freeing it in one
 * instance zeroes the id for all of them.
 */
package com.lorneza.cazaardillas;

import android.graphics.Rect;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

public class glimage extends B4AClass.ImplB4AClass {
    /**
     * This table is filled once, by the first instance to initialize, and reused by every later
     * instance.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public int[] _tex = null;
    public String _texfilename = "";
    public String _texdir = "";
    public boolean _filteredtexture = false;
    public int _blendmode = 0;
    /**
     * Sixteen floats, one RGBA group for each of the four vertices.
     */
    public float[] _cols = null;
    /**
     * The four corners, as x,y pairs in triangle-strip order: top-left, top-right, bottom-left,
     * bottom-right. They are relative to the handle.
     */
    public float[] _verts = null;
    /**
     * Texture coordinates for the same four corners, in the same order as _verts.
     */
    public float[] _uvs = null;
    public float _x = 0.0f;
    public float _y = 0.0f;
    public float _angle = 0.0f;
    public float _skewt = 0.0f;
    public float _skewb = 0.0f;
    public float _skewl = 0.0f;
    public float _skewr = 0.0f;
    public float _handlex = 0.0f;
    public float _handley = 0.0f;
    public int _realwidth = 0;
    public int _realheight = 0;
    public float _width = 0.0f;
    public float _height = 0.0f;
    public int _numframesx = 0;
    public int _numframesy = 0;
    public int _currentframe = 0;
    /**
     * 1 draws normally and -1 mirrors. The value goes straight into glScalef in _draw.
     */
    public int _flippedx = 0;
    public int _flippedy = 0;
    public int _blendsrc = 0;
    public int _blenddst = 0;
    public boolean _visible = false;
    public float _dx = 0.0f;
    public float _dy = 0.0f;
    public float _speed = 0.0f;
    public Object _tag = null;
    public main _main = null;
    public gldisplay _gldisplay = null;
    public juego _juego = null;
    public loose _loose = null;
    public utiles _utiles = null;
    public modvariables _modvariables = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "com.lorneza.cazaardillas.glimage");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        _class_globals();
    }

    public String _class_globals() throws Exception {
        // A one-element array, so the GL texture id can be shared by reference between instances.
        this._tex = new int[1];
        this._texfilename = "";
        this._texdir = "";
        this._filteredtexture = false;
        this._blendmode = 0;
        this._cols = new float[16];
        this._verts = new float[8];
        this._uvs = new float[8];
        this._x = 0.0f;
        this._y = 0.0f;
        this._angle = 0.0f;
        this._skewt = 0.0f;
        this._skewb = 0.0f;
        this._skewl = 0.0f;
        this._skewr = 0.0f;
        this._handlex = 0.0f;
        this._handley = 0.0f;
        this._realwidth = 0;
        this._realheight = 0;
        this._width = 0.0f;
        this._height = 0.0f;
        this._numframesx = 0;
        this._numframesy = 0;
        this._currentframe = 0;
        this._flippedx = 0;
        this._flippedy = 0;
        this._blendsrc = 0;
        this._blenddst = 0;
        this._visible = false;
        this._dx = 0.0f;
        this._dy = 0.0f;
        this._speed = 0.0f;
        this._tag = new Object();
        return "";
    }

    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        // All ones gives opaque white at every vertex.
        this._cols = new float[]{1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.0f};
        this._verts = new float[]{0.0f, 0.0f, 16.0f, 0.0f, 0.0f, 16.0f, 16.0f, 16.0f};
        this._uvs = new float[]{0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f};
        this._texdir = "";
        this._texfilename = "";
        this._realwidth = 16;
        this._realheight = 16;
        this._width = 16.0f;
        this._height = 16.0f;
        // _reset leaves the flip values at 1; the flip is multiplied into the bounds and the
        // scale, so a value of 0 would collapse the quad.
        _reset();
        // This sets _blendsrc and _blenddst for mode 0 but does not write _blendmode.
        _setblend(0);
        this._visible = true;
        return "";
    }

    public String _sharetexture(glimage _other) throws Exception {
        // Only the array reference is copied, so both instances read the same id slot, and
        // _freeimage on either one zeroes it for both.
        this._tex = _other._tex;
        this._texfilename = _other._texfilename;
        this._texdir = _other._texdir;
        return "";
    }

    public String _copy(glimage _other) throws Exception {
        this._tex = _other._tex;
        this._texfilename = _other._texfilename;
        this._texdir = _other._texdir;
        this._handlex = _other._handlex;
        this._handley = _other._handley;
        this._realwidth = _other._realwidth;
        this._realheight = _other._realheight;
        this._width = _other._width;
        this._height = _other._height;
        this._x = _other._x;
        this._y = _other._y;
        this._angle = _other._angle;
        this._skewt = _other._skewt;
        this._skewb = _other._skewb;
        this._skewl = _other._skewl;
        this._skewr = _other._skewr;
        this._numframesx = _other._numframesx;
        this._numframesy = _other._numframesy;
        this._currentframe = _other._currentframe;
        this._flippedx = _other._flippedx;
        this._flippedy = _other._flippedy;
        this._blendmode = _other._blendmode;
        this._visible = _other._visible;
        this._tag = _other._tag;
        this._dx = _other._dx;
        this._dy = _other._dy;
        // The colour, vertex and uv values are copied one by one into this instance's own arrays,
        // so later edits do not affect the other instance. _tex and _tag stay shared references.
        for (int _i = 0; _i <= 15; _i++) {
            this._cols[_i] = _other._cols[_i];
        }
        int _i2 = 0;
        while (_i2 <= 7) {
            this._verts[_i2] = _other._verts[_i2];
            this._uvs[_i2] = _other._uvs[_i2];
            _i2++;
        }
        return "";
    }

    public String _loadimage(String _adir, String _afilename, GLWrapper _gl) throws Exception {
        // An empty filename returns with no change. A missing file only shows a message box, and
        // the old texture stays in place.
        if (!_afilename.equals("")) {
            if (!this.__c.File.Exists(_adir, _afilename)) {
                this.__c.Msgbox("File error", "Image file not found: " + _afilename, getActivityBA());
            } else {
                this._texfilename = _afilename;
                this._texdir = _adir;
                CanvasWrapper.BitmapWrapper _b0 = new CanvasWrapper.BitmapWrapper();
                _b0.Initialize(this._texdir, this._texfilename);
                // The unpadded size is stored before any resize, so _setframes and _setrect work
                // in the bitmap's own pixels.
                this._realwidth = _b0.getWidth();
                this._realheight = _b0.getHeight();
                // Textures need power-of-two dimensions
                int nextpow = _nextpow2(_b0.getWidth());
                int nexth = _nextpow2(_b0.getHeight());
                if (nextpow > _b0.getWidth() || nexth > _b0.getHeight()) {
                    // _resizebitmap stretches the image to fill the new size rather than padding
                    // it. So texture coordinates 0..1 still cover the whole picture: a 100×60
                    // bitmap becomes 128×64.
                    _b0 = _resizebitmap(_b0, nextpow, nexth);
                }
                // This passes the current frame counts again, so the size is recomputed from the
                // new real dimensions. Counts of 0 left by _setrect are raised back to 1.
                _setframes(this._numframesx, this._numframesy);
                // This deletes the old texture before a new one is created, so this instance keeps
                // only one GL texture.
                _freeimage(_gl);
                // _freeimage also cleared the names of the new file.
                this._texfilename = _afilename;
                this._texdir = _adir;
                // A fresh array, so instances that shared the old array are not bound to the new
                // texture.
                this._tex = new int[1];
                _gl.glGenTextures(1, this._tex, 0);
                _gl.glBindTexture(_gl.GL_TEXTURE_2D, this._tex[0]);
                _gl.glTexImage2D(_gl.GL_TEXTURE_2D, 0, _b0.getObject(), 0);
                // _filteredtexture must be set before loading; changing it afterwards has no
                // effect on a texture already uploaded.
                if (this._filteredtexture) {
                    _gl.glTexParameteri(_gl.GL_TEXTURE_2D, _gl.GL_TEXTURE_MIN_FILTER, _gl.GL_LINEAR);
                    _gl.glTexParameteri(_gl.GL_TEXTURE_2D, _gl.GL_TEXTURE_MAG_FILTER, _gl.GL_LINEAR);
                } else {
                    _gl.glTexParameteri(_gl.GL_TEXTURE_2D, _gl.GL_TEXTURE_MIN_FILTER, _gl.GL_NEAREST);
                    _gl.glTexParameteri(_gl.GL_TEXTURE_2D, _gl.GL_TEXTURE_MAG_FILTER, _gl.GL_NEAREST);
                }
            }
        }
        return "";
    }

    public String _midhandle() throws Exception {
        // A width of 32 puts the handle at 16, the centre, so rotation and flipping pivot there.
        this._handlex = (float) (this._width / 2.0d);
        this._handley = (float) (this._height / 2.0d);
        _updateshape();
        return "";
    }

    public String _sethandle(float _hx, float _hy) throws Exception {
        this._handlex = _hx;
        this._handley = _hy;
        _updateshape();
        return "";
    }

    public String _setsize(float _aw, float _ah) throws Exception {
        // The handle is kept at the same fraction of the size. Handle 16 on width 32 is 50%, so
        // after resizing to width 64 the handle is 32. A current width or height of 0 gives 0/0
        // and a NaN handle.
        float _pctx = (float) (((double) this._handlex / this._width) * 100.0d);
        float _pcty = (float) (((double) this._handley / this._height) * 100.0d);
        this._width = _aw;
        this._height = _ah;
        this._handlex = (float) ((this._width * _pctx) / 100.0d);
        this._handley = (float) ((this._height * _pcty) / 100.0d);
        _updateshape();
        return "";
    }

    public String _rescale(float _sx, float _sy) throws Exception {
        _setsize(this._width * _sx, this._height * _sy);
        return "";
    }

    public String _setcolor(int _ar, int _ag, int _ab) throws Exception {
        // The channel is multiplied by 0.0039215, so 255 gives about 0.99998. Only the RGB slots
        // of each vertex are written, and the alpha slots 3, 7, 11 and 15 are left for _setalpha.
        float _r = (float) (_ar * 0.0039215d);
        float _g = (float) (_ag * 0.0039215d);
        float _b = (float) (_ab * 0.0039215d);
        this._cols[0] = _r;
        this._cols[1] = _g;
        this._cols[2] = _b;
        this._cols[4] = _r;
        this._cols[5] = _g;
        this._cols[6] = _b;
        this._cols[8] = _r;
        this._cols[9] = _g;
        this._cols[10] = _b;
        this._cols[12] = _r;
        this._cols[13] = _g;
        this._cols[14] = _b;
        return "";
    }

    public String _setalpha(int _aa) throws Exception {
        float _r = (float) (_aa * 0.0039215d);
        this._cols[3] = _r;
        this._cols[7] = _r;
        this._cols[11] = _r;
        this._cols[15] = _r;
        return "";
    }

    /**
     * Mode 1 is additive, mode 3 multiplies, and anything else is normal alpha blending.
     */
    public String _setblend(int _ablendmode) throws Exception {
        switch (_ablendmode) {
            case 1:
                this._blendsrc = GLWrapper.GL_SRC_ALPHA;
                this._blenddst = GLWrapper.GL_ONE;
                break;
            case 2:
                this._blendsrc = GLWrapper.GL_DST_COLOR;
                this._blenddst = GLWrapper.GL_ONE_MINUS_SRC_ALPHA;
                break;
            case 3:
                this._blendsrc = GLWrapper.GL_DST_COLOR;
                this._blenddst = GLWrapper.GL_ZERO;
                break;
            default:
                this._blendsrc = GLWrapper.GL_SRC_ALPHA;
                this._blenddst = GLWrapper.GL_ONE_MINUS_SRC_ALPHA;
                break;
        }
        return "";
    }

    public String _setposition(float _ax, float _ay) throws Exception {
        this._x = _ax;
        this._y = _ay;
        return "";
    }

    public String _setrotation(float _aa) throws Exception {
        this._angle = _aa;
        return "";
    }

    public String _flipx(boolean _flip) throws Exception {
        if (_flip) {
            this._flippedx = -1;
        } else {
            this._flippedx = 1;
        }
        return "";
    }

    public String _flipy(boolean _flip) throws Exception {
        if (_flip) {
            this._flippedy = -1;
        } else {
            this._flippedy = 1;
        }
        return "";
    }

    public String _reset() throws Exception {
        this._numframesx = 1;
        this._numframesy = 1;
        this._currentframe = 0;
        this._x = 0.0f;
        this._y = 0.0f;
        this._handlex = 0.0f;
        this._handley = 0.0f;
        this._skewt = 0.0f;
        this._skewb = 0.0f;
        this._skewl = 0.0f;
        this._skewr = 0.0f;
        this._flippedx = 1;
        this._flippedy = 1;
        return "";
    }

    /**
     * Counts below 1 are raised to 1. The size becomes one cell: a 128×32 image with 4×1 frames is
     * drawn 32×32.
     */
    public String _setframes(int _aframesx, int _aframesy) throws Exception {
        if (_aframesy < 1) {
            _aframesy = 1;
        }
        if (_aframesx < 1) {
            _aframesx = 1;
        }
        this._numframesx = _aframesx;
        this._numframesy = _aframesy;
        _setframe(0);
        _setsize((float) ((double) this._realwidth / this._numframesx), (float) ((double) this._realheight / this._numframesy));
        return "";
    }

    /**
     * The frame index is read row by row. With 4×2 frames, frame 5 gives row floor(5/4) % 2 = 1
     * and column 5 % 4 = 1, so u runs 0.25..0.5 and v runs 0.5..1. Rows past the last wrap because
     * of the modulo. Both counts must be at least 1: after _setrect sets them to 0, the int modulo
     * throws ArithmeticException until _setframes runs again.
     */
    public String _setframe(int _aframe) throws Exception {
        this._currentframe = _aframe;
        float _r = (float) (this.__c.Floor((double) this._currentframe / this._numframesx) % this._numframesy);
        float _c = this._currentframe % this._numframesx;
        this._uvs[0] = (float) ((double) _c / this._numframesx);
        this._uvs[1] = (float) ((double) _r / this._numframesy);
        this._uvs[2] = (float) ((double) (_c + 1.0f) / this._numframesx);
        this._uvs[3] = (float) ((double) _r / this._numframesy);
        this._uvs[4] = (float) ((double) _c / this._numframesx);
        this._uvs[5] = (float) ((double) (_r + 1.0f) / this._numframesy);
        this._uvs[6] = (float) ((double) (_c + 1.0f) / this._numframesx);
        this._uvs[7] = (float) ((double) (_r + 1.0f) / this._numframesy);
        return "";
    }

    public String _nextframe() throws Exception {
        this._currentframe++;
        // The frame wraps to 0 after the last cell: with 4×2 frames, 7 goes to 0. _previousframe
        // wraps the same way in the other direction.
        if (this._currentframe >= this._numframesx * this._numframesy) {
            this._currentframe = 0;
        }
        _setframe(this._currentframe);
        return "";
    }

    public String _previousframe() throws Exception {
        this._currentframe--;
        if (this._currentframe < 0) {
            this._currentframe = (this._numframesx * this._numframesy) - 1;
        }
        _setframe(this._currentframe);
        return "";
    }

    /**
     * The pixel rectangle is turned into texture fractions of the unpadded size. This matches the
     * stretched texture.
     */
    public String _setrect(int _x1, int _y1, int _x2, int _y2) throws Exception {
        this._uvs[0] = (float) ((double) _x1 / this._realwidth);
        this._uvs[1] = (float) ((double) _y1 / this._realheight);
        this._uvs[2] = (float) ((double) _x2 / this._realwidth);
        this._uvs[3] = (float) ((double) _y1 / this._realheight);
        this._uvs[4] = (float) ((double) _x1 / this._realwidth);
        this._uvs[5] = (float) ((double) _y2 / this._realheight);
        this._uvs[6] = (float) ((double) _x2 / this._realwidth);
        this._uvs[7] = (float) ((double) _y2 / this._realheight);
        // Frame counts are set to 0 so the rectangle replaces frame stepping. _setframe,
        // _nextframe and _previousframe then need _setframes first.
        this._numframesx = 0;
        this._numframesy = 0;
        this._currentframe = 0;
        // The ratio of image pixels to drawn size is taken from the width and used for both axes.
        // With real width 128 and width 64 the ratio is 2, so a 32×32 rectangle is drawn 16×16.
        float _scale = (float) ((double) this._realwidth / this._width);
        _setsize((float) ((double) (_x2 - _x1) / _scale), (float) ((double) (_y2 - _y1) / _scale));
        return "";
    }

    public String _setskew(float _l, float _t, float _r, float _b) throws Exception {
        this._skewl = _l;
        this._skewt = _t;
        this._skewr = _r;
        this._skewb = _b;
        _updateshape();
        return "";
    }

    /**
     * The test is inclusive on all four edges. It uses the bounding box from the getters, which
     * ignore rotation.
     */
    public boolean _atpoint(int _x1, int _y1) throws Exception {
        return _x1 >= _getleft() && _x1 <= _getright() && _y1 >= _gettop() && _y1 <= _getbottom();
    }

    /**
     * Boxes that only touch at an edge still count as colliding, because the strict comparisons
     * all fail.
     */
    public boolean _collideswith(glimage _gli) throws Exception {
        return !(_gli._getleft() > _getright() || _gli._getright() < _getleft() || _gli._gettop() > _getbottom() || _gli._getbottom() < _gettop());
    }

    /**
     * With texture id 0 an untextured coloured quad is drawn.
     */
    public String _draw(GLWrapper _gl) throws Exception {
        // An invisible image returns at once and changes no GL state.
        if (this._visible) {
            _gl.glEnableClientState(_gl.GL_VERTEX_ARRAY);
            _gl.glEnableClientState(_gl.GL_COLOR_ARRAY);
            _gl.glVertexPointerf(2, this._verts);
            _gl.glColorPointerf(4, 0, this._cols);
            if (this._tex[0] > 0) {
                _gl.glEnable(_gl.GL_TEXTURE_2D);
                _gl.glEnable(_gl.GL_BLEND);
                _gl.glBlendFunc(this._blendsrc, this._blenddst);
                _gl.glEnableClientState(_gl.GL_TEXTURE_COORD_ARRAY);
                _gl.glBindTexture(_gl.GL_TEXTURE_2D, this._tex[0]);
                _gl.glTexCoordPointerf(2, 0, this._uvs);
            }
            // Push and pop keep the caller's matrix, such as the view set by the display code's
            // _update, unchanged for the next draw.
            _gl.glPushMatrix();
            _gl.glTranslatef((float) (this._x + 0.375d), (float) (this._y + 0.375d), 0.0f);
            _gl.glRotatef(this._angle, 0.0f, 0.0f, 1.0f);
            // Flipping is applied after translation and rotation, so the quad mirrors about its
            // handle.
            _gl.glScalef(this._flippedx, this._flippedy, 1.0f);
            _gl.glDrawArrays(_gl.GL_TRIANGLE_STRIP, 0, 4);
            _gl.glPopMatrix();
            // The texture-coordinate array is disabled even when it was never enabled.
            _gl.glDisableClientState(_gl.GL_VERTEX_ARRAY);
            _gl.glDisableClientState(_gl.GL_TEXTURE_COORD_ARRAY);
            _gl.glDisableClientState(_gl.GL_COLOR_ARRAY);
            return "";
        }
        return "";
    }

    public String _drawat(float _ax, float _ay, GLWrapper _gl) throws Exception {
        this._x = _ax;
        this._y = _ay;
        _draw(_gl);
        return "";
    }

    public String _freeimage(GLWrapper _gl) throws Exception {
        // Id 0 means there is no texture, so nothing is deleted. This also covers the default id
        // from _class_globals.
        if (this._tex[0] != 0) {
            _gl.glDeleteTextures(1, this._tex, 0);
        }
        this._tex[0] = 0;
        this._texfilename = "";
        this._texdir = "";
        return "";
    }

    public float _getleft() throws Exception {
        // With a flip the vertex that lies leftmost changes. For x 100, handle 0 and width 32
        // flipped, left is 100 + 32·-1 = 68 and right is 100 + 0·-1 = 100. Only vertices 0, 2, 1
        // and 5 are read, so skew on the other corners is ignored.
        return this._flippedx > 0 ? this._x + (this._verts[0] * this._flippedx) : this._x + (this._verts[2] * this._flippedx);
    }

    public float _gettop() throws Exception {
        return this._flippedy > 0 ? this._y + (this._verts[1] * this._flippedy) : this._y + (this._verts[5] * this._flippedy);
    }

    public float _getright() throws Exception {
        return this._flippedx > 0 ? this._x + (this._verts[2] * this._flippedx) : this._x + (this._verts[0] * this._flippedx);
    }

    public float _getbottom() throws Exception {
        return this._flippedy > 0 ? this._y + (this._verts[5] * this._flippedy) : this._y + (this._verts[1] * this._flippedy);
    }

    public String _updateshape() throws Exception {
        // The handle is subtracted so it sits at the local origin used by _draw: width 32 with
        // handle 16 spans x from -16 to 16. Top and bottom skew shift the x of those edges, and
        // left and right skew shift the y.
        this._verts[0] = (-this._handlex) + this._skewt;
        this._verts[1] = (-this._handley) + this._skewl;
        this._verts[2] = ((-this._handlex) + this._width) + this._skewt;
        this._verts[3] = (-this._handley) + this._skewr;
        this._verts[4] = (-this._handlex) + this._skewb;
        this._verts[5] = ((-this._handley) + this._height) + this._skewl;
        this._verts[6] = ((-this._handlex) + this._width) + this._skewb;
        this._verts[7] = ((-this._handley) + this._height) + this._skewr;
        return "";
    }

    public int _nextpow2(int _i) throws Exception {
        // The search starts at 2, so inputs of 0, 1 or 2 all give 2, 100 gives 128, and 128 stays
        // 128.
        int result = 2;
        while (result < _i) {
            result *= 2;
        }
        return result;
    }

    public CanvasWrapper.BitmapWrapper _resizebitmap(CanvasWrapper.BitmapWrapper _bw, int _nw, int _nh) throws Exception {
        CanvasWrapper.BitmapWrapper _result = new CanvasWrapper.BitmapWrapper();
        _result.InitializeMutable(_nw, _nh);
        CanvasWrapper _cv = new CanvasWrapper();
        _cv.Initialize2(_result.getObject());
        CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
        // The new bitmap is cleared to transparent first. The null source rectangle then draws the
        // whole source scaled into the full new size.
        _cv.DrawColor(Colors.Transparent);
        _r.Initialize(0, 0, _nw, _nh);
        _cv.DrawBitmap(_bw.getObject(), (Rect) this.__c.Null, _r.getObject());
        return _result;
    }
}
