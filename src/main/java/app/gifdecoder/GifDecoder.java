package app.gifdecoder;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Decodes GIF frames into bitmaps.
 */
public interface GifDecoder
{
  /**
   * Frames are decoded into bitmaps and arrays from a BitmapProvider. Return each obtained object
   * through the matching release method so that it can be reused.
   */
  int getWidth();

  int getHeight();

  void reset();

  void clear();

  /**
   * Sets the {@link Bitmap.Config} to use when decoding frames.
   *
   * @param format the bitmap format.
   */
  void setDefaultBitmapConfig(Bitmap.Config format);

  int getFrameCount();

  int getCurrentFrame();

  ByteBuffer getData();

  Bitmap getNextFrame();

  void advance();

  /**
   * Supplies reusable {@link Bitmap}s and arrays for decoding.
   */
  interface BitmapProvider {
    /**
     * Returns a {@link Bitmap} to decode a frame into.
     *
     * @param width Width of the bitmap.
     * @param height Height of the bitmap.
     * @param config The {@link Bitmap.Config} of the bitmap.
     */
    Bitmap obtain(int width, int height, Bitmap.Config config);

    /**
     * Release the given {@link Bitmap}.
     *
     * @param bitmap to release.
     */
    void release(Bitmap bitmap);

    /** Returns a byte[] of the given size. */
    byte[] obtainByteArray(int size);

    /** Release the given array. */
    void releaseByteArray(byte[] bytes);

    /** Returns an int[] of the given size. */
    int[] obtainIntArray(int size);

    /** Release the given array. */
    void releaseIntArray(int[] array);
  }
}
