/*
 * Home screen that stores the chosen dialog code in the shared preferences file and hands over to
 * DialogActivity. Buttons 1 to 4 store a fixed code and start DialogActivity at once. Buttons 5
 * and 6 first show a form of five text fields, and only its confirm button stores the code with
 * the texts, copies them into DialogActivity's static fields and starts it. Each dialog path
 * finishes this activity after starting the next one, while the options menu opens
 * SettingActivity.
 */
package com.custom.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

public class MainActivity extends Activity {

	// 创建按钮
	private Button button1,button2,button3,button4,button5,button6;
	
	// 创建Preferences
	private SharedPreferences settings;
	/**
	 * One editor is kept for the activity's life and shared by every listener, and each use ends
	 * with commit().
	 */
	private SharedPreferences.Editor editor;
	
	// 创建变量
	private int dialog;
	private String app;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 获取Preferences
		settings = getSharedPreferences("",MODE_PRIVATE);
		editor = settings.edit();
		dialog = settings.getInt("dialog",0);
		app = settings.getString("app","Android 系统");
		
		setContentView(R.layout.activity_main);
		// ActionBar.setElevation exists from API 21 and takes pixels, so the bar is raised by 8
		// px.
		if (Build.VERSION.SDK_INT >= 21)
			getActionBar().setElevation(8);
		
