/*
 * Bridges the Torque app's broadcasts to this plugin. The receiver starts PluginService when
 * Torque queries for PIDs, and it sends analytics start and end events when Torque launches or
 * quits. The service binds to Torque's remote service on start. sendEngineData builds the
 * VehicleModel chosen in the engine_type preference and passes its parallel arrays to Torque
 * through sendPidData. It sends nothing until torqueInterface has been set by the connection.
 */
package com.weltatia.miadvancedlite;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.analytics.tracking.android.MapBuilder;

import plugin.torque.remote.api.TorqueInterface;

public class PluginReceiver extends BroadcastReceiver {
    /**
     * {@inheritDoc}
     */
    @Override
    public void onReceive(final Context context, final Intent intent) {
        try {
            // The three actions are distinct strings, so at most one branch runs for a given
            // intent.
            if("org.prowl.torque.PID_QUERY".equals(intent.getAction()))
                context.startService(new Intent(context, PluginService.class));
            if("org.prowl.torque.APP_LAUNCHED".equals(intent.getAction())) {
                Log.i("Advanced LT MITSUBISHI", "Plugin Started!");

                // The screen name is set before the event is sent so the event carries it.
                AnalyticsHelper.getInstance(context).getTracker().set("&cd", "Main Plugin Engine");
                // The &sc value start opens an analytics session; the quit branch sends end to
                // close it.
                AnalyticsHelper.getInstance(context).getTracker().send(MapBuilder.createEvent("Receiver", "Started", null, null).set("&sc", "start").build());
            }
            if("org.prowl.torque.APP_QUITTING".equals(intent.getAction())) {
                Log.i("Advanced LT MITSUBISHI", "Plugin Stopped!");

                AnalyticsHelper.getInstance(context).getTracker().set("&cd", "Main Plugin Engine");
                AnalyticsHelper.getInstance(context).getTracker().send(MapBuilder.createEvent("Receiver", "Stopped", null, null).set("&sc", "end").build());
            }
        } catch(Exception e) {
            Log.w("Advanced LT MITSUBISHI", "Initialization Error!! [" + e.getMessage() + "]");
        }
    }

    /**
     * Client of Torque's remote service. torqueInterface is set outside this class, and while it is
     * null sendEngineData sends nothing.
     */
    public static class PluginService extends Service {
        protected TorqueInterface torqueInterface;

        /**
         * Connection to Torque
         */
        ServiceConnection connection = new PluginServiceConnection(this);

        /**
         * Send the data to Torque
         */
        public void sendEngineData() {
            try {
                // Gets the engine type from the preferences
                final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
                // The preference is stored as a string, and "1" is used when it has never been
                // set; a non-numeric value makes parseInt throw, which the outer catch logs.
                final VehicleModel engine = VehicleUtil.createModel(Integer.parseInt(sharedPrefs.getString("engine_type", "1")));

                // Check for engine information
                if((engine != null) && (torqueInterface != null)) {
                    // Get the data from the object
                    this.torqueInterface.sendPidData(
                            engine.getModelName(),
                            engine.getLongNames(),
                            engine.getShortNames(),
                            engine.getPids(),
                            engine.getFormulas(),
                            engine.getMinValues(),
                            engine.getMaxValues(),
                            engine.getUnits(),
                            engine.getHeaders(),
                            engine.getAuxFieldA(),
                            engine.getAuxFieldB());

                    try {
                        // The model name can hold a line break, as in LancerPidTable, and it is
                        // flattened to one line for the screen name.
                        String model = engine.getModelName().replace('\n', ' ');
                        AnalyticsHelper.getInstance(this).getTracker().set("&cd", model);
                        AnalyticsHelper.getInstance(this).getTracker().send(MapBuilder.createAppView().build());
                    } catch(Exception e) {
                        Log.w("Advanced LT MITSUBISHI", "Unable to Call Analytics!! [" + e.getMessage() + "]");
                    }
                }
            } catch(Throwable thr) {
                Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + thr.getMessage() + "]");
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public IBinder onBind(final Intent intent) {
            // Returning null means clients cannot bind to this service; it is used only as a
            // started service.
            return null;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void onStart(final Intent intent, final int startId) {
            // Runs on every start request, so each PID query from Torque binds again with the same
            // connection object.
            super.onStart(intent, startId);

            // Bind us to Torque.
            final Intent torque = new Intent();

            torque.setClassName("org.prowl.torque", "org.prowl.torque.remote.TorqueService");
            // With flags 0 the bind does not create Torque's service; the connection is only made
            // once that service is running.
            this.bindService(torque, this.connection, 0);
        }
    }
}
