/*
 * Builds one view per image resource, showing the image above a faded, upside-down copy of its
 * lower half, and serves those views to a Gallery by position. createReflectedImages must be
 * called before the adapter is shown, because until then every slot of the view array is null.
 */
package com.veldevio.yykyzsg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * 教学图片的适配器：每张图片下面带着它的倒影
 */
public class ImageAdapter extends BaseAdapter {
	private Context context;
	private Integer[] imageIds;
	/** 带倒影的图片，getView 总是返回同一个 */
	private ImageView[] images;

	public ImageAdapter(Context context, Integer[] imageIds) {
		this.context = context;
		this.imageIds = imageIds;
		images = new ImageView[imageIds.length];
	}

	/**
	 * 产生图片的倒影：原图下面接上翻转的下半张，半透明
	 */
	public void createReflectedImages() {
		Matrix matrix = new Matrix();
		// A vertical scale of -1 flips the copied rows upside down.
		matrix.preScale(1, -1);
		Paint paint = new Paint();
		paint.setAlpha(80);
		for (int i = 0; i < imageIds.length; i++) {
			Bitmap image = BitmapFactory.decodeResource(context.getResources(), imageIds[i]);
			int w = image.getWidth();
			int h = image.getHeight();
			// Only the lower h/2 rows are mirrored: a 100x80 image becomes 100x120, with the faded
			// mirror starting at row 80.
			Bitmap reflection = Bitmap.createBitmap(image, 0, h / 2, w, h / 2, matrix, false);
			Bitmap both = Bitmap.createBitmap(w, h + h / 2, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(both);
			canvas.drawBitmap(image, 0, 0, null);
			canvas.drawBitmap(reflection, 0, h, paint);
			images[i] = new ImageView(context);
			images[i].setImageBitmap(both);
		}
	}

	public int getCount() {
		return images.length;
	}

	public Object getItem(int position) {
		// The position itself serves as the item and as its id.
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		return images[position];
	}
}
