/*
 * Tests the dedialogs dialogs on the menu activity, over a docs folder holding c.ini, a.txt, b.ini
 * and sub/d.ini. Every action is posted to BA.handler before the dialog call, and the call gives
 * its result only once those queued clicks, typing and taps have run. Each test therefore checks
 * the returned string or list, plus any state its queued actions recorded while the dialog was
 * open. A cancel, an empty answer or a confirmation with nothing chosen comes back as CANCEL.
 */
package com.lorneza.cazaardillas;

import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * dedialogs shown from a running activity, each click or tap already waiting in the main thread's
 * queue. Each later dialog starts after the frame that lays out the one before (idle).
 */
public class DialogsTest extends AppHost {
	/**
	 * The string every dialog call here returns for a cancel or for nothing given; the
	 * several-files call returns a list holding the number -3 instead.
	 */
	private static final String CANCEL = "-3";
	private main menu;
	private String dir;

	@Before
	public void openMenuWithFiles() throws Exception {
		menu = startMenu();
		File docs = new File(menu.getFilesDir(), "docs");
		new File(docs, "sub").mkdirs();
		for (String name : new String[]{"c.ini", "a.txt", "b.ini", "sub/d.ini"})
			new File(docs, name).createNewFile();
		dir = docs.getPath();
	}

	/**
	 * With dirflag true the file dialogs return full paths, and with false just names, as the
	 * tests below check.
	 */
	private dedialogs dialogs(boolean dirflag) throws Exception {
		dedialogs dialogs = new dedialogs();
		dialogs._initialize(menu.activityBA, main.getObject(), dirflag, 20, 16, 320, 470);
		// The dialog's view is added full size to the menu and given 50 ms to lay out before any
		// dialog is shown.
		menu._activity.AddView(dialogs._asview().getObject(), 0, 0, 320, 470);
		idle(50);
		return dialogs;
	}

	/**
	 * Posted actions run in the order they were posted, once the dialog call that follows them is
	 * waiting.
	 */
	private static void later(Runnable action) {
		BA.handler.post(action);
	}

	private static void ok(dedialogs dialogs) {
		later(() -> click(dialogs._btn[0]));
	}

	private static void cancel(dedialogs dialogs) {
		later(() -> click(dialogs._btn[1]));
	}

	private static void type(dedialogs dialogs, String text) {
		later(() -> dialogs._inputet.setText(text));
	}

