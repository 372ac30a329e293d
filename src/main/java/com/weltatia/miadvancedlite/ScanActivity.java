/*
 * Runs an interactive ECU scan through Torque's remote interface and hands the resulting text log
 * to a mail app. onCreate shows a dialog prefilled with the saved scan_model, and its button
 * listeners receive this activity. scanEcu checks the binding and full access, then takes an
 * exclusive adapter lock and configures the ELM327 adapter. It detects the protocol to pick a row
 * of the VehicleUtil tables, probes PID ranges group by group and samples each PID that answered
 * alongside standard live sensors. Screen updates go only through Runnables posted to handler, and
 * clearing scanning ends each loop at its next check.
 */
package com.weltatia.miadvancedlite;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.Timer;

import plugin.torque.remote.api.TorqueInterface;

public class ScanActivity extends Activity {
    Timer timer;
    /**
     * dumpView and finalView are found in onCreate and are not written in this class.
     */
    TextView dumpView, finalView;
    ProgressBar progressBar;
    TorqueInterface torqueInterface;
    /**
     * Read by every loop in scanEcu; while it is false the waits, group probing and sampling all
     * stop.
     */
    boolean scanning;
    /**
     * groupCount bounds the group loop in scanEcu; onCreate sets it to 0, so no group is probed
     * unless it is raised first.
     */
    int module, groupCount;
    /**
     * Created in onCreate, so Runnables posted from scanEcu run on the thread that created the
     * activity.
     */
    private Handler handler;

    /**
     * Connection to Torque
     */
    ServiceConnection connection = new ScanServiceConnection(this);

    /**
     * Joins the adapter's reply lines into one string without spaces, skipping lines isUsableLine
     * rejects; null or empty input gives "". Example: {"7E8 06 62", "SEARCHING..."} becomes
     * "7E80662".
     */
    private String joinResponses(final String[] responses) {
        String toReturn = "";

        if((responses != null) && (responses.length > 0)) {
            StringBuilder reply = new StringBuilder();

            for(int i = 0; i < responses.length; i++) {
                if(this.isUsableLine(responses[i])) {
                    reply.append(responses[i].replace(" ", ""));
                }
            }
            toReturn = reply.toString();
        }
        return toReturn;
    }

    /**
     * Start of the ECU detector code
     */
    final void scanEcu(final int type, int found, final String model) {
        // select picks the row of the VehicleUtil tables from the detected protocol and stays 0 if
        // ATDPN gives nothing; name stays empty in that case.
        int select = 0;
        String name = "";
        String ecu;

        // Only the low three bits of type pick the ECU label and header column; for example, type
        // 10 gives 10 & 7 = 2, so "ECU-2".
        switch (type & 0x7) {
            case 0:
                ecu = "ECU-0";
                break;
            case 1:
                ecu = "ECU-1";
                break;
            case 2:
                ecu = "ECU-2";
                break;
            case 3:
                ecu = "ECU-3";
                break;
            case 4:
                ecu = "ECU-4";
                break;
            case 5:
                ecu = "ECU-5";
                break;
            case 6:
                ecu = "ECU-6";
                break;
            case 7:
                ecu = "ECU-7";
                break;
            default:
                ecu = "ECU-" + String.valueOf(type & 0x7);
                break;
        }

        try {
            // Check that Torque is bound
            if (this.torqueInterface == null) {
                // Each early return here ends the scan before a lock is taken, so nothing has to
                // be released.
                this.handler.post(new ObdConnectionNeededRunnable(this));
                return;
            }

            // Check for full access to Torque
            if (!this.torqueInterface.hasFullAccess()) {
                this.handler.post(new FullAccessNeededRunnable(this));
                return;
            }

            // Loop and check for connect
            final String connecting = "Attempting connection with [" + ecu + "]";
            this.handler.post(new ScanStatusRunnable(this, connecting));

            // Loop to wait for connection
            while(!this.torqueInterface.isConnected()) {
                if(this.scanning == false) return;
                // Sleep 100ms
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
                }
            }
        } catch (RemoteException e) {
            Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
        }

