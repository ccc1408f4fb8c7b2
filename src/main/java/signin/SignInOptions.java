/*
 * Carries no settings; because the constructor is private, DEFAULT is the only instance.
 */
package signin;

import y3.Api;

/** Options of the sign-in client. */
public final class SignInOptions implements Api.ApiOptions.NotRequiredOptions, Api.ApiOptions.HasOptions {
    public static final SignInOptions DEFAULT = new SignInOptions();

    private SignInOptions() {}
}
