package com.veldevio.yykyzsg;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;

import com.galrilor.hssg.db.DBHelper;
import com.galrilor.hssg.entity.Record;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Time;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import java.util.ArrayList;
import java.util.List;

public class MainView extends View {
// 游戏时间
public static long gamePlayTime;
// 显示游戏中游戏说明的图片
public Bitmap bmpPlayBackGround;
// 显示标识的图片
public Bitmap bmpFlag;
// 对话框的背景图片
public Bitmap bmpTalkDialogBackground;
// 表示各种遮罩的图片
public Bitmap[] bmpShades;
// 表示战斗失败的图片
public Bitmap[] bmpFaileds;
// 表示Ready状态的图片
public Bitmap[] bmpReadys;
// 用来描述地图的精灵
public SpriteX spxMap;
// 用来表示赢的状态的精灵
public SpriteX spxVictory;
public SpriteX spxMapRole;
public SpriteX spxTalkRole;
public SpriteX spxBigRoleName;
// 当前任务中的敌方武将
public Role enemyFightRole;
// 创建绘图工具类
private Paint paint;
// 目前处于的关卡
public int level;
// 目前处于的任务
public int mission;
// 地图中的任务锁定
public int missionLock;
private boolean isEnemySelected;
public int uiFrameCount;
private int uiFrameCount2;
private int uiFrameCount3;
private int shadeFrameCount;
private int showIntro;
// 武将介绍的x偏移
private int mapRoleX;
private List<Record> records;
private Record record;
// 我方武将列表
private List<Role> myRoles;
// 介绍文字的滚动偏移
private float stringCount;
private int stringIndex;
private boolean isTalked;
private long tempGameCount;
boolean isShowing;
// 是否赢的状态
private boolean isVisctory;
// 是不是故事模式（用于是否多次输赢加入记录）
private boolean isStoryMode;
// 矩阵类
private Matrix talkMatrix;
private Matrix mapMartix;
// 游戏时间精灵
public SpriteX spxTime;
// 游戏时间
public Time time;
// 游戏的资源管理器
public static ResManager data;
// 创建声音管理器
public SoundHelper mhelper;
// 数据库帮助器
public DBHelper dbHelper;

/**
 * Slides a role card in from the right and scrolls its intro text. With isEnemySelected the card
 * shows our role number showIntro; otherwise only showIntro 1 is drawn, for the enemy guarding
 * level and mission. showIntro 1 assumes myRoles is not empty; slots 2 to 4 check the list size
 * first.
 */
private void showAppear(Canvas canvas) {
		// 滑入武将介绍，介绍文字向上滚动
		if (yykMainActivity.bool) {
			if (showIntro != 0) {
				canvas.drawColor(1761607680);
				// The card moves 20 px per frame and stops at -480, so it takes 24 frames to
				// settle.
				if (mapRoleX > -480) {
					mapRoleX -= 20;
				}
			}
			if (isEnemySelected) {
				if (showIntro == 1) {
					spxMap.paint(mapRoleX + 890, 150, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 85, 32, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 78, 0, myRoles.get(0).name, 0, canvas);
					// Each card wraps its clip in save and restore so the text clip does not carry
					// over to later drawing. The title is drawn before clipping so it stays
					// visible.
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 70, paint);
					canvas.clipRect(mapRoleX + 805, 80, mapRoleX + 805 + 170, 250);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 120 + stringCount, 170, canvas, paint);
					// The text scrolls up 0.2 px per frame and jumps back to 0 once below -240, a
					// cycle of about 1200 frames.
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 2 && myRoles.size() >= 2) {
					spxMap.paint(mapRoleX + 890, 240, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 175, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 168, 0, myRoles.get(1).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 160, paint);
					canvas.clipRect(mapRoleX + 805, 170, mapRoleX + 805 + 170, 340);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 210 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 3 && myRoles.size() >= 3) {
					spxMap.paint(mapRoleX + 890, 330, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 265, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 258, 0, myRoles.get(2).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 250, paint);
					canvas.clipRect(mapRoleX + 805, 260, mapRoleX + 805 + 170, 430);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 300 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 4 && myRoles.size() >= 4) {
					spxMap.paint(mapRoleX + 890, 420, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 730, 355, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 734, 348, 0, myRoles.get(3).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 805, 340, paint);
					canvas.clipRect(mapRoleX + 805, 350, mapRoleX + 805 + 170, 520);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 805, 390 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				}
			} else if (showIntro == 1) {
				spxMap.paint(mapRoleX + 890, 150, 28, 0, 0, canvas);
				spxMap.paint(mapRoleX + 730, 85, 30, 0, 0, canvas);
				spxMapRole.paint(mapRoleX + 734, 78, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
				canvas.save();
				canvas.drawText("驻守武将：" + data.roleName[Role.getEnemyRoleName(level, mission)], mapRoleX + 805, 70, paint);
				canvas.clipRect(mapRoleX + 805, 80, mapRoleX + 805 + 170, 250);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.introduce[Role.getEnemyRoleName(level, mission)], 16, mapRoleX + 805, 120 + stringCount, 170, canvas, paint);
				stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
				canvas.restore();
			}
		} else {
			if (showIntro != 0) {
				canvas.drawColor(1761607680);
				// Here the card moves 10 px per frame and stops at -360, which takes 36 frames.
				if (mapRoleX > -360) {
					mapRoleX -= 10;
				}
			}
			if (isEnemySelected) {
				if (showIntro == 1) {
					spxMap.paint(mapRoleX + 590, 150, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 85, 32, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 85, 0, myRoles.get(0).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 110, paint);
					canvas.clipRect(mapRoleX + 510, 120, mapRoleX + 680, 200);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 200 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 2 && myRoles.size() >= 2) {
					spxMap.paint(mapRoleX + 590, 200, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 140, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 140, 0, myRoles.get(1).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 160, paint);
					canvas.clipRect(mapRoleX + 510, 170, mapRoleX + 680, 260);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 270 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 3 && myRoles.size() >= 3) {
					spxMap.paint(mapRoleX + 590, 130, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 195, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 195, 0, myRoles.get(2).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 90, paint);
					canvas.clipRect(mapRoleX + 510, 100, mapRoleX + 680, 190);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 190 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				} else if (showIntro == 4 && myRoles.size() >= 4) {
					spxMap.paint(mapRoleX + 590, 180, 28, 0, 0, canvas);
					spxMap.paint(mapRoleX + 470, 250, 31, 0, 0, canvas);
					spxMapRole.paint(mapRoleX + 470, 250, 0, myRoles.get(3).name, 0, canvas);
					canvas.save();
					canvas.drawText("本方武将：" + data.roleName[myRoles.get(showIntro - 1).name], mapRoleX + 510, 140, paint);
					canvas.clipRect(mapRoleX + 510, 150, mapRoleX + 680, 235);
					paint.setColor(Color.BLACK);
					Tools.drawIntroduce(data.introduce[myRoles.get(showIntro - 1).name], 16, mapRoleX + 510, 250 + stringCount, 170, canvas, paint);
					stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
					canvas.restore();
				}
			} else if (showIntro == 1) {
				spxMap.paint(mapRoleX + 590, 150, 28, 0, 0, canvas);
				spxMap.paint(mapRoleX + 470, 85, 30, 0, 0, canvas);
				spxMapRole.paint(mapRoleX + 470, 85, 0, Role.getEnemyRoleName(level, mission), 0, canvas);
				canvas.save();
				canvas.drawText("驻守武将：" + data.roleName[Role.getEnemyRoleName(level, mission)], mapRoleX + 510, 110, paint);
				canvas.clipRect(mapRoleX + 510, 120, mapRoleX + 680, 200);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.introduce[Role.getEnemyRoleName(level, mission)], 16, mapRoleX + 510, 200 + stringCount, 170, canvas, paint);
				stringCount = stringCount < -240 ? 0 : stringCount - 0.2f;
				canvas.restore();
			}
		}
	}

