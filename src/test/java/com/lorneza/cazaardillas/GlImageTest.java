/*
 * Tests the glimage sprite and the gldisplay camera inside a started game, because new sprites are
 * initialized on juego's processBA. Sprite tests load the sheet through a plain GLWrapper and
 * check frames, UV coordinates, handle, bounds, texture sizing, tint and blending. Camera tests
 * check virtual sizes and coordinates, and the order of the GL calls, which they record by
 * overriding GLWrapper methods.
 */
package com.lorneza.cazaardillas;

import static org.junit.Assert.*;

import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The sprite (glimage) and camera (gldisplay) rules, in a running game as juego uses them. */
public class GlImageTest extends AppHost {
	private final GLWrapper gl = new GLWrapper();
	private juego game;

	@Before
	public void startTheGame() {
		game = startGame().get();
	}

	/**
	 * Needs the game started in startTheGame, because it takes juego's processBA.
	 */
	private glimage image() throws Exception {
		glimage image = new glimage();
		image._initialize(juego.processBA);
		return image;
	}

	@Test
	public void sheetLoadsIntoFramesThatWrapBothWaysAndCopiesShareItsTexture() throws Exception {
		glimage sheet = image();
		sheet._loadimage(Common.File.getDirAssets(), "animardilla.png", gl);
		// The 288 px sheet cut into 9 frames gives frames 32 wide; stepping back from frame 0
		// wraps to frame 8, whose left u is 8/9.
		assertEquals(288, sheet._realwidth);
		assertNotEquals(0, sheet._tex[0]);
		sheet._setframes(9, 1);
		assertEquals(32f, sheet._width, 0);
		sheet._previousframe();
		assertEquals(8, sheet._currentframe);
		assertEquals(8f / 9, sheet._uvs[0], 1e-6);
		sheet._nextframe();
		assertEquals(0, sheet._currentframe);
		glimage copy = image();
		copy._copy(sheet);
		// The copy shares the sheet's texture array, so freeing the sheet zeroes the copy's
		// texture too.
		sheet._freeimage(gl);
		assertEquals(0, copy._tex[0]);
	}

	@Test
	public void framesOfAGridWrapRowsAndCountsBelowOneCountAsOne() throws Exception {
		glimage grid = image();
		grid._setframes(4, 2);
		// In a 4 x 2 grid, frame 5 is column 1 of row 1: u from 0.25 to 0.5, v from 0.5 to 1.
		grid._setframe(5);
		assertArrayEquals(new float[]{0.25f, 0.5f, 0.5f, 0.5f, 0.25f, 1f, 0.5f, 1f}, grid._uvs, 1e-6f);
		// Frame 9 goes past the 8 frames and lands back in the first row.
		grid._setframe(9);
		assertEquals(0f, grid._uvs[1], 0);
		// Counts of 0 and -2 both become 1.
		grid._setframes(0, -2);
		assertEquals(1, grid._numframesx);
		assertEquals(1, grid._numframesy);
	}

	@Test
	public void resizingKeepsTheHandleWhereItWas() throws Exception {
		glimage image = image();
		image._sethandle(8, 4);
		// Growing from 16 to 32 doubles the handle from 8, 4 to 16, 8, and the first vertex x
		// becomes -16.
		image._setsize(32, 32);
		assertEquals(16f, image._handlex, 0);
		assertEquals(8f, image._handley, 0);
		assertEquals(-16f, image._verts[0], 0);
		// Rescaling by 0.5 and 2 scales the handle the same way: 16 to 8, and 8 to 16.
		image._rescale(0.5f, 2);
		assertEquals(8f, image._handlex, 0);
		assertEquals(16f, image._handley, 0);
	}

	@Test
	public void boundsFollowFlipsAndHitTestsIncludeTheEdges() throws Exception {
		glimage image = image();
		image._setposition(100, 50);
		image._flipx(true);
		// Flipped, the 16 wide image at x 100 spans 84 to 100.
		assertEquals(84f, image._getleft(), 0);
		assertEquals(100f, image._getright(), 0);
		// Points on the edge count: 84, 66 is inside, 83, 50 is not; bounds that touch collide,
		// and a 1 unit gap does not.
		assertTrue(image._atpoint(84, 66));
		assertFalse(image._atpoint(83, 50));
		glimage other = image();
		other._setposition(100, 66);
		assertTrue(image._collideswith(other));
		other._setposition(101, 50);
		assertFalse(image._collideswith(other));
	}

