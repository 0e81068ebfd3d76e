package com.talvavan.lingjidashi.base.lib;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * Wraps a single Bitmap; the no-arg constructor leaves getBitmap returning null.
 */
public class BitmapModel implements Serializable {
	private static final long serialVersionUID = -9086732406521240665L;
	private Bitmap mBitmap;

	public BitmapModel() {
	}

	public BitmapModel(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}
}
