/*
 * Tests the game activity juego end to end: its layout, the sprite sheet loaded when the GL
 * surface is ready, the Go panel and timers, catching squirrels by touch, level-ups, the countdown
 * that hands the points to loose, pausing and the back key. Squirrels are placed in virtual units
 * and touched in screen pixels through gldisplay's scale. Sounds are checked on the sound pools
 * and vibration on Robolectric's vibrator. Time moves only when a test idles the main looper, so
 * the idle lengths decide what the timers and draws have done.
 */
package com.lorneza.cazaardillas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.ViewGroup;

import anywheresoftware.b4a.agraham.opengl.GLWrapper;
import anywheresoftware.b4a.audio.SoundPoolWrapper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

public class GameTest extends AppHost {
	/** Puts squirrel i at a place of its own, 200 virtual units from the next one. */
	static void spread(juego game) throws Exception {
		// Three per row: x 120, 320, 520 and y 300, then 500; a seventh squirrel goes to 120, 700.
		for (int i = 0; i < game._imaardilla.length; i++)
			game._imaardilla[i]._setposition(120 + 200 * (i % 3), 300 + 200 * (i / 3));
	}

	static void catchSquirrel(juego game, int i) {
		glimage squirrel = game._imaardilla[i];
		// Virtual coordinates times gldisplay's scale give the pixel point that touch expects.
		touch(game, squirrel._x * gldisplay._scalex, squirrel._y * gldisplay._scaley);
	}

	static boolean played(SoundPoolWrapper pool, String sound) {
		// The pool is matched by the sound's path in the cache folder, where the played copy is
		// expected.
		String copy = new File(RuntimeEnvironment.getApplication().getCacheDir(), sound).getPath();
		return shadowOf(pool.getObject()).wasPathPlayed(copy);
	}

	static Vibrator vibrator() {
		return (Vibrator) RuntimeEnvironment.getApplication().getSystemService(Context.VIBRATOR_SERVICE);
	}

	@Test
	public void gameScreenStartsWithItsViewsSquirrelsAndTimersOff() throws Exception {
		main menu = startMenu();
		// Set to 0 before the start so the test can see the game set it to 1.
		modvariables._vibras = 0;
		click(menu._btnempezar);
		juego game = next(menu, juego.class).get();
		assertEquals(game.layout, game._glsv.getObject().getParent());
		assertEquals(430, game._glsv.getHeight());
		assertEquals(320, game._barratop.getWidth());
		assertEquals("P:000", game._label.getText());
		assertEquals("S:05", game._lblsegundos.getText());
		assertEquals("N:01", game._lblnivel.getText());
		ViewGroup panel = game._pnliniciofin.getObject();
		assertTrue(game._pnliniciofin.getVisible());
		assertEquals(game._btngo.getObject(), panel.getChildAt(panel.getChildCount() - 1));
		assertEquals(6, game._imaardilla.length);
		assertEquals(1, modvariables._vibras);
		assertTrue(juego._intefectos > 0 && juego._intnivel > 0);
		assertEquals(420, game._adpubli.getObject().getTop());
		assertEquals(50, game._adpubli.getHeight());
		// Without Go, two seconds change neither the seconds nor the draw count: both timers wait
		// for Go.
		idle(2000);
		assertEquals("5", juego._segundos);
		assertEquals(0, juego._vuelta);
	}

	@Test
	public void readySurfaceLoadsTheSheetAndPlacesTheSquirrels() {
		juego game = startGame().get();
		glimage first = game._imaardilla[0];
		assertEquals(9, first._numframesx);
		assertEquals(1, first._numframesy);
		assertEquals(88f, first._width, 0);
		// The first squirrel is one frame of the sheet, 88 wide and 59.84 = 88 x 0.68 high; the
		// others get a random width from 80 up to 196 with the same ratio.
		assertEquals(59.84f, first._height, 0.001);
		assertNotEquals(0, first._tex[0]);
		// copia is an invisible holder of the shared texture.
		assertFalse(game._copia._visible);
		assertSame(first._tex, game._copia._tex);
		for (glimage squirrel : game._imaardilla) {
			assertSame(first._tex, squirrel._tex);
			assertTrue(squirrel._x >= 0 && squirrel._x <= 640 && squirrel._y >= 0 && squirrel._y <= juego._vheight);
			if (squirrel != first) {
				assertTrue(squirrel._width >= 80 && squirrel._width < 196);
				assertEquals(squirrel._width * 0.68, squirrel._height, 0.001);
			}
		}
	}

