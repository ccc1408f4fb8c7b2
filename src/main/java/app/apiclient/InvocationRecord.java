/*
 * Immutable record tying a MethodInvocation to a client id, a timestamp and a sequence number, all
 * set once in the constructor.
 */
package app.apiclient;

import com.google.android.gms.common.internal.MethodInvocation;

public final class InvocationRecord {
    public final MethodInvocation invocation;

    public final int clientId;

    public final long timestamp;

    public final int sequence;

    public InvocationRecord(MethodInvocation invocation, int clientId, long timestamp, int sequence) {
        this.invocation = invocation;
        this.clientId = clientId;
        this.timestamp = timestamp;
        this.sequence = sequence;
    }
}
