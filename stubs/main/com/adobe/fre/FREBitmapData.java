// Stand-in for the AIR runtime's Java API (com.adobe.fre), which no registry serves: an ActionScript
// BitmapData of 4 bytes a pixel, row after row. Its bits may be read or written only while acquired.
package com.adobe.fre;

import java.nio.ByteBuffer;

public class FREBitmapData extends FREObject {

	private final int width;
	private final int height;
	private final ByteBuffer bits;
	private boolean acquired;

	private FREBitmapData(int width, int height, ByteBuffer bits) {
		super(bits);
		this.width = width;
		this.height = height;
		this.bits = bits;
	}

	/** Every pixel starts as the four bytes of fillColor. */
	public static FREBitmapData newBitmapData(int width, int height, boolean transparent, Byte[] fillColor)
			throws FREASErrorException, FREWrongThreadException {
		if (width <= 0 || height <= 0) {
			throw new FREASErrorException("ArgumentError: invalid BitmapData size " + width + "x" + height);
		}
		ByteBuffer bits = ByteBuffer.allocate(width * height * 4);
		while (bits.hasRemaining()) {
			bits.put(fillColor[bits.position() % 4]);
		}
		return new FREBitmapData(width, height, bits);
	}

	public void acquire() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = true;
	}

	public void release() throws FREInvalidObjectException, FREWrongThreadException {
		acquired = false;
	}

	public int getWidth() throws FREInvalidObjectException, FREWrongThreadException {
		return width;
	}

	public int getHeight() throws FREInvalidObjectException, FREWrongThreadException {
		return height;
	}

	/** The pixels from the first byte, valid only between acquire and release. */
	public ByteBuffer getBits() throws FREInvalidObjectException, FREWrongThreadException {
		if (!acquired) {
			throw new IllegalStateException("BitmapData bits read without acquire");
		}
		return bits.duplicate().rewind();
	}

	@Override
	public String toString() {
		return "BitmapData " + width + "x" + height;
	}
}
