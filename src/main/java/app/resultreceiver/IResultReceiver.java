/*
 * Binder interface with one call, which delivers a result code and an optional Bundle. DESCRIPTOR
 * identifies the interface on both ends of a transaction.
 */
package app.resultreceiver;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

public interface IResultReceiver extends IInterface {
    String DESCRIPTOR = "android$support$v4$os$IResultReceiver".replace('$', '.');
    void onReceiveResult(int resultCode, Bundle resultData) throws RemoteException;
}
