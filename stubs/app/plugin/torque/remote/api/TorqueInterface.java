/*
 * Stand-in for the OBD host app's remote interface, which no registry serves: only the methods
 * that this plug-in calls, and the binder stub that AIDL would generate for it.
 */
package plugin.torque.remote.api;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface TorqueInterface extends IInterface {

  /** Hands the host a model name and its sensor table, one array per column. */
  void sendPidData(String modelName, String[] longNames, String[] shortNames, String[] pids,
      String[] formulas, float[] minValues, float[] maxValues, String[] units, String[] headers,
      String[] auxFieldA, String[] auxFieldB) throws RemoteException;

  boolean hasFullAccess() throws RemoteException;

  boolean isConnected() throws RemoteException;

  /** Returns 0 when the adapter lock is granted, else a refusal code. */
  int requestExclusiveLock(String owner) throws RemoteException;

  boolean releaseExclusiveLock(String owner, boolean reset) throws RemoteException;

  /** Sends one command to the adapter under the given header and returns its reply lines. */
  String[] sendCommand(String header, String command) throws RemoteException;

  /** The binder attaches itself as the local interface, and asInterface gives it back. */
  abstract class Stub extends Binder implements TorqueInterface {

    /**
     * This stub has no onTransact, so calls reach only the same-process object; an AIDL-generated
     * stub unmarshals calls from other processes there.
     */
    private static final String DESCRIPTOR = "plugin.torque.remote.api.TorqueInterface";

    public Stub() {
      this.attachInterface(this, DESCRIPTOR);
    }

    /** The interface behind the binder, or null for null or a binder of another kind. */
    public static TorqueInterface asInterface(IBinder binder) {
      return binder == null ? null : (TorqueInterface) binder.queryLocalInterface(DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }
  }
}
