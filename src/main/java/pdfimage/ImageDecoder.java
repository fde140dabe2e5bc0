/*
 * Turns an indexed-colour PDF image into an ARGB_8888 Android Bitmap by reading each sample's
 * palette index from the image stream and mapping it through IndexedColorSpace.toArgb. It first
 * checks the dimensions and chooses a decode array: the image's own if it is sized correctly, a
 * two-value array for stencils, or else the colour space default. It then takes one of three
 * unpacking paths: 8-bit samples with the default decode are read one byte each, 1-bit samples are
 * unpacked into a byte array first, and any other depth is read bit by bit. Streams with a "jpg"
 * suffix are rejected.
 */
package pdfimage;

import android.graphics.Bitmap;

import com.tom_roush.harmony.javax.imageio.stream.MemoryCacheImageInputStream;
import com.tom_roush.pdfbox.cos.COSArray;
import com.tom_roush.pdfbox.cos.COSNumber;
import com.tom_roush.pdfbox.io.IOUtils;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

public final class ImageDecoder {
  public static Bitmap decodeBitmap(final PDImage image, final COSArray colorKey,
      IndexedColorSpace indexed) throws IOException {

    if (image.isEmpty()) {
      throw new IOException("Image stream is empty");
    }

    // get parameters
    final int width = image.getWidth();
    final int height = image.getHeight();
    // The product is taken as a long so that the pixel arrays allocated later cannot overflow; for
    // example, 50000x50000 gives 2.5e9, which exceeds Integer.MAX_VALUE and is rejected.
    if (width <= 0 || height <= 0 || (long) width * height > Integer.MAX_VALUE) {
      throw new IOException("Invalid image dimensions " + width + "x" + height);
    }
    final int bpc = image.getBitsPerComponent();
    // Fetch default decode array if it's not valid.
    final COSArray decodeArray = image.getDecode();
    final float[] decode;
    if (decodeArray != null) {
      // Use decode values if available
      int numberOfComponents = image.getColorSpace().getNumberOfComponents();
      // A decode array must hold one min/max pair per component, so a single-component index space
      // needs exactly 2 values.
      if (decodeArray.size() == numberOfComponents * 2) {
        decode = decodeArray.toFloatArray();
      }
      else if (image.isStencil() && decodeArray.size() >= 2 &&
          decodeArray.get(0) instanceof COSNumber &&
          decodeArray.get(1) instanceof COSNumber) {
        // stencil masks: accept a two-value decode array when both values lie in 0..1
        float d0 = ((COSNumber) decodeArray.get(0)).floatValue();
        float d1 = ((COSNumber) decodeArray.get(1)).floatValue();
        // Values outside 0..1 leave decode null, so the colour space default is used instead.
        if (d0 >= 0 && d0 <= 1 && d1 >= 0 && d1 <= 1) {
          decode = new float[]{d0, d1};
        }
        else {
          decode = null;
        }
      }
      else {
        decode = null;
      }
    }
    else {
      decode = null;
    }
    // fall back to default decode
    float[] actualDecode = (decode == null)
        ? image.getColorSpace().getDefaultDecode(image.getBitsPerComponent()) : decode;

    Bitmap res = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    // The 8-bit default decode is the reference for the fast path: when the actual decode matches
    // it, each byte read is the palette index as it stands.
    float[] defaultDecode = image.getColorSpace().getDefaultDecode(8);
    String suffix = image.getSuffix();
    boolean jpg = suffix.equals("jpg");
    if(jpg) {
      throw new IOException("jpg not supported for index");
    } else {
      if (bpc == 8 && Arrays.equals(actualDecode, defaultDecode)) {
        // one byte per pixel, mapped straight through the indexed color space
        InputStream is = image.createInputStream();
        try {
          int imageWidth = image.getWidth();
          int imageHeight = image.getHeight();
          // faster copy of rgbBuffer into bitmap
          int[] pixels = new int[imageWidth * imageHeight];
          // The bitmap is new and every entry is overwritten below, so the values read here only
          // fill the array.
          res.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
          for (int j = 0; j < imageHeight; ++j) {
            for (int col = 0; col < imageWidth; ++col) {
              // One byte per pixel in row-major order; 8-bit rows are already byte aligned, so no
              // padding has to be skipped.
              int inputZ = is.read();
              int b = indexed.toArgb(inputZ);
              pixels[j * imageWidth + col] = b;
            }
          }
          res.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        } finally {
          IOUtils.closeQuietly(is);
        }
        return  res;
      } else if (bpc == 1) {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int rowStride=image.getWidth();
        int samples_length = rowStride*image.getHeight();
        final byte[] samples = new byte[samples_length];
        try (InputStream is = image.createInputStream()) {
          // unpack all bits to bytes
          int x = 0, y = 0;
          int index = 0;

          // Rows are padded to whole bytes; for example, width 10 gives (10+7)/8 = 2 bytes, with
          // the last 6 bits unused.
          int bytesPerRow = (imageWidth + 7) / 8;
          byte[] buff = new byte[bytesPerRow];

          int value;

          for (y = 0; y < imageHeight; ++y) {
            int bytesRead = is.read(buff);
            int byteIndex = 0;
            x = 0;
            while (byteIndex < bytesPerRow && byteIndex < bytesRead) {
              // Bits are taken from the most significant end first, so the leftmost pixel is bit
              // 7.
              int bitMask = 1 << 7;

              for (int bit = 0; bit < 8; bit++, bitMask >>= 1) {
                if (x == imageWidth) // skip padding bits at end of row
                {
                  break;
                }
                value = buff[byteIndex] & bitMask;
                // Any set bit becomes index 1 and a clear bit becomes index 0, whatever its
                // position in the byte.
                samples[index++] = value == 0 ? (byte) 0 : (byte) 1;
                ++x;
              }
              ++byteIndex;
            }
            // After a short read, unpacking stops; samples never filled stay 0 and therefore map
            // to palette index 0.
            if (bytesRead != bytesPerRow) {
              System.out.println("premature EOF, image will be incomplete");
              break;
            }
          }
          // faster copy of rgbBuffer into bitmap
          final int[] pixels2 = new int[imageWidth * imageHeight];
          res.getPixels(pixels2, 0, imageWidth, 0, 0, imageWidth, imageHeight);
          for (int j = 0; j < imageHeight; ++j) {
            for (int col = 0; col < imageWidth; ++col) {
              int pixelIndex = j * imageWidth + col;
              // The unpacked 0/1 sample is used directly as the palette index.
              int b = indexed.toArgb((int) samples[pixelIndex]);
              pixels2[pixelIndex] = b;
            }
          }
          res.setPixels(pixels2, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        }
      } else {
        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();
        int bpc2 = image.getBitsPerComponent();
        // faster copy of rgbBuffer into bitmap
        int[] pixels2 = new int[imageWidth * imageHeight];
        res.getPixels(pixels2, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        MemoryCacheImageInputStream iis = null;
        try {
          iis = new MemoryCacheImageInputStream(image.createInputStream());
          int componentsPerPixel = 1;

          int srcWidth = imageWidth;
          int srcHeight = imageHeight;
          // Row length in bits; a single component per pixel is assumed for indexed data.
          int adjustedRowLength = srcWidth * componentsPerPixel * bpc2;

          // rows are padded to whole bytes
          int padding = 0;
          if (adjustedRowLength % 8 != 0) {
            // Bits needed to reach the next byte boundary; for example, width 5 at 4 bpc gives 20
            // bits, so the padding is 8 - 4 = 4 and the row takes 3 bytes.
            padding = 8 - (adjustedRowLength % 8);
          }

          for (int y = 0; y < srcHeight; ++y) {
            for (int col = 0; col < srcWidth; ++col) {
              int value = (int) iis.readBits(bpc2);
              int b = indexed.toArgb(value);
              pixels2[y * imageWidth + col] = b;
            }
            // Skipping the padding keeps each following row aligned to its first byte.
            iis.readBits(padding);
          }
          // write to bitmap
          res.setPixels(pixels2, 0, imageWidth, 0, 0, imageWidth, imageHeight);
        } finally {
          // iis stays null if building the stream fails, so it is only closed when it was created.
          if (iis != null) {
            iis.close();
          }
        }
      }
    }
    return res;
  }
}
