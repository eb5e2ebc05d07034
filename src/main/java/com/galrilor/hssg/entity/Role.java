/*
 * Models a general whose integer id picks fixed percentage bonuses for soldiers and for the
 * general itself. It also holds static lookup tables that map ids to display names, mission
 * positions, the enemy for each country and mission, and the missions in which a general
 * surrenders. The constructor seeds the bonuses and hp from the id. update() is meant to be called
 * repeatedly: it ends the angry state once angryTime has passed since angryStartTime, clamps sp
 * and hp, and switches each id's bonuses between a base value for states 0 and 1 and a raised
 * value for state 2. Soldier reads the hp bonuses when it is built, so a changed bonus only
 * affects soldiers created afterwards.
 */
package com.galrilor.hssg.entity;

import com.veldevio.yykyzsg.MainView;

import java.util.List;

public class Role {
	public int name;
	public int sleepDay;
	public long angryTime;// 武将怒气时间
	public long angryStartTime;// 武将怒气开始时间
	public boolean isMovable;// 武将是否可移动
	public int hp;
	public int sp;
	public int maxHp;
	public int maxSp;
	/**
	 * 0 is the resting state that update() returns to when anger expires; 2 selects the raised
	 * bonuses, and 1 is treated like 0 there.
	 */
	public int state;


	/**
	 * Latch for id 7's healing: set once the heal for the current 5-second mark is applied and
	 * cleared on any other second, so many update() calls within one game second heal only once.
	 */
	private boolean hasAdd = false;

	// 加成普通士兵
	/** 车上血量最大值增幅 */
	public int addHpCar;
	/** 车死亡恢复增幅 */
	public int addCarSleepTime;
	/** 怒气值增幅 */
	public int addAngryvalue;
	/** 弓兵血量最大值增幅 */
	public int addHpBow;
	/** 骑兵血量最大值增幅 */
	public int addHpHorse;
	/** 步兵血量最大值增幅 */
	public int addHpSword;
	/** 步兵移动速度增幅 */
	public int addSpeedSword;
	/** 骑兵拦截单位加成 */
	public int snareToHorse;
	/** 飞骑拦截加成 */
	public int addSnareHp;
	/** 初始血量增幅 */
	public int addInitHp;
	/** 防御力增幅 */
	public int addDefRole;

	/**
	 * 实例化一个武将
	 * 
	 * @param name 武将名字
	 */
	public Role(int name) {
		super();
		this.name = name;
		// Default anger duration in milliseconds, compared with elapsed wall-clock time in
		// update(); id 2 overrides it to 25000.
		this.angryTime = 15000;
		// Ids without a case (5, 7 and anything outside 0 to 11) keep every bonus at zero.
		switch (this.name) {
		case 0:
			addSpeedSword = 1;
			snareToHorse = 20;
			break;
		case 1:
			addHpBow = 10;
			addHpHorse = 10;
			addHpSword = 10;
			break;
		case 2:
			this.angryTime = 25000;
			break;
		case 3:
			addHpHorse = 20;
			break;
		case 4:
			addSnareHp = 10;
			break;
		case 6:
			addHpBow = 15;
			addHpSword = 15;
			break;
		case 8:
			addHpCar = 10;
			addCarSleepTime = 10;
			break;
		case 9:
			this.addInitHp = 10;
			this.addDefRole = 10;
			break;
		case 10:
			this.addAngryvalue = 25;
			break;
		case 11:
			this.addAngryvalue = -50;
			break;
		}
		
		// 计算血量：基础值1000，按初始血量增幅的百分比加成
		this.hp = ((this.addInitHp + 100) * 1000) / 100;
		this.sp = 0;

		// Same formula as hp, so a new general starts at full hp.
		this.maxHp = ((this.addInitHp + 100) * 1000) / 100;
		this.maxSp = 500;
	}

