/*
 * Drives the main menu activity through the test host's helpers and asserts on its wrapper fields,
 * the modvariables values and the saved settings text. The tests cover the layout of the
 * background and the three buttons, and the defaults written on a first start. They also cover
 * saved or unreadable settings read at start, the options panel that toggles sound and vibration,
 * music across pause and resume, and leaving through Salir or Empezar. Tests that must pause and
 * resume build the activity with their own ActivityController so they keep hold of it.
 */
package com.lorneza.cazaardillas;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;

import anywheresoftware.b4a.objects.ButtonWrapper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends AppHost {
	@Test
	public void startShowsBackgroundAndCentredButtonsStackedFromMidScreen() {
		main menu = startMenu();
		assertEquals(32, ((BitmapDrawable) menu._imageview1.getObject().getDrawable()).getBitmap().getWidth());
		// The menu area is taken as 320 by 470: 160 is its horizontal centre and 235 is half its
		// height.
		assertEquals(320, menu._imageview1.getWidth());
		assertEquals(470, menu._imageview1.getHeight());
		int top = 235;
		String[] words = {"Empezar", "Opciones", "Salir"};
		ButtonWrapper[] buttons = {menu._btnempezar, menu._btnopciones, menu._btnsalir};
		for (int i = 0; i < 3; i++) {
			assertEquals(words[i], buttons[i].getText());
			// Centred means the left edge equals 160 minus half the width, so a 100-wide button
			// would have its left edge at 110.
			assertEquals(160 - buttons[i].getWidth() / 2, buttons[i].getObject().getLeft());
			// Each top must not rise above the previous bottom, starting from 235, so the buttons
			// stack downward from mid-screen without overlapping.
			assertTrue(buttons[i].getObject().getTop() >= top);
			top = buttons[i].getObject().getBottom();
		}
		assertTrue(top <= 470);
		assertFalse(menu._pnlopciones.getVisible());
	}

	@Test
	public void firstStartWritesDefaultsTicksBothAndPlaysLoopedMusic() throws Exception {
		main menu = startMenu();
		// On a first start both options are written as on, one key=value line each, with Sonido
		// first.
		assertEquals("Sonido=1\nVibracion=1\n", readConfig());
		assertTrue(menu._opcsonidos.getChecked());
		assertTrue(menu._opcvibras.getChecked());
		MediaPlayer music = menu._mpmusica.getObject();
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());
	}

	@Test
	public void savedSettingsOffUntickBothAndPlayNothing() throws Exception {
		// The settings are saved before the menu starts, so the activity reads them while
		// starting.
		saveConfig("Sonido=0\nVibracion=0\n");
		main menu = startMenu();
		assertFalse(menu._opcsonidos.getChecked());
		assertFalse(menu._opcvibras.getChecked());
		// With sound off no player is created at all, so the wrapper holds null rather than a
		// stopped player.
		assertNull(menu._mpmusica.getObject());
		assertEquals(0, modvariables._vibras);
	}

	@Test
	public void soundOffFromTheStartSavesTheOptionsAndLeavesWithNoPlayer() throws Exception {
		saveConfig("Sonido=0\nVibracion=0\n");
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		idle(50);
		main menu = controller.get();
		click(menu._btnopciones);
		click(menu._opcvibras);
		click(menu._btnsaliropc);
		// Only vibration was toggled, so Sonido stays 0 and Vibracion becomes 1.
		assertEquals("Sonido=0\nVibracion=1\n", readConfig());
		controller.pause().resume();
		idle(10);
		// Resuming while sound is still off must not create a player either.
		assertNull(menu._mpmusica.getObject());
	}

	@Test
	public void unparsableSettingIsLoggedAndStartGoesOn() throws Exception {
		// Vibracion comes first and parses, but Sonido=mucho does not. The expected outcome is a
		// B4A log line that starts with LeerConfig- and quotes the bad text. Vibration is already
		// set to 0, sound stays unticked and the menu is still shown.
		saveConfig("Vibracion=0\nSonido=mucho\n");
		main menu = startMenu();
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.startsWith("LeerConfig- ") && l.msg.contains("mucho")));
		assertEquals(0, modvariables._vibras);
		assertFalse(menu._opcsonidos.getChecked());
		assertTrue(menu._btnempezar.getObject().isShown());
	}

	@Test
	public void optionsApplyBothBoxesStopAndRestartMusicAndSave() throws Exception {
		main menu = startMenu();
		// The first player is kept so the test can check that turning sound off stops it.
		MediaPlayer first = menu._mpmusica.getObject();
		click(menu._btnopciones);
		assertTrue(menu._pnlopciones.getVisible());
		click(menu._opcsonidos);
		click(menu._opcvibras);
		click(menu._btnsaliropc);
		assertFalse(menu._pnlopciones.getVisible());
		assertEquals(0, modvariables._sonido);
		assertEquals(0, modvariables._vibras);
		assertFalse(first.isPlaying());
		assertEquals("Sonido=0\nVibracion=0\n", readConfig());

		// In the second round only sound is ticked back on, so a playing player is expected and
		// only Sonido changes in the file.
		click(menu._btnopciones);
		click(menu._opcsonidos);
		click(menu._btnsaliropc);
		assertEquals(1, modvariables._sonido);
		assertTrue(menu._mpmusica.getObject().isPlaying());
		assertEquals("Sonido=1\nVibracion=0\n", readConfig());
	}

	@Test
	public void salirFinishesTheMenu() {
		main menu = startMenu();
		click(menu._btnsalir);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void musicPausesWhenLeavingAndPlaysOnReturn() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		idle(50);
		MediaPlayer music = controller.get()._mpmusica.getObject();
		controller.pause();
		assertFalse(music.isPlaying());
		controller.resume();
		idle(10);
		assertTrue(music.isPlaying());
	}

	@Test
	public void returningWithSoundOffPlaysNothing() {
		ActivityController<main> controller = Robolectric.buildActivity(main.class).setup();
		idle(50);
		main menu = controller.get();
		click(menu._btnopciones);
		click(menu._opcsonidos);
		click(menu._btnsaliropc);
		controller.pause().resume();
		idle(10);
		// Unlike the sound-off-from-start test, sound was on at start here, so a player exists and
		// it must stay silent after resume.
		assertFalse(menu._mpmusica.getObject().isPlaying());
	}

	@Test
	public void empezarStartsTheGameAndFinishesTheMenu() {
		main menu = startMenu();
		click(menu._btnempezar);
		// The next started intent must name the juego activity, and the menu must be finishing
		// behind it.
		assertEquals(juego.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertTrue(menu.isFinishing());
	}
}