        // Begin the section of code where we actually probe for PIDs
        StringBuilder buffer = null;

        // Attempt to create the string buffer
        try {
            // Reserves room for 2,097,152 characters up front so the long sampling log can grow
            // without repeated resizing.
            buffer = new StringBuilder(1024 * 2048);
        } catch (Exception e) {
            return;
        }

        buffer.append("MODEL: " + model + "\n");
        buffer.append("\n");
        buffer.append("--------------------------------------------------------------\n");

        // Try locking the adapter for my piece of code
        try {
            // Torque must lend the adapter exclusively; a result of 0 is taken as success, and any
            // other value is shown to the user before returning.
            final int lockResult = this.torqueInterface.requestExclusiveLock("Advanced LT MITSUBISHI");

            if (lockResult != 0) {
                // Cannot obtain an exclusive lock
                final String status = "Failed to acquire an exclusive lock from Torque.\r\n[" +
                        String.valueOf(lockResult) + "]\r\n\r\n" +
                        "Please make sure the car engine is running and Torque is connected to the ECU.";

                this.handler.post(new ScanMessageRunnable(this, status));
                return;
            } else {
                buffer.append("LCK/ Successfully acquired adapter lock from Torque!\n");
            }
        } catch (Exception e) {
            Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
        }

        // Show the cancel prompt
        this.handler.post(new ScanCancelPromptRunnable(this));

        // Begin active communication with the ECU

        // Detect the elm adapter
        String[][] commands = {
                {"", "ATZ"},
                {"", "ATH1"},
                {"", "ATS0"},
                {"", "ATSP0"},
                {"", "ATL0"},
                {"", "ATE0"},
        };
        // Mode 01 PID 00, the standard OBD-II supported-PIDs request, is used only to see which
        // header the ECU answers with.
        String pidMode = "0100";

