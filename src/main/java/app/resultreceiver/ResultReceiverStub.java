/*
 * Receiving end of IResultReceiver over Binder. It unpacks each incoming onReceiveResult
 * transaction and forwards the code and Bundle to the wrapped ResultReceiver through send. Local
 * callers reach onReceiveResult directly.
 */
package app.resultreceiver;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.support.v4.os.ResultReceiver;

public final class ResultReceiverStub extends Binder implements IResultReceiver {
    public static final int TRANSACTION_onReceiveResult = 0;

    public final ResultReceiver receiver;

    public ResultReceiverStub(ResultReceiver receiver) {
        this.receiver = receiver;
        // Registers this object under DESCRIPTOR, so an in-process lookup of that descriptor
        // returns this stub instead of a proxy.
        attachInterface(this, IResultReceiver.DESCRIPTOR);
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        receiver.send(resultCode, resultData);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        String desc = IResultReceiver.DESCRIPTOR;
        // For user call codes, checks that the caller wrote the matching interface token before
        // any arguments are read.
        if (code >= Binder.FIRST_CALL_TRANSACTION && code <= Binder.LAST_CALL_TRANSACTION) {
            data.enforceInterface(desc);
        }
        // Interface query: the reply carries the descriptor string.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(desc);
            return true;
        }
        else if (code == Binder.FIRST_CALL_TRANSACTION) {
            // Parcel layout is the result code, then an int flag; a non-zero flag means a Bundle
            // follows, and zero gives a null Bundle.
            int res0 = data.readInt();
            Bundle res1 = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
            onReceiveResult(res0, res1);
            return true;
        }
        else {
            // Every other code goes to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }
}
