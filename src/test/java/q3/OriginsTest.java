/*
 * Checks that Origins.getOriginForAccount maps an Account's type to an origin: "com.google" gives
 * GOOGLE, "com.facebook.auth.login" gives FACEBOOK, any other type gives null, and a null account
 * throws NullPointerException.
 */
package q3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.accounts.Account;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OriginsTest {

    @Test
    public void originFollowsAccountType() {
        assertEquals(Origins.GOOGLE, Origins.getOriginForAccount(new Account("me", "com.google")));
        assertEquals(Origins.FACEBOOK, Origins.getOriginForAccount(new Account("me", "com.facebook.auth.login")));
        assertNull(Origins.getOriginForAccount(new Account("me", "com.example")));
    }

    @Test
    public void nullAccountThrows() {
        assertThrows(NullPointerException.class, () -> Origins.getOriginForAccount(null));
    }
}