	public void update() {
		// angryStartTime defaults to 0, so unless it is set when anger begins this check passes at
		// once; the state != 0 test makes the reset happen once per angry spell even though the
		// condition stays true afterwards.
		if (System.currentTimeMillis() - this.angryStartTime >= this.angryTime) {
			if (this.state != 0) {
				this.state = 0;
				this.sp = 0;
			}
		}

		/************************** 能量值计算 Start **************************/
		if (this.sp < 0) {
			this.sp = 0;
		}
		
		if (this.sp >= this.maxSp) {
			this.sp = this.maxSp;
		}
		/*************************** 能量值计算 End ***************************/

		/************************** 武将状态判断 Start **************************/
		if (this.hp > this.maxHp) {
			this.hp = maxHp;
		}
		// State 2 sets raised values (doubled for most ids, tripled for id 4); where states 0 and
		// 1 are listed they put back the constructor value, so leaving state 2 restores the base.
		switch (this.name) {
		case 0:
			switch (this.state) {
			case 2:
				this.addSpeedSword = 2;
				break;
			}
			break;
		case 1:
			switch (this.state) {
			case 0:
			case 1:
				this.addHpBow = 10;
				this.addHpHorse = 10;
				this.addHpSword = 10;
				break;
			case 2:
				this.addHpBow = 20;
				this.addHpHorse = 20;
				this.addHpSword = 20;
				break;
			}
			break;
		case 3:
			switch (this.state) {
			case 0:
			case 1:
				this.addHpHorse = 20;
				break;
			case 2:
				this.addHpHorse = 40;
				break;
			}
			break;
		case 4:
			switch (this.state) {
			case 0:
			case 1:
				this.addSnareHp = 10;
				break;
			case 2:
				this.addSnareHp = 30;
				break;
			}
			break;
		case 6:
			switch (this.state) {
			case 0:
			case 1:
				this.addHpBow = 15;
				this.addHpSword = 15;
				break;
			case 2:
				this.addHpBow = 30;
				this.addHpSword = 30;
				break;
			}
			break;
		case 7:
			// 每5秒恢复一次血量
			int beginId = (int) (MainView.data.mc.time.getGameTime() % 5);
			
			switch (this.state) {
			case 0:
			case 1:
				if (beginId == 0) {
					if (!this.hasAdd) {
						// 1% heal truncated to int: hp 800 becomes 808, while 99 * 1.01 = 99.99
						// stays 99.
						this.hp = (int) (this.hp * 1.01);
						this.hasAdd = true;
						System.out.println("====  +++++");
					}
				} else {
					this.hasAdd = false;
				}
				break;
			case 2:
				if (beginId == 0) {
					if (!this.hasAdd) {
						// State 2 doubles the rate: hp 800 becomes 816.
						this.hp = (int) (this.hp * 1.02);
						this.hasAdd = true;
					}
				} else {
					this.hasAdd = false;
				}
				break;
			}
			
			// Healing can push hp past maxHp, so clamp again here rather than waiting for the next
			// call.
			if (this.hp > this.maxHp) {
				this.hp = this.maxHp;
			}
			break;
		case 8:
			switch (this.state) {
			case 0:
			case 1:
				this.addHpCar = 10;
				this.addCarSleepTime = 10;
				break;
			case 2:
				this.addHpCar = 20;
				this.addCarSleepTime = 20;
				break;
			}
			break;
		case 9:
			switch (this.state) {
			case 2:
				this.addDefRole = 20;
				break;
			}
			break;
		case 11:
			switch (this.state) {
			case 2:
				this.addAngryvalue = -100;
				break;
			}
			break;
		}
		/*************************** 武将状态判断 End ***************************/
	}

	/**
	 * 阐述人物是否投降
	 * 
	 * @param missionId
	 *            关卡ID
	 * @param role
	 *            对战双方的人物
	 * @return
	 */
	public static boolean isCapitulate(int missionId, Role role) {
		// A null role and the ids 0, 4, 8 and 10 always give false; each listed id surrenders in
		// exactly one mission id.
		boolean isCapitulate = false;
		if (role != null) {
			switch (role.name) {
			case 1:
				if (missionId == 2)
					isCapitulate = true;
				break;
			case 2:
				if (missionId == 2)
					isCapitulate = true;
				break;
			case 3:
				if (missionId == 2)
					isCapitulate = true;
				break;
			case 5:
				if (missionId == 1)
					isCapitulate = true;
				break;
			case 6:
				if (missionId == 3)
					isCapitulate = true;
				break;
			case 7:
				if (missionId == 3)
					isCapitulate = true;
				break;
			case 9:
				if (missionId == 1)
					isCapitulate = true;
				break;
			case 11:
				if (missionId == 1)
					isCapitulate = true;
				break;
			}
		}
		return isCapitulate;
	}

	/**
	 * @param missionPosition 关卡中的武将位置
	 * @return
	 */
	public static int getNameByPosition(int missionPosition) {
		// Positions 0 to 11 map one-to-one onto ids 0 to 11 in shuffled order; any other position
		// returns -1.
		int name = -1;
		switch (missionPosition) {
		case 0:
			name = 3;
			break;
		case 1:
			name = 5;
			break;
		case 2:
			name = 8;
			break;
		case 3:
			name = 11;
			break;
		case 4:
			name = 4;
			break;
		case 5:
			name = 2;
			break;
		case 6:
			name = 6;
			break;
		case 7:
			name = 0;
			break;
		case 8:
			name = 1;
			break;
		case 9:
			name = 9;
			break;
		case 10:
			name = 10;
			break;
		case 11:
			name = 7;
			break;
		}
		return name;
	}

