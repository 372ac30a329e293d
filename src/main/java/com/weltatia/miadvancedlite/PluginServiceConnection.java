/*
 * Binding callback for a PluginReceiver.PluginService: on connection it stores the Torque
 * interface on the service and has the service send its engine data, then unbinds and stops the
 * service; on disconnection it clears the interface.
 */
package com.weltatia.miadvancedlite;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import plugin.torque.remote.api.TorqueInterface;

class PluginServiceConnection implements ServiceConnection {

  final PluginReceiver.PluginService service;

  PluginServiceConnection(PluginReceiver.PluginService service) {
    this.service = service;
  }

  @Override
  public void onServiceConnected(ComponentName className, IBinder service) {
    this.service.torqueInterface = TorqueInterface.Stub.asInterface(service);
    this.service.sendEngineData();
    // Unbinding and stopping come after sendEngineData returns, and any exception from them is
    // only logged.
    try {
      this.service.unbindService(this.service.connection);
      this.service.stopSelf();
    } catch (Exception e) {
      Log.w("Advanced LT MITSUBISHI", "Unable to Stop Service!! [" + e.getMessage() + "]");
    }
  }

  @Override
  public void onServiceDisconnected(ComponentName className) {
    this.service.torqueInterface = null;
  }
}
