/*
 * Declares a Binder interface with no calls of its own, together with the usual Stub and Proxy
 * pair. Stub registers itself under a descriptor string. asInterface hands back that local object
 * when caller and callee share a process, and otherwise wraps the foreign binder in a Proxy that
 * only holds it.
 */
package mobi.obsario.linguist;

/**
 * Binder interface that TranslationInterface.getConfig hands to the remote side.
 */
public interface ConfigCallback extends android.os.IInterface {

    abstract class Stub extends android.os.Binder implements mobi.obsario.linguist.ConfigCallback {
        /**
         * Both sides must use this exact string, because queryLocalInterface finds the Stub only
         * under it.
         */
        private static final String DESCRIPTOR = "mobi.obsario.linguist.ConfigCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null, a binder of this process its local object, any other a Proxy.
         */
        public static ConfigCallback asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof mobi.obsario.linguist.ConfigCallback) {
                return (mobi.obsario.linguist.ConfigCallback) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        private static class Proxy implements mobi.obsario.linguist.ConfigCallback {
            private final android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }
        }
    }
}