	public static String getRoleName(int name) {
		// Returns null for ids outside 0 to 11; the String overload below is the exact inverse of
		// this table.
		String roleName = null;
		switch (name) {
		case 0:
			roleName = "刘备";
			break;
		case 1:
			roleName = "关羽";
			break;
		case 2:
			roleName = "张飞";
			break;
		case 3:
			roleName = "赵云";
			break;
		case 4:
			roleName = "孙权";
			break;
		case 5:
			roleName = "司马懿";
			break;
		case 6:
			roleName = "周瑜";
			break;
		case 7:
			roleName = "孙尚香";
			break;
		case 8:
			roleName = "曹操";
			break;
		case 9:
			roleName = "夏侯惇";
			break;
		case 10:
			roleName = "吕布";
			break;
		case 11:
			roleName = "貂蝉";
			break;
		}
		return roleName;
	}

	public static int getRoleName(String name) {
		// Unknown names give -1; a null name throws NullPointerException from equals.
		int roleName = -1;
		if (name.equals("曹操")) {
			roleName = 8;
		} else if (name.equals("貂蝉")) {
			roleName = 11;
		} else if (name.equals("关羽")) {
			roleName = 1;
		} else if (name.equals("刘备")) {
			roleName = 0;
		} else if (name.equals("吕布")) {
			roleName = 10;
		} else if (name.equals("司马懿")) {
			roleName = 5;
		} else if (name.equals("孙权")) {
			roleName = 4;
		} else if (name.equals("孙尚香")) {
			roleName = 7;
		} else if (name.equals("夏侯惇")) {
			roleName = 9;
		} else if (name.equals("张飞")) {
			roleName = 2;
		} else if (name.equals("赵云")) {
			roleName = 3;
		} else if (name.equals("周瑜")) {
			roleName = 6;
		}
		return roleName;
	}

	/**
	 * 获取关卡中敌方的武将姓名
	 * 
	 * @param country 国家ID
	 * @param missionId 关卡ID
	 * @return
	 */
	public static int getEnemyRoleName(int country, int missionId) {
		// Countries 1 to 3 each define missions 1 to 8; any other country or mission returns -1.
		int enemyRoleName = -1;
		switch (country) {
		case 1:
			switch (missionId) {
			case 1:
				enemyRoleName = 9;
				break;
			case 2:
				enemyRoleName = 10;
				break;
			case 3:
				enemyRoleName = 11;
				break;
			case 4:
				enemyRoleName = 0;
				break;
			case 5:
				enemyRoleName = 6;
				break;
			case 6:
				enemyRoleName = 1;
				break;
			case 7:
				enemyRoleName = 5;
				break;
			case 8:
				enemyRoleName = 4;
				break;
			}
			break;
		case 2:
			switch (missionId) {
			case 1:
				enemyRoleName = 1;
				break;
			case 2:
				enemyRoleName = 2;
				break;
			case 3:
				enemyRoleName = 10;
				break;
			case 4:
				enemyRoleName = 8;
				break;
			case 5:
				enemyRoleName = 3;
				break;
			case 6:
				enemyRoleName = 4;
				break;
			case 7:
				enemyRoleName = 7;
				break;
			case 8:
				enemyRoleName = 6;
				break;
			}
			break;
		case 3:
			switch (missionId) {
			case 1:
				enemyRoleName = 6;
				break;
			case 2:
				enemyRoleName = 2;
				break;
			case 3:
				enemyRoleName = 7;
				break;
			case 4:
				enemyRoleName = 0;
				break;
			case 5:
				enemyRoleName = 3;
				break;
			case 6:
				enemyRoleName = 9;
				break;
			case 7:
				enemyRoleName = 8;
				break;
			case 8:
				enemyRoleName = 10;
				break;
			}
			break;
		}
		return enemyRoleName;
	}
	
	/**
	 * 判断名单中是否包含相同武将
	 * @param list	名单
	 * @param role	武将
	 * @return	true:包含	false:不包含
	 */
	public static boolean isContain(List<Role> list, Role role) {
		boolean isContain = false;
		// Compares ids only, so two distinct Role objects for the same general count as a match;
		// an empty list returns false.
		for (Role r : list) {
			if (r.name == role.name) {
				isContain = true;
				break;
			}
		}
		return isContain;
	}
	
	/**
	 * 是否为我方武将
	 * @param name
	 * @return
	 */
	public static boolean isMy(String name) {
		// The last character must be a digit: ending in 0 means ours, any other digit does not, a
		// non-digit throws NumberFormatException and an empty string throws from substring.
		int position = Integer.parseInt(name.substring(name.length() - 1,
				name.length()));
		return position == 0;
	}
}
