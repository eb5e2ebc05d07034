package com.veldevio.yykyzsg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.RectF;
import android.view.View;
import com.galrilor.hssg.entity.Record;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import java.util.List;

/**
 * Game menu view that draws the record, versus-select and story-select screens;
 * yykMainActivity.bool picks between two fixed coordinate sets for every screen.
 */
public class MainView extends View{

	private boolean isStoryMode;
	
	private boolean isBreak;
	
	private boolean isConfirming;
	
	private boolean isVisctory;
	
	boolean isShowing;
	
	private boolean isOwnSelected;
	
	public int uiFrameCount;
	
	private int uiFrameCount2;
			
	private long tempGameCount;
	
	public Bitmap bmpArrow;
	
	public Bitmap bmpPlayBackGround;
	
	public Bitmap bmpModeBackground;
	
	public Bitmap bmpButtonNext;
	
	public Bitmap bmpConfirmRole;
	
	private Paint paint;
	
	private RectF[] vsRects;
	
	private int vsRoleIndex;
	
	private int score;
	
	public Role myFightRole;
	
	public Role enemyFightRole;
	
	public SpriteX spxRoleName;
	
	public SpriteX spxMultiBig;
	
	public SpriteX spxRecord;
	
	public SpriteX spxRecordRole;
	
	private List<Record> records;
	
	public SpriteX spxStoryMode;
	
	public SpriteX spxVsMode;
	
	public SpriteX spxModeStart;
	
	public SpriteX spxModeConfirm;
	
	private int showConfirmIndex;
		
	private Record record;
	
	public int  showDownAnim;
	
	public int showUpAnim;
	
	public int levelLock;
	
	public static ResManager data;
	
	private float stringCount;
	
	private int xTranslation=24;
	
	public SoundHelper mhelper;
	
	public boolean access;
	
	private void drawRecord(Canvas canvas){
		canvas.drawBitmap(bmpPlayBackGround,0,0,null);
		// Alpha 0x69 is 105/255, about 41%, so the background stays visible under a dark tint.
		canvas.drawColor(0x69000000);
		spxRecord.paint(xTranslation, 0, 0, 0, 0, canvas);
		/*判断游戏模式ROGUE or VS*/
		if (isStoryMode) {
			spxRecord.paint(xTranslation, 0, 3, 0, 0, canvas);
		}else {
			spxRecord.paint(xTranslation, 0, 9, 0, 0, canvas);
		}
		spxRecord.paint(xTranslation, 0, 3, 1, 0, canvas);
		spxRecord.paint(xTranslation, 0, 3, 3, 0, canvas);
		spxRecord.paint(xTranslation, 0, 3, 4, 0, canvas);
		
		spxRecord.paint(15, 0, 2, 0, 0, canvas);
		spxRecord.paint(15, 0, 2, 1, 0, canvas);
		spxRecord.paint(15, 0, 2, 2, 0, canvas);
		
		// The modulo keeps uiFrameCount inside action 4's frame range however far it has counted.
		spxRecord.paint(xTranslation, 0, 4,uiFrameCount%spxRecord.getMaxFrameByAction(4), 0, canvas);
		if (yykMainActivity.bool) {
			spxRecordRole.paint(445, 75, 0, myFightRole.name, 0, canvas);
			spxRecordRole.paint(668, 75, 0, enemyFightRole.name, 0, canvas);
			
			if (isVisctory) {
				canvas.drawBitmap(bmpArrow,578-bmpArrow.getWidth()/2, 75-bmpArrow.getHeight()/2, null);
				System.out.println("isVisctory===1");
			}else {
				canvas.drawBitmap(bmpArrow,280-bmpArrow.getWidth()/2, 75-bmpArrow.getHeight()/2, null);
			}
			Tools.drawFigure(score, 577, 367, 20, spxRecord, 8, canvas);
			if (yykMainActivity.gameCount%12==0) {
				uiFrameCount++;
			}
			int k=0;
			for (Record record:records) {
				// isBreak is a field, so this frame is painted only until isBreak is set and stays
				// skipped on later draws until it is cleared.
				if (!isBreak) {
					spxRecord.paint(xTranslation, 0, 1, k, 0, canvas);
					isBreak=true;
				}
				// Rows are 35 px apart starting at y=140: row 0 at 140, row 1 at 175, row 2 at
				// 210.
				Tools.drawFigure(k, 398, 95+35*k+45, 13, spxRecord, 6, canvas);
				Tools.drawFigure(record.year, 625, 95+35*k+45, 13, spxRecord, 7, canvas);
				Tools.drawFigureWithZero(record.month, 675, 95+35*k+45, 13, spxRecord,7,2, canvas);
				Tools.drawFigureWithZero(record.day, 721, 95+35*k+45, 13, spxRecord,7,2, canvas);
				
				spxRecord.paint(540, 95+35*k+45, 5, 10, 0, canvas);
				spxRecord.paint(642, 95+35*k+45, 7, 10, 0, canvas);
				spxRecord.paint(697, 95+35*k+45, 7, 10, 0, canvas);
				k++;
			}
		}else {
			// Only this layout checks myFightRole for null; enemyFightRole is still read whenever
			// myFightRole is set.
			if (myFightRole!=null) {
				spxRecordRole.paint(255, 50, 0, myFightRole.name, 0, canvas);
				spxRecordRole.paint(388, 50, 0, enemyFightRole.name, 0, canvas);
			}else {
				System.out.println("343434344");
			}
			if (isVisctory) {
				canvas.drawBitmap(bmpArrow,388-bmpArrow.getWidth()/2, 50-bmpArrow.getHeight()/2, null);
				System.out.println("isVisctory===2");
			}else {
				canvas.drawBitmap(bmpArrow,255-bmpArrow.getWidth()/2, 50-bmpArrow.getHeight()/2, null);
			}
			Tools.drawFigure(score, 345, 218, 17, spxRecord, 8, canvas);
			if (yykMainActivity.gameCount%12==0) {
				uiFrameCount++;
			}
			int k=0;
			for (Record record:records) {
				// The small layout uses 22 px rows from y=95: row 0 at 95, row 2 at 139.
				Tools.drawFigure(k, 238, 95+22*k, 8, spxRecord, 6, canvas);
				Tools.drawFigure(record.year, 365, 95+22*k, 8, spxRecord, 7, canvas);
				Tools.drawFigureWithZero(record.month, 395, 95+22*k, 8, spxRecord,7,2, canvas);
				Tools.drawFigureWithZero(record.day, 421, 95+22*k, 8, spxRecord,7,2, canvas);
				
				spxRecord.paint(310, 95+22*k, 5, 10, 0, canvas);
				spxRecord.paint(372, 95+22*k, 7, 10, 0, canvas);
				spxRecord.paint(407, 95+22*k, 7, 10, 0, canvas);
				k++;
			}
		}
	}

