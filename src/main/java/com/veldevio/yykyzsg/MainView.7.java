package com.veldevio.yykyzsg;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.galrilor.hssg.db.DBHelper;
import com.galrilor.hssg.entity.Role;
import com.galrilor.hssg.entity.Star;
import com.galrilor.hssg.entity.Time;
import com.galrilor.hssg.util.ResManager;
import com.galrilor.hssg.util.SoundHelper;
import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools;
import java.util.ArrayList;
import java.util.List;

public class MainView extends View{

	private float touchStartX,touchStartY,touchEndX,touchEndY;
	private Matrix gameMatrix;

	private float angle=0;

	// 1 = turning right, 2 = turning left, 0 = not turning
	private int windowTrunType=0;
	private int bookY;
	private int wordY;
	private int rolesY;

	boolean isPause;

	private int mapRoleX;

	private int lastGameState;
	private int showIntro=0;
	private int stringIndex;
	
	private float stringCount;
	public SpriteX spxMap;
	
	private boolean isStoryMode;
	
	private boolean isVisctory;
	private long tempGameCount;

	private boolean isEnemySelected;
	private int vsRoleIndex;
	private int showConfirmIndex;

	private boolean showModeLeftLight;
		private boolean showModeRightLight;

	    private List<Star> stars;

		private List<Role> myRoles;
		public int mission;
		public int level;
		public int missionLock;
		public int levelLock;
		public Role enemyFightRole;

		public Role myFightRole;

		public int gameState;
		public Window window;

		public int uiFrameCount;

		private boolean showMapNotice;
		
		private boolean isConfirming;

		public static ResManager data;

		public DBHelper dbHelper;
		boolean isStateOver;

		public Bitmap bmpBook;
    	public Bitmap bmpWord;
    	public Bitmap bmpPaopao;
    	public Bitmap bmpRoles;
    	public Bitmap bmpHp;
    	public Bitmap bmpHpBack;
    	public Bitmap bmpSp;
    	public Bitmap bmpSpBack;
    	public Bitmap bmpLogoBackGround;
    	public Bitmap bmpHpWord;
    	public Bitmap bmpSpWord;
    	public Bitmap bmpTempWindow;

	public SoundHelper mhelper;

	boolean isShowing=false;

	public Time time;

	private RectF recRightSoft;
	private RectF recLeftSoft;

	private RectF recMapRole1;
	private RectF recMapRole2;
	private RectF recMapRole3;
	private RectF recMapRole4;

	private RectF recModeYes;
	private RectF recModeNo;

	private RectF recRecordHome;
	private RectF recRecordNext;
	private RectF recRecordRetry;

	private RectF recMusicOn;
	private RectF recMusicOff;
	private RectF recSoundOn;
	private RectF recSoundOff;
	private RectF recShakeOn;
	private RectF recShakeOff;

