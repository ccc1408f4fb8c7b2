/*
 * Base for local Work Account service implementations. It turns a binder into the service
 * interface, using the local object when there is one and a proxy otherwise.
 */
package n3;

import android.os.IBinder;
import android.os.IInterface;

import app.auth.BaseStub;

public abstract class WorkAccountServiceStub extends BaseStub implements WorkAccountService {

  public static WorkAccountService asInterface(IBinder binder) {
    if (binder == null) {
      return null;
    }
    IInterface iInterface = binder.queryLocalInterface("com.google.android.gms.auth.account.IWorkAccountService");
    // An object in the same process is used directly, with no Parcel marshalling.
    if (iInterface instanceof WorkAccountService) {
      return (WorkAccountService) iInterface;
    }
    return  new WorkAccountServiceProxy(binder);
  }

  protected WorkAccountServiceStub() {
    super("com.google.android.gms.auth.account.IWorkAccountService");
  }
}
