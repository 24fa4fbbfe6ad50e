/*
 * decode gathers every number the reader yields, widens a lone four-number stop into two identical
 * stops, and builds opaque color stops from the first colorCount groups of four. When numbers
 * remain after those groups, it reads them as alpha pairs, merges color and alpha positions into
 * one sorted list, and gives each merged position a color and alpha, taken directly from a stop or
 * interpolated between neighbours. colorCount is state shared across calls: decode fills it in
 * when it is -1 and keeps it, so a second decode on the same instance reuses the first count.
 */
package animation.keyframe;

import android.graphics.Color;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.GradientColor;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.airbnb.lottie.utils.GammaEvaluator;

import com.airbnb.lottie.utils.MiscUtils;

import java.io.IOException;


/**
 * Decodes a flat number list into gradient stops and returns one GradientColor of positions and ARGB
 * colors. The list holds groups of four (position, r, g, b) with parts from 0 to 1, optionally
 * followed by (position, alpha) pairs.
 */
public final class GradientParser {

  /**
   * -1 means the stop count is derived from the number count on the next decode.
   */
  public int colorCount;

  public GradientParser(int colorCount) {
    this.colorCount = colorCount;
  }

  public GradientParser() {
    this(-1);
  }

  /**
   * When the reader is not at an array start, decode reads loose values until hasNext is false and
   * neither begins nor ends an array.
   */
  @Nullable
  public Object decode(JsonReader reader, float scale) throws IOException {
    List<Float> array = new ArrayList<>();

    boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
    if (isArray) {
      reader.beginArray();
    }

    while (reader.hasNext()) {
      array.add((float) reader.nextDouble());
    }

    // A single stop at position 1 becomes a flat two-stop gradient: [1, r, g, b] turns into [0, r,
    // g, b, 1, r, g, b] and colorCount becomes 2, overriding any count given to the constructor.
    if (array.size() == 4 && array.get(0).floatValue() == 1.0f) {
      array.set(0, 0f);
      array.add(1f);
      array.add(array.get(1));
      array.add(array.get(2));
      array.add(array.get(3));
      colorCount = 2;
    }

    if (isArray) {
      reader.endArray();
    }

    if (colorCount == -1) {
      // Every four numbers count as one stop, with the remainder dropped by integer division: 10
      // numbers give 2 stops.
      colorCount = array.size() / 4;
    }
    int gradientColorCount = colorCount;

    float[] positions = new float[gradientColorCount];
    int[] colors = new int[gradientColorCount];

    int r = 0;
    int g = 0;
    int b = 0;
    // r, g and b persist across iterations, so each stop's color is written only once its blue
    // part is read.
    for (int i = 0; i < colorCount * 4; i++) {
      int colorIndex = i / 4;
      double percentage = array.get(i);
      switch (i % 4) {
        case 0:
          if (colorIndex > 0) {
            float previousPosition = positions[colorIndex - 1];
            // A position not above the previous one is raised by 0.01: previous 0.5 and current
            // 0.5 give 0.51.
            positions[colorIndex] =
                previousPosition >= (float) percentage
                    ? (float) percentage + 0.01f
                    : (float) percentage;
          } else {
            positions[colorIndex] = (float) percentage;
          }
          break;
        case 1:
          // Parts from 0 to 1 are scaled to 0..255 and truncated, so 0.5 becomes 127.
          r = (int) (percentage * 255);
          break;
        case 2:
          g = (int) (percentage * 255);
          break;
        case 3:
          b = (int) (percentage * 255);
          colors[colorIndex] = Color.argb(255, r, g, b);
          break;
        default:
          break;
      }
    }

    GradientColor colorStops = new GradientColor(positions, colors);

    if (array.size() <= colorCount * 4) {
      // No alpha stops follow the colors.
      return colorStops;
    }

    // After the colors, the array holds pairs of (position, alpha).
    int alphaArrayLength = (array.size() - colorCount * 4) / 2;
    // Any odd trailing number is dropped by the division: 8 color numbers plus 5 more give 2 alpha
    // pairs.
    float[] alphaPositions = new float[alphaArrayLength];
    float[] alphas = new float[alphaArrayLength];
    int alphaIndex = 0;
    for (int i = colorCount * 4; i < array.size(); i++) {
      // colorCount * 4 is even, so parity on the absolute index makes the first number after the
      // colors a position and the next its alpha.
      if (i % 2 == 0) {
        alphaPositions[alphaIndex] = array.get(i);
      } else {
        alphas[alphaIndex] = array.get(i);
        alphaIndex++;
      }
    }

    // Merge the color and alpha positions, dropping positions found in both.
    float[] mergedPositions;
    if (colorStops.getPositions().length == 0) {
      mergedPositions = alphaPositions;
    } else if (alphaArrayLength == 0) {
      mergedPositions = colorStops.getPositions();
    } else {
      // Positions are merged as two sorted lists; once a side runs out it reads as NaN, and since
      // every comparison with NaN is false, the remaining side is taken. Colors [0, 1] and alphas
      // [0, 0.5, 1] fill five slots as 0, 0.5, 1, NaN, NaN with two duplicates, and trimming by
      // the duplicate count leaves [0, 0.5, 1].
      mergedPositions = new float[colorStops.getPositions().length + alphaArrayLength];
      int mergedPositionsInsertPosition = 0;
      int colorIndex = 0;
      int alphaIndex2 = 0;
      int duplicateCount = 0;
      for (int i = 0; i < mergedPositions.length; i++) {
        float colorPosition =
            colorIndex < colorStops.getPositions().length ? colorStops.getPositions()[colorIndex] : Float.NaN;
        float alphaPosition = alphaIndex2 < alphaArrayLength ? alphaPositions[alphaIndex2] : Float.NaN;
        if (Float.isNaN(alphaPosition) || colorPosition < alphaPosition) {
          mergedPositions[mergedPositionsInsertPosition] = colorPosition;
          colorIndex++;
        } else if (!Float.isNaN(colorPosition) && !(alphaPosition < colorPosition)) {
          // Same position in both arrays.
          mergedPositions[mergedPositionsInsertPosition] = colorPosition;
          colorIndex++;
          alphaIndex2++;
          duplicateCount++;
        } else {
          mergedPositions[mergedPositionsInsertPosition] = alphaPosition;
          alphaIndex2++;
        }
        mergedPositionsInsertPosition++;
      }
      if (duplicateCount != 0) {
        // There were duplicates, so trim the array.
        mergedPositions =
            Arrays.copyOf(mergedPositions, mergedPositions.length - duplicateCount);
      }
    }

    int mergedCount = mergedPositions.length;
    int[] mergedColors = new int[mergedCount];
    for (int i = 0; i < mergedCount; i++) {
      float mergedPositionBetween0And1 = mergedPositions[i];
      // Both searches assume sorted arrays; a hit gives the index, a miss gives minus the
      // insertion point minus one.
      int originalIndex = Arrays.binarySearch(positions, mergedPositionBetween0And1);
      int alphaIndex2 = Arrays.binarySearch(alphaPositions, mergedPositionBetween0And1);
      if (originalIndex >= 0
          && alphaIndex2 <= 0) { // the color position exists in colors and alphas.
        int color = colors[originalIndex];
        float alpha;
        // With two or more alpha stops and a position past the first, the scan stops at the first
        // alpha stop not below the position, or at the last. Alphas 0.2 at 0 and 1.0 at 1 give 0.6
        // at position 0.5, stored as (int) (0.6 * 255) = 153.
        if (alphaArrayLength >= 2 && !(mergedPositionBetween0And1 <= alphaPositions[0])) {
          int alphaIndex3 = 1;
          while (alphaIndex3 < alphaArrayLength
              && alphaPositions[alphaIndex3] < mergedPositionBetween0And1
              && alphaIndex3 != alphaArrayLength - 1) {
            alphaIndex3++;
          }
          if (alphaIndex3 >= alphaArrayLength) {
            throw new IllegalArgumentException("Unreachable code.");
          }
          float currentAlphaPosition = alphaPositions[alphaIndex3];
          float alphaValue = alphas[alphaIndex3];

          // A position at or beyond the stop the scan chose takes that stop's alpha directly,
          // which also clamps positions past the last alpha stop.
          if (currentAlphaPosition <= mergedPositionBetween0And1) {
            alpha = alphaValue;
          } else {
            float previousAlphaPosition = alphaPositions[alphaIndex3 - 1];
            float previousAlphaValue = alphas[alphaIndex3 - 1];
            float alphaProgress = (mergedPositionBetween0And1 - previousAlphaPosition) / (currentAlphaPosition - previousAlphaPosition);
            alpha = MiscUtils.lerp(previousAlphaValue, alphaValue, alphaProgress);
          }
        } else {
          // Only one alpha
          alpha = alphas[0];
        }
        mergedColors[i] = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
      } else { // The color doesn't exist in one of colors or alphas, so we need to interpolate.

        // A missed search is turned into its insertion point: -3 becomes 2, the alpha stop just
        // after the position.
        if (alphaIndex2 < 0) {
          alphaIndex2 = -(alphaIndex2 + 1);
        }
        float alpha = alphas[alphaIndex2];
        // Here the first color is used as it is, keeping the opaque alpha it got when parsed.
        if (gradientColorCount < 2 || mergedPositionBetween0And1 == positions[0]) { // A single color
          mergedColors[i] = colors[0];
        } else {
          // Finds the first color stop not below the position, stopping at the last stop.
          int colorIndex = 1;
          while (colorIndex < gradientColorCount
              && positions[colorIndex] < mergedPositionBetween0And1
              && colorIndex != gradientColorCount - 1) {
            colorIndex++;
          }
          if (colorIndex >= gradientColorCount) {
            throw new IllegalArgumentException("Unreachable code.");
          }
          float currentPosition = positions[colorIndex];
          int color;
          // Positions at or beyond the last color stop take its color unblended.
          if (colorIndex == gradientColorCount - 1 && mergedPositionBetween0And1 >= currentPosition) {
            color = colors[colorIndex];
          } else {
            float previousOffset = positions[colorIndex - 1];
            int previousColor = colors[colorIndex - 1];
            int currentColor = colors[colorIndex];

            // Calculate the progress between colorStops.
            float progress = (mergedPositionBetween0And1 - previousOffset) / (currentPosition - previousOffset);
            color = GammaEvaluator.evaluate(progress, previousColor, currentColor);
          }
          // Alpha comes from the alpha stop at or after the position, not interpolated, then
          // scaled to 0..255.
          mergedColors[i] = Color.argb((int) (alpha * 255), Color.red(color), Color.green(color), Color.blue(color));
        }
      }
    }
    return new GradientColor(mergedPositions, mergedColors);
  }
}
