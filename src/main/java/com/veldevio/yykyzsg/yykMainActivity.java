/*
 * Hosts the game. The constructor publishes the instance and a fresh screenRect through static
 * fields that XPay and the views use. onCreate sets a fullscreen landscape window, picks a sprite
 * folder and scale factors from the display size, reads the audio preference from the billing
 * library, then builds MainView and LearnView sharing one Handler. Handler messages swap the
 * content view: what 1 shows MainView and 2 shows LearnView. Back calls GameInterface.exit, and
 * dialog id 0 is an exit confirmation that either ends the process or resumes play.
 */
package com.veldevio.yykyzsg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.cmgame.billing.api.GameInterface;

import com.galrilor.hssg.util.ResManager;

public class yykMainActivity extends Activity{
	
	/**主界面*/
	static MainView view;
	
	/**学习界面*/
	private LearnView learnView;
	
	public static yykMainActivity activity;
	
	ResManager data;
	
	/** 屏幕分辨率*/
	public static Rect screenRect;
	public static String url;
	public static boolean isLargeScreen;
	public static float rateX;
	public static float rateY;
	public static boolean isChinese;
	public static boolean isMusic;
	public static boolean isSound;
	public static boolean isShake;
	
	private Vibrator vibrator;
	public static long gameCount =0;
	
	/**
	 * The static fields are set at construction, before onCreate, and each new instance overwrites
	 * them.
	 */
	public yykMainActivity(){
		super();
		screenRect = new Rect();
		activity = this;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//设置全屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//获取分辨率
		DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenRect.left = 0;
		screenRect.top = 0;
        screenRect.right = dm.widthPixels;
        screenRect.bottom = dm.heightPixels;
		getResources().getConfiguration();
		// Swaps the sides so that width is always the longer one, in case the metrics report
		// portrait.
		if(screenRect.right < screenRect.bottom){
        	screenRect.right = dm.heightPixels;
        	screenRect.bottom = dm.widthPixels;
        }
		// Example: a 1280x720 display takes this branch, giving rateX 1280/800 = 1.6 and rateY
		// 720/480 = 1.5.
		if(screenRect.width() >= 800){
			url = "sprite_w800x480/";
			isLargeScreen =  true;
			rateX = (float)screenRect.width()/800;
			rateY = (float)screenRect.height()/480;
			// After this, screenRect holds the logical canvas size, and the real pixel size
			// survives only in rateX and rateY.
			screenRect.right = 800;
			screenRect.bottom = 480;
		}else{
			url = "sprite_w480x320/";
			isLargeScreen = false;
			rateX = (float)screenRect.width()/480;
			rateY = (float)screenRect.height()/320;
			screenRect.right = 480;
			screenRect.bottom = 320;
		}
		/**中文*/
		isChinese = true;
		isMusic = true;
		isSound = true;
		isShake = true;
        //获取用户是否禁用背景音乐
        GameInterface.initializeApp(this);
        isMusic = isSound = GameInterface.isMusicEnabled();
		
		//获取震动对象
		vibrator=(Vibrator) getSystemService(VIBRATOR_SERVICE);
		//创建MainView
		view = new MainView(this);
		learnView = new LearnView(this);
		// Both views share one handler, so either of them can request the content-view switch.
		view.mhelper.setVibrator(vibrator);
		view.setHandler(handler);
		learnView.setHandler(handler);
		setContentView(view);
	}
	
	@Override
	public void onBackPressed() {
		GameInterface.exit(this);
		// Pauses only during play, so other states are left as they are.
		if (view.gameState == MainView.GS_PLAY)
			onPause();
	}
	
	/**
	 * 暂停
	 */
	protected void onPause() {
		super.onPause();
		// The timer is checked for null because it may not exist outside a level.
		if (MainView.data.mc.time != null)
			MainView.data.mc.time.setRunning(false);
		view.setGameState(MainView.GS_PAUSE);
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog;
		switch (id) {
		case 0:
			dialog = new AlertDialog.Builder(yykMainActivity.this)
					.setIcon(null)
					.setTitle(isChinese?"确定退出游戏？":"Warnning confirm exit?")
					.setPositiveButton(isChinese?"确定":"yes", new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog,
								int whichButton) {
							// 退出
							System.gc();
							System.exit(0);

						}
					})
					.setNegativeButton(isChinese?"取消":"no",new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,int whichButton) {

							// Resumes the game: clears the pause flag, redraws, restarts the timer
							// and plays music if isMusic is set.
							view.isPause = false;
							view.invalidate();

							// 恢复游戏状态
							if (MainView.data.mc.time != null)
								MainView.data.mc.time.setRunning(true);
							if (isMusic)
								MainView.data.mc.mhelper.playMusic();

						}
					})
					.setOnKeyListener(new ExitKeyListener()).create();
			break;

		default:
			dialog = super.onCreateDialog(id);
			break;
		}
		return dialog;
	}
	
	private class ExitKeyListener implements DialogInterface.OnKeyListener {

		private boolean isShowClose = false;

		/**
		 * While isShowClose is false, every key is consumed, so keys such as back cannot dismiss
		 * the exit dialog.
		 */
		public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
			if (isShowClose) {
				return false;
			}
			return true;
		}
	}

	
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// For what 1, the over and showing flags are reset before MainView is attached again;
			// any other value than 1 or 2 is ignored.
			if (msg.what ==1 ) {
				view.isStateOver = false;
				view.isShowing = true;
				setContentView(view);
			} else if(msg.what == 2) {
				setContentView(learnView);
			}
		};
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Opens a fixed web page through ACTION_VIEW using the static activity, so an instance must
	 * already have been constructed.
	 */
	public static void fangwen()
	{
		Uri uri = Uri.parse("http://wapgame.189.cn");  
		Intent it = new Intent();  
		it.setAction("android.intent.action.VIEW");
		it.setData(uri);
		activity.startActivity(it);
	}
}
