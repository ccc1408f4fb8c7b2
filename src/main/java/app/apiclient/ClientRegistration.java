/*
 * Immutable holder pairing a client id with its ApiCall client and GoogleApi options, all set once
 * in the constructor.
 */
package app.apiclient;

public final class ClientRegistration {
    public final int clientId;

    public final ApiCall client;

    public final y3.GoogleApi<?> options;

    public ClientRegistration(ApiCall client, int clientId, y3.GoogleApi<?> options) {
        this.client = client;
        this.clientId = clientId;
        this.options = options;
    }
}
