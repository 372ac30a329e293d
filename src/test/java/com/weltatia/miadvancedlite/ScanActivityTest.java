/*
 * Runs scans end to end through HostSteps against a HostStandIn whose fields decide what the host
 * grants and what the car answers. The cases are a full scan mailed as a report, each refusal by
 * the host, a car with no extended PIDs, an empty car name, no mail app, and stopping with BACK
 * while the scan waits. awaitScan returns the mail intent, or null once the screen stops changing.
 */
package com.weltatia.miadvancedlite;

import static com.weltatia.miadvancedlite.HostSteps.app;
import static com.weltatia.miadvancedlite.HostSteps.awaitScan;
import static com.weltatia.miadvancedlite.HostSteps.host;
import static com.weltatia.miadvancedlite.HostSteps.startScan;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.HostStandIn;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

  @Test
  public void scanMailsTheLogOfTheCarsExtendedPidsAndSamples() throws Exception {
    HostStandIn host = host();
    host.carPids.clear();
    host.carPids.addAll(Arrays.asList("2103", "21A0"));

    // Module row 1 is expected to send under header 7E1, as a check below shows.
    ScanActivity scan = startScan("Lancer 2009", 1, 1).get();
    Intent mail = awaitScan(scan);

    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto:scan-reports@developer.example", mail.getDataString());
    assertEquals("[SCAN] - Advanced LT MITSUBISHI", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    String log = mail.getStringExtra(Intent.EXTRA_TEXT);
    assertTrue(log, log.startsWith("MODEL: Lancer 2009\n"));
    assertTrue(log, log.contains("for Header [7E1]"));
    assertTrue(log, log.contains("Got Response [7E8036103"));
    assertTrue(log, log.contains("Got Response [7E80361A0"));
    // Found PIDs appear in the log in lower case, as 21a0 shows.
    assertTrue(log, log.contains("\n2103,"));
    assertTrue(log, log.contains("\n21a0,"));
    assertTrue(log, log.contains("ULK/ Successfully returned the adapter control"));
    assertTrue(scan.dumpView.getText().toString().startsWith("Scan Completed!"));
    // The scan handed the adapter lock back.
    assertNull(host.lockOwner);
    // A fresh scan screen fills its car name field with the name used last.
    Robolectric.buildActivity(ScanActivity.class).setup();
    assertEquals("Lancer 2009", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.model)).getText().toString());
  }

  /**
   * Runs a scan that is expected to stop without mailing, and returns what its screen shows.
   */
  private static String refusal() throws Exception {
    ScanActivity scan = startScan("Colt", 0, 1).get();
    assertNull(awaitScan(scan));
    return scan.dumpView.getText().toString();
  }

  @Test
  public void scanStopsWithAMessageWhereTheHostRefuses() throws Exception {
    // This first scan runs before any host() in this test.
    assertTrue(refusal().startsWith("The scanner needs a valid OBD connection"));

    HostStandIn host = host();
    host.fullAccess = false;
    assertTrue(refusal().startsWith("The scanner needs [Full Access]"));
    // Refused access stops the scan before any command reaches the adapter.
    assertTrue(host.commands.isEmpty());

    host = host();
    host.lockAnswer = 3;
    // The host's refusal code, 3 here, is shown in brackets.
    assertTrue(refusal().startsWith("Failed to acquire an exclusive lock from Torque.\r\n[3]"));
    assertTrue(host.commands.isEmpty());

    host = host();
    host.releaseGranted = false;
    assertTrue(refusal().startsWith("Could not release the exclusive lock."));
  }

  @Test
  public void aCarWithoutExtendedPidsIsReported() throws Exception {
    HostStandIn host = host();
    host.carPids.clear();

    Intent mail = awaitScan(startScan("Colt", 0, 1).get());

    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("NO EXTENDED PIDS FOUND!!"));
  }

  @Test
  public void anEmptyCarNameShowsTheHintAndBindsNothingAndCancelCloses() {
    host();
    // An empty car name keeps the scan from binding to the host and only shows the hint toast.
    startScan("", 0, 1);

    assertEquals(app().getString(R.string.scan_entercardata), ShadowToast.getTextOfLatestToast());
    assertTrue(shadowOf(app()).getBoundServiceConnections().isEmpty());

    // A new scan screen shows its dialog again, and Cancel is expected to finish the activity.
    ScanActivity scan = Robolectric.buildActivity(ScanActivity.class).setup().get();
    ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    HostSteps.idle();
    assertTrue(scan.isFinishing());
  }

  @Test
  public void withoutAMailAppTheScanSaysItCannotSend() throws Exception {
    host();
    // With checkActivities on, Robolectric's startActivity throws when no activity resolves the
    // intent, as happens with no mail app installed.
    shadowOf(app()).checkActivities(true);

    assertNull(awaitScan(startScan("Colt", 0, 1).get()));

    assertEquals(app().getString(R.string.scan_unabletosend), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void backStopsAScanThatWaitsForTheCarOrForAnEcu() throws Exception {
    HostStandIn host = host();
    // With the car not connected the scan keeps waiting, so awaitScan gives null once the screen
    // settles on the connection attempt.
    host.connected = false;
    ActivityController<ScanActivity> scan = startScan("Colt", 0, 1);
    assertNull(awaitScan(scan.get()));
    assertTrue(scan.get().dumpView.getText().toString().startsWith("Attempting connection with [ECU-0]"));

    scan.get().onBackPressed();
    scan.pause().stop().destroy();
    // the scan looks at its flag between the 100 ms waits for the car
    Thread.sleep(300);
    // The car comes back only after the stop, so a scan that missed the stop would start sending
    // commands.
    host.connected = true;
    Thread.sleep(300);

    assertTrue(host.commands.isEmpty());
    assertTrue(shadowOf(app()).getUnboundServiceConnections().contains(scan.get().connection));

    // the engine is off, so no ECU answers the detection request
    host = host();
    host.engineRunning = false;
    scan = startScan("Colt", 0, 1);
    assertNull(awaitScan(scan.get()));
    // The scan waits here for BACK instead of ending by itself.
    assertEquals("Press [BACK] to cancel.", scan.get().finalView.getText().toString());

    scan.get().onBackPressed();
    scan.pause().stop().destroy();
    // the scan ends before the main looper hands on the unbinding, which clears the host
    Thread.sleep(300);

    // After BACK, this scan still ends with a mail and hands the lock back.
    assertNotNull(awaitScan(scan.get()));
    assertNull(host.lockOwner);
  }
}
