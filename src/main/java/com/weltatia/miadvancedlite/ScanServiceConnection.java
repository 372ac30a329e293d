/*
 * Keeps the scan activity's Torque interface in step with the binding to Torque's service, setting
 * it from the binder on connect and back to null on disconnect, so a null interface means no live
 * connection.
 */
package com.weltatia.miadvancedlite;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import plugin.torque.remote.api.TorqueInterface;

class ScanServiceConnection implements ServiceConnection {

  final ScanActivity activity;

  ScanServiceConnection(ScanActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder service) {
    this.activity.torqueInterface = TorqueInterface.Stub.asInterface(service);
  }

  @Override
  public void onServiceDisconnected(ComponentName className) {
    this.activity.torqueInterface = null;
  }
}
