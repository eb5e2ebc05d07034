package com.veldevio.yykyzsg;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import cn.cmgame.billing.api.GameInterface;
import com.galrilor.hssg.entity.AddItem;
import com.galrilor.hssg.entity.Anim;
import com.galrilor.hssg.entity.Item;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Soldier;
import com.galrilor.hssg.entity.Star;
import com.galrilor.hssg.entity.Time;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class MainView extends View {

	private boolean isStoryMode;

	private List<Item> myItems;
	public  List<Item> enemyItems;

	public  Window window;
	
	private List<Star> stars;
	
	private List<Anim> anims;

	public List<Soldier> mySoldiers;
	public List<Soldier> enemySoldiers;
	
	public Role myFightRole;
	public Role enemyFightRole;

	public static ResManager data;

	public SpriteX spxScore;
	
	public SpriteX spxName;

	public SpriteX spxPlayRole;
	public SpriteX spxAngry;
	public SpriteX spxVeryAngry;

	public Time time;
	
	private int score;

	public AddItem additem;
	
	private Random r;

	private int starX;
	private int starY;

	public static long gamePlayTime;

	public boolean isJiaXue;

	public Bitmap bmpScene;

	public Bitmap bmpScene_shade;

	public Bitmap bmpPlayBackGround;

	boolean isShowing;

	public int uiFrameCount;

	public Bitmap bmpStageFigure;

	public Bitmap bmpStageWord;

	private int uiFrameCount2;

	public Bitmap bmp_smoke_1;
	public Bitmap bmp_smoke_2;
	public Bitmap bmp_smoke_3;
	public Bitmap bmp_smoke_4;
	public Bitmap bmp_smoke_5;

	public static boolean isJihuo;

	public SoundHelper mhelper;

	public int mission;
	public int level;

	/**
	 * Plays smoke frames 1 to 5, advancing one frame every eighth tick. Frame 0 shows only the
	 * window. Returns true, with isShowing false, once the count reaches 6.
	 */
	private boolean showPlayStartAnim(Canvas canvas) {

		if (uiFrameCount >= 6) {
			isShowing = false;
			return true;
		}
		switch(uiFrameCount) {
			case 1:
				canvas.drawBitmap(bmp_smoke_1, yykMainActivity.screenRect.right - bmp_smoke_1.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_1.getHeight(), null);
				// The window's y offset depends on the layout and is set only on the first smoke
				// frame.
				if (yykMainActivity.bool) {
					window.y = 35;
				} else {
					window.y = 30;
				}
				break;
			case 2:
				canvas.drawBitmap(bmp_smoke_2, yykMainActivity.screenRect.right - bmp_smoke_2.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_2.getHeight(), null);
				break;
			case 3:
				canvas.drawBitmap(bmp_smoke_3, yykMainActivity.screenRect.right - bmp_smoke_3.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_3.getHeight(), null);
				break;
			case 4:
				canvas.drawBitmap(bmp_smoke_4, yykMainActivity.screenRect.right - bmp_smoke_4.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_4.getHeight(), null);
				break;
			case 5:
				canvas.drawBitmap(bmp_smoke_5, yykMainActivity.screenRect.right - bmp_smoke_5.getWidth(), yykMainActivity.screenRect.bottom - bmp_smoke_5.getHeight(), null);
				break;
		}
		window.down();
		window.paint(canvas);
		if (yykMainActivity.gameCount % 8 == 0) {
			uiFrameCount = uiFrameCount >= 6 ? 5 : uiFrameCount + 1;
		}
		isShowing = true;
		return false;
	}

	private void drawPlay(Canvas canvas) {

		canvas.drawBitmap(bmpPlayBackGround, 0, 0, null);
		canvas.drawBitmap(bmpScene,  16, yykMainActivity.screenRect.bottom - 16 - bmpScene.getHeight(), null);
		canvas.drawBitmap(bmpScene_shade, 16, yykMainActivity.screenRect.bottom - 16 - bmpScene.getHeight(), null);

		// ask for activation once the game has been played for five minutes without it
		if (!isJihuo && !GameInterface.getActivateFlag(XPay.billingIndex[0]) && System.currentTimeMillis() - gamePlayTime >= 5 * 60 * 1000) {
			// isJihuo is static and set before the prompt, so the prompt is raised at most once
			// per process.
			isJihuo = true;
			setGameState(6);
			XPay.setPay((byte)0);
		}

		if (yykMainActivity.bool) {

			if (myFightRole.state == 1) {
				// In this layout action 1 is drawn behind the role and action 0 over it; the other
				// layout swaps them.
				spxAngry.paint(55, 190, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(60, 235, 0, myFightRole.name, 0, canvas);
				spxAngry.paint(55, 190, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (myFightRole.state == 2) {
				spxVeryAngry.paint(55, 190, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(60, 235, 0, myFightRole.name, 0, canvas);
				spxVeryAngry.paint(55, 190, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (myFightRole.state == 0) {
				spxPlayRole.paint(60, 235, 0, myFightRole.name, 0, canvas);
			}

			if (enemyFightRole.state == 1) {
				spxAngry.paint(220, 190, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(215, 235, 0, enemyFightRole.name, 0, canvas);
				spxAngry.paint(220, 190, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (enemyFightRole.state == 2) {
				spxVeryAngry.paint(220, 190, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(215, 235, 0, enemyFightRole.name, 0, canvas);
				spxVeryAngry.paint(220, 190, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (enemyFightRole.state == 0) {
				spxPlayRole.paint(215, 235, 0, enemyFightRole.name, 0, canvas);
			}

			// The rage frame moves on only every eighth tick; each paint wraps it with the
			// action's frame count.
			if (yykMainActivity.gameCount % 8 == 0) {
				uiFrameCount2 = uiFrameCount2 + 1;
			}

			if (yykMainActivity.isChinese) {

				spxName.paint(8, 130, 0, myFightRole.name, 0, canvas);
				spxName.paint(245, 130, 0, enemyFightRole.name, 0, canvas);

				if (isStoryMode) {
					canvas.drawBitmap(bmpStageWord, 60, 15, null);
					canvas.drawBitmap(bmpStageFigure, 60 * 2, 15, null);
				}

			}

		} else {

			if (myFightRole.state == 1) {
				spxAngry.paint(35, 150, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(35, 150, 0, myFightRole.name, 0, canvas);
				spxAngry.paint(35, 150, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (myFightRole.state == 2) {
				spxVeryAngry.paint(35, 120, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(35, 150, 0, myFightRole.name, 0, canvas);
				spxVeryAngry.paint(35, 120, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (myFightRole.state == 0){
				spxPlayRole.paint(35, 150, 0, myFightRole.name, 0, canvas);
			}

			if (enemyFightRole.state == 1) {
				spxAngry.paint(130, 150, 0, uiFrameCount2 % spxAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(130, 150, 0, enemyFightRole.name, 0, canvas);
				spxAngry.paint(130, 150, 1, uiFrameCount2 % spxAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (enemyFightRole.state == 2) {
				spxVeryAngry.paint(130, 150, 0, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(0), 0, canvas);
				spxPlayRole.paint(130, 150, 0, enemyFightRole.name, 0, canvas);
				spxVeryAngry.paint(130, 150, 1, uiFrameCount2 % spxVeryAngry.getMaxFrameByAction(1), 0, canvas);
			} else if (enemyFightRole.state == 0) {
				spxPlayRole.paint(130, 150, 0, enemyFightRole.name, 0, canvas);
			}

			if (yykMainActivity.gameCount % 8 == 0) {
				uiFrameCount2 = uiFrameCount2 + 1;
			}

			if (yykMainActivity.isChinese) {
				spxName.paint(10, 90, 0, myFightRole.name, 0, canvas);
				spxName.paint(170, 90, 0, enemyFightRole.name, 0, canvas);
				if (isStoryMode) {
					canvas.drawBitmap(bmpStageWord, 60 / 2, 15, null);
					canvas.drawBitmap(bmpStageFigure, 60, 15, null);
				}
			} else {
				spxName.paint(37, 147, 0, myFightRole.name, 0, canvas);
				spxName.paint(131, 147, 0, enemyFightRole.name, 0, canvas);
				if (isStoryMode) {
					canvas.drawBitmap(bmpStageWord, 5, 15, null);
					canvas.drawBitmap(bmpStageFigure, 110, 13, null);
				}
			}

		}

		drawHpSp(canvas);
		// Offered while hp is above 0 and at most a third of maxHp, and only while isJiaXue is
		// false.
		if (!isJiaXue && myFightRole.hp <= myFightRole.maxHp / 3 && myFightRole.hp > 0) {
			checkFee_jiaxue();
		}

		// Nothing below runs while the opening smoke frames are still showing.
		if (showPlayStartAnim(canvas)) {
			drawWindow(canvas);
			if (time.isRunning()) {
				time.paint(canvas);
			}

			// Full sp starts rage: state 1 while hp is at least a third of maxHp, else state 2.
			// The third uses integer division, e.g. maxHp 100 gives 33.
			if (myFightRole.state == 0 && myFightRole.sp >= myFightRole.maxSp) {
				
				if (myFightRole.hp >= myFightRole.maxHp/3) {
					myFightRole.state = 1;
					myFightRole.angryStartTime = System.currentTimeMillis();
				} else {
					myFightRole.state = 2;
					myFightRole.angryStartTime = System.currentTimeMillis();
				}
			}
			
			if (enemyFightRole.state == 0 && enemyFightRole.sp >= enemyFightRole.maxSp) {
				
				if (enemyFightRole.hp >= enemyFightRole.maxHp/3) {
					enemyFightRole.state = 1;
					enemyFightRole.angryStartTime = System.currentTimeMillis();
				} else {
					enemyFightRole.state = 2;
					enemyFightRole.angryStartTime = System.currentTimeMillis();
				}
			}
			
			myFightRole.update();
			enemyFightRole.update();
			
			// The player's hp is tested first, so if both roles drop to 0 in the same frame, the
			// loss state is entered.
			if (myFightRole.hp <= 0) {
				data.release(1);
				data.init(9);
				setGameState(11);
				if (yykMainActivity.isMusic) {
					mhelper.stopMusic();
				}
				if (yykMainActivity.isSound) {
					mhelper.playSound(6);
				}
			} else if (enemyFightRole.hp <= 0) {
				
				data.release(1);
				data.init(8);
				setGameState(10);
				if (yykMainActivity.isMusic) {
					mhelper.stopMusic();
				}
				if (yykMainActivity.isSound) {
					mhelper.playSound(5);
				}

			} else {
				
				// Confines soldier and bonus drawing to the scene frame; the restore below must
				// stay paired with this save.
				canvas.save();
				canvas.clipRect(16, yykMainActivity.screenRect.bottom - 16 - bmpScene_shade.getHeight(), bmpScene_shade.getWidth() + 16, yykMainActivity.screenRect.bottom - 16);
				if (mySoldiers.size() != 0) {

					// Walks backwards by index because a soldier converted by bonus type 6 is
					// removed from mySoldiers inside this loop; a descending index never skips the
					// next soldier.
					for (int i = mySoldiers.size() - 1; i >= 0; i--) {
						Soldier s  = mySoldiers.get(i);
						s.paint(canvas);

						if (yykMainActivity.bool) {

							if (s.state != 1 && s.x >= 250) {
								
								if (level == 1 && mission <= 3) {
									// Damage is the soldier's hp reduced by the defender's defence
									// percent, in integer steps, e.g. hp 50 and addDefRole 20 give
									// 50 * 80 / 100 = 40. Level 1, missions 1 to 3, double it to
									// 80.
									enemyFightRole.hp -= s.hp * (100 - enemyFightRole.addDefRole) / 100 * 2;
								} else {
									enemyFightRole.hp -= s.hp * (100 - enemyFightRole.addDefRole) / 100;
								}

								if (enemyFightRole.state == 0) {
									// Evaluated left to right: hp 50, addDefRole 20, addAngryvalue
									// 50 gives 50 * 80 / 200 = 20, then 20 * 150 / 100 = 30 sp,
									// capped at maxSp below.
									enemyFightRole.sp += s.hp * (100 - enemyFightRole.addDefRole) / 200 * (myFightRole.addAngryvalue + 100) / 100;
									enemyFightRole.sp = enemyFightRole.sp >= enemyFightRole.maxSp ? enemyFightRole.maxSp : enemyFightRole.sp;
								}
								// Marking the soldier as state 1 keeps it from hitting the role
								// again on later frames.
								s.setState(1);
								if (yykMainActivity.isSound) {
									mhelper.playSound(3);
								}
							}

						} else {
							
							if (s.state != 1 && s.x >= 145) {
								
								enemyFightRole.hp -= s.hp * (100 - enemyFightRole.addDefRole) / 100;
								
								if (enemyFightRole.state == 0) {
									enemyFightRole.sp += s.hp * (100 - enemyFightRole.addDefRole) / 200 * (myFightRole.addAngryvalue + 100) / 100;
									enemyFightRole.sp = enemyFightRole.sp >= enemyFightRole.maxSp ? enemyFightRole.maxSp : enemyFightRole.sp;
								}

								s.setState(1);
								if (yykMainActivity.isSound) {
									mhelper.playSound(3);
								}
							}

						}

						if (enemySoldiers.size() != 0) {
							
							for (Iterator<Soldier> iteratorE = enemySoldiers.iterator(); iteratorE.hasNext();) {
								Soldier sE = iteratorE.next();
								
								// State 1 soldiers are skipped, so a soldier takes part in at most
								// one clash. The higher hp survives with the difference, e.g. 30
								// against 20 leaves 10; equal hp removes both.
								if (s.state != 1 &&  sE.state != 1) {
									if (sE.colRect.intersect(s.colRect)) {
										if (s.hp > sE.hp) {
											sE.setState(1);
											s.hp -= sE.hp;
										} else if (s.hp < sE.hp) {
											s.setState(1);
											sE.hp -= s.hp;
										} else {
											sE.setState(1);
											s.setState(1);
										}
									}
								}
								
							}
							
						}
						
						// Only the first soldier to touch the bonus gets it; type is then reset to
						// 0 and disposeTime starts the respawn delay.
						if (additem.type != 0) {
							if (additem.getColRect().intersect(s.colRect)) {

								switch (additem.type) {
								case 1:
									s.hp *= 2;
									break;
								case 2:
									s.hp /= 2;
									break;
								case 3:
									myFightRole.sp += 100;
									break;
								case 4:
									myFightRole.sp -= 100;
									break;
								case 5:
									List<Soldier> li = new ArrayList<Soldier>();
									li.add(s);
									Soldier.setSleep(li, System.currentTimeMillis());
									break;
								case 6:
									
									// Defects the soldier: the negated speed reverses its
									// direction, and the bar and sprite are swapped to the
									// enemy's. Added to enemySoldiers, it is also processed in the
									// enemy loop below this same frame.
									mySoldiers.remove(s);
									s.speed = -s.speed;
									s.isMy = false;

									s.bmpHpBack = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.sold_hp_enemy);
									s.spxSoldier = data.getSpxSoldier(false);
									enemySoldiers.add(s);

									break;
								default:
									break;
								}
								
								additem.type = 0;
								additem.disposeTime = System.currentTimeMillis();
							}
						}

					}

				}

				if (enemySoldiers.size() != 0) {

					for (int i = enemySoldiers.size() - 1; i >= 0; i--) {
						Soldier s  = enemySoldiers.get(i);
						s.paint(canvas);

						// Enemy soldiers hit the player's role once they reach x 30 or less.
						if (s.state != 1 && s.x <= 30) {

							myFightRole.hp -= s.hp * (100 - myFightRole.addDefRole) / 100;
							if (myFightRole.state == 0) {
								myFightRole.sp += s.hp * (100 - myFightRole.addDefRole) / 200 * (enemyFightRole.addAngryvalue + 100) / 100;
							}

							myFightRole.sp = myFightRole.sp >= myFightRole.maxSp ? myFightRole.maxSp : myFightRole.sp; 
							s.setState(1);
						}

						if (additem.type != 0) {

							if (additem.getColRect().intersect(s.colRect)) {

								switch (additem.type) {
								case 1:
									s.hp *= 2;
									break;
								case 2:
									s.hp /= 2;
									break;
								case 3:
									enemyFightRole.sp += 100;
									break;
								case 4:
									enemyFightRole.sp -= 100;
									break;
								case 5:
									List<Soldier> li = new ArrayList<Soldier>();
									li.add(s);
									Soldier.setSleep(li, System.currentTimeMillis());
									break;
								case 6:

									// Mirror of the type 6 case above. The soldier joins
									// mySoldiers after that list has already been processed this
									// frame.
									enemySoldiers.remove(s);
									s.speed = -s.speed;
									s.isMy = true;

									s.spxSoldier = data.getSpxSoldier(true);
									s.bmpHpBack = BitmapFactory.decodeResource(data.mc.getResources(), R.drawable.sole_hp_own);
									mySoldiers.add(s);

									break;
								default:
									break;
								}
								
								additem.type = 0;
								additem.disposeTime = System.currentTimeMillis();
							}
							
						}

					}
					 
				}
				 
				canvas.restore(); 
				
				if (myItems.size() != 0) {

					Iterator<Item> iterator = myItems.iterator();
					while (iterator.hasNext()) {

						Item item = iterator.next();
						item.paint(canvas);

						Iterator<Soldier> iterator2 = enemySoldiers.iterator();
						while (iterator2.hasNext()) {

							Soldier soldier = iterator2.next();
							execItemCarsh(item, soldier);

						}

					}

				}
				
				if (enemyItems.size() != 0) {

					Iterator<Item> iterator = enemyItems.iterator();

					while (iterator.hasNext()) {

						Item item = iterator.next();
						item.paint(canvas);

						Iterator<Soldier> iterator2 = mySoldiers.iterator();
						while (iterator2.hasNext()) {

							Soldier soldier = iterator2.next();
							execItemCarsh(item, soldier);

						}

					}

				}
				
				if (anims.size() != 0) {
					
					Iterator<Anim> iterator = anims.iterator();
					
					while (iterator.hasNext()) {
						
						Anim anim = iterator.next();
						anim.paint(canvas);
						
					}
					
				}
				
				if (yykMainActivity.bool) {
					Tools.drawFigure(score, 730, 8, 10, spxScore, 0, canvas);
				} else {
					Tools.drawFigure(score, 435, 8, 7, spxScore, 0, canvas);
				}
				
				// a new random bonus item appears ten seconds after the last one was used
				if (additem.type == 0) {
					if (System.currentTimeMillis() - additem.disposeTime >= 10000) {
						
						// Gives a type from 1 to 6, matching the cases handled in both soldier
						// loops.
						int type = Math.abs(r.nextInt()) % 6 + 1;
						
						additem.frame = 0;
						additem.type = type;
						
					}
				}
				
				additem.paint(canvas);
				
				Iterator<Star> iterator = stars.iterator();
				while (iterator.hasNext()) {
					Star star = iterator.next();
					
					star.paint(canvas);
					
					if (star.type == 2 && star.frame == 6) {
						// arr is indexed row first: starY picks the row, starX the column.
						window.arr[starY][starX] = window.getMostRect(starX, starY);
					}
				}
				
				// Enemies and items are added on one tick in eight.
				if (yykMainActivity.gameCount % 8 == 0) {
					data.addEnemy();
					data.addItem();
				}

				// Dead entries are cleared only after every loop over these lists has run, so no
				// iterator sees its list change.
				Item.clearDeadSnare(myItems);
				Item.clearDeadSnare(enemyItems);
				Anim.clearDead(anims);
				Soldier.clearDead(mySoldiers);
				Soldier.clearDead(enemySoldiers);
				Star.clearDead(stars);

			}

		}

	}

	private void execItemCarsh(Item item, Soldier soldier) {

		if (item.colRect != null && soldier.colRect.intersect(item.colRect) && soldier.state != 1) {

			// Item type 2 finishes any soldier it touches.
			if (item.type == 2) {

				soldier.setState(1);

			} else if (item.type == 3) {

				// Soldier type 4 breaks the snare at once, whatever the values.
				if (soldier.type == 4) {

					item.setSnareState(1);

				} else if (soldier.type == 5) {

					// Soldier type 5 meets the snare at half its value, e.g. value 50 against hp
					// 20: 25 > 20, so the soldier falls and the snare keeps 50 - 40 = 10.
					if (item.value / 2 > soldier.hp) {

						soldier.setState(1);
						item.value -= soldier.hp * 2;

					} else if (item.value / 2 < soldier.hp) {

						soldier.hp -= item.value / 2;
						item.setSnareState(1);

					} else {

						item.setSnareState(1);
						soldier.setState(1);

					}

				} else {

					if (item.value > soldier.hp) {

						soldier.setState(1);
						item.value -= soldier.hp;

					} else if (item.value < soldier.hp) {

						soldier.hp -= item.value;
						item.setSnareState(1);

					}else {

						item.setSnareState(1);
						soldier.setState(1);

					}
				}

			}

		}
	}
	
}