	/**
	 * Row texts of the scroll panel, trimmed, in on-screen order.
	 */
	private static List<String> rows(dedialogs dialogs) {
		ViewGroup list = dialogs._sv.getPanel().getObject();
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++)
			names.add(((TextView) list.getChildAt(i)).getText().toString().trim());
		return names;
	}

	private static void tap(dedialogs dialogs, String name) {
		// The row index is looked up when the action runs, not when it is posted, so a tap can
		// find a row in a folder that an earlier tap entered.
		later(() -> dialogs._sv.getPanel().getObject().getChildAt(rows(dialogs).indexOf(name)).performClick());
	}

	@Test
	public void inputReturnsTheTextWithTheOrientationLockedWhileOpen() throws Exception {
		dedialogs dialogs = dialogs(false);
		int[] shown = new int[2];
		type(dialogs, "Ana");
		later(() -> {
			shown[0] = menu.getRequestedOrientation();
			shown[1] = dialogs._inputet.getObject().getInputType();
		});
		ok(dialogs);
		assertEquals("Ana", dialogs._getinput("Nombre", "N"));
		// 1 and -1 are the portrait and unspecified orientation values: the dialog locks portrait
		// while open and unlocks it on close.
		assertEquals(1, shown[0]);
		assertEquals(InputType.TYPE_CLASS_NUMBER, shown[1]);
		assertEquals(-1, menu.getRequestedOrientation());
		assertFalse(dialogs._background.getVisible());
	}

	@Test
	public void inputGivesCancelOnCancelOrAnEmptyFieldAndItsTypeSetsTheKeyboard() throws Exception {
		dedialogs dialogs = dialogs(false);
		type(dialogs, "Ana");
		cancel(dialogs);
		assertEquals(CANCEL, dialogs._getinput("Nombre", "T"));
		idle(50);
		// OK with nothing typed also counts as cancel.
		ok(dialogs);
		assertEquals(CANCEL, dialogs._getinput("Nombre", "T"));
		// Type "d" gives a decimal number keyboard, "P" a phone keyboard and any other letter,
		// here "x", plain text; each of these dialogs is simply cancelled.
		String[] types = {"d", "P", "x"};
		int[] keyboards = {InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_TEXT};
		for (int i = 0; i < types.length; i++) {
			idle(50);
			cancel(dialogs);
			dialogs._getinput("", types[i]);
			assertEquals(keyboards[i], dialogs._inputet.getObject().getInputType());
		}
	}

	@Test
	public void singleFileListsFoldersAndMatchingFilesSortedAndReturnsTheTappedOne() throws Exception {
		dedialogs dialogs = dialogs(false);
		tap(dialogs, "c.ini");
		ok(dialogs);
		assertEquals("c.ini", dialogs._getsinglefile(dir, ".ini", true));
		// Only folders and files with the ending are listed, sorted by name, so a.txt is missing.
		assertEquals(Arrays.asList("b.ini", "c.ini", "sub"), rows(dialogs));
		idle(50);
		ok(dialogs);
		// OK with no row tapped gives cancel.
		assertEquals(CANCEL, dialogs._getsinglefile(dir, ".ini", true));
		idle(50);
		tap(dialogs, "c.ini");
		// Entering sub drops the earlier choice of c.ini, so OK gives cancel.
		tap(dialogs, "sub");
		ok(dialogs);
		assertEquals(CANCEL, dialogs._getsinglefile(dir, ".ini", true));
	}

	@Test
	public void theParentLabelStopsAtTheRoot() throws Exception {
		// The first folder of the path: for a docs path of /data/x/docs it is /data.
		String top = "/" + dir.split("/")[1];
		dedialogs dialogs = dialogs(false);
		List<String> seen = new ArrayList<>();
		later(() -> click(dialogs._uplbl));
		later(() -> click(dialogs._uplbl));
		later(() -> seen.add(dialogs._current_dir));
		later(() -> seen.addAll(rows(dialogs)));
		cancel(dialogs);
		dialogs._getsinglefile(top, ".ini", true);
		// Two clicks on the parent label from a top-level folder reach "/" and stay there; the
		// root lists that folder by its name without the slash.
		assertEquals("/", seen.get(0));
		assertTrue(seen.contains(top.substring(1)));
	}

	@Test
	public void okShowsAgainAfterAnEmptyFolderForTheInputAndForAName() throws Exception {
		File empty = new File(menu.getFilesDir(), "vacio");
		empty.mkdir();
		dedialogs dialogs = dialogs(false);
		List<Boolean> shown = new ArrayList<>();
		later(() -> shown.add(dialogs._btn[0].getVisible()));
		cancel(dialogs);
		dialogs._getsinglefile(empty.getPath(), ".ini", false);
		idle(50);
		later(() -> shown.add(dialogs._btn[0].getVisible()));
		type(dialogs, "Ana");
		ok(dialogs);
		assertEquals("Ana", dialogs._getinput("Nombre", "T"));
		idle(50);
		later(() -> shown.add(dialogs._btn[0].getVisible()));
		type(dialogs, "nuevo.ini");
		ok(dialogs);
		assertEquals("nuevo.ini", dialogs._setfilename(empty.getPath(), ".ini", false));
		// The OK button is hidden for an empty folder, then visible again in the next input dialog
		// and in the file-name dialog.
		assertEquals(Arrays.asList(false, true, true), shown);
	}

	@Test
	public void aListOfEndingsFoldersAndTheParentLabelAndTheDirflag() throws Exception {
		dedialogs dialogs = dialogs(true);
		List<String> seen = new ArrayList<>();
		tap(dialogs, "sub");
		later(() -> seen.addAll(rows(dialogs)));
		later(() -> click(dialogs._uplbl));
		later(() -> seen.addAll(rows(dialogs)));
		tap(dialogs, "a.txt");
		ok(dialogs);
		assertEquals(dir + "/a.txt", dialogs._getsinglefile(dir, Arrays.asList(".txt", ".ini"), true));
		// In sub only d.ini is listed; back in docs, files with both endings and the folder are
		// listed in name order.
		assertEquals(Arrays.asList("d.ini", "a.txt", "b.ini", "c.ini", "sub"), seen);
		idle(50);
		cancel(dialogs);
		// With dirflag true, a cancel still gives the plain cancel string.
		assertEquals(CANCEL, dialogs._getsinglefile(dir, ".ini", false));
	}

	@Test
	public void severalFilesCollectsEachTapAndCancelGivesOnlyCancel() throws Exception {
		dedialogs dialogs = dialogs(false);
		tap(dialogs, "b.ini");
		tap(dialogs, "c.ini");
		ok(dialogs);
		// Names come back in the order they were tapped.
		assertEquals(Arrays.asList("b.ini", "c.ini"), dialogs._getseveralfiles(dir, ".ini", true).getObject());
		idle(50);
		tap(dialogs, "b.ini");
		cancel(dialogs);
		// A cancel drops the taps and gives a list holding the number -3.
		assertEquals(Arrays.asList(-3), dialogs._getseveralfiles(dir, ".ini", true).getObject());
	}

	@Test
	public void enteringAFolderClearsTheSelections() throws Exception {
		dedialogs dialogs = dialogs(false);
		tap(dialogs, "b.ini");
		tap(dialogs, "sub");
		tap(dialogs, "d.ini");
		ok(dialogs);
		// Entering sub drops the b.ini choice; the result is copied so it compares as a plain
		// ArrayList.
		assertEquals(Arrays.asList("d.ini"), new ArrayList<>(dialogs._getseveralfiles(dir, ".ini", false).getObject()));
	}

	@Test
	public void fileNameIsFilledByATapOrTypedAndEmptyGivesCancel() throws Exception {
		dedialogs dialogs = dialogs(true);
		tap(dialogs, "c.ini");
		ok(dialogs);
		assertEquals(dir + "/c.ini", dialogs._setfilename(dir, ".ini", false));
		idle(50);
		type(dialogs, "nuevo.ini");
		ok(dialogs);
		assertEquals(dir + "/nuevo.ini", dialogs._setfilename(dir, ".ini", false));
		idle(50);
		ok(dialogs);
		// OK with an empty name field gives cancel.
		assertEquals(CANCEL, dialogs._setfilename(dir, ".ini", false));
		idle(50);
		type(dialogs, "nuevo.ini");
		cancel(dialogs);
		assertEquals(CANCEL, dialogs._setfilename(dir, ".ini", false));
	}

	@Test
	public void coloursTextSizeAndScaleSetBeforeADialogShowInIt() throws Exception {
		dedialogs dialogs = dialogs(false);
		dialogs._setcolors1(0xFF000011, 0xFF000022, 0xFF000033);
		dialogs._setcolors2(0xFF000044, 0xFF000055, 1, 2, 3, 4);
		dialogs._setcolors3(5, 6, 7, 8, 0xFF000066);
		dialogs._setcolors4(9, 10, 11, 12);
		dialogs._frame_color(0xFF000077);
		dialogs._line_color(0xFF000088);
		dialogs._set_text_size(10);
		dialogs._setscale(0.5f);
		List<Object> shown = new ArrayList<>();
		// b.ini sorts first, so child 0, read below, is the tapped row.
		tap(dialogs, "b.ini");
		later(() -> {
			TextView row = (TextView) dialogs._sv.getPanel().getObject().getChildAt(0);
			shown.addAll(Arrays.asList(((ColorDrawable) dialogs._frame.getObject().getBackground()).getColor(),
					((ColorDrawable) dialogs._line.getObject().getBackground()).getColor(),
					dialogs._titlelbl.getObject().getCurrentTextColor(), row.getCurrentTextColor(), row.getTextSize(),
					((GradientDrawable) row.getBackground()).getColors()[0],
					((GradientDrawable) dialogs._btn[1].getObject().getBackground()).getColors()[0],
					dialogs._btn[0].getObject().getCurrentTextColor(),
					((GradientDrawable) dialogs._inputet.getObject().getBackground()).getColors()[0],
					dialogs._frame.getWidth()));
		});
		ok(dialogs);
		dialogs._setfilename(dir, ".ini", false);
		// The screen scale is 470/800: text size 10 gives (int) 3.45 px, the frame 400 x 0.5875 x 0.5 px.
		assertEquals(Arrays.asList(0xFF000077, 0xFF000088, 0xFF000033, 0xFF000055, 3f, 3, 7, 0xFF000066, 9, 117), shown);
		// The dialog's background sits in the activity's root layout, not in the view added in
		// dialogs().
		assertTrue(dialogs._background.getObject().getParent() == menu.layout);
	}
}
