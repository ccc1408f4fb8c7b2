/*
 * Checks that WrappedDataBuffer iterates the buffer it wraps and that release closes that buffer.
 * The test uses a two-item buffer that is also a successful Result.
 */
package y3;

import static org.junit.Assert.*;
import com.google.android.gms.common.api.Status;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import data.AbstractDataBuffer;

@RunWith(RobolectricTestRunner.class)
public class WrappedDataBufferTest {
    static final class Buffer extends AbstractDataBuffer<String> implements Result {
        Buffer() { super(null); }
        /**
         * Items come from the position alone, so with getCount returning 2, iteration should give
         * item0 and then item1.
         */
        @Override public String get(int position) { return "item" + position; }
        @Override public int getCount() { return 2; }
        @Override public Status getStatus() { return Status.RESULT_SUCCESS; }
    }

    @Test
    public void forwardsToWrappedBufferAndReleasesIt() {
        Buffer buffer = new Buffer();
        WrappedDataBuffer<String, Buffer> wrapper = new WrappedDataBuffer<>(buffer);
        List<String> items = new ArrayList<>();
        wrapper.forEach(items::add);
        assertEquals(List.of("item0", "item1"), items);
        wrapper.release();
        assertTrue(buffer.isClosed());
    }
}
