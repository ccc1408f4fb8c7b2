/*
 * Checks that ApiException's message is the status code, a colon and a space, then the status
 * message, so a null message leaves "8: " with nothing after the space.
 */
package y3;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.common.api.Status;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApiExceptionTest {

    @Test
    public void messageIsCodeAndStatusMessage() {
        assertEquals("8: ", new ApiException(new Status(8, null)).getMessage());
        assertEquals("13: gone", new ApiException(new Status(13, "gone")).getMessage());
    }
}
