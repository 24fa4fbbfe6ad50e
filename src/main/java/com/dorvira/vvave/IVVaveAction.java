/*
 * The push-message SDK's service interface (an AIDL interface in the SDK; written here as the Java
 * that its AIDL form gives, for the in-process binding that VVaveService, VVaveActivity and
 * MessageActivity use: asInterface hands back the service's own Stub).
 */
package com.dorvira.vvave;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IVVaveAction extends IInterface {

	int sendMessage(int leadID, int interactionID, int stepID, int buttonID, int action, String message)
			throws RemoteException;

	int saveData() throws RemoteException;

	int performAction(int leadID, int interactionID, int stepID, int buttonID, int action) throws RemoteException;

	int sendTextAction(int textType, String extra) throws RemoteException;

	int bindApp(int requestCode, String version) throws RemoteException;

	abstract class Stub extends Binder implements IVVaveAction {
		private static final String DESCRIPTOR = "com.dorvira.vvave.IVVaveAction";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/** The service's interface behind binder, or null for none. */
		public static IVVaveAction asInterface(IBinder binder) {
			if (binder == null) {
				return null;
			}
			IInterface local = binder.queryLocalInterface(DESCRIPTOR);
			return local instanceof IVVaveAction ? (IVVaveAction) local : null;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}
	}
}
