/*
 * Stores one score entry: the caller sets time, and the constructor stamps the current date as
 * two-digit year, month and day.
 */
package com.galrilor.hssg.entity;

import com.galrilor.hssg.util.SpriteX;

import java.io.Serializable;
import java.util.Calendar;

public class Record implements Serializable {
	private static final long serialVersionUID = 1L;
	public int time;
	public int year,day,month;
	private Calendar ca = Calendar.getInstance();
	SpriteX recordXml;
	public Record() {
		// Only the last two digits of the year are kept.
		this.year = ca.get(Calendar.YEAR)%100;
		// Calendar.MONTH starts at 0, so 1 is added to store months as 1 to 12.
		this.month = ca.get(Calendar.MONTH)+1;
		this.day = ca.get(Calendar.DATE);
	}
   
}
