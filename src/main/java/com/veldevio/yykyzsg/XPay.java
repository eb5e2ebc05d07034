/*
 * Runs the in-game purchase flow for three charge points. setPay shows a confirmation dialog on
 * the UI thread, and on "yes" passes the matching entries of useSms, isRepeated and billingIndex,
 * plus a callback from callback1, to GameInterface.doBilling. isAllowPay works as a lock: setPay
 * clears it, and declining or any handled callback result sets it back, so only one prompt is
 * pending at a time. The type-specific callbacks write their outcome into shared static state:
 * MainView.isJihuo, the view's level-unlock fields together with the unlock array, or isMode.
 */
package com.veldevio.yykyzsg;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.cmgame.billing.api.GameInterface;

public class XPay {

	/**计费点的类型*/
	public static final byte TYPE_0 = 0;

	// 游戏中，购买其他关卡

	public static final byte TYPE_1 = 1;

	public static final byte Type_2 = 2;

	// /////////////////////////////////////////////////////////////////////////////////

	/* 要计费的类型 */
	public static byte unlockType = 0;

	public static boolean isMode = false;

	/* 是否采用短信计费 */
	static boolean[] useSms = { true, true, true, };

	/* 是否可以多次购买 */
	static boolean[] isRepeated = { false, true, false, };

	public static String[] billingIndex = { "001", "002", "003", };

	public static boolean isAllowPay = true;

	@Deprecated
	static String[] tip = { "激活游戏20元", "难度开启15元", "自由模式0.1元", };

	/** 解锁关卡所用 */
	public static int[] unlock = new int[2];

	/**
	 * Builds a new callback on every call, so no state carries over between purchases; a type
	 * outside 0 to 2 leaves callback null.
	 */
	static GameInterface.IPayCallback callback1(byte type) {
		GameInterface.IPayCallback callback = null;
		switch (type) {
		case TYPE_0:

			callback = new GameInterface.IPayCallback() {

				public void onResult(int resultCode, String billingIndex,
						Object obj) {
					// Codes 1, 2 and 3 are routed to success, failure and cancel; any other code
					// is ignored.
					switch (resultCode) {
					case 1:
						onBillingSuccess("");
						break;
					case 2:
						onBillingFail("");
						break;
					case 3:
						onUserOperCancel("");
						break;
					}
				}

				// Cancelling puts the game into state 2, reloads MainView.data, then plays or
				// pauses music according to isMusic.
				public void onUserOperCancel(String paramString) {
					// 激活游戏失败
					MainView.isJihuo = false;
					isAllowPay = true;
					yykMainActivity.view.setGameState(2);
					MainView.data.release(10);
					MainView.data.init(2);
					if (yykMainActivity.isMusic)
						yykMainActivity.view.mhelper.playMusic();
					else
						yykMainActivity.view.mhelper.pauseMusic();
				}

				public void onBillingSuccess(String paramString) {
					MainView.isJihuo = true;
					isAllowPay = true;
					System.out.println("000000000000000000000000000000");
				}

				public void onBillingFail(String paramString) {
					isAllowPay = true;
					MainView.isJihuo = false;
					System.out.println("111111111111111111111111111111");
					// Failure reuses the cancel path, so both end in the same reset.
					onUserOperCancel(paramString);
				}

			};

			break;
		case TYPE_1:
			callback = new GameInterface.IPayCallback() {

				public void onResult(int resultCode, String billingIndex,
						Object obj) {
					switch (resultCode) {
					case 1:
						onBillingSuccess("");
						break;
					case 2:
						onBillingFail("");
						break;
					case 3:
						onUserOperCancel("");
						break;
					}
				}

				public void onUserOperCancel(String paramString) {
					isAllowPay = true;
				}

				public void onBillingSuccess(String paramString) {
					isAllowPay = true;
					// Saves the current showDownAnim before the switch overwrites it, so the view
					// keeps both the old and the new value.
					yykMainActivity.view.showUpAnim = yykMainActivity.view.showDownAnim;
					switch (unlockType) {
					case 1:
						yykMainActivity.view.levelLock = 2;
						yykMainActivity.view.showDownAnim = 2;
						unlock[0] = 1;
						break;
					case 2:
						yykMainActivity.view.levelLock = 3;
						yykMainActivity.view.showDownAnim = 3;
						unlock[1] = 1;
						break;
					}
					yykMainActivity.view.uiFrameCount = 0;
					yykMainActivity.view.isShowing = true;
					yykMainActivity.view.access = true;

					// missionLock is reset to 1 and saved together with levelLock, so the
					// purchased level survives a restart.
					yykMainActivity.view.missionLock = 1;

					yykMainActivity.view.dbHelper.saveLevelAndMission(
							yykMainActivity.view.levelLock,
							yykMainActivity.view.missionLock);

					yykMainActivity.view.dbHelper.saveUnlock(unlock);
				}

				public void onBillingFail(String paramString) {
					isAllowPay = true;
					onUserOperCancel(paramString);
				}

			};

			break;

		case Type_2:
			callback = new GameInterface.IPayCallback() {

				public void onResult(int resultCode, String billingIndex,
						Object obj) {
					// The lock is released on every result, but only code 1 turns isMode on.
					isAllowPay = true;
					switch (resultCode) {
					case 1:
						isMode = true;
						break;
					}
				}

			};

			break;
		}
		return callback;
	}

	/**
	 * 计费
	 * 
	 * @param type
	 *            : TYPE_0 TYPE_1... 分别表示第几个计费点
	 */
	public static void setPay(final byte type) {
		// A second call while a purchase is pending returns at once.
		if (!isAllowPay)
			return;
		isAllowPay = false;
		// The dialog has to be built on the UI thread, so setPay can be called from any thread.
		yykMainActivity.activity.runOnUiThread(new Runnable() {

			public void run() {
				// 提示框
				AlertDialog.Builder builder = new AlertDialog.Builder(
						yykMainActivity.activity);

				builder.setTitle("购买提示");
				builder.setMessage(tip[type] + "，" + "是否购买");
				// 是按钮
				builder.setPositiveButton("是",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								// callback1 runs only once the user confirms, so each billing
								// attempt gets its own callback.
								GameInterface.doBilling(yykMainActivity.activity,
										useSms[type], isRepeated[type],
										billingIndex[type], "", callback1(type));
							}
						});

				// 否按钮
				builder.setNegativeButton("否",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int paramAnonymousInt) {
								isAllowPay = true;
								// Declining the TYPE_0 prompt performs the same reset as a
								// cancelled billing.
								if (type == TYPE_0) {
									MainView.isJihuo = false;
									isAllowPay = true;
									yykMainActivity.view.setGameState(2);
									MainView.data
											.release(10);
									MainView.data.init(2);
									if (yykMainActivity.isMusic)
										yykMainActivity.view.mhelper.playMusic();
									else
										yykMainActivity.view.mhelper.pauseMusic();
								}
								dialog.dismiss();
							}
						});
				
				// 不能取消
				builder.setCancelable(false).show();

			}
		});
	}

}
