/*
 * A Gallery subclass that adds only a one-argument constructor.
 */
package com.veldevio.yykyzsg;

import android.content.Context;
import android.widget.Gallery;

/**
 * 教学界面所用的画廊
 */
public class GalleryFlow extends Gallery {

	public GalleryFlow(Context context) {
		super(context);
	}
}