	private void drawVs(Canvas canvas) {
		canvas.drawBitmap(bmpModeBackground,0,0,null);
		// There are 12 role slots; the selected slot is skipped so it can be drawn highlighted
		// below.
		for (int i=0;i<12;i++) {
			if (i==vsRoleIndex) {
				continue;
			}
			spxVsMode.paint(0, 0, 3, i, 0, canvas);
			spxVsMode.paint(0, 0, 5, i, 0, canvas);
		}
		spxModeStart.paint(yykMainActivity.screenRect.centerX()
				, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(0, 0), 0, 0, 0, canvas);
	
		// vsRoleIndex is -1 while no role is chosen, and vsRects is only indexed when it is not.
		if (vsRoleIndex!=-1) {
			spxVsMode.paint((int)vsRects[vsRoleIndex].centerX(), (int)vsRects[vsRoleIndex].centerY(), 4,
					uiFrameCount%spxVsMode.getMaxFrameByAction(4), 0, canvas);
			// The highlight animation advances one frame every 8 game ticks, faster than the
			// 12-tick rate used elsewhere.
			if (yykMainActivity.gameCount%8==0) {
				uiFrameCount++;
			}
			spxVsMode.paint((int)vsRects[vsRoleIndex].centerX(), (int)vsRects[vsRoleIndex].centerY(), 6,
					Role.getNameByPosition(vsRoleIndex), 0, canvas);
			if (yykMainActivity.bool) {
				if (isOwnSelected) {
					spxMultiBig.paint(685, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(685, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				else {
					spxMultiBig.paint(115, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(115, 225, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				canvas.drawBitmap(bmpButtonNext, 
						yykMainActivity.screenRect.right-5-bmpButtonNext.getWidth(),
						yykMainActivity.screenRect.bottom-bmpButtonNext.getHeight(), null);
			}else {
				
				if (isOwnSelected)
				{
					spxMultiBig.paint(425, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(425, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				else {
					spxMultiBig.paint(65, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					spxRoleName.paint(65, 175, 0, Role.getNameByPosition(vsRoleIndex), 0, canvas);
					drawVsIntro(canvas);
				}
				canvas.drawBitmap(bmpButtonNext, 475-bmpButtonNext.getWidth(), 315-bmpButtonNext.getHeight(), null);
			}
		}
		
		// Before our own role is picked the prompt uses action 0; afterwards our role stays drawn
		// on the left and the prompt switches to action 1.
		if (!isOwnSelected) {
			if (vsRoleIndex==-1) {
				spxVsMode.paint(0, 0, 2, 0, 0, canvas);
			}
			spxVsMode.paint(0, 0, 0, uiFrameCount2%spxVsMode.getMaxFrameByAction(0), 0, canvas);
		}else {
			if (yykMainActivity.bool) {
				spxMultiBig.paint(115, 225, 0, myFightRole.name, 0, canvas);
				spxRoleName.paint(115, 225, 0, myFightRole.name, 0, canvas);
			}else {
				spxMultiBig.paint(65, 175, 0, myFightRole.name, 0, canvas);
				spxRoleName.paint(65, 175, 0, myFightRole.name, 0, canvas);
			}
			if (vsRoleIndex==-1) {
				spxVsMode.paint(0, 0, 2, 1, 0, canvas);
			}
			spxVsMode.paint(0, 0, 1, uiFrameCount2%spxVsMode.getMaxFrameByAction(1), 0, canvas);
		}
		if (yykMainActivity.gameCount%12==0) {
			uiFrameCount2++;
		}
		if (isConfirming) 
		{
			paint.setColor(Color.GREEN);
			// The dialog is centred on frame 1's width and raised from the bottom by the heights
			// of frames 0 and 1.
			int mode_x=yykMainActivity.screenRect.centerX()-spxModeConfirm.getFrameWidth(0, 1)/2;
			int mode_y=yykMainActivity.screenRect.bottom-spxModeConfirm.getFrameHeight(0, 0)-spxModeConfirm.getFrameHeight(0, 1);
			spxModeConfirm.paint(mode_x, mode_y, 0, 0, 0, canvas);
			canvas.drawBitmap(bmpConfirmRole, 
					yykMainActivity.screenRect.centerX()-bmpConfirmRole.getWidth()/2
					, 155, null);
			// showConfirmIndex 1 accepts and 2 cancels; each shows its frame for 12 game ticks
			// after tempGameCount before acting.
			if (showConfirmIndex==1) {
				if (yykMainActivity.gameCount-tempGameCount>=12) {
					if (!isOwnSelected) {
						// The role must be built before vsRoleIndex is reset to -1, because it is
						// read from that index.
						myFightRole=new Role(Role.getNameByPosition(vsRoleIndex));
						isOwnSelected=true;
						vsRoleIndex=-1;
						isConfirming=false;
						showConfirmIndex=0;
					}else {
						// The second confirmation fixes the enemy, frees resource group 7, loads
						// group 3 and switches to state 3.
						enemyFightRole=new Role(Role.getNameByPosition(vsRoleIndex));
						isConfirming=false;
						showConfirmIndex=0;
						isOwnSelected=false;
						data.release(7);
						data.init(3);
						setGameState(3);
						// Music follows the isMusic setting on entering the fight.
						if (yykMainActivity.isMusic) 
						{
							mhelper.playMusic();
						} else
						{
							mhelper.pauseMusic();
						}
						isStoryMode=false;
					}
				}else {
					spxModeConfirm.paint(mode_x, mode_y, 1, 0, 0, canvas);
				}
			}
			else if (showConfirmIndex==2) {
				// Cancelling only closes the dialog; the pending selection in vsRoleIndex is kept.
				if (yykMainActivity.gameCount-tempGameCount>=12) {
					isConfirming=false;
					showConfirmIndex=0;
				}else {
					spxModeConfirm.paint(mode_x, mode_y, 2, 0, 0, canvas);
				}
			}
		}
	}

	/**
	 * 绘制当前选中英雄的介绍
	 */
	private void drawVsIntro(Canvas canvas)
	{
		paint.setTextAlign(Align.LEFT);
		paint.setColor(Color.WHITE);
		// Save and restore keep the clip rectangle from limiting anything drawn after the intro.
		canvas.save();
		if (yykMainActivity.bool)
		{
			canvas.drawText(data.roleName[Role.getNameByPosition(vsRoleIndex)], 120, 345, paint);
			canvas.clipRect(120, 365, 620, 425);
			paint.setColor(Color.WHITE);
			Tools.drawIntroduce(data.introduce[Role.getNameByPosition(vsRoleIndex)]
							, 16, 120, 405+stringCount, 500, canvas, paint);
			
			// The text scrolls up 0.2 px per frame and wraps at -220, so one cycle takes about
			// 1100 frames.
			if (stringCount<-220) {
				stringCount=0;
			} else {
				stringCount=stringCount-0.2f;
			}
			
		}else
		{
			canvas.drawText(data.roleName[Role.getNameByPosition(vsRoleIndex)], 80, 250, paint);
			canvas.clipRect(95, 255, 395, 295);
			paint.setColor(Color.WHITE);
			Tools.drawIntroduce(data.introduce[Role.getNameByPosition(vsRoleIndex)]
							, 16, 95, 305+stringCount, 300, canvas, paint);
			
			if (stringCount<-220)
			{
				stringCount=0;
			} else
			{
				stringCount=stringCount-0.2f;
			}
			
		}
		canvas.restore();
	}
	
	private void drawStory(Canvas canvas){
		canvas.drawBitmap(bmpModeBackground,0,0,null);
		spxModeStart.paint(yykMainActivity.screenRect.centerX()
				, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(0, 0), 0, 0, 0, canvas);
		// access picks frame 1 or frame 0 of the corner button.
		if (access) {
			spxModeStart.paint(yykMainActivity.screenRect.right-spxModeStart.getFrameWidth(1, 0)+10
					, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(1, 0)+10, 1, 1, 0, canvas);
		}else {
			spxModeStart.paint(yykMainActivity.screenRect.right-spxModeStart.getFrameWidth(1, 0)+10
					, yykMainActivity.screenRect.bottom-spxModeStart.getFrameHeight(1, 0)+10, 1, 0, 0, canvas);
		}
		
		if (showDownAnim!=0) {
			showDownByLevel(showDownAnim,canvas);
		}
			
		if (showUpAnim!=0) {
			showUpByLevel(showUpAnim,canvas);
		}
		// The three level frames are drawn statically only while no up or down animation runs.
		if (showDownAnim==0&&showUpAnim==0) {
			spxStoryMode.paint(0, 0, 0, 0, 0, canvas);
			spxStoryMode.paint(0, 0, 0, 1, 0, canvas);
			spxStoryMode.paint(0, 0, 0, 2, 0, canvas);
			// levelLock 3, 2 and 1 overlay actions 6, 10 and 11 on all three level frames.
			if (levelLock==3) {
				spxStoryMode.paint(0, 0, 6, 0, 0, canvas);
				spxStoryMode.paint(0, 0, 6, 1, 0, canvas);
				spxStoryMode.paint(0, 0, 6, 2, 0, canvas);
			}else if (levelLock==2) {
				spxStoryMode.paint(0, 0, 10, 0, 0, canvas);
				spxStoryMode.paint(0, 0, 10, 1, 0, canvas);
				spxStoryMode.paint(0, 0, 10, 2, 0, canvas);
			}else if (levelLock==1) {
				spxStoryMode.paint(0, 0, 11, 0, 0, canvas);
				spxStoryMode.paint(0, 0, 11, 1, 0, canvas);
				spxStoryMode.paint(0, 0, 11, 2, 0, canvas);
			}
		}
	}
	
	private void showUpByLevel(int index,Canvas canvas) {
		// uiFrameCount is used directly as the frame index, not taken modulo, so it has to start
		// low for the animation to play from the beginning.
		spxStoryMode.paint(0, 0, index+6, uiFrameCount, 0, canvas);
		// The frame count of action 1 bounds the animation for every level.
		if (uiFrameCount>=spxStoryMode.getMaxFrameByAction(1)-1) 
		{
			showUpAnim=0;
		} else 
		{
			if (yykMainActivity.gameCount%6==0) {
				uiFrameCount++;
			}
		}
	}
	
	private void showDownByLevel(int index,Canvas canvas) {	
		spxStoryMode.paint(0, 0, index, uiFrameCount, 0, canvas);
		// The leader intro appears only once the down animation has reached its last frame; until
		// then frames advance every 6 game ticks.
		if (uiFrameCount>=spxStoryMode.getMaxFrameByAction(1)-1) {
			isShowing=false;
			if (yykMainActivity.bool) {
				// showDownAnim 1, 2 and 3 show the leaders at roleName indexes 8, 0 and 4.
				if (showDownAnim==1) {
					canvas.drawText("主帅:"+data.roleName[8], 120, 345, paint);
							canvas.save();
							canvas.clipRect(120, 365, 620, 425);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introduce[8]
									, 16, 120, 405+stringCount, 500, canvas, paint);
							
							// This wraps at -280 instead of -220, giving about 1400 frames per
							// scroll cycle, and shares stringCount with the versus intro.
							if (stringCount<-280) {
								stringCount=0;
							}else {
								stringCount=stringCount-0.2f;
							}
							canvas.restore();
				}else if (showDownAnim==2) {
					canvas.drawText("主帅:"+data.roleName[0], 120, 345, paint);
					canvas.save();
					canvas.clipRect(120, 365, 620, 425);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[0]
							, 16, 120, 405+stringCount, 500, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}else if (showDownAnim==3) {
					canvas.drawText("主帅:"+data.roleName[4], 120, 345, paint);
					canvas.save();
					canvas.clipRect(120, 365, 620, 425);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[4]
							, 16, 120, 405+stringCount, 500, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}
			}else {
				if (showDownAnim==1) {
					canvas.drawText("主帅:"+data.roleName[8], 80, 250, paint);
							canvas.save();
							canvas.clipRect(90, 255, 390, 295);
							paint.setColor(Color.WHITE);
							Tools.drawIntroduce(data.introduce[8]
									, 16, 90, 305+stringCount, 300, canvas, paint);
							
							if (stringCount<-280) {
								stringCount=0;
							}else {
								stringCount=stringCount-0.2f;
							}
							canvas.restore();
				}else if (showDownAnim==2) {
					canvas.drawText("主帅:"+data.roleName[0], 80, 250, paint);
					canvas.save();
					canvas.clipRect(90, 255, 390, 295);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[0]
							, 16, 90, 305+stringCount, 300, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}else if (showDownAnim==3) {
					canvas.drawText("主帅:"+data.roleName[4], 80, 250, paint);
					canvas.save();
					canvas.clipRect(90, 255, 390, 295);
					paint.setColor(Color.WHITE);
					Tools.drawIntroduce(data.introduce[4]
							, 16, 90, 305+stringCount, 300, canvas, paint);
					
					if (stringCount<-280) {
						stringCount=0;
					}else {
						stringCount=stringCount-0.2f;
					}
					canvas.restore();
				}
			}
		} else 
		{
			if (yykMainActivity.gameCount%6==0)
			{
				uiFrameCount++;
			}
		}
		
		// When a different level is animating up, only the one remaining level is drawn
		// statically; otherwise both levels other than showDownAnim are drawn.
		if (showUpAnim!=0&&showUpAnim!=showDownAnim) {
			// getOtherFigure is shifted down by one here, while the getOtherFigures entries are
			// used as frame indexes unchanged.
			spxStoryMode.paint(0, 0, 0, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
		}else {
			spxStoryMode.paint(0, 0, 0, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
			spxStoryMode.paint(0, 0, 0, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
		}
		
		if (showUpAnim!=0&&showUpAnim!=showDownAnim) {
			if (levelLock==3) {
				spxStoryMode.paint(0, 0, 6, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
			}else if (levelLock==2) {
				spxStoryMode.paint(0, 0, 10, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
			}else if (levelLock==1) {
				spxStoryMode.paint(0, 0, 11, Tools.getOtherFigure(showDownAnim, showUpAnim)-1, 0, canvas);
			}
		}else {
			if (levelLock==3) {
				spxStoryMode.paint(0, 0, 6, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
				spxStoryMode.paint(0, 0, 6, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
			}else if (levelLock==2) {
				spxStoryMode.paint(0, 0, 10, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
				spxStoryMode.paint(0, 0, 10, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
			}else if (levelLock==1) {
				spxStoryMode.paint(0, 0, 11, Tools.getOtherFigures(showDownAnim)[0], 0, canvas);
				spxStoryMode.paint(0, 0, 11, Tools.getOtherFigures(showDownAnim)[1], 0, canvas);
			}
		}
	}
}
