/*
 * Binder IPC contract with one call, getConfig, which hands a ConfigCallback to the other side.
 * Stub is the receiving side: onTransact checks the interface token, turns the incoming binder
 * back into a callback and calls getConfig. Proxy is the calling side: it writes the token and the
 * callback's binder, sends the transaction and rethrows any exception the remote side reported.
 * asInterface picks the local object when one is in this process and a Proxy otherwise.
 */
package mobi.obsario.linguist;

import android.os.RemoteException;

public interface TranslationInterface extends android.os.IInterface {

    void getConfig(ConfigCallback callback) throws RemoteException;

    abstract class Stub extends android.os.Binder implements mobi.obsario.linguist.TranslationInterface {
        private static final String DESCRIPTOR =
                "mobi.obsario.linguist.TranslationInterface";
        /**
         * Both sides must agree on this code; Proxy sends it and onTransact matches on it.
         */
        static final int TRANSACTION_getConfig = android.os.IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface can return it to
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        public static TranslationInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null result means the object lives in this process and is used directly
            // without marshalling.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof mobi.obsario.linguist.TranslationInterface))) {
                return ((mobi.obsario.linguist.TranslationInterface) iin);
            }
            return new mobi.obsario.linguist.TranslationInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers descriptor queries with the interface name.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getConfig: {
                    // Checks the token written by writeInterfaceToken and throws SecurityException
                    // on a mismatch.
                    data.enforceInterface(DESCRIPTOR);
                    mobi.obsario.linguist.ConfigCallback callback = mobi.obsario.linguist.ConfigCallback.Stub.asInterface(data.readStrongBinder());
                    this.getConfig(callback);
                    // Marks success so the proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to the Binder default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements mobi.obsario.linguist.TranslationInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void getConfig(ConfigCallback callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flag 0 makes this a two-way call that waits for the reply.
                    mRemote.transact(Stub.TRANSACTION_getConfig, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycled in finally so both parcels go back to the pool even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
