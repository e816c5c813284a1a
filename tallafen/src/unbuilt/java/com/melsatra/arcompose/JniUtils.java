/*
 * Gives static Java access to native routines for surface sizing, the current EGL context handle,
 * JPEG compression and writing pano info to an image file. The static block loads the native
 * libraries when the class is first used, before any native method can be called.
 */
package com.melsatra.arcompose;

import android.view.Surface;

import java.nio.ByteBuffer;

public class JniUtils {

	static {
		NativeLibsLoader.load();
	}

	public static int getSurfaceWidth(Surface surface) {
		return nativeGetSurfaceWidth(surface);
	}

	public static int getSurfaceHeight(Surface surface) {
		return nativeGetSurfaceHeight(surface);
	}

	/**
	 * Used by ImagePipeline to size the output window buffer before it creates the EGL surface.
	 */
	public static int setSurfaceBufferSize(Surface surface, int width, int height) {
		return nativeSetSurfaceBufferSize(surface, width, height);
	}

	public static long getCurrentEglContextNativeHandle() {
		return nativeGetCurrentEglContextNativeHandle();
	}

	public static int compressToJpeg(ByteBuffer pixelBuf, int width, int height, int stride, String imagePath) {
		return nativeCompressToJpeg(pixelBuf, width, height, stride, imagePath);
	}

	public static int writePanoInfo(String imagePath) {
		return nativeWritePanoInfo(imagePath);
	}

	private static native int nativeGetSurfaceWidth(Surface surface);

	private static native int nativeGetSurfaceHeight(Surface surface);

	private static native int nativeSetSurfaceBufferSize(Surface surface, int width, int height);

	private static native long nativeGetCurrentEglContextNativeHandle();

	private static native int nativeCompressToJpeg(ByteBuffer pixelBuf, int width, int height, int stride, String imagePath);

	private static native int nativeWritePanoInfo(String imagePath);
}
