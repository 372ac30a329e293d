/*
 * Drives the plug-in end to end as the host would: it serves a HostStandIn as the host's remote
 * service, announces the host's launch, picks a model in the settings and prints the sensor table
 * the plug-in hands back. Given a car name, it also runs a scan and prints the screen and any
 * mailed report before announcing that the host quits.
 */
package com.weltatia.miadvancedlite;

import android.content.Intent;

import java.lang.reflect.Array;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.HostStandIn;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: under Robolectric it plays the host OBD app (the stand-in) and Android around the
 * plug-in, as README says. System properties: model (1..11, default 1); car, to run an ECU scan
 * as well, with module (0..7, default 0) and groupCount (1..10, default 1).
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

  @Test
  public void run() throws Exception {
    HostStandIn host = HostSteps.host();
    HostSteps.broadcast("org.prowl.torque.APP_LAUNCHED");
    HostSteps.chooseModel(HostSteps.openSettings(), Integer.getInteger("model", 1));

    HostSteps.queryPids();
    System.out.println("Model: " + host.modelName.replace('\n', ' '));
    // Rows are counted from the first column, and Array reads the cells because the columns mix
    // String[] and float[], which a cast to Object[] could not read.
    for (int row = 0; row < Array.getLength(host.columns[0]); row++) {
      StringBuilder line = new StringBuilder();
      for (Object column : host.columns) {
        line.append(line.length() == 0 ? "" : " | ").append(Array.get(column, row));
      }
      System.out.println(line);
    }

    String car = System.getProperty("car");
    if (car != null) {
      // Clears earlier toasts, so any toast printed below comes from this scan.
      ShadowToast.reset();
      ScanActivity scan = HostSteps.startScan(car, Integer.getInteger("module", 0), Integer.getInteger("groupCount", 1)).get();
      Intent mail = HostSteps.awaitScan(scan);
      if (ShadowToast.getTextOfLatestToast() != null) {
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
      }
      System.out.println("Screen: " + scan.dumpView.getText() + "\n" + scan.finalView.getText());
      // awaitScan gives null when the screen settled without a mail being started.
      if (mail != null) {
        System.out.println("Mailed: " + mail.getStringExtra(Intent.EXTRA_SUBJECT) + "\n" + mail.getStringExtra(Intent.EXTRA_TEXT));
      }
    }
    HostSteps.broadcast("org.prowl.torque.APP_QUITTING");
  }
}
