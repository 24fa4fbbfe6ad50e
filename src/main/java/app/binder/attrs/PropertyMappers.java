/*
 * Registers attribute names with an android.view.inspector PropertyMapper so the layout inspector
 * can show them. Each helper returns the integer ID the mapper assigns, which a later
 * PropertyReader call needs to report the value. The mapper method follows the value type:
 * mapObject for tint lists and modes, mapInt for autosize sizes, mapBoolean for baselineAligned
 * and mapIntEnum for autoSizeTextType. Resource IDs come from the appcompat R, android.R and the
 * app's own R. A separate helper turns off status bar contrast enforcement on a Window.
 */
package app.binder.attrs;

import android.view.Window;
import android.view.inspector.PropertyMapper;

import androidx.appcompat.R;

import java.util.function.IntFunction;

public abstract class PropertyMappers {

  public static int mapBackgroundTint(PropertyMapper mapper) {
    return mapper.mapObject("backgroundTint", R.attr.backgroundTint);
  }

  public static int mapTint(PropertyMapper mapper) {
    return mapper.mapObject("tint", R.attr.tint);
  }

  public static int mapBaselineAligned(PropertyMapper mapper) {
    return mapper.mapBoolean("baselineAligned", android.R.attr.baselineAligned);
  }

  public static int mapDrawableTint(PropertyMapper mapper) {
    return mapper.mapObject("drawableTint", R.attr.drawableTint);
  }

  public static int mapTintMode(PropertyMapper mapper) {
    return mapper.mapObject("tintMode", R.attr.tintMode);
  }

  public static int mapBackgroundTintMode(PropertyMapper mapper) {
    return mapper.mapObject("backgroundTintMode", R.attr.backgroundTintMode);
  }

  public static int mapDrawableTintMode(PropertyMapper mapper) {
    return mapper.mapObject("drawableTintMode", R.attr.drawableTintMode);
  }

  public static int mapAutoSizeStepGranularity(PropertyMapper mapper) {
    return mapper.mapInt("autoSizeStepGranularity", R.attr.autoSizeStepGranularity);
  }

  public static int mapAutoSizeMinTextSize(PropertyMapper mapper) {
    return mapper.mapInt("autoSizeMinTextSize", R.attr.autoSizeMinTextSize);
  }

  public static int mapAutoSizeMaxTextSize(PropertyMapper mapper) {
    return mapper.mapInt("autoSizeMaxTextSize", R.attr.autoSizeMaxTextSize);
  }

  public static int mapButtonTint(PropertyMapper mapper) {
    return mapper.mapObject("buttonTint", R.attr.buttonTint);
  }

  /**
   * intMapping turns each stored int into the enum name the inspector displays, and it is handed
   * straight to mapIntEnum.
   */
  public static int mapAutoSizeTextType(PropertyMapper mapper, IntFunction intMapping) {
    return mapper.mapIntEnum("autoSizeTextType", R.attr.autoSizeTextType, intMapping);
  }

  public static int mapButtonTintMode(PropertyMapper mapper) {
    return mapper.mapObject("buttonTintMode", R.attr.buttonTintMode);
  }

  public static int mapCheckMarkTint(PropertyMapper mapper) {
    return mapper.mapObject("checkMarkTint", com.dorvira.tortedor.R.attr.checkMarkTint);
  }

  public static int mapCheckMarkTintMode(PropertyMapper mapper) {
    return mapper.mapObject("checkMarkTintMode", com.dorvira.tortedor.R.attr.checkMarkTintMode);
  }

  /**
   * Window.setStatusBarContrastEnforced exists only from API level 29, so callers need that level
   * or higher.
   */
  public static void disableStatusBarContrast(Window window) {
    window.setStatusBarContrastEnforced(false);
  }
}
