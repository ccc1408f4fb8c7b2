/*
 * Empty class passed as an extra constructor argument to ConnectionCallbacks and KeyFeaturePair,
 * neither of which stores it.
 */
package app.apiclient;

public final class Placeholder {
}
