/*
 * Plays the host and Android around the plug-in under Robolectric: host() registers a HostStandIn
 * as the binder for the host's service, broadcast() sends the host's intents, and the other
 * helpers open screens, click preferences and dialog rows, and run the service that the receiver
 * starts. Each step idles the main looper afterwards, so work the plug-in posted there has run
 * before a test looks at the result. Tests call host() before the steps that bind to the host.
 */
package com.weltatia.miadvancedlite;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.Preference;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import org.prowl.torque.HostStandIn;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's and Android's part, as the tests and the example play it under Robolectric.
 */
final class HostSteps {

  static Application app() {
    return RuntimeEnvironment.getApplication();
  }

  static void idle() {
    // Runs the tasks queued on the main looper so far, which Robolectric's paused looper would
    // otherwise leave waiting.
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Serves the stand-in as the host's remote service. */
  static HostStandIn host() {
    HostStandIn host = new HostStandIn();
    shadowOf(app()).setComponentNameAndServiceForBindService(
        new ComponentName("org.prowl.torque", "org.prowl.torque.remote.TorqueService"), host);
    return host;
  }

  static void broadcast(String action) {
    app().sendBroadcast(new Intent(action));
    idle();
  }

  /** Opens the settings screen as the host's plug-in list does. */
  static PluginActivity openSettings() {
    Intent intent = new Intent("org.prowl.torque.ACTIVITY_PLUGIN");
    // Resolves the plug-in's activity by the action the host uses; if the manifest stops declaring
    // it, found is null and the next line throws.
    ResolveInfo found = app().getPackageManager().resolveActivity(intent, 0);
    intent.setClassName(found.activityInfo.packageName, found.activityInfo.name);
    // setup() takes the activity through create, start, resume and visible.
    return Robolectric.buildActivity(PluginActivity.class, intent).setup().get();
  }

  static void click(PluginActivity settings, String key) {
    ListView list = settings.getListView();
    for (int i = 0; i < list.getAdapter().getCount(); i++) {
      // Each entry whose key matches is clicked by its index in the adapter, and no view is
      // passed.
      if (key.equals(((Preference) list.getAdapter().getItem(i)).getKey())) {
        list.performItemClick(null, i, i);
      }
    }
    idle();
  }

  /** Picks model 1..11 in the settings screen's model list. */
  static void chooseModel(PluginActivity settings, int model) {
    // Opens the model list, then clicks row model - 1, since models start at 1 and rows at 0:
    // model 9 is row 8.
    click(settings, "engine_type");
    ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, model - 1, model - 1);
    idle();
  }

  /** Broadcasts PID_QUERY, then runs the service that the receiver started, as Android would. */
  static ServiceController<PluginReceiver.PluginService> queryPids() {
    broadcast("org.prowl.torque.PID_QUERY");
    // The intent the receiver passed to startService; Robolectric only records it, so the service
    // is built and started here by hand.
    Intent started = shadowOf(app()).getNextStartedService();
    ServiceController<PluginReceiver.PluginService> service =
        Robolectric.buildService(PluginReceiver.PluginService.class, started).create().startCommand(0, 1);
    idle();
    return service;
  }

  /** Opens the scan screen from the settings, fills its dialog and presses Confirm. */
  static ActivityController<ScanActivity> startScan(String car, int module, int groups) {
    PluginActivity settings = openSettings();
    click(settings, "scan_ecu");
    ActivityController<ScanActivity> scan =
        Robolectric.buildActivity(ScanActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    // Module selects the spinner row as given, while groups 1 to 10 map to rows 0 to 9.
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.model)).setText(car);
    ((Spinner) dialog.findViewById(R.id.module)).setSelection(module);
    ((Spinner) dialog.findViewById(R.id.scan)).setSelection(groups - 1);
    dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    return scan;
  }

  /**
   * Idles the main looper until the scan starts the mail intent, which it returns, or the screen's
   * text stays the same for three seconds (then null).
   */
  static Intent awaitScan(ScanActivity scan) throws InterruptedException {
    String text = null;
    // text starts null, so the first pass always takes the screen's text and starts the
    // three-second clock.
    long since = 0;
    while (true) {
      idle();
      // Peeks, so the intent stays queued and a later awaitScan on the same screen sees it again.
      Intent mail = shadowOf(scan).peekNextStartedActivity();
      if (mail != null) {
        // One more idle lets UI work posted along with the mail run before the caller checks
        // toasts and views.
        idle();
        return mail;
      }
      String shown = scan.dumpView.getText().toString();
      if (!shown.equals(text)) {
        text = shown;
        since = System.currentTimeMillis();
      } else if (System.currentTimeMillis() - since > 3000) {
        return null;
      }
      // The scan works on another thread, so the loop sleeps between idles to give it time.
      Thread.sleep(20);
    }
  }
}
