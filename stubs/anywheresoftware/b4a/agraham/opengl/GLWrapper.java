// Stand-in for the OpenGL add-on library. No renderer is rebuilt: the GL calls draw nothing, except
// that glGenTextures hands out fresh non-zero names. The surface view raises eventName_surfacecreated
// and eventName_surfacechanged once it has its size, and eventName_draw on RequestRender while it is
// not paused.
package anywheresoftware.b4a.agraham.opengl;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

import javax.microedition.khronos.opengles.GL10;

public class GLWrapper {
	public static final int GL_PROJECTION = GL10.GL_PROJECTION;
	public static final int GL_MODELVIEW = GL10.GL_MODELVIEW;
	public static final int GL_DEPTH_TEST = GL10.GL_DEPTH_TEST;
	public static final int GL_PERSPECTIVE_CORRECTION_HINT = GL10.GL_PERSPECTIVE_CORRECTION_HINT;
	public static final int GL_NICEST = GL10.GL_NICEST;
	public static final int GL_SRC_ALPHA = GL10.GL_SRC_ALPHA;
	public static final int GL_ONE_MINUS_SRC_ALPHA = GL10.GL_ONE_MINUS_SRC_ALPHA;
	public static final int GL_ONE = GL10.GL_ONE;
	public static final int GL_ZERO = GL10.GL_ZERO;
	public static final int GL_DST_COLOR = GL10.GL_DST_COLOR;
	public static final int GL_COLOR_BUFFER_BIT = GL10.GL_COLOR_BUFFER_BIT;
	public static final int GL_TEXTURE_2D = GL10.GL_TEXTURE_2D;
	public static final int GL_TEXTURE_MIN_FILTER = GL10.GL_TEXTURE_MIN_FILTER;
	public static final int GL_TEXTURE_MAG_FILTER = GL10.GL_TEXTURE_MAG_FILTER;
	public static final int GL_LINEAR = GL10.GL_LINEAR;
	public static final int GL_NEAREST = GL10.GL_NEAREST;
	public static final int GL_BLEND = GL10.GL_BLEND;
	public static final int GL_VERTEX_ARRAY = GL10.GL_VERTEX_ARRAY;
	public static final int GL_COLOR_ARRAY = GL10.GL_COLOR_ARRAY;
	public static final int GL_TEXTURE_COORD_ARRAY = GL10.GL_TEXTURE_COORD_ARRAY;
	public static final int GL_TRIANGLE_STRIP = GL10.GL_TRIANGLE_STRIP;
	private static int lastTexture;

	public void glGenTextures(int n, int[] textures, int offset) {
		for (int i = 0; i < n; i++)
			textures[offset + i] = ++lastTexture;
	}

	public void glDeleteTextures(int n, int[] textures, int offset) {
	}

	public void glBindTexture(int target, int texture) {
	}

	public void glTexImage2D(int target, int level, Bitmap bitmap, int border) {
	}

	public void glTexParameteri(int target, int name, int value) {
	}

	public void glClearColor(float red, float green, float blue, float alpha) {
	}

	public void glClear(int mask) {
	}

	public void glViewport(int x, int y, int width, int height) {
	}

	public void glMatrixMode(int mode) {
	}

	public void glOrthof(float left, float right, float bottom, float top, float near, float far) {
	}

	public void glLoadIdentity() {
	}

	public void glPushMatrix() {
	}

	public void glPopMatrix() {
	}

	public void glTranslatef(float x, float y, float z) {
	}

	public void glRotatef(float angle, float x, float y, float z) {
	}

	public void glScalef(float x, float y, float z) {
	}

	public void glEnable(int capability) {
	}

	public void glDisable(int capability) {
	}

	public void glHint(int target, int mode) {
	}

	public void glBlendFunc(int source, int destination) {
	}

	public void glEnableClientState(int array) {
	}

	public void glDisableClientState(int array) {
	}

	public void glVertexPointerf(int size, float[] vertices) {
	}

	public void glColorPointerf(int size, int stride, float[] colors) {
	}

	public void glTexCoordPointerf(int size, int stride, float[] coordinates) {
	}

	public void glDrawArrays(int mode, int first, int count) {
	}

	public static class GLSurfaceViewWrapper extends ViewWrapper<GLSurfaceView> {
		private final GLWrapper gl = new GLWrapper();
		private BA ba;
		private String event;
		private boolean created;
		private boolean paused;

		public void Initialize(BA ba, int renderMode, String eventName) {
			Initialize2(ba, renderMode, eventName, 0, 0);
		}

		public void Initialize2(final BA ba, int renderMode, String eventName, int depthBits, int stencilBits) {
			this.ba = ba;
			this.event = eventName.toLowerCase(BA.cul);
			// No renderer is set, and renderMode, depthBits and stencilBits are ignored, whereas
			// the library configures the GLSurfaceView with them.
			setObject(new GLSurfaceView(ba.context) {
				@Override
				protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
					super.onSizeChanged(width, height, oldWidth, oldHeight);
					if (!created) {
						created = true;
						ba.raiseEvent(this, event + "_surfacecreated", gl);
					}
					ba.raiseEvent(this, event + "_surfacechanged", gl, width, height);
				}
			});
		}

		/**
		 * The draw event runs at once on the caller's thread here, whereas Android's
		 * GLSurfaceView.requestRender only asks its render thread to draw a frame later.
		 */
		public void RequestRender() {
			if (created && !paused)
				ba.raiseEvent(getObject(), event + "_draw", gl);
		}

		/**
		 * Pause and Resume only set a flag here, whereas GLSurfaceView's onPause and onResume stop
		 * and restart its render thread.
		 */
		public void Pause() {
			paused = true;
		}

		public void Resume() {
			paused = false;
		}
	}
}