/**
 * Pops the level flag in at scales 0.3, 0.6 and 1, one step every 10th gameCount. It returns true
 * only once uiFrameCount reaches 2. Any level other than 1 to 3 draws at 0,0.
 */
private boolean showScale(Canvas canvas) {
		int x_flag = 0;
		int y_flag = 0;
		boolean b = true;
		float bitScale = 0;
		isShowing = true; 
		if (yykMainActivity.bool) {
			if (level == 1) {
				x_flag = 333;
				y_flag = 308;
			} else if (level == 2) {
				x_flag = 102;
				y_flag = 11;
			} else if (level == 3) {
				x_flag = 191;
				y_flag = 357;
			}
		} else {
			if (level == 1) {
				x_flag = 124;
				y_flag = 184;
			} else if (level == 2) {
				x_flag = 97;
				y_flag = -12;
			} else if (level == 3) {
				x_flag = 31;
				y_flag = 215;
			}
		}

		switch (uiFrameCount) {
		case 0:
			bitScale = 0.3f;
			break;
		case 1:
			bitScale = 0.6f;
			break;
		case 2:
			bitScale = 1;
			break;
		}
		mapMartix.setTranslate(x_flag, y_flag);
		// Scaling about the bitmap centre keeps the flag centred on its spot while it grows.
		mapMartix.postScale(bitScale, bitScale, x_flag + bmpFlag.getWidth() / 2, y_flag + bmpFlag.getHeight() / 2);
		canvas.drawBitmap(bmpFlag, mapMartix, paint);
		if (uiFrameCount >= 2) {
			b = true;
			isShowing = false;
		} else {
			if (yykMainActivity.gameCount % 10 == 0) {
				++uiFrameCount;
			}
			b = false;
		}
		return b;

	}

