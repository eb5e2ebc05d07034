/*
 * Models the battle items shown for each side: hp and sp bars, doors and snares. value works as
 * the item's life: it starts from the role's addSnareHp and is set to 0 when a bar or dead-snare
 * animation ends or a door's timer runs out, and clearDeadSnare then removes the item from its
 * list. isMy picks the side's position and sprite. paint draws the item and steps its animation
 * every eighth game tick, and setSnareState moves a snare from its live animation to its dead one.
 */
package com.galrilor.hssg.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.galrilor.hssg.util.SpriteX;
import com.galrilor.hssg.util.Tools.Constant;
import com.veldevio.yykyzsg.MainView;
import com.veldevio.yykyzsg.R;
import com.veldevio.yykyzsg.yykMainActivity;

import java.util.ArrayList;
import java.util.List;

public class Item {
	public int value;
	public RectF colRect;
	public int x;
	Role character;	
	int y;
	Bitmap[] hps;
	Bitmap[] sps;
	public int type;
	SpriteX spxItem;
	boolean appear;
	int maxFrame;
	int frame,frame2;
	int action;
	public long liveTime;
	public long currentTime;
	
	int transMode;
	boolean isMy;
	
 	public static final int SNARE_STATE_LIVE = 0;
 	public static final int SNARE_STATE_DEAD= 1;
 	private int snareState;
 	long doorStartTime;
 	
 	public void setSnareState(int state) {
 		// Resets both frame counters so the new state's animation starts from its first frame.
 		this.frame = 0;
 		this.frame2 = 0;
 		snareState = state;
 	}
 	
