/*
 * Declares the one thing every API result carries: its Status.
 */
package y3;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Status;

/** The final result of an API call. */
public interface Result {

    @NonNull
    Status getStatus();
}
