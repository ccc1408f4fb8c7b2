/*
 * Gives static access to a single scheme entry of DrmInitData by index.
 */
package n2;

import android.media.DrmInitData;

public final class DrmSchemeUtil {

  public static DrmInitData.SchemeInitData getSchemeInitData(DrmInitData drmInitData, int index) {
    return drmInitData.getSchemeInitDataAt(index);
  }
}