		// 获取按钮
		button1 = (Button)findViewById(R.id.button1);
		button2 = (Button)findViewById(R.id.button2);
		button3 = (Button)findViewById(R.id.button3);
		button4 = (Button)findViewById(R.id.button4);
		button5 = (Button)findViewById(R.id.button5);
		button6 = (Button)findViewById(R.id.button6);
		// 为按钮设置监听器
		button1.setOnClickListener(new Button1Listener());
		// Listener n stores dialog code n, so button1 to button6 map one to one onto the branches
		// in DialogActivity.onCreate.
		button2.setOnClickListener(new Button2Listener());
		button3.setOnClickListener(new Button3Listener());
		button4.setOnClickListener(new Button4Listener());
		button5.setOnClickListener(new Button5Listener());
		button6.setOnClickListener(new Button6Listener());
	}
	
	// 使用自定义menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main,menu);
		// On API 21 and up the settings item is treated as carrying an action view that holds an
		// ImageButton. Taps on an action view do not reach onOptionsItemSelected, so the image
		// gets its own listeners.
		if (Build.VERSION.SDK_INT >= 21) {
			MenuItem settings = (MenuItem)menu.findItem(R.id.menu_settings);
			ImageButton settingsImage;
			settingsImage = (ImageButton)settings.getActionView().findViewById(R.id.menu_settings_image);
			settingsImage.setOnClickListener(new SettingsImageClickListener());
			settingsImage.setOnLongClickListener(new SettingsImageLongClickListener());
		}
		// Returning true lets the inflated menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		// Only the settings item is handled, and the method returns false in every case, even
		// after starting SettingActivity.
		switch (item.getItemId()) {
		case R.id.menu_settings:
			// 跳转到SettingActivity
			intent = new Intent(MainActivity.this,SettingActivity.class);
			startActivity(intent);
			break;
		}
		return false;
	}
	
	class SettingsImageClickListener implements ImageButton.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			// 跳转到SettingActivity
			Intent intent = new Intent(activity,SettingActivity.class);
			startActivity(intent);
		}
	}
	
	class SettingsImageLongClickListener implements ImageButton.OnLongClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public boolean onLongClick(View v) {
			// Returning true marks the long press as handled, and nothing else is done with it.
			return true;
		}
	}
	
	class SettingsClickListener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			// 跳转到SettingActivity
			Intent intent = new Intent(activity,SettingActivity.class);
			startActivity(intent);
		}
	}
	
	class Button1Listener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			// commit() writes synchronously, so code 1 is stored before DialogActivity starts and
			// reads it.
			editor.putInt("dialog",1);
			editor.commit();
			
			// 跳转到DialogActivity
			Intent intent = new Intent(activity,DialogActivity.class);
			startActivity(intent);
			// Finishing here removes MainActivity from under DialogActivity. Buttons 2 to 4 follow
			// the same steps with codes 2 to 4.
			activity.finish();
		}
	}
	
	class Button2Listener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			editor.putInt("dialog",2);
			editor.commit();
			
			// 跳转到DialogActivity
			Intent intent = new Intent(activity,DialogActivity.class);
			startActivity(intent);
			activity.finish();
		}
	}
	
	class Button3Listener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			editor.putInt("dialog",3);
			editor.commit();
			
			// 跳转到DialogActivity
			Intent intent = new Intent(activity,DialogActivity.class);
			startActivity(intent);
			activity.finish();
		}
	}

	class Button4Listener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			editor.putInt("dialog",4);
			editor.commit();
			
			// 跳转到DialogActivity
			Intent intent = new Intent(activity,DialogActivity.class);
			startActivity(intent);
			activity.finish();
		}
	}
	
	class Button5Listener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			// 获取li
			LayoutInflater li = getLayoutInflater();
			View view = li.inflate(R.layout.dialog_custom,null);
			
			// 获取XML中的EditText
			EditText titleEdit = (EditText)view.findViewById(R.id.edit_title);
			EditText messageEdit = (EditText)view.findViewById(R.id.edit_message);
			EditText positiveEdit = (EditText)view.findViewById(R.id.edit_positive);
			EditText negativeEdit = (EditText)view.findViewById(R.id.edit_negative);
			EditText neutralEdit = (EditText)view.findViewById(R.id.edit_neutral);
			
			// 创建AlertDialog
			AlertDialog d = new AlertDialog.Builder(activity)
							.setTitle("正在进行对话框")
							.setView(view)
							.setNegativeButton("取消",null)
							.setPositiveButton("确定并生成",new TitleConfirmListener(titleEdit,messageEdit,positiveEdit,negativeEdit,neutralEdit))
							.create();
			
			// 展示AlertDialog
			d.setCanceledOnTouchOutside(false);
			// Outside taps are ignored. Back and the cancel button, whose null listener only
			// dismisses, still close the form without storing anything.
			d.show();
		}
		
		/**
		 * Confirm handler for the form. It writes code 5 and the five texts to preferences, copies
		 * the texts into DialogActivity's statics, then starts DialogActivity and finishes
		 * MainActivity.
		 */
		class TitleConfirmListener implements AlertDialog.OnClickListener {
			private final Button5Listener owner = Button5Listener.this;
			private final EditText titleEdit,messageEdit,positiveEdit,negativeEdit,neutralEdit;
			
			TitleConfirmListener(EditText te1,EditText te2,EditText te3,EditText te4,EditText te5) {
				titleEdit = te1;
				messageEdit = te2;
				positiveEdit = te3;
				negativeEdit = te4;
				neutralEdit = te5;
			}
			
			@Override
			public void onClick(DialogInterface dialog,int which) {
				// Code 5 makes DialogActivity show the spinner variant with these texts.
				editor.putInt("dialog",5);
				// The texts are stored with the code, so DialogActivity still has them when Android
				// starts it again after killing the process.
				editor.putString("title",titleEdit.getText().toString());
				editor.putString("message",messageEdit.getText().toString());
				editor.putString("positive",positiveEdit.getText().toString());
				editor.putString("negative",negativeEdit.getText().toString());
				editor.putString("neutral",neutralEdit.getText().toString());
				// One commit stores the code and all five texts together, so DialogActivity never
				// reads the new code with old texts.
				editor.commit();
				
				// 跳转到DialogActivity
				Intent intent = new Intent(activity,DialogActivity.class);
				
				// 设置对话框内容
				DialogActivity.title = titleEdit.getText().toString();
				DialogActivity.message = messageEdit.getText().toString();
				DialogActivity.positive = positiveEdit.getText().toString();
				DialogActivity.negative = negativeEdit.getText().toString();
				DialogActivity.neutral = neutralEdit.getText().toString();
				
				// DialogActivity prefers the stored texts and falls back to these statics only
				// where a key is missing. At this point both hold the same strings.
				startActivity(intent);
				activity.finish();
			}
		}
	}
	
	/**
	 * Shows the same form and takes the same steps as Button5Listener, except that its confirm
	 * stores code 6, so DialogActivity builds an AlertDialog instead of a spinner.
	 */
	class Button6Listener implements Button.OnClickListener {
		private final MainActivity activity = MainActivity.this;
		
		@Override
		public void onClick(View v) {
			// 获取li
			LayoutInflater li = getLayoutInflater();
			View view = li.inflate(R.layout.dialog_custom,null);
			
			// 获取XML中的EditText
			EditText titleEdit = (EditText)view.findViewById(R.id.edit_title);
			EditText messageEdit = (EditText)view.findViewById(R.id.edit_message);
			EditText positiveEdit = (EditText)view.findViewById(R.id.edit_positive);
			EditText negativeEdit = (EditText)view.findViewById(R.id.edit_negative);
			EditText neutralEdit = (EditText)view.findViewById(R.id.edit_neutral);
			
			// 创建AlertDialog
			AlertDialog d = new AlertDialog.Builder(activity)
							.setTitle("消息文字对话框")
							.setView(view)
							.setNegativeButton("取消",null)
							.setPositiveButton("确定并生成",new MessageConfirmListener(titleEdit,messageEdit,positiveEdit,negativeEdit,neutralEdit))
							.create();
			
			// 展示AlertDialog
			d.setCanceledOnTouchOutside(false);
			d.show();
		}
		
		class MessageConfirmListener implements AlertDialog.OnClickListener {
			private final Button6Listener owner = Button6Listener.this;
			private final EditText titleEdit,messageEdit,positiveEdit,negativeEdit,neutralEdit;
			
			MessageConfirmListener(EditText te1,EditText te2,EditText te3,EditText te4,EditText te5) {
				titleEdit = te1;
				messageEdit = te2;
				positiveEdit = te3;
				negativeEdit = te4;
				neutralEdit = te5;
			}
			
			@Override
			public void onClick(DialogInterface dialog,int which) {
				// Code 6 is the only value that differs from the handler in TitleConfirmListener.
				editor.putInt("dialog",6);
				// The texts are stored with the code, so DialogActivity still has them when Android
				// starts it again after killing the process.
				editor.putString("title",titleEdit.getText().toString());
				editor.putString("message",messageEdit.getText().toString());
				editor.putString("positive",positiveEdit.getText().toString());
				editor.putString("negative",negativeEdit.getText().toString());
				editor.putString("neutral",neutralEdit.getText().toString());
				editor.commit();
				
				// 跳转到DialogActivity
				Intent intent = new Intent(activity,DialogActivity.class);
				
				// 设置对话框内容
				DialogActivity.title = titleEdit.getText().toString();
				DialogActivity.message = messageEdit.getText().toString();
				DialogActivity.positive = positiveEdit.getText().toString();
				DialogActivity.negative = negativeEdit.getText().toString();
				DialogActivity.neutral = neutralEdit.getText().toString();
				
				startActivity(intent);
				activity.finish();
			}
		}
	}

}