/**
 * Shows the four shade frames, one step every 8th gameCount, and returns true once all are done.
 * When frame 3 is reached, isTalked is cleared so the dialogue can start after the shade.
 */
private boolean drawShade(Canvas canvas) {
		boolean b = false;
		if (shadeFrameCount >= 4) {
			b = true;
		} else {
			canvas.drawBitmap(bmpShades[shadeFrameCount], 0, 0, null);
			if (yykMainActivity.gameCount % 8 == 0) {
				shadeFrameCount++;
				if (shadeFrameCount == 3) {
					tempGameCount = yykMainActivity.gameCount;
					isTalked = false;
				}
			}
		}
		return b;
	}

/**
 * Levels 1, 2 and 3 use actions 0, 9 and 18, and any other level falls back to 0. The glow is
 * centred on the collide box picked by missionLock.
 */
private void drawMapLight(Canvas canvas) {
		int action = 0;
		switch (level) {
		case 1:
			action = 0;
			break;
		case 2:
			action = 9;
			break;
		case 3:
			action = 18;
			break;
		default:
			break;
		}
		int x = (int) spxMap.getCollide(action, 0, missionLock).centerX();
		int y = (int) spxMap.getCollide(action, 0, missionLock).centerY();
		// 绘制亮光
		spxMap.paint(x, y, 35, (uiFrameCount3)
				% spxMap.getMaxFrameByAction(35), 0, canvas);
		if (yykMainActivity.gameCount % 6 == 0) {
			++uiFrameCount3;
		}

	}

/**
 * uiFrameCount is shared with showScale, drawTalk and drawFailed, and this starts from whatever
 * value it holds.
 */
private void drawVictory(Canvas canvas) {
		spxVictory.paint(yykMainActivity.screenRect.centerX(), yykMainActivity.screenRect.centerY(), 0,uiFrameCount, 0, canvas);
		if (uiFrameCount >= spxVictory.getMaxFrameByAction(0) - 1) {
			record = new Record();
			records = new ArrayList<Record>();
			// In story mode the record is saved and the list is reloaded from the database.
			// Otherwise the list holds only this one record.
			if (isStoryMode)
			{
				dbHelper.saveRecord(record, level, mission);
				records = dbHelper.readRecord(level, mission);
			}
			else
			{
				records.add(record);
			}
			isVisctory = true;
			data.release(8);
			data.init(10);
			setGameState(9);
			// Music is swapped only when it is switched on.
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
				mhelper.setMusic(R.raw.logo);
				mhelper.playMusic();
			}
		} else if (yykMainActivity.gameCount % 8 == 0) {
			++uiFrameCount;
		}

	}

/**
 * Zooms the play background down over uiFrameCount 0 to 3. For values above 3 the matrix keeps its
 * last setting.
 */
