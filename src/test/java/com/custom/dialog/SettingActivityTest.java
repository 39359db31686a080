/*
 * Tests for the settings screen, built on MainActivityTest's helpers. They open SettingActivity
 * from the action bar, toggle the "night" preference, and edit the "app" name through its dialog.
 * Each change is then checked where it shows: in the preferences, in the preference summary, and
 * in a dialog that a new MainActivity starts.
 */
package com.custom.dialog;

import static com.custom.dialog.MainActivityTest.follow;
import static com.custom.dialog.MainActivityTest.idle;
import static com.custom.dialog.MainActivityTest.main;
import static com.custom.dialog.MainActivityTest.message;
import static com.custom.dialog.MainActivityTest.prefs;
import static com.custom.dialog.MainActivityTest.press;
import static com.custom.dialog.MainActivityTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	/** Opens the settings screen through the ImageButton in MainActivity's action bar. */
	static SettingActivity open() {
		MainActivity main = main();
		main.getWindow().getDecorView().findViewById(R.id.menu_settings_image).performClick();
		return follow(main,SettingActivity.class);
	}

	static void click(SettingActivity settings,String key) {
		// Clicking through the preference screen opens the preference's own dialog or toggle.
		// idle() lets that dialog appear.
		settings.findPreference(key).performClick(settings.getPreferenceScreen());
		idle();
	}

	static boolean dialogIsLight() {
		TypedValue light = new TypedValue();
		// The boolean result is ignored. If the attribute does not resolve, data stays 0 and the
		// dialog counts as dark.
		shown().getContext().getTheme().resolveAttribute(android.R.attr.isLightTheme,light,true);
		return light.data != 0;
	}

	/** Opens the name dialog, types a name and presses one of its buttons. */
	static SettingActivity name(String typed,int which) {
		SettingActivity settings = open();
		click(settings,"app");
		AlertDialog d = shown();
		EditText edit = (EditText)d.findViewById(R.id.edit_name);
		// With no name stored, the field starts filled with the default name.
		assertEquals("Android 系统",edit.getText().toString());
		edit.setText(typed);
		d.getButton(which).performClick();
		idle();
		return settings;
	}

	@Test
	public void settingsOpensFromActionBarAndMenuItemAndUpFinishes() {
		SettingActivity settings = open();
		// android.R.id.home is the Up arrow, which must finish the screen.
		shadowOf(settings).clickMenuItem(android.R.id.home);
		assertTrue(settings.isFinishing());
		MainActivity main = main();
		// The overflow menu item is a second route to the same SettingActivity.
		shadowOf(main).clickMenuItem(R.id.menu_settings);
		follow(main,SettingActivity.class);
	}

	@Test
	public void nightSwitchesDialogTheme() {
		SettingActivity settings = open();
		// Each click flips the stored boolean. The same settings screen is clicked twice, while
		// press() builds a fresh MainActivity each time, so it reads the current value.
		click(settings,"night");
		assertTrue(prefs().getBoolean("night",false));
		press(R.id.button1);
		assertFalse(dialogIsLight());
		click(settings,"night");
		assertFalse(prefs().getBoolean("night",true));
		press(R.id.button1);
		assertTrue(dialogIsLight());
	}

	@Test
	public void nameDialogStoresNameShownByDialog3() {
		SettingActivity settings = name("计算器",DialogInterface.BUTTON_POSITIVE);
		assertEquals("计算器",prefs().getString("app",null));
		// The summary follows the saved name at once, without reopening the screen.
		assertEquals("计算器",settings.findPreference("app").getSummary().toString());
		press(R.id.button3);
		assertEquals("很抱歉，“计算器”已停止运行。",message(shown()));
	}

	@Test
	public void emptyNameIsStoredAndCancelChangesNothing() {
		name("",DialogInterface.BUTTON_POSITIVE);
		// An empty name is stored as it is, not replaced by the default.
		assertEquals("",prefs().getString("app",null));
		// Clearing first means the contains check below shows what the cancel did.
		prefs().edit().clear().commit();
		SettingActivity settings = name("计算器",DialogInterface.BUTTON_NEGATIVE);
		assertFalse(prefs().contains("app"));
		assertEquals("Android 系统",settings.findPreference("app").getSummary().toString());
	}
}