	@Test
	public void textureSizesAreRaisedToPowersOfTwo() throws Exception {
		glimage image = image();
		// The next power of two at or above the size, except that 1 gives 2.
		assertEquals(512, image._nextpow2(288));
		assertEquals(32, image._nextpow2(22));
		assertEquals(128, image._nextpow2(128));
		assertEquals(2, image._nextpow2(1));
		CanvasWrapper.BitmapWrapper sheet = Common.LoadBitmap(Common.File.getDirAssets(), "animardilla.png");
		CanvasWrapper.BitmapWrapper texture = image._resizebitmap(sheet, 512, 32);
		assertEquals(512, texture.getWidth());
		assertEquals(32, texture.getHeight());
	}

	@Test
	public void aMissingImageShowsFileErrorAndKeepsTheTexture() throws Exception {
		glimage squirrel = game._imaardilla[0];
		int texture = squirrel._tex[0];
		squirrel._loadimage(Common.File.getDirAssets(), "ardilla.png", gl);
		// ardilla.png is not in the assets: the error alert shows, and the old texture and its
		// file name stay.
		assertEquals("File error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertEquals(texture, squirrel._tex[0]);
		assertEquals("animardilla.png", squirrel._texfilename);
	}

	/**
	 * Gives the ShadowAlertDialog type, whose getMessage is used above.
	 */
	private static ShadowAlertDialog shadowOf(android.app.AlertDialog dialog) {
		return org.robolectric.Shadows.shadowOf(dialog);
	}

	@Test
	public void tintAlphaAndBlendModes() throws Exception {
		glimage image = image();
		image._setcolor(255, 0, 0);
		image._setalpha(0);
		// Red 255 becomes 1.0 and alpha 0 becomes 0 in the last vertex's colour, entries 12 to 15.
		assertArrayEquals(new float[]{1f, 0, 0, 0}, new float[]{image._cols[12], image._cols[13], image._cols[14], image._cols[15]}, 1e-4f);
		image._setblend(1);
		assertEquals(1, image._blenddst);
		image._setblend(3);
		assertEquals(0, image._blenddst);
		image._setblend(7);
		assertEquals(771, image._blenddst);
	}

	@Test
	public void virtualSizeAndCoordinatesInvertTheCamera() throws Exception {
		assertEquals(640, gldisplay._virtualwidth(null, game._glsv));
		assertEquals(juego._vheight, gldisplay._virtualheight(null, game._glsv));
		// At 320 px screen width and 640 virtual units, x 160 maps to 320; after the handle is set
		// to 10, 20, (110 - 10) x 2 and (120 - 20) x 2 both give 200.
		assertEquals(320, gldisplay._virtualx(null, 160));
		gldisplay._sethandle(null, 10, 20);
		assertEquals(200, gldisplay._virtualx(null, 110));
		assertEquals(200, gldisplay._virtualy(null, 120));
	}

	@Test
	public void theCameraIsAppliedAsTranslateRotateScaleAndResetToIdentity() throws Exception {
		List<String> calls = new ArrayList<>();
		GLWrapper spy = new GLWrapper() {
			public void glClearColor(float r, float g, float b, float a) {
				calls.add("clear " + r + " " + a);
			}

			public void glTranslatef(float x, float y, float z) {
				calls.add("translate " + x + " " + y);
			}

			public void glRotatef(float angle, float x, float y, float z) {
				calls.add("rotate " + angle);
			}

			public void glScalef(float x, float y, float z) {
				calls.add("scale " + x + " " + y);
			}
		};
		gldisplay._setclscolor(null, 0, 0, 0);
		gldisplay._setclsalpha(null, 255);
		gldisplay._cls(null, spy);
		gldisplay._sethandle(null, 5, 6);
		gldisplay._setrotation(null, 90);
		gldisplay._setscale(null, 2, 3);
		gldisplay._update(null, spy);
		gldisplay._reset(null);
		gldisplay._update(null, spy);
		// The camera is applied as translate by the handle, then rotate, then scale; after reset,
		// the same calls carry 0, 0, then 0, then 1, 1.
		assertEquals(List.of("clear 0.0 0.9999825", "translate 5.0 6.0", "rotate 90.0", "scale 2.0 3.0",
				"translate 0.0 0.0", "rotate 0.0", "scale 1.0 1.0"), calls);
	}
}
