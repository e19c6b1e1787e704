package app.core;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteInterfaceBase implements IInterface
{

    /**
     * The binder implementation.
     */
    public final IBinder binder;

    /**
     * The interface descriptor.
     */
    public final String descriptor;


    /**
     * Constructs a new remote interface.
     *
     * @param binder     The binder implementation.
     * @param descriptor The interface descriptor.
     */
    public RemoteInterfaceBase( IBinder binder, String descriptor )
    {
        this.binder = binder;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder()
    {
        return this.binder;
    }

    /**
     * Obtains an input parcel for a transaction.
     *
     * @return Return the request data.
     */
    public final Parcel obtainRequestParcel()
    {
        final Parcel data = Parcel.obtain();
        // Every request starts with the descriptor token, which the remote side checks before
        // reading any arguments.
        data.writeInterfaceToken( this.descriptor );
        return data;
    }

    /**
     * This is helper method of an IPC transaction.
     *
     * @param code The action method identifier (on remote).
     * @param data The request payload; recycled afterwards.
     * @throws RemoteException Any remote exception happen.
     */
    public final void transactForResult( final int code, final Parcel data )
    throws RemoteException
    {
        final Parcel reply = Parcel.obtain();

        try
        {
            this.binder.transact( code, data, reply, 0 );
            // Rethrows an exception the remote side wrote into the reply, so remote failures
            // surface here as exceptions.
            reply.readException();
        }
        finally
        {
            // Both parcels are recycled even when the call throws, so callers must not touch data
            // after this returns.
            data.recycle();
            reply.recycle();
        }
    }

}
