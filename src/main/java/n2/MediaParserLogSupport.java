package n2;

import android.media.MediaParser;
import android.media.metrics.LogSessionId;

public final class MediaParserLogSupport {

  /** Sets the {@link LogSessionId} for the {@code parser}. */
  public static void setLogSession(MediaParser parser, LogSessionId logSessionId) {
    // LogSessionId and this setter exist only from Android API level 31.
    parser.setLogSessionId(logSessionId);
  }
}