	private void drawHpSp(Canvas canvas){

		if(yykMainActivity.bool){
			
			canvas.drawBitmap(bmpHpBack, 75-bmpHpBack.getWidth()/2,230, null);
			canvas.drawBitmap(bmpSpBack, 75-bmpSpBack.getWidth()/2+5,245, null);
			
			canvas.drawBitmap(bmpHpBack, 200-bmpHpBack.getWidth()/2,230, null);
			canvas.drawBitmap(bmpSpBack, 200-bmpSpBack.getWidth()/2-5,245, null);

			canvas.save();
			// Bar fill width is hp divided by (maxHp / bar width). For example, maxHp 300 on a 60
			// px bar gives 5 hp per pixel, so hp 150 fills 30 px. maxHp must be at least the bar
			// width, or the divisor becomes zero.
			canvas.clipRect(75-bmpHp.getWidth()/2,233, 75-bmpHp.getWidth()/2+myFightRole.hp/(myFightRole.maxHp/bmpHp.getWidth()),238);
			canvas.drawBitmap(bmpHp, 75-bmpHp.getWidth()/2,233, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(75-bmpSp.getWidth()/2+5,248,75-bmpSp.getWidth()/2+5+myFightRole.sp/(myFightRole.maxSp/bmpSp.getWidth()),253 );
			canvas.drawBitmap(bmpSp,75-bmpSp.getWidth()/2+5,248, null);
			canvas.restore();
			
			
			canvas.save();
			// The enemy bars clip from their right edge inward, so they mirror the player's bars
			// and shrink toward the right.
			canvas.clipRect(bmpHp.getWidth()/2+200-enemyFightRole.hp/(enemyFightRole.maxHp/bmpHp.getWidth()), 233, bmpHp.getWidth()/2+200, 238);
			canvas.drawBitmap(bmpHp, 200-bmpHp.getWidth()/2, 233, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(bmpSp.getWidth()/2+200-enemyFightRole.sp/(enemyFightRole.maxSp/bmpSp.getWidth())-5, 248, bmpSp.getWidth()/2+200-5, 253);
			canvas.drawBitmap(bmpSp, 200-bmpSp.getWidth()/2-5, 248, null);
			canvas.restore();
			
			
			canvas.drawBitmap(bmpHpWord, 0,230, null);
			canvas.drawBitmap(bmpSpWord, 0,245, null);
			canvas.drawBitmap(bmpHpWord, 248,230, null);
			canvas.drawBitmap(bmpSpWord, 248,245, null);

		}else{
			
			canvas.drawBitmap(bmpHpBack, 50-bmpHpBack.getWidth()/2,150, null);
			canvas.drawBitmap(bmpSpBack, 50-bmpSpBack.getWidth()/2+5,160, null);
			
			canvas.drawBitmap(bmpHpBack, 130-bmpHpBack.getWidth()/2,150, null);
			canvas.drawBitmap(bmpSpBack, 130-bmpSpBack.getWidth()/2-5,160, null);
			
			canvas.save();
			canvas.clipRect(50-bmpHp.getWidth()/2,152, 50-bmpHp.getWidth()/2+myFightRole.hp/(myFightRole.maxHp/bmpHp.getWidth()),157);
			canvas.drawBitmap(bmpHp, 50-bmpHp.getWidth()/2,152, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(50-bmpSp.getWidth()/2+5,162,50-bmpSp.getWidth()/2+5+myFightRole.sp/(myFightRole.maxSp/bmpSp.getWidth()),167 );
			canvas.drawBitmap(bmpSp,50-bmpSp.getWidth()/2+5,162, null);
			canvas.restore();
			
			
			canvas.save();
			canvas.clipRect(bmpHp.getWidth()/2+130-enemyFightRole.hp/(enemyFightRole.maxHp/bmpHp.getWidth()), 152, bmpHp.getWidth()/2+130, 157);
			canvas.drawBitmap(bmpHp, 130-bmpHp.getWidth()/2, 152, null);
			canvas.restore();
			canvas.save();
			canvas.clipRect(bmpSp.getWidth()/2+130-enemyFightRole.sp/(enemyFightRole.maxSp/bmpSp.getWidth())-5, 162, bmpSp.getWidth()/2+130-5, 167);
			canvas.drawBitmap(bmpSp, 130-bmpSp.getWidth()/2-5, 162, null);
			canvas.restore();
			
			if(yykMainActivity.isChinese){
				canvas.drawBitmap(bmpHpWord, 0,148, null);
				canvas.drawBitmap(bmpSpWord, 0,158, null);
			}
			else{
				canvas.drawBitmap(bmpHpWord, 7,151, null);
				canvas.drawBitmap(bmpSpWord, 7,161, null);
			}
			
			canvas.drawBitmap(bmpHpWord, 155,148, null);
			canvas.drawBitmap(bmpSpWord, 155,158, null);

		}

	}
	
	private void drawWindow(Canvas canvas){
		canvas.save();
		// The grid only drops on every 6th tick, and never while stars are still on screen.
		if(yykMainActivity.gameCount%6==0&&stars.size()==0){
			window.down();
		}
		if(windowTrunType==1){
			// While a turn is animating, isShowing makes onTouchEvent ignore swipes and taps.
			isShowing=true;
			// The pivot is the centre of the 6x6 cell grid, and the clip keeps the spinning
			// snapshot inside the grid's area.
			gameMatrix.setRotate(angle, window.cellW*3, window.cellH*3);
			angle+=6;
			// A right turn adds 6 degrees per frame. When the step from 84 reaches 90, the
			// 84-degree frame is the last one drawn. Only then is the grid array rotated for real
			// and angle reset to 0.
			if(angle>84){
				isShowing=false;
				windowTrunType=0;
				angle=0;
				
				window.arr=window.convertRight(window.arr);
			}
			gameMatrix.postTranslate(window.x, window.y);
			canvas.clipRect(window.x, window.y,window.x+window.cellW*6,window.y+window.cellH*6);
			canvas.drawBitmap(bmpTempWindow, gameMatrix, null);
		}
		else if(windowTrunType==2){
			isShowing=true;
			gameMatrix.setRotate(angle, window.cellW*3, window.cellH*3);
			angle-=6;
			// A left turn counts angle down and stops once it drops below 276. Starting from 360,
			// that takes 15 steps of 6. Starting from 0, it ends on the first frame.
			if(angle<276){
				isShowing=false;
				windowTrunType=0;
				angle=0;
				
				window.arr=window.convertLeft(window.arr);
			}
			gameMatrix.postTranslate(window.x, window.y);
			canvas.clipRect(window.x, window.y,window.x+window.cellW*6,window.y+window.cellH*6);
			canvas.drawBitmap(bmpTempWindow, gameMatrix, null);
		}
		else{
			window.paint(canvas);
		}
		canvas.restore();
		
	}
	private void drawLogo(Canvas canvas){
		canvas.drawBitmap(bmpLogoBackGround, 0, 0, null);
		canvas.drawBitmap(bmpBook, yykMainActivity.screenRect.exactCenterX()-bmpBook.getWidth()/2, bookY, null);
		canvas.drawBitmap(bmpWord, yykMainActivity.screenRect.exactCenterX()-bmpWord.getWidth()/2, wordY, null);
		canvas.drawBitmap(bmpRoles, yykMainActivity.screenRect.exactCenterX()-bmpRoles.getWidth()/2, rolesY, null);
		if(!isStateOver){
			data.logoArrowCoordinate();
		}
		// uiFrameCount picks one of 4 bubble positions and advances every 50 ticks: 0, 1, 2, 3,
		// then back to 0.
		canvas.drawBitmap(bmpPaopao, data.logoArrowCoordinate[uiFrameCount][0], data.logoArrowCoordinate[uiFrameCount][1], null);
		if(yykMainActivity.gameCount%50==0){
			uiFrameCount=(uiFrameCount>=3)?0:uiFrameCount+1;
		
		}
		// On exit, the book and title rise 3 per frame and the roles fall 5. The state changes
		// once the roles pass the screen bottom.
		if(isStateOver){
			bookY-=3;
			wordY-=3;
			rolesY+=5;
			if(rolesY>yykMainActivity.screenRect.bottom){
				data.release(0);
				data.init(2);
				setGameState(2);
				if(yykMainActivity.isMusic){
					mhelper.playMusic();
					
				}else{
					mhelper.pauseMusic();
				}
				
				isStateOver=false;
				// isShowing stays true after the switch, which blocks touches in the new state.
				isShowing=true;
			}
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			// Dividing by rateX and rateY maps screen pixels into the layout coordinates the hit
			// rectangles use.
			touchStartX=(event.getX()/yykMainActivity.rateX);
			touchStartY=(event.getY()/yykMainActivity.rateY);
			
			
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			touchEndX=(event.getX()/yykMainActivity.rateX);
			touchEndY=(event.getY()/yykMainActivity.rateY);
			
			// A move of more than 40 layout units between down and up counts as a swipe; anything
			// shorter is a tap.
			if(getDistance(touchStartX,touchStartY,touchEndX,touchEndY)>40){
				if(!window.isCount99()&&!isShowing){
					execMove();
				}
				
				
			}else{
				// In state 6, any tap resumes lastGameState. The coordinates are then set to -1 so
				// they cannot hit a rectangle afterwards.
				if(gameState==6){
					setGameState(lastGameState);
					if(yykMainActivity.isMusic){
						mhelper.playMusic();
					}
					touchStartX=-1;
					touchStartY=-1;
					touchEndX=-1;
					touchEndY=-1;
				}else if(!isShowing){
					switch(gameState) {
					 case 5:
						 execOption();
				         break;	
					
					case 4:
							 execMode();
							 isMusicTouched();
				         break;
				     
					
					case 8:
						execVs();
						isMusicTouched();
					    break;
				  
					case 0:
						isStateOver=true;
					    break;
					case 2:
						 isStateOver=true;
					  	 break;
					 case 1:
					
					if(isConfirming){
						if(Tools.isInRect(touchStartX, touchStartY,recModeYes)){
							showModeLeftLight=true;
							tempGameCount=yykMainActivity.gameCount;
							isPause=false;
							invalidate();
						}else if(Tools.isInRect(touchStartX, touchStartY,recModeNo)){
							isPause=false;
							showModeRightLight=true;
							tempGameCount=yykMainActivity.gameCount;
							invalidate();
						}
					}else{
						// Play input is accepted only after the star effects have finished.
						if(stars.size()==0){
								execPlay();
						}
						isMusicTouched();
						// The left soft key stops the timer and waits for a yes/no answer before
						// the game continues.
						if(Tools.isInRect(touchStartX, touchStartY,recLeftSoft)){
							time.setRunning(false);
							isConfirming=true;
							isPause=true;
						}
					}
				    	break;
				       case 14:
				    	   execMap();
				    	   isMusicTouched();
							break;
						case 9:
							execRecord();
							isMusicTouched();
							break;
						case 7:
							
							isMusicTouched();
							// isMusicTouched may change gameState, so execStory runs only if the
							// view is still in state 7.
							if(gameState==7){
								execStory();
							}
							
							break;
				      case 13:
				    	  stringIndex++;
				    	  break;
				      case 15:
				    	  execMusic();
				    	  break;
				      default:
				    	  break;
				     
					}
				}
				
				
			}
		}
		return true;
	}
	
	private void execRecord(){
		
	
		if(Tools.isInRect(touchStartX, touchStartY, recRecordHome)){
			
			// execVictory may already have switched to state 12. The home transition only runs
			// when the game is not over.
			execVictory();
			
			
			if(!isGameOver()){
				
				System.out.println("game over 1111111111");
				
				
				data.release(10);
				data.init(2);
				setGameState(2);
				if(yykMainActivity.isMusic){
					mhelper.playMusic();
				}else{
					mhelper.pauseMusic();
				}
			
			}
		}else if(Tools.isInRect(touchStartX, touchStartY, recRecordNext)){
			if(isStoryMode){
				System.out.println("isVisctory=====4");
				
				execVictory();
				
				
				if(!isGameOver()){
					
					
					data.release(10);
					data.init(13);
					setGameState(14);
					if(missionLock==1){
						showMapNotice=true;
					
					}
				}

			}else{
				
				System.out.println("isVisctory=====5");

				vsRoleIndex=-1;
				data.release(10);
				data.init(7);
				setGameState(8);
				releaseMission();

				
			}
			
			
		}else if(Tools.isInRect(touchStartX, touchStartY, recRecordRetry)){
			
			if(isStoryMode){
				
				// Names, level and mission are saved before execVictory because it can advance
				// mission or level and replace myRoles.
				int myName=myFightRole.name;
				int enemyName=enemyFightRole.name;
				int tempLevel=level;
				int tempMission=mission;

				execVictory();
				
				
				if(!isGameOver()){
					
					System.out.println("game over 3333333333333");

				    myFightRole=new Role(myName);
					enemyFightRole=new Role(enemyName);
					level=tempLevel;
					mission=tempMission;
					
					
					data.release(10);
					data.init(3);
					setGameState(3);
					if(yykMainActivity.isMusic){
						mhelper.playMusic();
					}else{
						mhelper.pauseMusic();
					}
					
				}

			}else{
				
				// This path skips execVictory, so a non-story retry changes neither sleep days nor
				// unlock progress.
				int myName=myFightRole.name;
				int enemyName=enemyFightRole.name;
				
				
				releaseMission();
				
				
			    myFightRole=new Role(myName);
				enemyFightRole=new Role(enemyName);

				data.release(10);
				data.init(3);
				setGameState(3);
				if(yykMainActivity.isMusic){
					mhelper.playMusic();
				}else{
					mhelper.pauseMusic();
				}

				
			}
			
		}
		

	}
	public void execVictory(){
		
		
		if(isVisctory){
			 System.out.println("isVisctory===3");
			 
			 // A defeated enemy joins the roster once, and the roster is saved only while on the
			 // furthest unlocked level.
			 if(Role.isCapitulate(level,enemyFightRole)){
		    	   if(!Role.isContain(myRoles,enemyFightRole)){
		    		   myRoles.add(new Role(enemyFightRole.name));
		    		   
		    		   if(level==levelLock){
		    			   dbHelper.saveRoles(myRoles);
		    		   }
		    	   }
		       }

			// Each win wakes every role by one day, down to 0.
			for(Role temp:myRoles){
				
				int day=temp.sleepDay;
				temp.sleepDay=(day>0)?day-1:0;
			}
			
			// Progress only moves when the furthest unlocked mission is won: 8 missions per level,
			// 3 levels.
			if(mission==missionLock){
				if(missionLock<8){
					missionLock++;
					if(level==levelLock){
						dbHelper.saveLevelAndMission(levelLock, missionLock);
					}
				}else if(levelLock<3){
					levelLock++;
					missionLock=1;
					level=levelLock;
					dbHelper.saveLevelAndMission(levelLock, missionLock);
					myRoles=new ArrayList<>();
					if(levelLock==2){
						myRoles.add(new Role(0));
					}else if(levelLock==3){
						myRoles.add(new Role(4));
					}
					dbHelper.saveRoles(myRoles);
					releaseLevel();
				}else{
					releaseLevel();
				}
			}
			releaseMission();

		}else{
			// On a loss, the role that fought sleeps one more day. Roles 8, 4 and 0 sleep two
			// more.
			for(Role temp:myRoles){
				
					if(temp.name==myFightRole.name){
						temp.sleepDay++;
						if(temp.name==8||temp.name==4||temp.name==0){
							temp.sleepDay++;
						}
					}
				
				
			}

			if(isGameOver()){

				data.init(11);
				data.release(10);
				setGameState(12);
				if(yykMainActivity.isMusic){
					mhelper.stopMusic();
				}
				if(yykMainActivity.isSound){
					mhelper.playSound(6);
				}
				
				System.out.println("game over 44444444444444");
				
			}else{

				releaseMission();
				
				
			}

		}
		
		
	}
	
	private boolean isGameOver(){

		
		int count=0;
		for(Role temp:myRoles){
		
			
			if(temp.sleepDay==0){
				count++;
			}
			
		}
		
		
		// A loss ends the game only when no role has sleepDay 0. An empty roster counts as 0
		// awake, so a loss with no roles is also game over.
		if(count==0&&!isVisctory){
			return true;
		}
		
		return false;
	}
	
	/**
	 * mission -1 means no mission is picked. The left soft key steps back one level at a time:
	 * intro, then role, then mission, then leaves the map.
	 */
	private void execMap(){
		if(showMapNotice){
			showMapNotice=false;
		}
		else if(!isConfirming){
			if(Tools.isInRect(touchStartX, touchStartY,recLeftSoft)){
				
				if(!isEnemySelected&&this.showIntro==0){
						if(mission==-1){	
							data.release(13);
							data.init(6);
							showIntro = 0;
							mission = -1;
							mapRoleX = 0;
							isEnemySelected = false;
							enemyFightRole=null;
							myFightRole=null;
							setGameState(7);
							
							if (yykMainActivity.isMusic) {
								mhelper.playMusic();
							} else {
								mhelper.pauseMusic();
							}
							return;
							
						}else{
							mission=-1;
						}
							
					
				}else if(isEnemySelected&&showIntro!=0){
					showIntro = 0;
					mapRoleX = 0;
				}else if(!isEnemySelected&&showIntro!=0){
					mapRoleX = 0;
					showIntro = 0;
				}else if(isEnemySelected&&showIntro==0){
					mapRoleX = 0;
					isEnemySelected = false;
					mission = -1;
					
				}
				
			}

			if (showIntro == 0) {
				
				// 选关
				if (!isEnemySelected && mission == -1) {
					for (int i = 1; i <= 8; i++) {

						int action = 1;
						
						// Each level uses its own block of collision frames at offsets 0, 9 and
						// 18, with mission hit boxes 1 to 8 inside it.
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
						if (Tools.isInRect(this.touchStartX,this.touchStartY, spxMap.getCollide( action,0, i))) {
							mission = i;
						}
					}
					// 选人物
				} else if (!isEnemySelected && mission != -1) {
					if (Tools.isInRect(touchStartX, this.touchEndY,recMapRole1)) {
						this.showIntro = 1;
						this.stringCount = 0.0F;
					}
				} else if ((mission != -1)) {
					// A role slot responds only if it exists and that role is awake (sleepDay 0).
					if (Tools.isInRect(touchStartX,touchEndY, recMapRole1)
							&& myRoles.size() >= 1
							&& myRoles.get(0).sleepDay == 0) {
						this.showIntro = 1;
						this.stringCount = 0.0F;
					} else if (Tools.isInRect(touchStartX, touchEndY,recMapRole2)
							&& myRoles.size() >= 2
							&& myRoles.get(1).sleepDay == 0) {
						this.showIntro = 2;
						this.stringCount = 0.0F;
					} else if (Tools.isInRect(touchStartX, touchEndY,recMapRole3)
							&& myRoles.size() >= 3
							&& myRoles.get(2).sleepDay == 0) {
						this.showIntro = 3;
						this.stringCount = 0.0F;
					} else if (Tools.isInRect(touchStartX, touchEndY,recMapRole4)
							&& myRoles.size() >= 4
							&& myRoles.get(3).sleepDay == 0) {
						this.showIntro = 4;
						this.stringCount = 0.0F;
					}
				}
				
			} else if (Tools.isInRect(touchStartX, touchStartY,recRightSoft)) {
				// A mission is confirmed only if it is unlocked. Otherwise the intro closes.
				if (this.mission <= this.missionLock) {
					this.isConfirming=true;
				} else {
					showIntro = 0;
					mapRoleX = 0;
				}
			}
			

		}else{
			
			// 选择YES
			if (Tools.isInRect(touchStartX, touchStartY,recModeYes)) {
				this.tempGameCount = yykMainActivity.gameCount;
				this.showConfirmIndex = 1;
				// 选择NO
			} else if (Tools.isInRect(touchStartX, touchStartY,recModeNo)) {
				this.tempGameCount = yykMainActivity.gameCount;
				this.showConfirmIndex = 2;
			}
			
		
		}
		
	}

	/*
	 * 音乐设置
	 */
	private void execMusic() {
		// 右软键:返回
		if (Tools.isInRect(touchStartX, touchStartY,recRightSoft)) {
			data.release(14);
			setGameState(lastGameState);
			if (yykMainActivity.isMusic) {
				mhelper.playMusic();
			} else {
				mhelper.pauseMusic();
			}
		}
		// Each on/off pair is checked separately. A tap outside both boxes keeps the current
		// value.
		yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY,recSoundOn) ? true
				: yykMainActivity.isSound;
		yykMainActivity.isSound = Tools.isInRect(touchStartX, touchStartY,recSoundOff) ? false
				: yykMainActivity.isSound;
		yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY,recShakeOn) ? true
				: yykMainActivity.isShake;
		yykMainActivity.isShake = Tools.isInRect(touchStartX, touchStartY,recShakeOff) ? false
				: yykMainActivity.isShake;
		// 音乐开启
		if (Tools.isInRect(touchStartX, touchStartY, recMusicOn)) {
			yykMainActivity.isMusic = true;
			if (lastGameState == 1) {
				// For mission -1, -1 % 3 is -1, so the default branch picks the day track.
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
					break;
				}
				
			} else {
				mhelper.setMusic(R.raw.logo);
				
			}
			mhelper.playMusic();
			// 音乐关闭
		} else if (Tools.isInRect(touchStartX, touchStartY, recMusicOff)) {
			yykMainActivity.isMusic = false;
			mhelper.stopMusic();
		}
	}
}
