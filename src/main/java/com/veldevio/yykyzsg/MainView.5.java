package com.veldevio.yykyzsg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;

import com.galrilor.hssg.db.DBHelper;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Time;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import java.util.ArrayList;
import java.util.List;

public class MainView extends View {
	private Paint paint;
	private boolean showModeRightLight, showModeRightIntro, showModeRight,
			showModeLeftLight, showModeLeftIntro;
	public Time time; // 时间系统
	public SoundHelper mhelper; // 声音处理
	public DBHelper dbHelper;
	private long tempGameCount; // 缓存游戏进行次数
	private int loadLength, uiFrameCount2;
	public int uiFrameCount, level, levelLock, mission, missionLock;
	private boolean isStoryMode; // 是否是闯关模式
	private List<Role> myRoles;
	private float touchStartX, touchStartY;
	// 资源管理（菜单图片与对话框部分的都放这）
	public static ResManager data;
	// 载入
	public SpriteX spxLoading;// 载入界面
	public SpriteX spxLoadingFigure;// 载入动画
	private float menuScale;// 菜单缩放值
	public Bitmap bmpLogoBackGround;
	public Bitmap bmpMenuStart;
	public Bitmap bmpMenuOption, bmpMenuMoreGame, bmpMenuLearn,
			bmpMenuContinue;// 菜单图片
	public Bitmap bmpPaoC1;
	public Bitmap bmpPaolb1;
	public Bitmap bmpPaorb1;
	public Bitmap bmpOpShade;// 选项透明背景
	private int opChoice;// 选项部分
	private float stringCount;// 蒙板长度自减
	public SpriteX spxOption;// 选项界面
	public SpriteX spxTime;
	public SpriteX spxModeWord, spxModeSelect, spxModeConfirm;// 显示模式
	public Bitmap bmpModeBackground, bmpModeArrow, bmpConfirmMode;
	public int showDownAnim;

	/** 选项界面 */
	private void drawOption(Canvas canvas) {
		// Everything here is drawn each frame; opChoice 0 shows only the first-level options, and
		// the shade bitmap is always drawn last, over everything else.
		spxOption.paint(0, 0, 0, 0, 0, canvas);
		// 一级选项
		int addIndex = yykMainActivity.isChinese ? 0 : 1;
		spxOption.paint(0, 0, addIndex + 1, 0, 0, canvas);
		spxOption.paint(0, 0, addIndex + 5, 0, 0, canvas);
		spxOption.paint(0, 0, addIndex + 13, yykMainActivity.isMusic ? 0 : 1,
				0, canvas);
		spxOption.paint(0, 0, addIndex + 13, yykMainActivity.isSound ? 2 : 3,
				0, canvas);
		spxOption.paint(0, 0, addIndex + 13, yykMainActivity.isShake ? 4 : 5,
				0, canvas);
		if (opChoice != 0) {
			// Maps a second-level choice to a frame index, e.g. opChoice 9 gives frame 3 and 11
			// gives frame 4.
			spxOption.paint(0, 0, addIndex + 3, (opChoice - 3) / 2, 0, canvas);
			// 刹车时间
			if (yykMainActivity.gameCount - tempGameCount > 12) {
				spxOption.paint(0, 0, addIndex + 7, uiFrameCount, 0, canvas);
				if (uiFrameCount >= spxOption.getMaxFrameByAction(7) - 1) {
					spxOption.paint(0, 0, addIndex + opChoice, 0, 0, canvas);
					// 二级选项
					switch (opChoice) {
					case 9: {
						paint.setColor(Color.WHITE);
						canvas.save();
					}
						break;
					case 11: {
						// 游戏规则
						paint.setColor(Color.WHITE);
						canvas.save();
						if (yykMainActivity.bool) {
							canvas.clipRect(0, 100, 800, 220);
							Tools.drawIntroduce(data.gameHelp, 16, 500, 140 + stringCount,
									180, canvas, paint);
							// Scrolls the help text up 0.3 per frame and wraps once it passes
							// -800, a loop of about 2667 frames.
							stringCount = (stringCount < -800) ? 0 : stringCount - 0.3f;
						} else {
							canvas.clipRect(0, 40, 480, 140);
							Tools.drawIntroduce(data.gameHelp, 16, 280, 140 + stringCount,
									160, canvas, paint);
							stringCount = (stringCount < -800) ? 0 : stringCount - 0.3f;
						}
						canvas.restore();
					}
						break;
					}
				} else {
					// Advances the opening animation by one frame every 20 ticks until the last
					// frame is reached.
					if (yykMainActivity.gameCount % 20 == 0)
						uiFrameCount++;
				}
			}
		}
		canvas.drawBitmap(bmpOpShade, 0, 0, null); // 绘制选项透明背景
	}

