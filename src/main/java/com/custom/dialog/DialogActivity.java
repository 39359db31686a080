/*
 * Reads the dialog code, the night flag, the app name and five custom texts from the preferences
 * file that MainActivity and SettingActivity write. It then passes a title, a message and three
 * button labels to one of two builders: a spinner ProgressDialog or a plain AlertDialog. Every
 * button gets a listener that only finishes this activity.
 */
package com.custom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

/**
 * Shows one dialog chosen by the "dialog" preference: 1 and 2 show spinners, 3 and 4 show fixed
 * alerts with the stored app name, 5 and 6 use the texts stored with the code, which also fill the
 * static fields again after the process was killed. With 0 or any other value, no dialog is shown
 * and the activity stays open.
 */
public class DialogActivity extends Activity {

	// 创建Preferences
	private SharedPreferences settings;
	/**
	 * Selects the branch at the end of onCreate. MainActivity stores 1 to 6 under "dialog", and
	 * the default 0 matches no branch.
	 */
	private int dialog;
	private String app;
	private Boolean night;
	
	// 创建Dialog的参数
	public static String title,message,positive,negative,neutral;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取Preferences
		settings = getSharedPreferences("",MODE_PRIVATE);
		// Every key here comes from the same file name that MainActivity and SettingActivity open.
		// A different name would leave this activity with only the defaults.
		dialog = settings.getInt("dialog",0);
		// Set by the checkbox in SettingActivity. True switches to the device-default dialog
		// theme, false leaves the theme as it is.
		night = settings.getBoolean("night",false);
		// Used only by modes 3 and 4. The default text applies until a name is confirmed in
		// SettingActivity.
		app = settings.getString("app","Android 系统");
		// After the process was killed, the static texts are gone: the stored ones stand in.
		title = settings.getString("title",title);
		message = settings.getString("message",message);
		positive = settings.getString("positive",positive);
		negative = settings.getString("negative",negative);
		neutral = settings.getString("neutral",neutral);
		
		// 设置主题
		if (night)
			setTheme(android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
		
		// 沉浸式状态栏
		if (Build.VERSION.SDK_INT >= 19) {
			// From API 19 on, the status and navigation bars are made translucent.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
		}
		
		// 判断打开哪一个Dialog
		if (dialog == 1)
			progressDialog("Android 系统","正在关机…","","","");
		else if (dialog == 2)
			progressDialog("Android 正在启动…","正在启动应用。","","","");
		else if (dialog == 3)
			dialog("","很抱歉，“" + app + "”已停止运行。","确定","","");
		else if (dialog == 4)
			dialog("",app + "无响应。要将其关闭吗？","确定","等待","");
		else if (dialog == 5)
			progressDialog(title,message,positive,negative,neutral);
		else if (dialog == 6)
			dialog(title,message,positive,negative,neutral);
	}
	
	/**
	 * Shows an indeterminate spinner. Modes 1 and 2 pass empty strings for all three labels, while
	 * mode 5 passes the texts typed in MainActivity.
	 */
	public void progressDialog(String t,String m,String p,String n,String v) {
		// 创建ProgressDialog
		ProgressDialog pd = new ProgressDialog(this);
		pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		pd.setTitle(t);
		pd.setMessage(m);

		// 创建按钮
		pd.setButton(DialogInterface.BUTTON_POSITIVE, p, new ProgressPositiveListener());
		pd.setButton(DialogInterface.BUTTON_NEGATIVE, n, new ProgressNegativeListener());
		pd.setButton(DialogInterface.BUTTON_NEUTRAL, v, new ProgressNeutralListener());

		// 展示ProgressDialog
		pd.create();
		// With cancel turned off, Back and outside taps leave the spinner open, so a button press,
		// which finishes the activity, is what ends it.
		pd.setCancelable(false);
		pd.show();
	}
	
	/**
	 * Takes the same five arguments as progressDialog. Modes 3 and 4 pass an empty title and fixed
	 * texts, and mode 6 passes the typed texts.
	 */
	public void dialog(String t,String m,String p,String n,String v) {
		// 创建AlertDialog
		AlertDialog d = new AlertDialog.Builder(this)
							.setTitle(t)
							.setMessage(m)
							.setPositiveButton(p, new DialogPositiveListener())
							.setNegativeButton(n, new DialogNegativeListener())
							.setNeutralButton(v, new DialogNeutralListener())
							.create();

		// 展示AlertDialog
		d.setCancelable(false);
		d.show();
	}
	
	/**
	 * This and the five listener classes below all just finish the activity, so pressing positive,
	 * negative or neutral has the same result in every mode.
	 */
	class ProgressPositiveListener implements ProgressDialog.OnClickListener {
		private final DialogActivity activity = DialogActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			activity.finish();
		}
	}
	
	class ProgressNegativeListener implements ProgressDialog.OnClickListener {
		private final DialogActivity activity = DialogActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			activity.finish();
		}
	}

	class ProgressNeutralListener implements ProgressDialog.OnClickListener {
		private final DialogActivity activity = DialogActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			activity.finish();
		}
	}
	
	class DialogPositiveListener implements ProgressDialog.OnClickListener {
		private final DialogActivity activity = DialogActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			activity.finish();
		}
	}
	
	class DialogNegativeListener implements ProgressDialog.OnClickListener {
		private final DialogActivity activity = DialogActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			activity.finish();
		}
	}

	class DialogNeutralListener implements ProgressDialog.OnClickListener {
		private final DialogActivity activity = DialogActivity.this;
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			activity.finish();
		}
	}

}
