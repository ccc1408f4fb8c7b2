import android.accounts.Account;
import android.os.Bundle;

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
import y3.PendingResult;
import y3.Result;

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
                .addConnectionCallbacks(new GoogleApiClient.ConnectionCallbacks() {
                    @Override
                    public void onConnected(Bundle hint) {
                        System.out.println("connected");
                    }

                    @Override
                    public void onConnectionSuspended(int cause) {
                        System.out.println("suspended: " + cause);
                    }
                })
                .addConnectionFailedListener(result -> System.out.println("connection failed: " + result))
                .build();
        client.connect();
        HostRun.idleUntil(client::isConnected);

        WorkAccountClientApi api = WorkAccount.deprecatedClient;
        PendingResult<WorkAccountClientApi.AccountHolder> first = api.fetchAccountByName(client, alice.name);
        PendingResult<WorkAccountClientApi.AccountHolder> second = api.fetchAccountByName(client, bob.name);
        PendingResult<Result> removed = api.removeAccount(client, bob);
        PendingResult<WorkAccountClientApi.AccountHolder> again = api.fetchAccountByName(client, bob.name);
        HostRun.idleUntil(() -> true);
        print("fetchAccountByName(" + alice.name + ")", first.await(0, TimeUnit.MILLISECONDS));
        print("fetchAccountByName(" + bob.name + ")", second.await(0, TimeUnit.MILLISECONDS));
        print("removeAccount(" + bob.name + ")", removed.await(0, TimeUnit.MILLISECONDS));
        print("fetchAccountByName(" + bob.name + ")", again.await(0, TimeUnit.MILLISECONDS));

        PrintWriter out = new PrintWriter(System.out, true);
        GoogleApiClient.dump("", FileDescriptor.out, out, new String[0]);
        out.flush();
        client.disconnect();
        System.out.println("disconnected: " + !client.isConnected());
    }

    private static void print(String call, Result result) {
        String account = result instanceof WorkAccountClientApi.AccountHolder && result.taolf().isSuccess()
                ? " " + ((WorkAccountClientApi.AccountHolder) result).getAccount().name
                : "";
        System.out.println(call + " -> " + result.taolf() + account);
    }
}
