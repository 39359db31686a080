/*
 * Robolectric tests that drive MainActivity's six buttons and its form dialogs, then check the
 * DialogActivity each one starts. Static helpers create activities, run queued main-looper work,
 * follow started intents and read the latest dialog. SettingActivityTest reuses them. Each check
 * goes through the user's path: a click, then idle(), then an assertion. The form tests also clear
 * DialogActivity's static texts and rebuild it from its intent, to show that the texts survive
 * without those fields.
 */
package com.custom.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Returns the preferences file whose keys "app", "dialog" and "night" these tests write and
	 * check.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("",Context.MODE_PRIVATE);
	}

	/**
	 * Runs every task queued on the main looper, so clicks, dialog shows and finish() calls take
	 * effect before the next assertion.
	 */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	static MainActivity main() {
		// setup() takes the activity through create, start, resume and visible, so its views and
		// action bar can be clicked.
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return main;
	}

	/** Starts the activity that {@code from} started last, as Android would. */
	static <T extends Activity> T follow(Activity from,Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		// A null intent, when nothing was started, fails here with a NullPointerException. An
		// intent for another class fails the assertion.
		assertEquals(cls.getName(),next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls,next).setup().get();
		idle();
		return activity;
	}

	/** Presses a button of a new MainActivity and starts the DialogActivity it asks for. */
	static DialogActivity press(int button) {
		MainActivity main = main();
		main.findViewById(button).performClick();
		// Each button hands off to DialogActivity, and MainActivity finishes itself on the click.
		assertTrue(main.isFinishing());
		return follow(main,DialogActivity.class);
	}

	static AlertDialog shown() {
		// ProgressDialog extends AlertDialog, so the cast also covers the spinner dialogs. Any
		// other dialog type throws ClassCastException.
		return (AlertDialog)ShadowDialog.getLatestDialog();
	}

	static AlertDialog fillForm(MainActivity main,int button,String... texts) {
		main.findViewById(button).performClick();
		AlertDialog form = shown();
		// texts must follow this order and hold at least five entries, or the loop throws
		// ArrayIndexOutOfBoundsException. Pass an empty string for a button that should be hidden.
		int[] ids = {R.id.edit_title,R.id.edit_message,R.id.edit_positive,R.id.edit_negative,R.id.edit_neutral};
		for (int i = 0; i < ids.length; i++)
			((EditText)form.findViewById(ids[i])).setText(texts[i]);
		return form;
	}

	static String message(AlertDialog d) {
		return shadowOf(d).getMessage().toString();
	}

	static void assertButton(AlertDialog d,int which,String label) {
		Button b = d.getButton(which);
		// An empty label means the button must be GONE. For example, ("OK", "", "") expects only
		// the positive button to be visible.
		assertEquals(label.isEmpty() ? View.GONE : View.VISIBLE,b.getVisibility());
		if (!label.isEmpty())
			assertEquals(label,b.getText().toString());
	}

	static void assertButtons(AlertDialog d,String p,String n,String v) {
		assertButton(d,DialogInterface.BUTTON_POSITIVE,p);
		assertButton(d,DialogInterface.BUTTON_NEGATIVE,n);
		assertButton(d,DialogInterface.BUTTON_NEUTRAL,v);
	}

	static void clickFinishes(DialogActivity activity,int which) {
		shown().getButton(which).performClick();
		idle();
		// A button click must close the dialog and finish its activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void startShowsSixButtonsAndSettingsButton() {
		MainActivity main = main();
		assertEquals("关机进度对话框",((Button)main.findViewById(R.id.button1)).getText().toString());
		for (int id : new int[] {R.id.button2,R.id.button3,R.id.button4,R.id.button5,R.id.button6})
			assertNotNull(main.findViewById(id));
		// The settings image sits in the action bar, so it is looked up in the decor view, not the
		// content view.
		assertNotNull(main.getWindow().getDecorView().findViewById(R.id.menu_settings_image));
	}

	@Test
	public void button1ShowsShutdownSpinnerWithoutButtons() {
		press(R.id.button1);
		AlertDialog d = shown();
		assertTrue(d instanceof ProgressDialog);
		assertEquals("Android 系统",shadowOf(d).getTitle().toString());
		assertEquals("正在关机…",message(d));
		assertButtons(d,"","","");
		// The spinner has no buttons, so being non-cancelable leaves the user no way to dismiss
		// it.
		assertFalse(shadowOf(d).isCancelable());
	}

	@Test
	public void button2ShowsBootingSpinner() {
		press(R.id.button2);
		AlertDialog d = shown();
		assertTrue(d instanceof ProgressDialog);
		assertEquals("Android 正在启动…",shadowOf(d).getTitle().toString());
		assertEquals("正在启动应用。",message(d));
	}

	@Test
	public void button3ShowsStoppedAlertQuotingStoredName() {
		// The stored "app" name must appear quoted in the message.
		prefs().edit().putString("app","计算器").commit();
		DialogActivity activity = press(R.id.button3);
		AlertDialog d = shown();
		assertEquals("很抱歉，“计算器”已停止运行。",message(d));
		assertButtons(d,"确定","","");
		clickFinishes(activity,DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void button4ShowsNotRespondingAlertWithDefaultName() {
		// No "app" value is stored, so the message uses the default name.
		DialogActivity activity = press(R.id.button4);
		AlertDialog d = shown();
		assertEquals("Android 系统无响应。要将其关闭吗？",message(d));
		assertButtons(d,"确定","等待","");
		clickFinishes(activity,DialogInterface.BUTTON_NEGATIVE);
	}

	/** Fills the form of button 5 or 6, confirms it and starts the DialogActivity it asks for. */
	static DialogActivity confirmForm(int button,String formTitle,int code,String... texts) {
		MainActivity main = main();
		AlertDialog form = fillForm(main,button,texts);
		assertEquals(formTitle,shadowOf(form).getTitle().toString());
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// getInt falls back to 0, so an absent key fails against code 5 or 6.
		assertEquals(code,prefs().getInt("dialog",0));
		DialogActivity first = follow(main,DialogActivity.class);
		assertEquals("标题",shadowOf(shown()).getTitle().toString());
		// After Android killed the process, it starts DialogActivity again without the static texts.
		DialogActivity.title = DialogActivity.message = DialogActivity.positive = DialogActivity.negative = DialogActivity.neutral = null;
		// Reusing the first activity's intent is what the system does on restart. Texts that still
		// show after this prove they come from the intent or the preferences.
		DialogActivity activity = Robolectric.buildActivity(DialogActivity.class,first.getIntent()).setup().get();
		assertEquals("标题",shadowOf(shown()).getTitle().toString());
		assertEquals("消息",message(shown()));
		// Later clicks go to this rebuilt activity, not to first.
		return activity;
	}

	@Test
	public void button5FormLeadsToSpinnerWithTypedTexts() {
		// The negative text is empty, so that button must be hidden while the other two show.
		DialogActivity activity = confirmForm(R.id.button5,"正在进行对话框",5,"标题","消息","好","","稍后");
		assertTrue(shown() instanceof ProgressDialog);
		assertButtons(shown(),"好","","稍后");
		clickFinishes(activity,DialogInterface.BUTTON_NEUTRAL);
	}

	@Test
	public void button6FormLeadsToAlertWithTypedTexts() {
		DialogActivity activity = confirmForm(R.id.button6,"消息文字对话框",6,"标题","消息","好","不","");
		assertFalse(shown() instanceof ProgressDialog);
		assertButtons(shown(),"好","不","");
		clickFinishes(activity,DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void formCancelStoresAndStartsNothing() {
		MainActivity main = main();
		AlertDialog form = fillForm(main,R.id.button5,"标题","消息","好","不","稍后");
		form.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// The form's negative button must leave the preferences, the started intents and
		// MainActivity all untouched.
		assertFalse(prefs().contains("dialog"));
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}
}
