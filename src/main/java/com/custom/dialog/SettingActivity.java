/*
 * Preference screen that copies two settings into the preferences file DialogActivity reads. The
 * night checkbox is copied on each click. The app name is edited in a small dialog whose confirm
 * button saves it and refreshes the row's summary. The up arrow in the action bar closes the
 * screen.
 */
package com.custom.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

public class SettingActivity extends PreferenceActivity {

	// 创建Preferences
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	private CheckBoxPreference checkBoxPreference;
	/**
	 * The "app" row, whose summary shows the saved name; it is set in onCreate and again after
	 * each confirmed edit.
	 */
	private Preference preference;
	private String app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 获取Preferences
		settings = getSharedPreferences("",MODE_PRIVATE);
		editor = settings.edit();
		// Kept to prefill the edit dialog, and NameConfirmListener keeps it in step with the
		// stored value.
		app = settings.getString("app","Android 系统");
		
		addPreferencesFromResource(R.xml.settings);
		checkBoxPreference = (CheckBoxPreference)findPreference("night");
		preference = (Preference)findPreference("app");
		
		if (Build.VERSION.SDK_INT >= 21)
			getActionBar().setElevation(8);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		preference.setSummary(app);
	}
	
	@Override
	public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen,Preference preference) {
		String key = preference.getKey();
		if (key.equals("night")) {
			// The checkbox has already toggled when this runs, so isChecked() gives its new state.
			// That state is copied under the same key into the file DialogActivity reads.
			if (checkBoxPreference.isChecked()) {
				editor.putBoolean("night",true);
				editor.commit();
			}
			else {
				editor.putBoolean("night",false);
				editor.commit();
			}
		}
		else if (key.equals("app")) {
			// 获取li
			LayoutInflater li = getLayoutInflater();
			View view = li.inflate(R.layout.dialog_name,null);
			
			// 获取XML中的EditText
			EditText nameEdit = (EditText)view.findViewById(R.id.edit_name);
			nameEdit.setText(app);
			
			// 创建AlertDialog
			AlertDialog d = new AlertDialog.Builder(this)
							.setTitle("应用名称")
							.setView(view)
							.setNegativeButton("取消",null)
							.setPositiveButton("确定",new NameConfirmListener(nameEdit))
							.create();
			
			// 展示AlertDialog
			d.setCanceledOnTouchOutside(false);
			d.show();
		}
		return super.onPreferenceTreeClick(preferenceScreen,preference);
	}
	
	class NameConfirmListener implements AlertDialog.OnClickListener {
		private final SettingActivity activity = SettingActivity.this;
		private final EditText editText;
		
		NameConfirmListener(EditText et) {
			editText = et;
		}
		
		@Override
		public void onClick(DialogInterface dialog,int which) {
			// Whatever was typed, including an empty text, becomes the new name. Cancel leaves
			// both the stored and the shown name unchanged.
			editor.putString("app",editText.getText().toString());
			editor.commit();
			// 刷新显示的应用名称
			activity.app = editText.getText().toString();
			activity.preference.setSummary(activity.app);
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// The up arrow, enabled in onCreate, closes this screen and returns to the activity
			// below it.
			finish();
			break;
		}
		return false;
	}

}