	/** 闯关模式选择界面 */
	private void drawMode(Canvas canvas) {
		canvas.drawBitmap(bmpModeBackground, 0, 0, null);
		spxModeWord.paint(yykMainActivity.screenRect.centerX(), 10, 0, 0, 0, canvas);
		spxModeWord.paint(yykMainActivity.screenRect.centerX(), 10, 1, uiFrameCount, 0, canvas);
		canvas.drawBitmap(bmpModeArrow, yykMainActivity.screenRect.centerX() - 13, 0, null);
		// Centres the confirm button horizontally and stacks it above the bottom edge by the
		// heights of frames 0 and 1.
		final int mode_x = yykMainActivity.screenRect.centerX() - spxModeConfirm.getFrameWidth(0, 1) / 2;
		final int mode_y = yykMainActivity.screenRect.bottom
				- spxModeConfirm.getFrameHeight(0, 0)
				- spxModeConfirm.getFrameHeight(0, 1);
		// The title plays at one frame per 15 ticks, then the selector plays at one frame per 8
		// ticks before any choice is shown.
		if (uiFrameCount >= spxModeWord.getMaxFrameByAction(1) - 1) {
			spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 0, uiFrameCount2, 0, canvas);
			if (uiFrameCount2 < spxModeSelect.getMaxFrameByAction(0) - 1) {
				if (yykMainActivity.gameCount % 8 == 0)
					uiFrameCount2++;
			} else {
				// Menu scaling stops once the selector animation has finished.
				isShowing = false;
				if (!showModeLeftIntro && !showModeRightIntro) {
					if (showModeRight) {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 4, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 6, 0, 0, canvas);
					} else {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 3, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 5, 0, 0, canvas);
					}
				} else {
					if (showModeLeftIntro) {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 3, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 5, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 1, 0, canvas);
						showModeConfirm(canvas);
						paint.setTextAlign(Align.LEFT);
						canvas.save();
						if (yykMainActivity.bool) {
							canvas.clipRect(145, 325, 590,435);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introStory, 16,
									145, 435 + stringCount, 445, canvas, paint);
						} else {
							canvas.clipRect(95, 240, 395, 305);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introStory, 16,
									95, 305 + stringCount, 300, canvas, paint);
						}
						// Wraps after passing -120 at 0.2 per frame, a loop of about 600 frames.
						stringCount = (stringCount < -120) ? 0
								: stringCount - 0.2f;
						canvas.restore();
					} else if (showModeRightIntro) {
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 4, 0, 0, canvas);
						spxModeSelect.paint(yykMainActivity.screenRect.centerX(), 0, 6, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
						spxModeConfirm.paint(mode_x, mode_y, 0, 1, 0, canvas);
						showModeConfirm(canvas);
						paint.setTextAlign(Align.LEFT);
						canvas.save();
						if (yykMainActivity.bool) {
							canvas.clipRect(145, 325, 590,435);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introMulti, 16,
									145, 435 + stringCount, 445, canvas, paint);
						} else {
							canvas.clipRect(95, 240, 395, 305);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introMulti, 16,
									95, 305 + stringCount, 300, canvas, paint);
						}
						stringCount = (stringCount < -120) ? 0:stringCount - 0.2f;
						canvas.restore();
					}
				}
			}
		} else {
			if (yykMainActivity.gameCount % 15 == 0)
				uiFrameCount++;
		}
	}

	private void showModeConfirm(Canvas canvas) {
		final int mode_x = yykMainActivity.screenRect.centerX()
				- spxModeConfirm.getFrameWidth(0, 1) / 2;
		final int mode_y = yykMainActivity.screenRect.bottom
				- spxModeConfirm.getFrameHeight(0, 0)
				- spxModeConfirm.getFrameHeight(0, 1);
		canvas.drawBitmap(bmpConfirmMode, yykMainActivity.screenRect.centerX()
				- bmpConfirmMode.getWidth() / 2, 155, null);
		if (showModeLeftLight) {
			spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
			// The highlighted button stays visible for more than 12 ticks before the press takes
			// effect.
			if (yykMainActivity.gameCount - tempGameCount > 12) {
				// Every flag is cleared before leaving, so the mode screen starts fresh next time.
				if (showModeLeftIntro) {
					showModeLeftLight = false;
					showModeRightLight = false;
					showModeRightIntro = false;
					showModeRight = false;
					showModeLeftIntro = false;
					data.release(4);
					data.init(6);
					setGameState(7);
					if (yykMainActivity.isMusic)
						mhelper.playMusic();
					else
						mhelper.pauseMusic();
				} else {
					showModeLeftLight = false;
					showModeRightLight = false;
					showModeRightIntro = false;
					showModeRight = false;
					showModeLeftIntro = false;
					// If XPay.isMode is not set, a payment request of type 2 is made and the
					// screen stays where it is.
					if (!XPay.isMode) {
						XPay.setPay((byte) 2);
					} else {
						data.release(4);
						data.init(7);
						setGameState(8);
						if (yykMainActivity.isMusic)
							mhelper.playMusic();
						else
							mhelper.pauseMusic();
					}
				}
			}
		} else if (showModeRightLight) {
			spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
			if (yykMainActivity.gameCount - tempGameCount > 12) {
				showModeRightLight = false;
				// A second confirm on the right intro keeps the right choice selected instead of
				// entering a mode.
				if (showModeRightIntro)
					showModeRight = true;
				showModeRightIntro = false;
				showModeLeftIntro = false;
			}
		}
	}

	/** 绘制载入界面 */
	private void drawLoading(Canvas canvas) {
		spxLoading.paint(yykMainActivity.screenRect.centerX(), yykMainActivity.screenRect.centerY(), canvas);
		if (yykMainActivity.bool) {
			spxLoadingFigure.paint(yykMainActivity.screenRect.centerX(),
					yykMainActivity.screenRect.centerY()+50, 0, 0, 0, canvas);
			Tools.drawFigure(loadLength, 489, yykMainActivity.screenRect.centerY()+100, 30, spxLoadingFigure,
					1, canvas);
		} else {
			spxLoadingFigure.paint(250, 150, 0, 0, 0, canvas);
			Tools.drawFigure(loadLength, 325, 150, 20, spxLoadingFigure, 1, canvas);
		}
		// Every 8 ticks one loading step runs with the current progress, so steps 0, 4, ... 100
		// give 26 steps before loadLength reaches 104 and ends the load.
		if (yykMainActivity.gameCount % 8 == 0) {
			data.init(1, loadLength);
			loadLength += 4;
			spxLoading.nextFrame();
		}
		if (loadLength > 100) {
			// Counters are reset so the next screen's animations start at frame 0.
			loadLength = 0;
			uiFrameCount = 0;
			uiFrameCount2 = 0;
			data.release(3);
			if (isStoryMode) {
				data.init(12);
				setGameState(13);
			} else {
				time = new Time(spxTime); // 时间系统
				setGameState(1);
			}
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
				// Java's % keeps the sign, so mission -1 (set by continue) gives -1 and falls to
				// the default day track.
				switch (mission % 3) {
				case 0:
					mhelper.setMusic(R.raw.scene_desert);
					break;
				case 1:
					mhelper.setMusic(R.raw.scene_day);
					break;
				case 2:
					mhelper.setMusic(R.raw.scene_night);
					break;
				default:
					mhelper.setMusic(R.raw.scene_day);
				}
				mhelper.playMusic();
			}
		}
	}

	boolean isShowing, isStateOver;
	public Matrix[] MenuMatrix;
	private RectF recMenuRT, recMenuLB, recMenuRB, recMenuMore;

	/** 绘制菜单界面 */
	private void drawMenu(Canvas canvas) {
		if (isShowing) {
			if (yykMainActivity.gameCount % 5 == 0) {
				// 0.2 is added every 5 ticks, so the scale-in takes about five steps.
				menuScale += 0.2;
				if (menuScale >= 1.0f) {
					isShowing = false;
				}
			}
			// 缩放出现
			canvas.drawBitmap(bmpLogoBackGround, 0, 0, null);
			// 菜单
			MenuMatrix[0].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaolb1, MenuMatrix[0], null);
			// setTranslate replaces the whole matrix, so scales never build up from frame to
			// frame; the new position is used on the next frame.
			MenuMatrix[0].setTranslate(0, yykMainActivity.screenRect.bottom
					- bmpPaolb1.getHeight());
			MenuMatrix[1].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuLearn, MenuMatrix[1], null);
			MenuMatrix[1].setTranslate(bmpMenuLearn.getWidth() / 8,
					yykMainActivity.screenRect.bottom - bmpPaolb1.getHeight() + 8);
			MenuMatrix[2].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaorb1, MenuMatrix[2], null);
			MenuMatrix[2].setTranslate(yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth(), yykMainActivity.screenRect.bottom
					- bmpPaorb1.getHeight());
			MenuMatrix[3].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuOption, MenuMatrix[3], null);
			MenuMatrix[3].setTranslate(yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 20,
					yykMainActivity.screenRect.bottom - bmpPaorb1.getHeight() + 30);
			MenuMatrix[4].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaorb1, MenuMatrix[4], null);
			MenuMatrix[4].setTranslate(yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 15, -15);
			MenuMatrix[9].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuContinue, MenuMatrix[9], null);
			if (yykMainActivity.bool)
				MenuMatrix[9].setTranslate(yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 45);
			else
				MenuMatrix[9].setTranslate(yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 25);
			MenuMatrix[5].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuMoreGame, MenuMatrix[5], null);
			MenuMatrix[5].setTranslate(0, 0);
			MenuMatrix[7].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpPaoC1, MenuMatrix[7], null);
			MenuMatrix[7].setTranslate(yykMainActivity.screenRect.exactCenterX()
					- bmpPaoC1.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpPaoC1.getHeight() / 2);
			MenuMatrix[8].preScale(menuScale, menuScale);
			canvas.drawBitmap(bmpMenuStart, MenuMatrix[8], null);
			MenuMatrix[8].setTranslate(yykMainActivity.screenRect.exactCenterX()
					- bmpMenuStart.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpMenuStart.getHeight() / 2);
		} else {
			canvas.drawBitmap(bmpLogoBackGround, 0, 0, null);
			// 菜单
			canvas.drawBitmap(bmpPaolb1, 0, yykMainActivity.screenRect.bottom
					- bmpPaolb1.getHeight(), null);
			byte tempOffsetY;
			// bool picks the larger coordinate set used across these screens.
			if (yykMainActivity.bool)
				tempOffsetY = 20;
			else
				tempOffsetY = 10;
			canvas.drawBitmap(bmpMenuLearn, bmpMenuLearn.getWidth() / 8 - 30,
					yykMainActivity.screenRect.bottom - bmpPaolb1.getHeight() + 8
							+ tempOffsetY, null);
			canvas.drawBitmap(bmpPaorb1, yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth(), yykMainActivity.screenRect.bottom
					- bmpPaorb1.getHeight(), null);
			canvas.drawBitmap(bmpMenuOption, yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 20,
					yykMainActivity.screenRect.bottom - bmpPaorb1.getHeight() + 30, null);
			canvas.drawBitmap(bmpMenuMoreGame, 0, 0, null);
			canvas.drawBitmap(bmpPaorb1, yykMainActivity.screenRect.right
					- bmpPaorb1.getWidth() + 15, -15, null);
			if (yykMainActivity.bool)
				canvas.drawBitmap(bmpMenuContinue, yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 45, null);
			else
				canvas.drawBitmap(bmpMenuContinue, yykMainActivity.screenRect.right
						- bmpPaorb1.getWidth() + 30, 25, null);
			canvas.drawBitmap(bmpPaoC1, yykMainActivity.screenRect.exactCenterX()
					- bmpPaoC1.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpPaoC1.getHeight() / 2, null);
			canvas.drawBitmap(bmpMenuStart, yykMainActivity.screenRect.exactCenterX()
					- bmpMenuStart.getWidth() / 2, yykMainActivity.screenRect.exactCenterY()
					- bmpMenuStart.getHeight() / 2, null);
			// 触控部分
			if (isStateOver) {
				// Start is hit by distance from the screen centre, using a radius 10 pixels
				// smaller than half the button width.
				if (getDistance(touchStartX, touchStartY,
						yykMainActivity.screenRect.centerX(),
						yykMainActivity.screenRect.centerY()) <= bmpPaoC1.getWidth() / 2 - 10) {
					if (yykMainActivity.bool){
						myRoles = new ArrayList<Role>();
						releaseMission();
					}
					else
						releaseLevel();
					data.release(2);
					data.init(4);
					setGameState(4);
					levelLock = 1;
					level = 1;
					missionLock = 1;
					// Unlock flags raise levelLock from 1; flag 1 is checked last, so it wins and
					// gives 3.
					XPay.unlock[0]=dbHelper.readUnlock((byte)0);
					XPay.unlock[1]=dbHelper.readUnlock((byte)1);
					if(XPay.unlock[0] != 0){
						levelLock = 2;
						showDownAnim =2;
					}
					if (XPay.unlock[1] != 0){
						levelLock = 3;
						showDownAnim =3;
					}
					if (yykMainActivity.isMusic)
						mhelper.playMusic();
					else
						mhelper.pauseMusic();
					// Re-arms the scale-in for the next return to the menu.
					isShowing = true;
					isStateOver = false;
					menuScale = 0;
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuLB)) {
					// Moves the stored touch to -1 so the same press does not fire again on the
					// next frame.
					touchStartX = -1.0f;
					touchStartY = -1.0f;
					GameInterface.exit(yykMainActivity.activity);
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuRB)) {
					touchStartX = -1.0f;
					touchStartY = -1.0f;
					data.release(2);
					data.init(5);
					setGameState(5);
					if (yykMainActivity.isMusic)
						mhelper.playMusic();
					else
						mhelper.pauseMusic();
					isStateOver = false;
					menuScale = 0;
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuRT)) {
					levelLock = dbHelper.readLevel();
					missionLock = dbHelper.readMission();
					// -1 表示没有存档
					if(levelLock != -1){
						myRoles=dbHelper.readRoles();	
						level=levelLock;
						// mission -1 marks a resumed game.
						mission = -1;
						data.release(2);
						data.init(13);
						setGameState(14);
						menuScale = 0;
					}
				} else if (Tools.isInRect(touchStartX, touchStartY, recMenuMore)) {
					GameInterface.viewMoreGames(getContext());
				}
			}
		}
	}

	
}
