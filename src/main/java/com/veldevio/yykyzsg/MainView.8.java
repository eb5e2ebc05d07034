package com.veldevio.yykyzsg;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import com.galrilor.hssg.entity.Anim;
import com.galrilor.hssg.entity.Item;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Soldier;
import com.galrilor.hssg.entity.Star;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainView extends View {

	public SoundHelper mhelper;
	public static ResManager data;

	private float angle;
	private Random r;
	boolean isShowing;
	public int missionLock;
	private float stringCount;

	public Role myFightRole;
	private float touchStartX, touchStartY;
	private long tempGameCount;
	private int hit;

	private boolean isBreak;

	private boolean showMapNotice;

	public int level, levelLock;

	private float touchEndX, touchEndY;

	public int gameState;
	public int showUpAnim;
	public int showDownAnim;
	private int lastGameState;
	public int uiFrameCount;
	private int uiFrameCount2;
	private int uiFrameCount3;
	private int mapRoleX;

	private boolean showModeLeftIntro;
	private boolean showModeRightIntro;
	private boolean showModeLeftLight;
	private boolean showModeRight;
	private boolean showModeRightLight;
	public boolean access;

	public static long gamePlayTime;
	private int score;
	private int opChoice;
	private boolean isOwnSelected;

	private boolean isConfirming;
	private int vsRoleIndex;
	private int showConfirmIndex;

	public Role enemyFightRole;

	private List<Role> myRoles;

	private List<Item> myItems;
	public List<Item> enemyItems;
	public List<Soldier> mySoldiers;
	public List<Soldier> enemySoldiers;
	private List<Anim> anims;
	private List<Star> stars;

	public Window window;
	private int windowTrunType;

	public Bitmap bmpTempWindow;
	private int starX, starY;
	public int mission;
	private RectF recModeLeft;
	private RectF recModeRight;
	private RectF recModeStart;
	private RectF recLeftSoft;
	private RectF recRightSoft;
	private RectF recModeYes;
	private RectF recModeNo;
	private RectF recStoryEasy;
	private RectF recStoryNormal;
	private RectF recStoryHard;
	private RectF recOpHelp;
	private RectF recOpSoundYes;
	private RectF recOpSoundNo;
	private RectF recOpShakeYes;
	private RectF recOpShakeNo;
	private RectF recOpMusicYes;
	private RectF recOpMusicNo;
	private RectF recLeftTop;
	private RectF[] vsRects;

	private void execVs() {
		if (!isConfirming) {
			if (Tools.isInRect(touchStartX, touchStartY, recLeftSoft)) {
				data.release(7);
				data.init(4);
				setGameState(4);
				isOwnSelected = false;
				vsRoleIndex = -1;
				return;
			}
			// Scanning from the last rect down with break means the highest index wins where rects
			// overlap. A touch that hits none keeps the previous choice.
			for (int i = vsRects.length - 1; i >= 0; i--) {
				if (Tools.isInRect(touchStartX, touchStartY, vsRects[i])) {
					vsRoleIndex = i;
					stringCount = 0;
					break;
				}
			}
			// Confirming needs a role already chosen; -1 means none.
			if (vsRoleIndex != -1 && Tools.isInRect(touchStartX, touchStartY, recRightSoft)) {
				isConfirming = true;
			}
		} else {
			if (Tools.isInRect(touchStartX, touchStartY, recModeYes)) {
				tempGameCount = yykMainActivity.gameCount;
				showConfirmIndex = 1;
			} else if (Tools.isInRect(touchStartX, touchStartY, recModeNo)) {
				tempGameCount = yykMainActivity.gameCount;
				showConfirmIndex = 2;
			}
		}
	}

	private void execMove() {
		if (windowTrunType == 0) {
			switch (gameState) {
			case 1:
				// The swipe must start or end at or right of the grid's left edge.
				if (touchStartX >= window.x || touchEndX >= window.x) {
					if (getDirection(touchStartX, touchStartY, touchEndX, touchEndY) == 0) {
						bmpTempWindow = getWindowBmp();
						// No turn starts when the drawing cache could not be captured.
						if (bmpTempWindow != null) {
							windowTrunType = 1;
						}
					} else if (getDirection(touchStartX, touchStartY, touchEndX, touchEndY) == 1) {
						bmpTempWindow = getWindowBmp();
						if (bmpTempWindow != null) {
							angle = 360;
							windowTrunType = 2;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	}

	// 剧情
	private void execStory() {
		if (Tools.isInRect(touchStartX, touchStartY, recLeftSoft)) {
			showUpAnim = 0;
			showDownAnim = 0;
			access = false;
			data.release(6);
			data.init(4);
			setGameState(4);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		} else if (access && Tools.isInRect(touchStartX, touchStartY, recModeStart)) {
			// showDownAnim holds the chosen difficulty, 1 to 3. Any other value leaves myRoles as
			// it is.
			level = showDownAnim;
			switch (level) {
			case 1:
				Role temp = new Role(8);
				// If the stage's lead role is missing, the roster is replaced by that role alone.
				// Once levelLock passes this level, the full fixed roster replaces it regardless.
				if (!Role.isContain(myRoles, temp)) {
					myRoles = new ArrayList<Role>();
					myRoles.add(temp);
				}
				if (levelLock > level) {
					myRoles = new ArrayList<Role>();
					myRoles.add(new Role(8));
					myRoles.add(new Role(9));
					myRoles.add(new Role(11));
					myRoles.add(new Role(5));
				}
				break;
			case 2:
				temp = new Role(0);
				if (!Role.isContain(myRoles, temp)) {
					myRoles = new ArrayList<Role>();
					myRoles.add(temp);
				}
				if (levelLock > level) {
					myRoles = new ArrayList<Role>();
					myRoles.add(new Role(0));
					myRoles.add(new Role(1));
					myRoles.add(new Role(2));
					myRoles.add(new Role(3));
				}
				break;
			case 3:
				temp = new Role(4);
				if (!Role.isContain(myRoles, temp)) {
					myRoles = new ArrayList<Role>();
					myRoles.add(temp);
				}
				if (levelLock > level) {
					myRoles = new ArrayList<Role>();
					myRoles.add(new Role(4));
					myRoles.add(new Role(6));
					myRoles.add(new Role(7));
				}
				break;
			}
			showUpAnim = 0;
			showDownAnim = 0;
			access = false;
			data.release(6);
			data.init(13);
			setGameState(14);
			if (missionLock == 1) {
				showMapNotice = true;
			}
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		}
		if (Tools.isInRect(touchStartX, touchStartY, recStoryEasy)) {
			if (levelLock >= 1 && showDownAnim != 1) {
				uiFrameCount = 0;
				showUpAnim = showDownAnim;
				showDownAnim = 1;
				isShowing = true;
				access = true;
			}
		} else if (Tools.isInRect(touchStartX, touchStartY, recStoryNormal)) {
			// Below the unlock level, a tap only starts payment, and only while unlock[0] is 0.
			// Selection still requires levelLock >= 2.
			if (levelLock < 2 && showDownAnim != 2) {
				if (XPay.unlock[0] == 0) {
					XPay.unlockType = 1;
					XPay.setPay((byte) (1));
				}

			}
			if (levelLock >= 2 && showDownAnim != 2) {
				uiFrameCount = 0;
				showUpAnim = showDownAnim;
				showDownAnim = 2;
				isShowing = true;
				access = true;
			}
		} else if (Tools.isInRect(touchStartX, touchStartY, recStoryHard)) {
			if (levelLock < 3 && showDownAnim != 3) {
				// Hard cannot be bought until medium is unlocked.
				if (levelLock == 1) {
					Toast.makeText(getContext(), "请先开启中等难度", Toast.LENGTH_SHORT).show();
				} else {
					if (XPay.unlock[1] == 0) {
						XPay.unlockType = 2;
						XPay.setPay((byte) (1));
					}
				}
			}
			if (levelLock >= 3 && showDownAnim != 3) {
				uiFrameCount = 0;
				showUpAnim = showDownAnim;
				showDownAnim = 3;
				isShowing = true;
				access = true;
			}
		}
	}

	// 选择
	private void execMode() {
		if (showModeLeftIntro || showModeRightIntro) {
			if (Tools.isInRect(touchStartX, touchStartY, recModeYes)) {
				showModeLeftLight = true;
				stringCount = 0;
				tempGameCount = yykMainActivity.gameCount;
			} else if (Tools.isInRect(touchStartX, touchStartY, recModeNo)) {
				showModeRightLight = true;
				stringCount = 0;
				tempGameCount = yykMainActivity.gameCount;
			}
		} else if (Tools.isInRect(touchStartX, touchStartY, recModeLeft)) {
			showModeLeftIntro = true;
			stringCount = 0;
			showModeRightIntro = false;
			showModeRight = false;
		} else if (Tools.isInRect(touchStartX, touchStartY, recModeRight)) {
			showModeRightIntro = true;
			stringCount = 0;
			showModeLeftIntro = false;
			showModeRight = false;
		} else if (Tools.isInRect(touchStartX, touchStartY, recRightSoft)) {
			data.release(4);
			data.init(2);
			setGameState(2);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
			this.stringCount = 0;
			isShowing = true;
		}
	}

	// 选项卡
	private void execOption() {
		// When opChoice is not 0, this resets it to 0, and the same tap then falls through to the
		// option checks below.
		if (Tools.isInRect(touchStartX, touchStartY, recRightSoft)) {
			if (opChoice != 0) {
				this.opChoice = 0;
				uiFrameCount = 0;
				stringCount = 0;
			} else {
				data.release(5);
				data.init(2);
				setGameState(2);
				if (yykMainActivity.isMusic) {
					mhelper.playMusic();
				} else {
					mhelper.pauseMusic();
				}
				isShowing = true;
			}
		}
		if (opChoice == 0) {
			tempGameCount = yykMainActivity.gameCount;
			opChoice = Tools.isInRect(touchStartX, touchStartY, recOpHelp) ? 11 : opChoice;
			// Yes is applied before No, so if the two rects overlapped No would win. A touch
			// outside both keeps the current value.
			yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY, recOpSoundYes) ? true
					: yykMainActivity.isSound;
			yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY, recOpSoundNo) ? false
					: yykMainActivity.isSound;
			yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY, recOpShakeYes) ? true
					: yykMainActivity.isShake;
			yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY, recOpShakeNo) ? false
					: yykMainActivity.isShake;
			if (Tools.isInRect(touchStartX, touchStartY, recOpMusicYes)) {
				yykMainActivity.isMusic = true;
				mhelper.setMusic(R.raw.logo);
				mhelper.playMusic();
			} else if (Tools.isInRect(touchStartX, touchStartY, recOpMusicNo)) {
				yykMainActivity.isMusic = false;
				mhelper.stopMusic();
			}
		}
	}

	private void isMusicTouched() {
		if (Tools.isInRect(touchStartX, touchStartY, recLeftTop)) {
			data.init(14);
			setGameState(15);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		}
	}

	// 游戏
	private void execPlay() {
		// getXByTouch and getYByTouch return -1 for touches outside the grid.
		if (!(window.getXByTouch(touchStartX, touchStartY) == -1
				|| window.getYByTouch(touchStartX, touchStartY) == -1)) {
			int tempX = window.getXByTouch(touchStartX, touchStartY);
			int tempY = window.getYByTouch(touchStartX, touchStartY);
			if (window.getRect(tempX, tempY) != null) {
				if (window.arr[tempY][tempX] == -1) {
					if (yykMainActivity.isSound) {
						mhelper.playSound(1);
					}
					window.countN = 0;
					window.countP = 0;
					window.index = 0;
					hit++;
					for (int i = 0; i < data.gameArr.length; i++) {
						for (int j = 0; j < data.gameArr[i].length; j++) {
							Star star = new Star(1, window.x + 2 + window.cellW * i, window.y + 2 + window.cellH * j);
							stars.add(star);
						}
					}
					addAnim();
					int[][] tempArr = window.getRect(tempX, tempY);
					Soldier.setSleep(enemySoldiers, System.currentTimeMillis());
					// The 36 slots match the 6x6 board built in releaseMission. setValue then
					// fills window.index of them, and only those are read below.
					window.points = new int[36][2];
					window.setValue(tempArr[0][0], tempArr[0][1],
							Math.abs(window.arr[tempArr[0][1]][tempArr[0][0]]), 0);
					mySoldiers.add(Soldier.CreateNewSoldier(1, myFightRole, true, window.countP, window.countN, hit));
					// Integer division means fewer than 4 cleared cells scores nothing. With
					// countN = 8 and countP = 3: 8/4*100 = 200, plus 2*100*3/10 = 60, so 260.
					score += (window.countN / 4 * 100 + ((window.countN / 4) * 100 * window.countP / 10));
					if (myFightRole.state == 0) {
						// The same base is used with 20 in place of 100, then scaled by the
						// enemy's addAngryvalue as a percentage bonus. With countN = 8, countP = 3
						// and addAngryvalue = 50: (40 + 12) * 150 / 100 = 78. Only a role in state
						// 0 gains sp.
						myFightRole.sp += (window.countN / 4 * 20 + ((window.countN / 4) * 20 * window.countP / 10))
								* (enemyFightRole.addAngryvalue + 100) / 100;
					}
					window.clear();
				} else {
					if (yykMainActivity.isSound) {
						mhelper.playSound(1);
					}
					window.countN = 0;
					window.countP = 0;
					window.index = 0;
					hit++;
					addAnim();
					int[][] tempArr = window.getRect(tempX, tempY);
					int rectValue = Math.abs(window.arr[tempY][tempX]);
					window.points = new int[36][2];
					window.setValue(tempArr[0][0], tempArr[0][1],
							Math.abs(window.arr[tempArr[0][1]][tempArr[0][0]]), 0);
					for (int i = 0; i < window.index; i++) {
						Star star = new Star(1, window.x + 2 + window.points[i][0] * window.cellW,
								window.y + 2 + window.points[i][1] * window.cellH);
						stars.add(star);
					}
					switch (rectValue) {
					case 2:
						// nextInt() can be negative, and so can its remainder, so abs keeps odds
						// in 0..3.
						int odds = Math.abs(r.nextInt() % 4);
						if (odds == 2) {
							if (Item.getItemCount(myItems, 2) != 0) {
								myItems.get(Item.getItemIndex(myItems, 2)).currentTime += myItems
										.get(Item.getItemIndex(myItems, 2)).liveTime;
							} else {
								myItems.add(new Item(2, myFightRole, true));
							}
						} else if (odds == 3) {
							if (Item.getItemCount(myItems, 3) == 0) {
								myItems.add(new Item(3, myFightRole, true));
								// A role with name 4 gets a second type-3 item on the first
								// pickup, offset 30 px left.
								if (myFightRole.name == 4) {
									Item item3 = new Item(3, myFightRole, true);
									item3.x -= 30;
									myItems.add(item3);
								}
							} else if (Item.getItemCount(myItems, 3) < 2) {
								Item item3 = new Item(3, myFightRole, true);
								// Each extra type-3 item is shifted 30 px further left per copy
								// already held. No more are added once two exist.
								item3.x -= Item.getItemCount(myItems, 3) * 30;
								myItems.add(item3);
							}
						} else if (odds == 0) {
							myItems.add(new Item(0, myFightRole, true));
							myFightRole.hp = myFightRole.hp + 200;
						} else if (odds == 1) {
							myItems.add(new Item(1, myFightRole, true));
							if (myFightRole.state == 0) {
								myFightRole.sp = myFightRole.sp + 100;
							}
						}
						break;
					case 3:
						mySoldiers.add(
								Soldier.CreateNewSoldier(3, myFightRole, true, window.countP, window.countN, hit));
						break;
					case 4:
						mySoldiers.add(
								Soldier.CreateNewSoldier(4, myFightRole, true, window.countP, window.countN, hit));
						break;
					case 5:
						mySoldiers.add(
								Soldier.CreateNewSoldier(5, myFightRole, true, window.countP, window.countN, hit));
						break;
					}
					// Same score and sp rules as the whole-board branch above; see the worked
					// numbers there.
					score += (window.countN / 4 * 100 + ((window.countN / 4) * 100 * window.countP / 10));
					if (myFightRole.state == 0) {
						myFightRole.sp += (window.countN / 4 * 20 + ((window.countN / 4) * 20 * window.countP / 10))
								* (enemyFightRole.addAngryvalue + 100) / 100;
					}
				}
			} else if (window.arr[tempY][tempX] == 1) {
				// The tapped position is kept in starX/starY, and 99 marks the cell so a second
				// tap does not match the value 1 again.
				window.arr[tempY][tempX] = 99;
				starX = tempX;
				starY = tempY;
				stars.add(new Star(2, window.x + window.cellW * tempX, window.y + window.cellH * tempY));
			} else if (window.arr[tempY][tempX] != 0) {
				// A miss breaks the chain. The next successful tap brings hit back to 0.
				hit = -1;
				window.arr[tempY][tempX] = 0;
				stars.add(new Star(1, window.x + window.cellW * tempX, window.y + window.cellH * tempY));
				if (yykMainActivity.isSound) {
					mhelper.playSound(2);
				}
			}
		}
	}

	private void addAnim() {
		// hit starts at -1, so these fire on the 2nd, 4th and 6th consecutive successful taps.
		if (hit == 1) {
			anims.add(new Anim(0));
		}
		if (hit == 3) {
			anims.add(new Anim(1));
		}
		if (hit == 5) {
			anims.add(new Anim(2));
		}
	}

	public double getDistance(double startX, double startY, double stopX, double stopY) {
		return Math.sqrt((stopX - startX) * (stopX - startX) + (stopY - startY) * (stopY - startY));
	}

	/**
	 * The mapping is reversed in the top third of the screen. The vertical delta is used only when
	 * x is exactly unchanged. A tap with no movement returns 1 in the top third and 0 below it.
	 */
	public int getDirection(double startX, double startY, double stopX, double stopY) {
		if (startY < yykMainActivity.screenRect.bottom / 3) {
			if (startX == stopX) {
				return stopY - startY > 0 ? 0 : 1;
			} else {
				return stopX - startX > 0 ? 0 : 1;
			}
		} else {
			if (startX == stopX) {
				return stopY - startY > 0 ? 1 : 0;
			} else {
				return stopX - startX > 0 ? 1 : 0;
			}
		}
	}

	public Bitmap getWindowBmp() {
		MainView.this.setDrawingCacheEnabled(true);
		Bitmap bmp = null;
		if (MainView.this.getDrawingCache() != null) {
			bmp = Bitmap.createBitmap(MainView.this.getDrawingCache(), window.x, window.y,
					window.arr.length * window.cellW, window.arr.length * window.cellH);
			MainView.this.setDrawingCacheEnabled(false);
		}
		return bmp;
	}

	/**
	 * lastGameState changes only on a real state change, and entering 6 from 15 leaves it
	 * untouched. Frame counters survive only when the previous state was 6, 1 or 15.
	 */
	public void setGameState(int gameState) {
		isBreak = yykMainActivity.bool ? false : isBreak;
		if (gameState == 6 && this.gameState == 1) {
			data.mc.time.setRunning(true);
		}
		if (this.gameState != gameState && !(gameState == 6 && this.gameState == 15)) {
			lastGameState = this.gameState;
		}
		if (!(lastGameState == 6 || lastGameState == 1 || lastGameState == 15)) {
			uiFrameCount = uiFrameCount2 = uiFrameCount3 = 0;
		}
		stringCount = 0;
		if (gameState == 6) {
			if (yykMainActivity.isMusic) {
				mhelper.pauseMusic();
			}
		}
		// This always leaves tempGameCount at 0.
		tempGameCount = tempGameCount != 0 ? 0 : tempGameCount;
		this.gameState = gameState;
	}

	/**
	 * Resets all per-mission state. The grid origin depends on yykMainActivity.bool, and hit
	 * returns to -1 so the chain starts fresh.
	 */
	private void releaseMission() {
		enemyFightRole = null;
		myFightRole = null;
		score = 0;
		mission = -1;
		window = new Window();
		if (yykMainActivity.bool) {
			window.x = 330;
			window.y = -120;
		} else {
			window.x = 190;
			window.y = -100;
		}
		data.gameArr = new int[6][6];
		window.setArr(data.gameArr);
		hit = -1;
		mapRoleX = 0;
		myItems = new ArrayList<Item>();
		enemyItems = new ArrayList<Item>();
		mySoldiers = new ArrayList<Soldier>();
		enemySoldiers = new ArrayList<Soldier>();
		anims = new ArrayList<Anim>();
		stars = new ArrayList<Star>();
	}

	/**
	 * The role list is cleared only when yykMainActivity.bool is false.
	 */
	private void releaseLevel() {
		if (yykMainActivity.bool) {
			releaseMission();
		} else {
			myRoles = new ArrayList<Role>();
			System.out.println("ggggggggg");
			releaseMission();
		}
	}

	private void checkFee_jiaxue() {
		// 游戏中的加血操作
		System.out.println("游戏中加血");
	}

	/**
	 * Polls every 100 ms for the life of the process. Once not activated and 180000 ms (3 * 60 *
	 * 1000) have passed since gamePlayTime, checkFee_jiHuo runs. An interrupt is printed and the
	 * outer loop restarts, so interrupting does not end the thread.
	 */
	public void logicType0() {
		// 轮询激活状态：未激活且游戏时间满三分钟时提示激活
		new Thread() {
			@Override
			public void run() {
				while (true) {
					try {
						while (true) {
							boolean tempB = GameInterface.getActivateFlag(XPay.billingIndex[0]);
							if (!tempB) {
								if (System.currentTimeMillis() - gamePlayTime >= 3 * 60 * 1000) {
									checkFee_jiHuo();
								}
							}
							Thread.sleep(100);
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}

	private void checkFee_jiHuo() {
		// The flag is read again here, so a payment completed between polls is not prompted for.
		boolean tempB = GameInterface.getActivateFlag(XPay.billingIndex[0]);
		if (!tempB) {
			setGameState(6);
			XPay.setPay((byte) (0));
			System.out.println("激活游戏");
		}
	}
}
