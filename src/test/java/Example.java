/*
 * Starts HostRun with two accounts, builds a GoogleApiClient with the Work Account API, connects
 * it and idles HostRun until it reports connected. It then fetches each account by name and
 * removes the second, printing every status, dumps all clients, disconnects and prints whether the
 * client is disconnected.
 */
import android.accounts.Account;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import n3.HostRun;
import n3.WorkAccount;
import n3.WorkAccountClientApi;
import y3.GoogleApiClient;

/** Builds a client with the Work Account API, calls it through the stand-in host and prints it all. */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Account alice = new Account("alice@example.com", "com.google");
        Account bob = new Account("bob@example.com", "com.google");
        HostRun.start(alice, bob);
        GoogleApiClient client = new GoogleApiClient.Builder(RuntimeEnvironment.getApplication())
                .addApi(WorkAccount.workAccountApi)
                .build();
        client.connect();
        HostRun.idleUntil(client::isConnected);

        WorkAccountClientApi api = WorkAccount.deprecatedClient;
        for (Account account : new Account[] {alice, bob}) {
            WorkAccountClientApi.AccountHolder fetched =
                    api.fetchAccountByName(client, account.name).await(0, TimeUnit.MILLISECONDS);
            System.out.println("fetchAccountByName(" + account.name + ") -> " + fetched.getStatus() + " " + fetched.getAccount());
        }
        System.out.println("removeAccount(" + bob.name + ") -> "
                + api.removeAccount(client, bob).await(0, TimeUnit.MILLISECONDS).getStatus());

        GoogleApiClient.dump("", FileDescriptor.out, new PrintWriter(System.out, true), new String[0]);
        client.disconnect();
        // Prints true when isConnected is false after disconnect.
        System.out.println("disconnected: " + !client.isConnected());
    }
}
