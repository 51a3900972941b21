/*
 * Turns a string into a scaled Aztec bit matrix. encode reads the charset, error-correction
 * percent and layer count from optional hints, defaulting to ISO-8859-1, 33 and 0. encodeBytes
 * rejects any format other than AZTEC and passes the string's bytes in that charset to
 * AztecEncoder. renderMatrix then enlarges the resulting code into the requested size.
 */
package barcode;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;

import common.BitMatrix;

import encoder.AztecCode;
import encoder.AztecEncoder;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class AztecWriter implements Writer {

  private static BitMatrix encodeBytes(
      String contents,
      BarcodeFormat format,
      int width,
      int height,
      Charset charset,
      int eccPercent,
      int layers) {
    if (format == BarcodeFormat.AZTEC)
      return renderMatrix(
          AztecEncoder.encode(contents.getBytes(charset), eccPercent, layers),
          width,
          height);
    throw new IllegalArgumentException("Can only encode AZTEC, but got " + format);
  }

  // Scales the code up by a whole factor and centers it in the requested size.
  private static BitMatrix renderMatrix(AztecCode code, int width, int height) {
    BitMatrix input = code.getMatrix();
    // The encoder must have produced a matrix; without one there is nothing to scale.
    if (input == null) throw new IllegalStateException();

    int inputWidth = input.getWidth();
    int inputHeight = input.getHeight();
    // The output is never smaller than the code itself, so a request such as 0x0 still yields the
    // code at scale 1.
    int outputWidth = Math.max(width, inputWidth);
    int outputHeight = Math.max(height, inputHeight);
    // The factor is the smaller whole-number ratio of the two axes, which keeps modules square;
    // for example, a 21x21 code drawn into 100x80 gives min(4, 3) = 3.
    int multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight);
    // Leftover space is split evenly, so in that example (100 - 63) / 2 = 18 columns go on the
    // left and (80 - 63) / 2 = 8 rows on top, and an odd remainder falls to the right or bottom.
    int leftPadding = (outputWidth - inputWidth * multiple) / 2;
    int topPadding = (outputHeight - inputHeight * multiple) / 2;
    BitMatrix output = new BitMatrix(outputWidth, outputHeight);
    int outputY = topPadding;
    int inputY = 0;
    while (inputY < inputHeight) {
      int outputX = leftPadding;
      int inputX = 0;
      while (inputX < inputWidth) {
        // Each set module becomes a multiple-by-multiple block, and unset modules stay clear in
        // the fresh matrix.
        if (input.get(inputX, inputY)) output.setRegion(outputX, outputY, multiple, multiple);
        inputX++;
        outputX += multiple;
      }
      inputY++;
      outputY += multiple;
    }
    return output;
  }

  @Override
  public BitMatrix encode(
      String contents, BarcodeFormat format, int width, int height, Map hints) {
    Charset charset = StandardCharsets.ISO_8859_1;
    int eccPercent = 33;
    int layers = 0;
    if (hints != null) {
      EncodeHintType charsetHint = EncodeHintType.CHARACTER_SET;
      if (hints.containsKey(charsetHint))
        charset = Charset.forName(hints.get(charsetHint).toString());
      EncodeHintType errorCorrectionHint = EncodeHintType.ERROR_CORRECTION;
      if (hints.containsKey(errorCorrectionHint))
        eccPercent = Integer.parseInt(hints.get(errorCorrectionHint).toString());
      EncodeHintType layersHint = EncodeHintType.AZTEC_LAYERS;
      if (hints.containsKey(layersHint))
        layers = Integer.parseInt(hints.get(layersHint).toString());
    }
    return encodeBytes(contents, format, width, height, charset, eccPercent, layers);
  }
}