        try {
            String test;

            // Each pass resets and reconfigures the adapter. Blank or non-matching replies repeat
            // the pass; a matching reply, a cancel or a RemoteException leaves the loop.
            do {
                // Reset and configure the adapter
                for (int i = 0; i < commands.length; i++) {
                    // The commands are ATZ reset, ATH1 headers on, ATS0 spaces off, ATSP0
                    // automatic protocol, ATL0 linefeeds off and ATE0 echo off. With headers on,
                    // the reply carries the responder's header for the check below.
                    this.torqueInterface.sendCommand(commands[i][0], commands[i][1]);
                }

                // Ask for the detection PID
                test = this.joinResponses(this.torqueInterface.sendCommand("", pidMode));

                // Check for no data
                if(test.equals(""))
                    continue;
                else if(test.contains("7E") || test.contains("F1")) {
                    // A reply without 7E or F1, such as NODATA, does not leave the loop either, so
                    // detection keeps retrying until a match or a cancel.
                    break; // Got the PID header code
                }
            } while (this.scanning);

            // If the loop ended through a cancel, test holds the last unmatched reply.
            buffer.append("DET/ Got ECU Header [" + test + "]!\n");

            // Ask the ELM327 for its current protocol
            String config = this.joinResponses(this.torqueInterface.sendCommand("", "ATDP"));

            if(!config.equals("")) {
                buffer.append("DET/ ELM327 Configured to [" + config + "]!\n");
            }

            // Request the protocol number
            int proto = 0;

            String number = this.joinResponses(this.torqueInterface.sendCommand("", "ATDPN"));
            if(!number.equals("")) {
                try {
                    // ATDPN prefixes A when the protocol was chosen automatically; "A6" becomes 6
                    // and selects row 2. A reply that still fails to parse gives -1, which falls
                    // to row 3.
                    proto = Integer.parseInt(number.replace("A", ""));
                } catch (Exception e) {
                    Log.w("Advanced LT MITSUBISHI", "Unable to Convert the Protocol Type!! [" + e.getMessage() + "]");
                    proto = -1;
                }
                switch (proto) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        select = 0;
                        break;
                    case 4:
                    case 5:
                        select = 1;
                        break;
                    case 6:
                    case 8:
                        select = 2;
                        break;
                    case 7:
                    case 9:
                    default:
                        select = 3;
                        break;
                }
                // The protocol row and the ECU's low three bits together pick the protocol name
                // for the log.
                name = VehicleUtil.protocolNames[select][type & 7];
            }
        } catch (RemoteException e) {
            Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
        }
        buffer.append("DET/ Scanner Protocol Set [" + name + "]!\n");
        // Holds the PIDs that answered validly, in probe order; found is how many of its first
        // slots are filled and later bounds the sampling loop.
        String[] returnPIDs = new String[1024];
        found = 0;

        // Move into scanning loop
        for (int i = 0; i < groupCount; i++) {
            if (this.scanning == false) break;
            buffer.append("SCN/ Starting Group [" + String.valueOf(i) + "]!\n");
            // Set the mode to check first
            String mode = VehicleUtil.serviceIds[select][i];
            String header = VehicleUtil.ecuHeaders[select][type & 7];

            // Manually set mode to 10 before doing anything!
            try {
                // Sent to the group's header before each group; a failure is only logged and the
                // group is still probed.
                this.torqueInterface.sendCommand(header, "10C0");
            } catch (RemoteException e) {
                Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
            }

            // Log only the first response of the group
            int firstResponse = 1;

            // Probes counts from rangeStarts[i] up to but not including rangeEnds[i]; mode and
            // header come from the same select row.
            for (int count = VehicleUtil.rangeStarts[i]; count < VehicleUtil.rangeEnds[i] && this.scanning; count++) {
                // Compute the full pid to scan
                String full = mode;

                // Mode 22 takes a four-digit hex offset and other modes take two, so count 26
                // gives 22 followed by 001A, or the mode followed by 1A.
                full += (full.equals("22")) ? VehicleUtil.toHex(count, 4) : VehicleUtil.toHex(count, 2);
                // Try-catch the code since we might lose connection
                returnPIDs[found] = "";
                try {
                    // Try to send the ELM command
                    final String[] lines = this.torqueInterface.sendCommand(header, full);
                    final String reply = this.joinResponses(lines);

                    if (!reply.equals("")) {
                        // Got a response
                        if (firstResponse == 1) {
                            buffer.append("SCN/ First Response [" + reply + "] for Header [" + (header.equals("") ? "DEFAULT" : header) + "]" + " and Range [" + full + "]!\n");
                            firstResponse = 0;
                        }

                        // Keep replies without the group's filter code
                        if (!reply.contains(VehicleUtil.rangeCodes[select][i])) {
                            if (this.isValidResponse(reply)) {
                                buffer.append("SCN/ Got Response [" + reply + "] for PID [" + full + "]!\n");
                                returnPIDs[found] = full;
                                found++;
                            }
                        }

                        // Post a status to update the dialog display
                        final String searching = "Searching for ExtPIDs on [" + ecu + "]\r\n\r\n" +
                                "Group: " + String.valueOf(i + 1) + " of " + String.valueOf(groupCount) + "\r\n" +
                                "Offset: " + VehicleUtil.toHex(count, 4).toUpperCase() + "\r\n" +
                                "Total PIDs: " + String.valueOf(found);
                        // Progress is posted only when the PID gave a non-empty reply, so silent
                        // offsets do not update the dialog.
                        this.handler.post(new ScanTextRunnable(this, searching));
                    }
                } catch (RemoteException e) {
                    Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
                    // Skips the yield and moves to the next offset; the cleared slot is reused.
                    continue;
                }
                // Yield before the next request
                try {
                    // A zero-length sleep only yields to other threads between requests.
                    Thread.sleep(0);
                } catch (InterruptedException e) {
                    Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
                }
            }
        }

        // We need to sample 500 times with all PIDs included for accuracy
        final int SCAN_COUNT = 500;

        buffer.append("\n");
        buffer.append("\n");
        buffer.append("--------------------------------------------------------------\n");

        if (found == 0) {
            buffer.append("NO EXTENDED PIDS FOUND!!\n");
            this.handler.post(new NoExtendedPidsRunnable(this));
        } else {
            buffer.append("Scanning the [" + ecu + "] for extended sensors!\n");
            // Print the csv header
            buffer.append("SID,TIME,FSTS,LOAD,TEMP,LTFT1,LTFT2,RPM,SPD,THR,PID\n");
            int count = 0;

            // count goes up once per PID read, not once per pass, and the limit is checked only
            // between passes. With 3 PIDs, passes run until count reaches 501, which is 167
            // passes.
            while ((this.scanning == true) && (count <= SCAN_COUNT)) {
                // Scan the PID!
                for (int i = 0; i < found; i++) {
                    try {
                        if (this.scanning == false) break;

                        // Rows are logged only when the extended PID read gives at least one reply
                        // line; the live sensor values alone do not log a row.
                        int success = 0;
                        final StringBuilder line = new StringBuilder();

                        line.append(returnPIDs[i] + ",");
                        // The second column is the time in whole seconds since the epoch.
                        line.append(String.valueOf(System.currentTimeMillis() / 1000) + ",");

                        // Live sensor PIDs
                        final String[] pids = new String[]{
                                "0103", // STATUS SENSOR
                                "0104", // LOAD SENSOR
                                "0105", // TEMP SENSOR
                                "0107", // A/F TRIM 1
                                "0109", // A/F TRIM 2
                                "010C", // RPM
                                "010D", // SPEED
                                "0111" // THROTTLE
                        };

                        // Read the live sensors
                        for (int j = 0; j < pids.length; j++) {
                            // Live sensors use the first request header of the protocol row, not
                            // the ECU header used for extended PIDs.
                            final String header = VehicleUtil.requestIds[select][0];
                            // stripSpaces returns null for no lines, so an empty reply adds
                            // nothing to the row.
                            final String[] responses = this.stripSpaces(this.torqueInterface.sendCommand(header, pids[j]));
                            if (responses != null) {
                                for (int k = 0; k < responses.length; k++) {
                                    // Skip F118, F119 and 7E9 replies
                                    if (responses[k].contains("F118") || responses[k].contains("F119") || responses[k].contains("7E9")) continue;
                                    // We have a response!
                                    line.append(">" + responses[k] + ",");
                                }
                            }
                        }

                        // Now read the extended PID
                        final String header = VehicleUtil.ecuHeaders[select][type & 7];
                        // Each extended reply line is prefixed with > and added with no separator
                        // after the live sensor columns.
                        final String[] responses = this.stripSpaces(this.torqueInterface.sendCommand(header, returnPIDs[i]));

                        // Check for responses
                        if (responses != null) {
                            for (int j = 0; j < responses.length; j++) {
                                // We have a response!
                                line.append(">" + responses[j]);
                                success = 1;
                            }
                        }

                        // Update the loader
                        final String status = "Recording ExtPIDs from the ECU\r\nSamples: " + String.valueOf(count) + " of " + String.valueOf(SCAN_COUNT);
                        this.handler.post(new ScanTextUpdater(this, status));
                        // Check for success
                        if (success == 1) {
                            buffer.append(line.toString() + "\n");
                        }
                        // A read that throws RemoteException skips this increment and does not
                        // count toward the samples.
                        count++;
                    } catch (RemoteException e) {
                        Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
                    }

                    // Yield before the next request
                    try {
                        Thread.sleep(0);
                    } catch (InterruptedException e) {
                        Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
                    }
                }
            }
        }

        // Try unlocking the adapter for torque
        try {
            // If Torque refuses to take the adapter back, the failure is posted and the method
            // returns without sending the report.
            if (this.torqueInterface.releaseExclusiveLock("Advanced LT MITSUBISHI", true)) {
                buffer.append("\n\n");
                buffer.append("ULK/ Successfully returned the adapter control to Torque!\n");
            } else {
                this.handler.post(new LockReleaseFailedRunnable(this));
                return;
            }
        } catch (Exception e) {
            Log.w("Advanced LT MITSUBISHI", "Unable to Call Torque Interface!! [" + e.getMessage() + "]");
        }
        this.handler.post(new ScanCompletedRunnable(this));
        this.sendReport(buffer);
    }

    /**
     * Send report
     */
    private void sendReport(final StringBuilder buff) {
        // Send the log by mail
        try {
            // ACTION_SENDTO with a mailto URI lets only mail apps handle the log, and NEW_TASK
            // starts the mail app in its own task.
            final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);

            emailIntent.setType("text/plain");
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "[SCAN] - Advanced LT MITSUBISHI");
            emailIntent.putExtra(Intent.EXTRA_TEXT, buff.toString());
            emailIntent.setData(Uri.parse("mailto:scan-reports@developer.example"));
            emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.startActivity(emailIntent);
        } catch (Exception e) {
            this.handler.post(new SendReportFailedRunnable(this));
            Log.w("Advanced LT MITSUBISHI", "Unable to Trigger Mail Intent!! [" + e.getMessage() + "]");
        }
    }

    /**
     * Stricter than isUsableLine because it also rejects any reply containing NO; a joined
     * "NODATA" passes isUsableLine but fails here.
     */
    private boolean isValidResponse(final String response) {
        return !response.contains("NO") && !response.contains("?") && !response.contains("BUS") &&
                !response.contains("PPED") && !response.contains("ERR") &&
                !response.contains("SEARCHING") && !response.trim().equals("");
    }

    /**
     * Filters single reply lines in joinResponses; it rejects lines containing ?, BUS, PPED, ERR
     * or SEARCHING, and blank lines.
     */
    private boolean isUsableLine(final String line) {
        return !line.contains("?") && !line.contains("BUS") && !line.contains("PPED") &&
                !line.contains("ERR") && !line.contains("SEARCHING") && !line.trim().equals("");
    }

    /**
     * Returns a new array with spaces removed from each line; null or empty input gives null,
     * which callers check before reading.
     */
    private String[] stripSpaces(final String[] other) {
        String[] copy = null;

        if((other != null ) && (other.length > 0)) {
            // Strip spaces
            copy = new String[other.length];

            for(int i = 0; i < other.length; i++) {
                copy[i] = other[i].replace(" ", "");
            }
        }
        return copy;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout is then inflated again and set as the content, and the views below are looked
        // up in that second copy.
        this.setContentView(R.layout.main);

        final LayoutInflater layout = LayoutInflater.from(this);

        this.setContentView(layout.inflate(R.layout.main, null));
        this.dumpView = (TextView) this.findViewById(R.id.scanDump);
        this.finalView = (TextView) this.findViewById(R.id.scanFinal);
        this.progressBar = (ProgressBar) this.findViewById(R.id.scanBar);
        // Hidden until a scan shows progress.
        this.progressBar.setVisibility(View.INVISIBLE);

        // Initialize the local variables
        this.handler = new Handler();
        // No scan runs until a dialog listener acts, since every loop in scanEcu checks this flag.
        this.scanning = false;

        this.module = 0;
        this.groupCount = 0;

        final View scanDialog = layout.inflate(R.layout.ecuscan, (ViewGroup)this.getCurrentFocus());
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.scan_selec_des);
        builder.setView(scanDialog);

        // Update the preferences
        final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // The model last saved under scan_model prefills the dialog; it is empty on first use.
        final String model = sharedPrefs.getString("scan_model", "");

        ((EditText) scanDialog.findViewById(R.id.model)).setText(model);

        builder.setPositiveButton(R.string.scan_selec_cnf, new ScanStartClickListener(this, scanDialog));
        builder.setNegativeButton(R.string.scan_selec_can, new ScanExitClickListener(this));
        builder.create().show();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // The steps share one try block, so a throw from an earlier call skips the ones after
            // it; the order therefore matters.
            this.timer.cancel();
            this.unbindService(this.connection);
            this.scanning = false;
        } catch(Exception e) {
            Log.w("Advanced LT MITSUBISHI", "Unable to Stop Service!! [" + e.getMessage() + "]");
        }
    }
}
