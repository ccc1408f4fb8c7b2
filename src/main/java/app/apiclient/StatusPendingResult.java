package app.apiclient;

import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;

/**
 * A pending result whose failed result is the failure {@link Status} itself.
 */
@annotation.KeepForSdk
public class StatusPendingResult extends BasePendingResult<y3.Result> {

  /**
   * Creates a StatusPendingResult with the specified {@link Looper}.
   */
  @Deprecated
  public StatusPendingResult(@NonNull Looper looper) {
    super(looper);
  }

  /**
   * Creates a StatusPendingResult with the specified {@link y3.GoogleApiClient}.
   */
  @annotation.KeepForSdk
  public StatusPendingResult(@NonNull y3.GoogleApiClient client) {
    super(client);
  }

  /**
   * Creates a new result containing the given status.
   */
  @NonNull
  @Override
  public final y3.Result createFailedResult(@NonNull Status status) {
    // Returned unchanged, because Status is itself the result type here.
    return status;
  }
}
