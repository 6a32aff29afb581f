/*
 * Defines a Binder interface for controlling a wake-up listener in another process: start with an
 * optional Intent and listener, set or remove the listener, query isListening, and stop. Stub
 * receives transactions and dispatches them to the implementing service, while Proxy packs each
 * call into a Parcel on the client side. Both ends must use the same descriptor, transaction codes
 * and field order, since a call is identified only by its code and its data is read back in the
 * order it was written.
 */
package app.speech.wakeup;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.iflytek.speech.WakeuperListener;

public abstract interface Wakeuper
  extends IInterface
{
  public abstract boolean isListening()
    throws RemoteException;
  
  public abstract void removeListener(WakeuperListener listener)
    throws RemoteException;
  
  public abstract void setListener(WakeuperListener listener)
    throws RemoteException;
  
  public abstract void start(Intent intent, WakeuperListener listener)
    throws RemoteException;
  
  public abstract void stop()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements Wakeuper
  {
    /**
     * Proxy writes this descriptor as the interface token, and enforceInterface checks it in
     * onTransact; on a mismatch the receiving side rejects the call.
     */
    private static final String DESCRIPTOR = "com.iflytek.speech.aidl.IWakeuper";
    /**
     * Stub and Proxy share these codes; changing one side without the other routes calls to the
     * wrong method.
     */
    static final int TRANSACTION_isListening = 4;
    static final int TRANSACTION_removeListener = 3;
    static final int TRANSACTION_setListener = 2;
    static final int TRANSACTION_start = 1;
    static final int TRANSACTION_stop = 5;
    
    public Stub()
    {
      // Registering the descriptor lets queryLocalInterface return this object to callers in the
      // same process.
      attachInterface(this, DESCRIPTOR);
    }
    
    /**
     * A null binder gives null. A binder from the same process returns the local object for direct
     * calls, and any other binder gets a Proxy that marshals the calls.
     */
    public static Wakeuper asInterface(IBinder binder)
    {
      Wakeuper wakeuper;
      if (binder == null)
      {
        wakeuper = null;
      }
      else
      {
        IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
        if (localInterface != null && localInterface instanceof Wakeuper) {
          wakeuper = (Wakeuper)localInterface;
        } else {
          wakeuper = new Proxy(binder);
        }
      }
      return wakeuper;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      boolean handled = true;
      switch (code)
      {
      case TRANSACTION_start:
      {
        data.enforceInterface(DESCRIPTOR);
        Intent intent;
        // A leading int flags whether an Intent follows: 0 means null, and any nonzero value means
        // an Intent was written, matching Proxy.start.
        if (data.readInt() != 0) {
          intent = (Intent)Intent.CREATOR.createFromParcel(data);
        } else {
          intent = null;
        }
        start(intent, WakeuperListener.Stub.asInterface(data.readStrongBinder()));
        // writeNoException must come before any result, so that Proxy's readException finds the
        // status first.
        reply.writeNoException();
        break;
      }
      case TRANSACTION_setListener:
        data.enforceInterface(DESCRIPTOR);
        setListener(WakeuperListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case TRANSACTION_removeListener:
        data.enforceInterface(DESCRIPTOR);
        removeListener(WakeuperListener.Stub.asInterface(data.readStrongBinder()));
        reply.writeNoException();
        break;
      case TRANSACTION_isListening:
      {
        data.enforceInterface(DESCRIPTOR);
        boolean listening = isListening();
        reply.writeNoException();
        // Booleans travel as ints, 1 for true and 0 for false.
        reply.writeInt(listening ? 1 : 0);
        break;
      }
      case TRANSACTION_stop:
        data.enforceInterface(DESCRIPTOR);
        stop();
        reply.writeNoException();
        break;
      // interface descriptor query
      case INTERFACE_TRANSACTION:
        // Replies with the descriptor so a caller can learn which interface this binder
        // implements.
        reply.writeString(DESCRIPTOR);
        break;
      default:
        // Unknown codes go to Binder's default handling, which decides the returned flag.
        handled = super.onTransact(code, data, reply, flags);
        break;
      }
      return handled;
    }
    
    private static class Proxy
      implements Wakeuper
    {
      private IBinder remote;
      
      Proxy(IBinder remote)
      {
        this.remote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.remote;
      }
      
      public String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      
      public boolean isListening()
        throws RemoteException
      {
        boolean result = false;
        // Parcels come from a shared pool and are recycled in the finally block, even when
        // transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Flags of 0 make a two-way call that blocks until the remote side writes its reply.
          this.remote.transact(TRANSACTION_isListening, data, reply, 0);
          // Rethrows any exception the remote side reported, before the result int is read.
          reply.readException();
          if (reply.readInt() != 0) {
            result = true;
          }
          return result;
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void removeListener(WakeuperListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // A null listener is sent as a null binder.
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          this.remote.transact(TRANSACTION_removeListener, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void setListener(WakeuperListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          this.remote.transact(TRANSACTION_setListener, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void start(Intent intent, WakeuperListener listener)
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          // Writes the presence flag that onTransact reads, then writes the Intent's fields only
          // when an Intent is present.
          if (intent != null)
          {
            data.writeInt(1);
            intent.writeToParcel(data, 0);
          }
          else
          {
            data.writeInt(0);
          }
          data.writeStrongBinder(listener != null ? listener.asBinder() : null);
          this.remote.transact(TRANSACTION_start, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
      
      public void stop()
        throws RemoteException
      {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken(DESCRIPTOR);
          this.remote.transact(TRANSACTION_stop, data, reply, 0);
          reply.readException();
        }
        finally
        {
          reply.recycle();
          data.recycle();
        }
      }
    }
  }
}