 	public Item(int type, Role character,boolean isMy) {
 		this.type=type;
 		this.character=character;
 		this.isMy=isMy;
 		//陷阱生命值=(100+挡陷阱能力)*80%
 		value=(100+character.addSnareHp)*80/100;
 		
 		// For any other type, x and y stay 0 and no bitmaps or sprite are loaded.
 		switch(type){
		case Constant.ITEM_HP:
			initBmp(0);
			initHpSp();
			break;
		case Constant.ITEM_SP:
			initBmp(1);
			initHpSp();
			break;
		case Constant.ITEM_DOOR:
			// Type 2 sits at x=40 when isMy is true; type 3 below uses the same places with isMy
			// reversed.
			if (isMy) {
				x=40;
				if(yykMainActivity.isLargeScreen){
					y=425;
				}else {
					y=285;
				}
				
			} else {
				if(yykMainActivity.isLargeScreen){
					x=240;
					y=425;
				}else {
					x=135;
					y=285;
				}
			}
			// The door's 6000 ms life is counted from construction, not from the end of its appear
			// animation.
			doorStartTime = System.currentTimeMillis();
			liveTime = 6*1000;
			initSpx(isMy);
			break;
			
		case Constant.ITEM_SNARE:
			if (!isMy) {
				x=40;
				if(yykMainActivity.isLargeScreen){
					y=425;
				}else{
					y=285;
				}
			} else {
				if(yykMainActivity.isLargeScreen){
					x=240;
					y=425;
				}else {
					x=135;
					y=285;
				}
			}
			initSpx(isMy);
			break;
		}
 	}
 	/**
 	 * 设置血条或者怒气条的开始坐标
 	 */
 	private void initHpSp(){
 		if(isMy){
			x=65;
			y=100;
		}else{
			x=155;
			y=100;
		}
 	}
 	/**
 	 * 初始化血条或者怒气条的原图 
 	 * @param bmpType 0:血条1：怒气条
 	 */
	private void initBmp(int bmpType){
		//血条怒气条的图
		if(bmpType==0){
		 	Bitmap bmpHp1= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_hp1);
		 	Bitmap bmpHp2= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_hp2);
		 	Bitmap bmpHp3= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_hp3);
		 	Bitmap bmpHp4= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_hp4);
		 	Bitmap bmpHp5= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_hp5);
		 	Bitmap bmpHp6= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_hp6);
		 	// Ten frames, with the fourth image repeated five times so that stage lasts five
		 	// steps. At one step per eighth tick, value is set to 0 on the tenth step.
		 	hps=new Bitmap[]{bmpHp1,bmpHp2,bmpHp3,
		 			bmpHp4,bmpHp4,bmpHp4,bmpHp4,bmpHp4,
		 			bmpHp5,bmpHp6};
		}else if(bmpType==1){
			Bitmap bmpSp1= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_sp1);
		 	Bitmap bmpSp2= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_sp2);
		 	Bitmap bmpSp3= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_sp3);
		 	Bitmap bmpSp4= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_sp4);
		 	Bitmap bmpSp5= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_sp5);
		 	Bitmap bmpSp6= BitmapFactory.decodeResource(MainView.data.mc.getResources(), R.drawable.play_sp6);
		 	sps=new Bitmap[]{bmpSp1,bmpSp2,bmpSp3,
		 			bmpSp4,bmpSp4,bmpSp4,bmpSp4,bmpSp4,
		 			bmpSp5,bmpSp6};
		}
	}
	/**
	 * isMy picks which side's sprite MainView.data hands back.
	 */
	private void initSpx(boolean isMy){
		//传送门，捕兽夹等spx
		spxItem =MainView.data.getSpxItem(isMy);
	}
	public void paint(Canvas canvas){
		switch(type){
		case Constant.ITEM_HP:
			// Once the last frame is reached, value is set to 0 and clearDeadSnare will remove the
			// bar.
			canvas.drawBitmap(hps[frame], x, y, null);
			if (yykMainActivity.gameCount % 8==0) {
				if(frame>=hps.length-1) {
					value=0;
				}else{
					frame++;
				}
			}
			break;
		case Constant.ITEM_SP:
			canvas.drawBitmap(sps[frame], x, y, null);
			if (yykMainActivity.gameCount % 8==0) {
				if(frame>=sps.length-1) {
					value=0;
				}else{
					frame++;
				}
			}
			break;
		case Constant.ITEM_DOOR:
			if(!appear){
			 // The collision rect comes from action 9 even while appear action 8 plays, so the
			 // door can collide from its first frame.
			 colRect = spxItem.getMoveCollide(9, 0, 0);	
				spxItem.paint(x, y, 8, frame, 0, canvas);
				// When action 8 reaches its last frame, the sprite switches to action 9. From then
				// on it draws its own current frame, advanced by nextFrame every eighth tick.
				if(frame>=spxItem.getMaxFrameByAction(8)-1){
					appear=true;
					spxItem.setAction(9);
				}else if(yykMainActivity.gameCount%8==0){
					frame++;
				}
			}else{
				spxItem.paint(x, y, canvas);
				if(yykMainActivity.gameCount % 8==0){
					spxItem.nextFrame();	
				}
			}
			// This timer is separate from the animation, so the door can expire while it is still
			// appearing.
			if (System.currentTimeMillis() - doorStartTime >= liveTime) {
				value = 0;
			}
			// role 5 drags the door along with it
			if(character.name == 5&&isMy) {
				// Moves the door 2 pixels per paint call: toward larger x for the isMy side and
				// smaller x for the other side. x is not bounded here.
				move(2);
			}else if(character.name == 5&&!isMy) {
				move(-2);
			}
			break;
		case Constant.ITEM_SNARE:
			switch (snareState) {
			case SNARE_STATE_LIVE:
				spxItem.paint(x, y, 10, frame, 0, canvas);
				if (yykMainActivity.gameCount % 8==0) {
					if(frame>=spxItem.getMaxFrameByAction(10)-1) {
						// A live snare gets its collision rect only when its set-up animation
						// reaches the last frame, so colRect stays null until then.
						colRect=spxItem.getMoveCollide(10, 4, 0);
					}else{
						frame++;
					}

				}
				break;
			default:
				// Any state other than live clears the collision rect, so a sprung snare stops
				// colliding. It then plays action 5 once and sets value to 0.
				colRect = new RectF();
				spxItem.paint(x, y, 5, frame, 0, canvas);
				if (yykMainActivity.gameCount % 8==0) {
					if(frame>=spxItem.getMaxFrameByAction(5)-1) {
						value=0;
					}else{
						frame++;
					}

				}
				break;
			}
			break;
		}
	}
	private void move(int dir){
		this.x+=dir;
	}
	public static int getItemCount(List<Item> items,int itemType){
		int count = 0;
		for(Item item:items){
			if(item.type == itemType){
				count++;
			}
		}
		return count;
	}
	/**
	 * The loop keeps overwriting index, so it returns the last matching position, or -1 if no item
	 * matches.
	 */
	public static int getItemIndex(List<Item>items,int itemType){
		int index = -1;
		for(int i=0;i<items.size();i++){
			Item item = items.get(i);
			if(item.type == itemType){
				index = i;
			}
		}
		return index;
	}
	/**
	 * 清空所有陷阱和血条怒气条血量为0的item
	 * @param li 所有item的集合
	 */
	public static void clearDeadSnare(List<Item> li) {
		// Items are removed after the loop, for the same reason as in Anim.clearDead.
		List<Item> temp = new ArrayList<Item>();
		for(Item item:li) {
			if (item.value <= 0) {
				temp.add(item);
			}
		}
		if(temp.size()!=0){
			li.removeAll(temp);
		}
	}  	

}