	@Test
	public void everyEleventhDrawMovesEverySquirrelToItsNextFrame() throws Exception {
		juego game = startGame().get();
		click(game._btngo);
		// 110 ms after Go the frames have not moved; 10 ms more moves every squirrel to frame 1.
		idle(110);
		assertEquals(0, game._imaardilla[0]._currentframe);
		idle(10);
		for (glimage squirrel : game._imaardilla)
			assertEquals(1, squirrel._currentframe);
		for (glimage squirrel : game._imaardilla)
			squirrel._setframe(8);
		idle(110);
		for (glimage squirrel : game._imaardilla)
			assertEquals(0, squirrel._currentframe);
	}

	@Test
	public void renderClearsToTheLevelColourAppliesTheCameraAndDrawsTheVisibleSquirrels() throws Exception {
		juego game = startGame().get();
		// Hiding squirrel 2 leaves five of the six to draw.
		game._imaardilla[2]._visible = false;
		List<String> calls = new ArrayList<>();
		juego._glsv_draw(new GLWrapper() {
			public void glClearColor(float r, float g, float b, float a) {
				calls.add("clear " + r + " " + g + " " + b);
			}

			public void glScalef(float x, float y, float z) {
				calls.add("scale " + x + " " + y);
			}

			public void glDrawArrays(int mode, int first, int count) {
				calls.add("draw");
			}
		});
		assertEquals("clear " + gldisplay._clsr + " " + gldisplay._clsg + " " + gldisplay._clsb, calls.get(0));
		// The camera's scale call comes right after the clear.
		assertEquals("scale 0.5 0.5", calls.get(1));
		assertEquals(5, calls.stream().filter("draw"::equals).count());
	}

	@Test
	public void goHidesThePanelAndStartsBothTimers() {
		juego game = startGame().get();
		click(game._btngo);
		assertFalse(game._pnliniciofin.getVisible());
		// Just over one second after Go, the countdown shows 4.
		idle(1010);
		assertEquals("S:04", game._lblsegundos.getText());
		assertTrue(juego._vuelta > 0);
	}

	@Test
	public void touchingASquirrelCatchesItWithSoundAndVibration() throws Exception {
		juego game = startGame().get();
		click(game._btngo);
		spread(game);
		// After spread, squirrel 4 stands at 320, 500.
		catchSquirrel(game, 4);
		assertFalse(game._imaardilla[4]._visible);
		assertEquals(1, juego._puntos);
		assertTrue(played(game._mpefectos, "sonidos_1.ogg"));
		// An 80 ms vibration; the points label shows the catch only after 10 more ms.
		assertEquals(80, shadowOf(vibrator()).getMilliseconds());
		idle(10);
		assertEquals("P:001", game._label.getText());
	}

	@Test
	public void emptyGroundTheOpenPanelAndACaughtSquirrelScoreNothing() throws Exception {
		juego game = startGame().get();
		spread(game);
		// A touch while the Go panel is open scores nothing, and neither does empty ground at 10,
		// 100 after Go.
		catchSquirrel(game, 0);
		click(game._btngo);
		touch(game, 10, 100);
		assertEquals(0, juego._puntos);
		catchSquirrel(game, 0);
		// Touching a caught, hidden squirrel again scores nothing, so two touches give one point.
		catchSquirrel(game, 0);
		assertEquals(1, juego._puntos);
	}

	@Test
	public void catchesWithSoundAndVibrationOffArePlayedSilently() throws Exception {
		// Written before the start, so the game reads sound and vibration as off from data.ini.
		saveConfig("Sonido=0\nVibracion=0\n");
		juego game = startGame().get();
		click(game._btngo);
		spread(game);
		catchSquirrel(game, 1);
		assertEquals(1, juego._puntos);
		assertFalse(played(game._mpefectos, "sonidos_1.ogg"));
		assertFalse(shadowOf(vibrator()).isVibrating());
	}

