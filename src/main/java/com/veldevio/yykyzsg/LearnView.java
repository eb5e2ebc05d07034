/*
 * Shows the eight learn images in a reflected gallery, enlarges whichever item is selected, and
 * turns a tap inside a fixed back-arrow rectangle into a message for the owner. The constructor
 * builds the rectangle and adapter, the selection listener resizes items, and onDown does the hit
 * test. setHandler has to be called before any tap can reach that rectangle, since onDown sends
 * straight to the stored handler.
 */
package com.veldevio.yykyzsg;

import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.galrilor.hssg.util.Tools;

public class LearnView extends GalleryFlow{
	ImageAdapter adapter = null;
	Integer[] images;
	Handler handler;
	RectF rectF;
    public LearnView(Context context) {
        super(context);
        // yykMainActivity.isLargeScreen picks one of two coordinate sets here and for the item sizes below,
        // so change both together.
        if(yykMainActivity.isLargeScreen){
	        rectF = new RectF(0, 390, 100, 480);				//返回箭头
        }else{
        	rectF = new RectF(0, 260, 60, 320);				//返回箭头
        }
        images = new Integer[]{R.drawable.learn11, R.drawable.learn22, R.drawable.learn33, R.drawable.learn44,
        		R.drawable.learn55, R.drawable.learn66, R.drawable.learn77, R.drawable.learn88};
        adapter = new ImageAdapter(context, images);
        adapter.createReflectedImages();											//产生图片的倒影
        setAdapter(adapter);  
        setSpacing(5);
        setBackgroundResource(R.drawable.logo_backgroundl);
        setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position,
					long id) {
				if(yykMainActivity.isLargeScreen){
					// Every item is first reset to the smaller size so the previously selected one
					// shrinks back; then the new position gets 480 by 480 here, or 320 by 320
					// below.
					for (int i = 0; i < LearnView.this.getCount(); i++) {
						LearnView.this.getAdapter().getView(i, null, null).setLayoutParams(new Gallery.LayoutParams(465,315));
					}
					LearnView.this.getAdapter().getView(position, null, null).setLayoutParams(new Gallery.LayoutParams(480,480));
				} else {
					for (int i = 0; i < LearnView.this.getCount(); i++) {
						LearnView.this.getAdapter().getView(i, null, null).setLayoutParams(new Gallery.LayoutParams(310,210));
					}
					LearnView.this.getAdapter().getView(position, null, null).setLayoutParams(new Gallery.LayoutParams(320,320));
				}
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}});
    }

    public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
    public boolean onDown(MotionEvent e) {
		// Bounds are inclusive: on a small screen a tap at (60, 320) still counts.
		if(Tools.isInRect(e.getX(), e.getY(), rectF)) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendMessage(msg);
		}
        // Returns true for every down event, inside the rectangle or not.
        return true;
    }
}
