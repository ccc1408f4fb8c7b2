package n2;

import android.media.DrmInitData;

public final class DrmInitDataUtil {

  /**
   * Returns the number of scheme initialization data entries in {@code drmInitData}.
   */
  public static int countSchemeInitData(DrmInitData drmInitData) {
    // Valid indexes for getSchemeInitDataAt run from zero to this count minus one.
    return drmInitData.getSchemeInitDataCount();
  }
}
