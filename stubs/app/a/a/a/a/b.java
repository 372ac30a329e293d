/*
 * Stand-in for the OBD host app's binder stub of TorqueInterface, under its shrunk name. The
 * binder attaches itself as the local interface, and a(IBinder) gives it back.
 */
package a.a.a.a;

import android.os.Binder;
import android.os.IBinder;

import plugin.torque.remote.api.TorqueInterface;

public abstract class b extends Binder implements TorqueInterface {

  private static final String DESCRIPTOR = "plugin.torque.remote.api.TorqueInterface";

  public b() {
    this.attachInterface(this, DESCRIPTOR);
  }

  /** The interface behind the binder, or null for null or a binder of another kind. */
  public static TorqueInterface a(IBinder binder) {
    return binder == null ? null : (TorqueInterface) binder.queryLocalInterface(DESCRIPTOR);
  }

  @Override
  public IBinder asBinder() {
    return this;
  }
}