	@Test
	public void catchingEverySquirrelStartsTheNextLevel() throws Exception {
		juego game = startGame().get();
		click(game._btngo);
		idle(2000);
		spread(game);
		for (int i = 0; i < 6; i++)
			catchSquirrel(game, i);
		// Kept to show that the clear colour changes with the level.
		float oldRed = gldisplay._clsr, oldGreen = gldisplay._clsg;
		idle(10);
		assertEquals("N:02", game._lblnivel.getText());
		assertEquals("S:05", game._lblsegundos.getText());
		assertTrue(played(game._mpnivel, "sonidos_nivel.ogg"));
		assertTrue(gldisplay._clsr != oldRed || gldisplay._clsg != oldGreen);
		// Level 2 has one squirrel more, all shown again and sharing the sheet's texture.
		assertEquals(7, game._imaardilla.length);
		for (glimage squirrel : game._imaardilla) {
			assertTrue(squirrel._visible);
			assertSame(game._copia._tex, squirrel._tex);
			assertTrue(squirrel._width >= 80 && squirrel._width < 196);
		}
		spread(game);
		// The seventh squirrel, at 120, 700, can be caught too: 6 + 1 = 7 points.
		catchSquirrel(game, 6);
		assertEquals(7, juego._puntos);
	}

	@Test
	public void levelTimeGrowsByThreePercentCompounded() throws Exception {
		juego game = startGame().get();
		click(game._btngo);
		for (int level = 2; level <= 8; level++) {
			// Setting the caught count equal to the total brings a level-up without any touch;
			// each pass gives it 10 ms to happen.
			juego._numardillas2 = juego._numardillas;
			idle(10);
		}
		// 5 x 1.03^6 = 5.97 is still shown as 5; the seventh level-up reaches 6.15.
		assertEquals("N:08", game._lblnivel.getText());
		assertEquals("S:06", game._lblsegundos.getText());
	}

	@Test
	public void countdownEndsTheGameAndLooseShowsThePointsAndReturnsToTheMenu() throws Exception {
		juego game = startGame().get();
		click(game._btngo);
		spread(game);
		catchSquirrel(game, 0);
		catchSquirrel(game, 5);
		// Five seconds bring the countdown to 0 without ending the game; the next second ends it
		// and starts loose with the two points.
		idle(5000);
		assertEquals("S:00", game._lblsegundos.getText());
		assertFalse(game.isFinishing());
		idle(1000);
		assertTrue(game.isFinishing());
		loose over = next(game, loose.class).get();
		assertEquals("P:002", over._lblpuntos.getText());
		click(over._btnmenu);
		assertTrue(over.isFinishing());
		assertEquals(main.class.getName(), shadowOf(over).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void topBarOrLeavingPausesAndComingBackRendersBehindThePanel() {
		ActivityController<juego> controller = startGame();
		juego game = controller.get();
		click(game._btngo);
		idle(1000);
		// Clicking the top bar pauses: the panel shows, and two seconds later the countdown is
		// still 4.
		click(game._barratop);
		assertTrue(game._pnliniciofin.getVisible());
		idle(2000);
		assertEquals("4", juego._segundos);

		click(game._btngo);
		controller.pause();
		assertTrue(game._pnliniciofin.getVisible());
		// While the activity is paused, a render request draws nothing; one draw follows the
		// resume, and the panel stays up.
		int draws = juego._vuelta;
		game._glsv.RequestRender();
		idle(2000);
		assertEquals(draws, juego._vuelta);
		controller.resume();
		idle(1);
		assertEquals(draws + 1, juego._vuelta);
		assertTrue(game._pnliniciofin.getVisible());
	}

	@Test
	public void backReturnsToTheMenu() {
		juego game = startGame().get();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
		assertEquals(main.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void theAdStandInsReportReachesTheAdHandler() {
		startGame();
		// Starting a game logs, under the B4A tag, a message beginning "failed: ", which the test
		// takes as the ad handler's report.
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("failed: ")));
	}
}
