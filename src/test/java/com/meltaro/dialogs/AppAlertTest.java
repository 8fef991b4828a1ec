/*
 * Robolectric tests for AppAlert's constructor forms, each of which shows its dialog as soon as it
 * is built. Recorder subclasses AppAlert and appends every hook call to one shared string. tap
 * clicks a button on the newest dialog and drains the main looper. Each test then checks the exact
 * order of hooks across all the dialogs it opened.
 */
package com.meltaro.dialogs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.text.InputType;

import com.meltaro.AppActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppAlertTest {
	private final Activity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
	/**
	 * One builder per test, shared by every Recorder, so the expected string covers all of that
	 * test's dialogs in order.
	 */
	private final StringBuilder calls = new StringBuilder();

	/** Records which hook ran, and with what. */
	private class Recorder extends AppAlert {
		Recorder(String msg) {
			super(activity, msg);
		}

		Recorder(String msg, boolean isExitDialog) {
			super(activity, msg, isExitDialog);
		}

		Recorder(String msg, String type) {
			super(activity, msg, type);
		}

		Recorder(String title, String[] items) {
			super(activity, title, items);
		}

		Recorder(String name, String msg, boolean isExitDialog) {
			super(activity, name, msg, isExitDialog);
		}

		@Override
		public void okClickListener() {
			calls.append("ok;");
		}

		@Override
		public void okClickListener(int which) {
			calls.append("ok ").append(which).append(';');
		}

		@Override
		public void okClickListener(String str) {
			calls.append("ok '").append(str).append("';");
		}

		@Override
		public void cancelClickListener() {
			calls.append("cancel;");
		}
	}

	/**
	 * Acts only on the latest dialog, so each tap must follow the constructor of the dialog it
	 * targets; idling lets the posted click handling run.
	 */
	private AlertDialog tap(int button) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void messageOkCallsTheHook() {
		new Recorder("Saved");
		AlertDialog dialog = tap(DialogInterface.BUTTON_POSITIVE);
		// Plain messages carry the app name alone as title.
		assertEquals("Ceiling Designs", shadowOf(dialog).getTitle().toString());
		assertEquals("Saved", shadowOf(dialog).getMessage().toString());
		// A type other than number input still acts as a plain OK dialog and calls the no-argument
		// hook.
		new Recorder("Saved", "Text");
		tap(DialogInterface.BUTTON_POSITIVE);
		assertEquals("ok;ok;", calls.toString());
	}

	@Test
	public void numberDialogHandsOnWhatWasTyped() {
		Recorder alert = new Recorder("How many?", AppAlert.TYPE_INPUT_NUMBER);
		// The input field is reachable from the test, so text can be typed in before OK.
		assertEquals(InputType.TYPE_CLASS_NUMBER, alert.input.getInputType());
		alert.input.setText("1234567");
		tap(DialogInterface.BUTTON_POSITIVE);
		new Recorder("How many?", AppAlert.TYPE_INPUT_NUMBER);
		tap(DialogInterface.BUTTON_POSITIVE);
		// Seven typed digits arrive as five, '1234567' becoming '12345', and an untouched field
		// passes an empty string.
		assertEquals("ok '12345';ok '';", calls.toString());
	}

	@Test
	public void yesAndNoCallTheirHooks() {
		new Recorder("Delete?", true);
		tap(DialogInterface.BUTTON_POSITIVE);
		new Recorder("Favorites", "Delete?", true);
		AlertDialog dialog = tap(DialogInterface.BUTTON_NEGATIVE);
		// The four-argument form appends its name to the app title after ' : '.
		assertEquals("Ceiling Designs : Favorites", shadowOf(dialog).getTitle().toString());
		assertEquals("ok;cancel;", calls.toString());
	}

	@Test
	public void listReportsTheTappedIndexOrBack() {
		String[] items = { "Wood", "Glass", "Metal" };
		new Recorder("Material", items);
		// Picking item 1 calls okClickListener(int) with that index.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		new Recorder("Material", items);
		// Backing out of the list calls cancelClickListener once the looper is idled.
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("ok 1;cancel;", calls.toString());
	}
}
