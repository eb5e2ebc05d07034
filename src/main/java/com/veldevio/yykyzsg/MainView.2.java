package com.veldevio.yykyzsg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.View;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Time;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import java.util.List;

public class MainView extends View {
	private Paint paint;// 画笔
	public SoundHelper mhelper;
	public static ResManager data;
	// 路过逻辑
	public int mission;// 第几路
	public int gameState;
	boolean isShowing;
	public int uiFrameCount;
	private int uiFrameCount2;
	private long tempGameCount;
	private int showIntro;// 剧情对话次数
	private boolean showMapNotice;// 关卡说明
	private float touchStartX;
	private float touchStartY;
	// 游戏暂停逻辑
	boolean isPause;

	// 模式选择 确认信息逻辑
	private boolean isConfirming;
	private int showConfirmIndex;
	// 输赢逻辑

	public Role enemyFightRole;// 敌人操作的角色
	private boolean isEnemySelected;// 是否已经选择过敌人
	private boolean isStoryMode;// 是否是打星香的小关卡
	// 地图界面逻辑
	public int level;// 第几大关
	public int missionLock;
	private int mapAction;
	private List<Role> myRoles;
	
	public Bitmap bmpMusic;
	public Bitmap bmpButtonHome;
	public Bitmap bmpButtonNext;
	public Bitmap bmpButtonBack;
	private int mapArrowX;
	private int mapArrowY;
	private RectF recMenuMoreYes;
	private RectF recMenuMoreNo;
	private boolean showModeLeftLight;
	private boolean showModeRightLight;
	public Bitmap[] bmpGameOvers;
	public Bitmap bmpConfirmRole;
	public Role myFightRole;// 己方操作的角色
	public Bitmap bmpConfirmReturn;
	private int mapRoleX;
	public Time time;
	public Bitmap bmpMapBackGround;
	public SpriteX spxMap;
	public SpriteX spxMapRole;
	public SpriteX spxTalkRole;
	public SpriteX spxModeConfirm;
	public SpriteX spxMusic;
	@Override
	protected void onDraw(Canvas canvas) {
		// The canvas is scaled by rateX and rateY, so every coordinate drawn in this view is in
		// design units. Fixed offsets like 475, 315 and 320 in the non-bool branches are design
		// units, not device pixels.
		canvas.scale(yykMainActivity.rateX, yykMainActivity.rateY);
		switch (gameState) {
		case 0:
			drawLogo(canvas);
			break;
		case 1:
			// On the bool layout, only missions 0 to 2 of level 1 get addFrequency 800. It is
			// reassigned on every frame, not once.
			if (yykMainActivity.bool&&level==1&&mission<3) {
				data.addFrequency=800;
			}
			drawPlay(canvas);
			//picture: music
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (isConfirming) {
				canvas.drawColor(0x69000000);
				// The box is centred on the width of frame 1 and lifted off the bottom edge by the
				// heights of frames 0 and 1.
				int mode_x = (yykMainActivity.screenRect.centerX() - spxModeConfirm.getFrameWidth(0, 1) / 2);
				int mode_y = yykMainActivity.screenRect.bottom - spxModeConfirm.getFrameHeight(0, 0)
						- spxModeConfirm.getFrameHeight(0, 1);
				spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
				// picture: confirm text;
				canvas.drawBitmap(bmpConfirmReturn, yykMainActivity.screenRect.centerX() - bmpConfirmReturn.getWidth()/2, 155, null);
				if (showModeLeftLight) {
					spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
					// Pause is cleared so gameCount keeps counting. Without it, the 12-frame wait
					// below could never end.
					isPause=false;
					// The chosen button stays lit until more than 12 frames have passed since
					// tempGameCount. Then the level is released and the menu resources are loaded
					// before switching to state 2.
					if (yykMainActivity.gameCount- tempGameCount > 12L) {
						showModeLeftLight = false;
						isConfirming = false;
						releaseLevel();
						data.release(1);
						data.init(2);
						setGameState(2);
						if(yykMainActivity.isMusic){
							mhelper.pauseMusic();
							mhelper.setMusic(R.raw.logo);
							mhelper.playMusic();
						}
					}
				} else if (showModeRightLight) {
					isPause = false;
					spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
					if (yykMainActivity.gameCount - tempGameCount > 12L) {
						showModeRightLight = false;
						isConfirming = false;
						time.setRunning(true);
					}
				}
			}
			if (yykMainActivity.bool) {
				// picture: home;
				canvas.drawBitmap(bmpButtonHome, 5, yykMainActivity.screenRect.bottom - 5 - bmpButtonHome.getHeight(),
						null);
			} else {
				canvas.drawBitmap(bmpButtonHome, 5, 320 - bmpButtonHome.getHeight(), null);
			}
			break;
		case 2://主菜单
			drawMenu(canvas);
			break;
		case 8:
			drawVs(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.bool) {
				// While confirming, the back button moves from the left corner to the right
				// corner.
				if (!isConfirming) {
					canvas.drawBitmap(bmpButtonBack, 5, yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				} else {
					canvas.drawBitmap(bmpButtonBack, yykMainActivity.screenRect.right - 5- bmpButtonBack.getWidth(),
							yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				}
			} else {
				if (!isConfirming) {
					canvas.drawBitmap(bmpButtonBack, 5, 315 - bmpButtonBack.getHeight(), null);
				} else {
					canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(),
							null);
				}
			}
			break;
		case 4:
			drawMode(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.bool) {
				canvas.drawBitmap(bmpButtonBack,	yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
						yykMainActivity.screenRect.bottom - 5 - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(), null);
			}
			break;
		case 9:
			drawRecord(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			break;
		case 10:
			drawVictory(canvas);
			break;
		case 11:
			drawFailed(canvas);
			break;
		case 12:
			drawGameOver(canvas);
			break;
		case 3:
			drawLoading(canvas);
			break;
		case 5:
			drawOption(canvas);
			if (yykMainActivity.bool) {
				canvas.drawBitmap(bmpButtonBack,	yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
						yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(), null);
			}
			break;
		case 7:
			drawStory(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.bool) {
				canvas.drawBitmap(bmpButtonBack, 5, yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 5, 315 - bmpButtonBack.getHeight(), null);
			}
			break;
		case 13:
			drawTalk(canvas);
			break;
		case 14:// 全局地图
			drawMap(canvas);
			canvas.drawBitmap(bmpMusic, 5, 5, null);
			if (yykMainActivity.bool) {
				canvas.drawBitmap(bmpButtonBack, 5, yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				// The Next button is shown only while showIntro is nonzero.
				if (showIntro != 0) {
					canvas.drawBitmap(bmpButtonNext,
							yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
							yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
				}
			} else {
				canvas.drawBitmap(bmpButtonBack, 5, 315 - bmpButtonBack.getHeight(), null);
				if (showIntro != 0) {
					canvas.drawBitmap(bmpButtonNext, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(),
							null);
				}
			}
			break;
		case 6:
			drawPause(canvas);
			break;
		case 15:
			drawMusic(canvas);
			if (yykMainActivity.bool) {
				canvas.drawBitmap(bmpButtonBack,	yykMainActivity.screenRect.right - 5 - bmpButtonBack.getWidth(),
						yykMainActivity.screenRect.bottom - bmpButtonBack.getHeight(), null);
			} else {
				canvas.drawBitmap(bmpButtonBack, 475 - bmpButtonBack.getWidth(), 315 - bmpButtonBack.getHeight(), null);
			}
			break;
			//更多游戏界面
			case 16:
				paint.setColor(Color.WHITE);
				paint.setTextAlign(Align.CENTER);
				canvas.drawText("更多精彩游戏", yykMainActivity.screenRect.right>>1, (yykMainActivity.screenRect.bottom>>1)-40, paint);
				canvas.drawText("尽在游戏频道", yykMainActivity.screenRect.right>>1, yykMainActivity.screenRect.bottom>>1, paint);
				canvas.drawText("http//wapgame.189.cn", yykMainActivity.screenRect.right>>1, (yykMainActivity.screenRect.bottom>>1)+40, paint);
				paint.setTextAlign(Align.LEFT);
				canvas.drawText("是", 10, yykMainActivity.screenRect.bottom-10, paint);
				paint.setTextAlign(Align.RIGHT);
				canvas.drawText("否", yykMainActivity.screenRect.right-10, yykMainActivity.screenRect.bottom - 10, paint);
				// Touches are tested on every frame against the last touch start, not in a touch
				// callback. A touch stays in effect until touchStartX and touchStartY change.
				if(Tools.isInRect(touchStartX, touchStartY, recMenuMoreYes)){
					yykMainActivity.fangwen();
				}else if(Tools.isInRect(touchStartX, touchStartY, recMenuMoreNo)){
					setGameState(2);
					isShowing=true;
				}						
			break;
		default:
			break;
		}
		// Drawing drives the game clock. Each unpaused frame advances gameCount and calls
		// invalidate() to schedule the next onDraw. While isPause is set, gameCount stops, so
		// every animation and delay keyed to it stops too.
		if (!isPause) {
			try {
				yykMainActivity.gameCount++;
			} catch (Exception e) {
				yykMainActivity.gameCount = 0;
			}
			invalidate();
		}
	}

	private void drawGameOver(Canvas canvas) {
		canvas.drawBitmap(bmpGameOvers[uiFrameCount], yykMainActivity.screenRect.centerX() - bmpGameOvers[uiFrameCount].getWidth() / 2, yykMainActivity.screenRect.centerY() - bmpGameOvers[uiFrameCount].getHeight() / 2, null);
		// One image is shown per 8 frames, and reaching the last one returns to the menu. For
		// example, 4 images end about 24 frames after index 0. uiFrameCount must start inside the
		// array.
		if (uiFrameCount >= bmpGameOvers.length - 1) {
			data.release(11);
			data.init(2);
			setGameState(2);
		} else {
			if (yykMainActivity.gameCount % 8 == 0) {
				uiFrameCount++;
			}
		}
	}

	// 游戏暂停
	private void drawPause(Canvas canvas) {
		canvas.drawColor(0x00000000);
		paint.setColor(Color.WHITE);
		canvas.drawText("点击继续", yykMainActivity.screenRect.centerX() - 40, yykMainActivity.screenRect.centerY(), paint);
	}

	/*
	 * 音乐
	 */
	private void drawMusic(Canvas canvas) {
		spxMusic.paint(0, 0, 0, 0, 0, canvas);
		// picture: shadow;
		spxMusic.paint(0, 0, 1, 0, 0, canvas);
		// picture: music;sound;shake
		spxMusic.paint(0, 0, 2, 0, 0, canvas);
		// picture: music spirit;sound spirit;shake spirit
		if (yykMainActivity.isMusic) {
			spxMusic.paint(0, 0, 3, 0, 0, canvas);
		} else {
			spxMusic.paint(0, 0, 3, 1, 0, canvas);
		}
		if (yykMainActivity.isSound) {
			spxMusic.paint(0, 0, 3, 2, 0, canvas);
		} else {
			spxMusic.paint(0, 0, 3, 3, 0, canvas);
		}
		if (yykMainActivity.isShake) {
			spxMusic.paint(0, 0, 3, 4, 0, canvas);
		} else {
			spxMusic.paint(0, 0, 3, 5, 0, canvas);
		}
	}

	/*
	 * 路过界面 按背景中央绘制的
	 */
	private void drawMap(Canvas canvas) {
		canvas.drawBitmap(bmpMapBackGround, 0, 0, null);
		if (yykMainActivity.bool) {
			spxMap.paint(0, 0, 33, 0, 0, canvas);
		} else {
			if (yykMainActivity.isChinese) {
				spxMap.paint(0, 0, 33, 0, 0, canvas);
			} else {
				spxMap.paint(0, 0, 34, 0, 0, canvas);
			}
		}
		
		// Any mission lock other than 1 pins uiFrameCount to 2.
		if(missionLock!=1){
			uiFrameCount=2;
		}
		if (showMapNotice) {
			drawMapNotice(canvas);
		} else {
			// The map action is the lock plus an offset of 0, 9 or 18 per level. For example,
			// level 2 with missionLock 3 gives action 12. Any other level keeps the previous
			// mapAction.
			switch (level) {
			case 1:
				spxMap.paint(0, 0, 0, 0, 0, canvas);
				mapAction=missionLock;
				break;
			case 2:
				spxMap.paint(0, 0, 9, 0, 0, canvas);
				mapAction=missionLock+9;
				break;
			case 3:
				spxMap.paint(0, 0, 18, 0, 0, canvas);
				mapAction=missionLock+18;
				break;
			}
			if (showScale(canvas)) {
				// The frame index is clamped to the action's last frame, so the animation holds
				// there. uiFrameCount2 advances every 6 frames until it reaches that last frame,
				// and only then is the light drawn.
				spxMap.paint(0, 0, mapAction,Math.min(spxMap.getMaxFrameByAction(mapAction) - 1, uiFrameCount2), 0 ,canvas);
				if (uiFrameCount2 >= spxMap.getMaxFrameByAction(mapAction) - 1) {
					drawMapLight(canvas);
				} else {
					if (yykMainActivity.gameCount % 6 == 0) {
						uiFrameCount2++;
					}
				}
			}
			if (isEnemySelected && showIntro == 0 && (mission != -1)) {
				canvas.drawColor(0x69000000);
				int i=0;
				// The first role gets action 32 and the others get 31. Rows are 90 units apart on
				// the bool layout and 55 otherwise. For example, i=2 sits at y=265 or y=195.
				for (Role role : myRoles) {
					if (yykMainActivity.bool) {
						if(i==0){
							spxMap.paint(730, i*90+85, 32, 0, 0, canvas);
						}else{
							spxMap.paint(730, i*90+85, 31, 0, 0, canvas);
						}
						spxMapRole.paint(734, i*90+78, 0, role.name, 0, canvas);
						i++;
					} else {
						if(i==0){
							spxMap.paint(450, i*55+85, 32, 0, 0, canvas);
						}else{
							spxMap.paint(450, i*55+85, 31, 0, 0, canvas);
						}
						spxMapRole.paint(450, i*55+85, 0, role.name, 0, canvas);
						i++;
					}
				}
				if (yykMainActivity.bool) {
					// The arrow jumps 5 units at gameCount%10 values of 5 and 0. It keeps its last
					// spot in between, which gives a bob every 5 frames.
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 695;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 690;
						mapArrowY = 52;
					}
				} else {
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 428;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 423;
						mapArrowY = 52;
					}
				}
				spxMap.paint(mapArrowX, mapArrowY, 27, 0, 0, canvas);
			} else if (showIntro == 0 && (mission!=-1) ) {	
				canvas.drawColor(0x69000000);
				if (yykMainActivity.bool) {
					// picture: user bg;
					spxMap.paint(730, 85, 30, 0, 0, canvas);
					spxMapRole.paint(734, 78, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 695;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 690;
						mapArrowY = 52;
					}
				} else {
					spxMap.paint(450, 85, 30, 0, 0, canvas);
					spxMapRole.paint(450, 85, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
					if (yykMainActivity.gameCount % 10 == 5) {
						mapArrowX = 428;
						mapArrowY = 57;
					} else if (yykMainActivity.gameCount % 10 == 0) {
						mapArrowX = 423;
						mapArrowY = 52;
					}
				}
				spxMap.paint(mapArrowX, mapArrowY, 27, 0, 0, canvas);
			}
			showAppear(canvas);
			if (isConfirming) {
				int mode_x = (yykMainActivity.screenRect.centerX() - spxModeConfirm.getFrameWidth(0, 1) / 2);
				int mode_y = yykMainActivity.screenRect.bottom - spxModeConfirm.getFrameHeight(0, 0)
						- spxModeConfirm.getFrameHeight(0, 1);
				spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
				//picture:confirm text;
				canvas.drawBitmap(bmpConfirmRole, yykMainActivity.screenRect.centerX() - bmpConfirmRole.getWidth() / 2, 155, null);
				// Index 1 confirms after at least 12 frames, and until then it shows its lit
				// frame. The first confirm picks the enemy. The second confirm picks the player's
				// role and starts loading.
				if (showConfirmIndex == 1) {
					if (yykMainActivity.gameCount - tempGameCount >= 12L) {
						if (!isEnemySelected) {
							enemyFightRole = new Role(Role.getEnemyRoleName(level, mission));
							isEnemySelected = true;
							isConfirming = false;
							showConfirmIndex = 0;
							showIntro = 0;
							mapRoleX = 0;
						} else {
							// showIntro is a 1-based pick into myRoles here. It must be between 1
							// and myRoles.size(), or get() throws.
							myFightRole = myRoles.get(showIntro - 1);
							showConfirmIndex = 0;
							isEnemySelected = false;
							isConfirming = false;
							showConfirmIndex = 0;
							showIntro = 0;
							mapRoleX = 0;
							// Map resources are released before the loading-state resources are
							// initialised, and only then does the state change.
							data.release(13);
							data.init(3);
							setGameState(3);
							if(yykMainActivity.isMusic){
								mhelper.playMusic();
							}else{
								mhelper.pauseMusic();
							}
							isStoryMode = true;
						}
					} else {
						spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
					}
				} else if (showConfirmIndex == 2) {
					// Index 2 cancels after the same 12-frame delay and clears the selection
					// without picking a role.
					if (yykMainActivity.gameCount - tempGameCount >= 12L) {
						isConfirming = false;
						showConfirmIndex = 0;
						mapRoleX = 0;
						showIntro = 0;
					} else {
						spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
					}
				}
			}
		}
	}

	private void drawMapNotice(Canvas canvas) {
		if(yykMainActivity.bool){
			spxMap.paint(375, 240, 28, 0, 0, canvas);
			switch (level) {
			case 1:
				spxTalkRole.paint(225, 360, 0, 8, 0, canvas);
				break;
			case 2:
				//picture:first 2
				spxTalkRole.paint(225, 360, 0, 0, 0, canvas);
				break;
			case 3:
				//picture:first 3
				spxTalkRole.paint(225, 360, 0, 4, 0, canvas);
				break;
			}
			paint.setColor(Color.BLACK);
			// level must be between 1 and first.length, since it indexes data.first as level-1.
			// The talk-role frame is 8, 0 or 4 for levels 1 to 3.
			Tools.drawIntroduce(data.first[level-1], 16, 328, 177, 130, canvas, paint);
		}else{
			//picture:map status
			spxMap.paint(250, 160, 28, 0, 0, canvas);
			switch (level) {
			case 1:
				//picture:first
				spxTalkRole.paint(150, 240, 0, 8, 0, canvas);
				break;
			case 2:
				//picture:first 2
				spxTalkRole.paint(150, 240, 0, 0, 0, canvas);
				break;
			case 3:
				//picture:first 3
				spxTalkRole.paint(150, 240, 0, 4, 0, canvas);
				break;
			}
			paint.setColor(Color.BLACK);
			Tools.drawIntroduce(data.first[level-1], 16, 219, 118, 130, canvas, paint);
		}
	}
}