private void drawTalk(Canvas canvas) {
		// 贴背景（游戏的操作说课），并且进行缩放矩阵
			if (yykMainActivity.bool)
			{
				if (uiFrameCount == 0) {
					talkMatrix.setScale(1.6f, 1.4f, 720, 160);
				} else if (uiFrameCount == 1) {
					talkMatrix.setScale(1.4f, 1.2f, 720, 160);
				} else if (uiFrameCount == 2) {
					talkMatrix.setScale(1.2f, 1.1f, 720, 160);
				} else if (uiFrameCount == 3) {
					talkMatrix.setScale(1.0f, 1.0f);
				}
			}
			else
			{
				if (uiFrameCount == 0) {
					talkMatrix.setScale(1.6f, 1.4f, 460, 160);
				} else if (uiFrameCount == 1) {
					talkMatrix.setScale(1.4f, 1.2f, 460, 160);
				} else if (uiFrameCount == 2) {
					talkMatrix.setScale(1.2f, 1.1f, 460, 160);
				} else if (uiFrameCount == 3) {
					talkMatrix.setScale(1.0f, 1.0f);
				}
			}
			canvas.drawBitmap(bmpPlayBackGround, talkMatrix, paint);
			// 当结束对话之后就进入ready进行绘制图片（即引入游戏的关卡）。

			if (stringIndex > data.talkAbout[level - 1][mission - 1].length - 1) {
				isTalked = true;
				if (drawReady(canvas)) {
					if (uiFrameCount >= 3) {
						time = new Time(spxTime);
						stringIndex = 0;
						shadeFrameCount = 0;
						data.release(12);
						setGameState(1);
						// gamePlayTime is wall-clock time at the moment play begins.
						gamePlayTime = System.currentTimeMillis();
						return;
					} else {
						if (yykMainActivity.gameCount % 6 == 0) {
							++uiFrameCount;
						}
					}
				}
			}

			// Dialogue is drawn only after the shade has finished.
			if (drawShade(canvas)) {
				if (!isTalked) {
					// Every dialogue line must contain the full-width colon. Without it indexOf
					// gives -1 and substring throws.
					String roleName = data.talkAbout[level - 1][mission - 1][stringIndex]
							.substring(
									0,
									data.talkAbout[level - 1][mission - 1][stringIndex]
											.indexOf("："));
					boolean b = true;
					// A line spoken by the enemy role goes in the enemy box; any other speaker is
					// drawn on our side.
					if (roleName.equals(Role.getRoleName(enemyFightRole.name))) {
						b = false;
					} else {
						b = true;
					}
					drawTalkDetail(roleName, canvas, b);
				}
			}
	}

private void drawTalkDetail(String roleName, Canvas canvas, boolean ismy) {
		// 对话框
		if (ismy) {
			canvas.drawBitmap(bmpTalkDialogBackground, 110, 30, null);
			// An unknown speaker name only gets printed, leaving the dialog box empty.
			if (Role.getRoleName(roleName) < 0) {
				System.out.println(roleName);
			} else {
				spxTalkRole.paint(100, 175, 0, Role
						.getRoleName(roleName), 0, canvas);
				spxBigRoleName.paint(100, 175, 1, 8, 0, canvas);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.talkAbout[level - 1][mission - 1][stringIndex],16, 180, 70, 130, canvas, paint);
			}
		} else {
			if (yykMainActivity.bool)
			{
				canvas.drawBitmap(bmpTalkDialogBackground, 470, 270, null);
				// 坐标
				spxTalkRole.paint(720, 430, 0, enemyFightRole.name, 0, canvas);
				spxBigRoleName.paint(720, 430, 0, enemyFightRole.name, 0, canvas);
				// 内容
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.talkAbout[level - 1][mission - 1][stringIndex], 16,490, 300, 130, canvas, paint);
			}
			else
			{
				canvas.drawBitmap(bmpTalkDialogBackground, 135, 145, null);
				spxTalkRole.paint(380, 290, 0, enemyFightRole.name, 0, canvas);
				spxBigRoleName.paint(380, 290, 0, enemyFightRole.name, 0, canvas);
				paint.setColor(Color.BLACK);
				Tools.drawIntroduce(data.talkAbout[level - 1][mission - 1][stringIndex], 16,185, 185, 130, canvas, paint);
			}

		}
	}

/**
 * Centres each ready frame on the screen, one step every 16th gameCount, and returns true after
 * the last frame. uiFrameCount2 is never reset here.
 */
private boolean drawReady(Canvas canvas) {
		boolean b = false;
		if (uiFrameCount2 >= bmpReadys.length) {
			b = true;
		} else {
			canvas.drawBitmap(bmpReadys[uiFrameCount2],
					yykMainActivity.screenRect.centerX()
							- bmpReadys[uiFrameCount2].getWidth() / 2,
					yykMainActivity.screenRect.centerY()
							- bmpReadys[uiFrameCount2].getHeight() / 2, null);
			if (yykMainActivity.gameCount % 16 == 0) {
				++uiFrameCount2;
			}
		}
		return b;
	}

/**
 * The last failed frame switches resources, state and music. In story mode the records are only
 * read, and nothing is saved.
 */
private void drawFailed(Canvas canvas) {
		canvas.drawBitmap(bmpFaileds[uiFrameCount], 0, 0, null);
		if (uiFrameCount >= bmpFaileds.length - 1) {
			data.release(9);
			data.init(10);
			setGameState(9);
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
				mhelper.setMusic(R.raw.logo);
				mhelper.playMusic();
			}
			record = new Record();
			records = new ArrayList<Record>();
			if (isStoryMode)
			{
				records = dbHelper.readRecord(level, mission);
			}
			else
			{
				records.add(record);
			}
			isVisctory = false;
		} else if (yykMainActivity.gameCount % 8 == 0) {
			++uiFrameCount;
		}

	}

}
