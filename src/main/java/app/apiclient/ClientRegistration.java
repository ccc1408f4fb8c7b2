package app.apiclient;

/**
 * Immutable pairing of a client handle with its id and options.
 */
public final class ClientRegistration {
    public final int clientId;

    public final ClientHandle client;

    public final api.ClientOptions options;

    public ClientRegistration(ClientHandle client, int clientId, api.ClientOptions options) {
        this.client = client;
        this.clientId = clientId;
        this.options = options;
    }
}
