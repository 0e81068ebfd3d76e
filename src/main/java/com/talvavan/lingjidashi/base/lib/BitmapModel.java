/*
 * Wraps an Android Bitmap so it can pass through Java serialization. The bitmap field is
 * transient, so the custom writeObject and readObject hooks store it as a PNG byte array after the
 * default fields and decode it back on read.
 */
package com.talvavan.lingjidashi.base.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class BitmapModel implements Serializable {
	private static final long serialVersionUID = -9086732406521240665L;
	private transient Bitmap mBitmap;

	public BitmapModel() {
	}

	public BitmapModel(Bitmap pBitmap) {
		mBitmap = pBitmap;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	private void writeObject(ObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		if (mBitmap != null) {
			mBitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		}
		out.writeObject(bytes.toByteArray());
	}

	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		byte[] bytes = (byte[]) in.readObject();
		// A null bitmap was written as an empty array, so an empty array reads back as null
		// instead of being decoded.
		mBitmap = bytes.length == 0 ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
	}
}
