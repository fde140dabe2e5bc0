/*
 * Declares a Binder interface for result callbacks, with a stub that decodes incoming transactions
 * and a proxy that holds a remote binder. The stub registers itself under a fixed descriptor. A
 * FIRST_CALL_TRANSACTION reads an int result code, then an int flag and, when it is nonzero, a
 * Bundle, and passes both to the owner of the receiving object.
 */
package ipc;

/** {@hide} */
public interface IResultReceiver extends android.os.IInterface
{
  /** Local-side IPC implementation stub class. */
  public static abstract class ResultReceiverStub extends android.os.Binder implements IResultReceiver
  {
    private static final java.lang.String DESCRIPTOR = "android.support.v4.os.IResultReceiver";

    /** Construct the stub at attach it to the interface. */
    public ResultReceiverStub()
    {
      this.attachInterface(this, DESCRIPTOR);
    }

    @Override
    public android.os.IBinder asBinder()
    {
      return this;
    }

    @Override
    public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      String descriptor = DESCRIPTOR;

      switch (code)
      {
        case android.os.IBinder.INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case android.os.IBinder.FIRST_CALL_TRANSACTION:
        {
          // The call proceeds only if the caller wrote the same descriptor; otherwise
          // enforceInterface throws SecurityException.
          data.enforceInterface(descriptor);
          final int _arg0;
          _arg0 = data.readInt();
          final android.os.Bundle _arg1;
          int _hasNonNull_result_data = data.readInt();
          if ((_hasNonNull_result_data!=0)) {
            _arg1 = android.os.Bundle.CREATOR.createFromParcel(data);
          } else {
            _arg1 = null;
          }

          // The stub casts itself, so only a ReceiverHost.DesignerExtras instance can handle this
          // call; any other subclass throws ClassCastException.
          final ReceiverHost.DesignerExtras receiver = ((ReceiverHost.DesignerExtras)this);

          receiver.owner.onResult(_arg0, _arg1);

          return true;
        }
        default:
        {
          return super.onTransact(code, data, reply, flags);
        }
      }
    }

    public static class ResultReceiverProxy implements IResultReceiver
    {
      public android.os.IBinder remote;

      public ResultReceiverProxy(android.os.IBinder remote)
      {
        this.remote = remote;
      }

      @Override
      public android.os.IBinder asBinder()
      {
        return remote;
      }
    }
  }
}
