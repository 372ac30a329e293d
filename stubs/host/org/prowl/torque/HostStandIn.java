/*
 * Stand-in for the OBD host app (org.prowl.torque) behind its remote interface, for tests and the
 * example only: it keeps the sensor table a plug-in hands it, grants access and the adapter lock
 * as its fields say, and answers commands as an ELM327 adapter on CAN 11-bit with a car behind it
 * that has the extended PIDs in carPids. It is not the host app.
 */
package org.prowl.torque;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import plugin.torque.remote.api.TorqueInterface;

public class HostStandIn extends TorqueInterface.Stub {

  public String modelName;
  /** The columns that sendPidData received, in its order. */
  public Object[] columns;

  public boolean fullAccess = true;
  public boolean connected = true;
  /** With the engine off, no ECU answers: the adapter replies as ELM327s do. */
  public boolean engineRunning = true;
  /** The answer to requestExclusiveLock: 0 grants the lock. */
  public int lockAnswer = 0;
  public boolean releaseGranted = true;
  /** Who holds the adapter lock, or null. */
  public volatile String lockOwner;

  /** Service 21 and 22 requests that the car answers, in upper case. */
  public final Set<String> carPids = new HashSet<String>(Arrays.asList("2101", "2102", "2105"));

  /** Every command sent to the adapter, as "header:command". */
  public final List<String> commands = Collections.synchronizedList(new ArrayList<String>());

  private int sample;

  @Override
  public void sendPidData(String modelName, String[] longNames, String[] shortNames, String[] pids,
      String[] formulas, float[] minValues, float[] maxValues, String[] units, String[] headers,
      String[] auxFieldA, String[] auxFieldB) {
    this.modelName = modelName;
    this.columns = new Object[] {longNames, shortNames, pids, formulas, minValues, maxValues, units,
        headers, auxFieldA, auxFieldB};
  }

  @Override
  public boolean hasFullAccess() {
    return fullAccess;
  }

  @Override
  public boolean isConnected() {
    return connected;
  }

  @Override
  public int requestExclusiveLock(String owner) {
    if (lockAnswer == 0) {
      lockOwner = owner;
    }
    return lockAnswer;
  }

  @Override
  public boolean releaseExclusiveLock(String owner, boolean reset) {
    if (releaseGranted && owner.equals(lockOwner)) {
      lockOwner = null;
      return true;
    }
    return false;
  }

  @Override
  public String[] sendCommand(String header, String command) {
    commands.add(header + ":" + command);
    String request = command.toUpperCase();
    if (request.equals("ATDP")) {
      // A fixed protocol here, where a real adapter reports the protocol it found with the car.
      return new String[] {"ISO 15765-4 (CAN 11/500)"};
    }
    if (request.equals("ATDPN")) {
      return new String[] {"A6"};
    }
    if (request.startsWith("AT")) {
      // Any other AT command gets OK here, while a real adapter answers some, such as ATI, with
      // its version text.
      return new String[] {"OK"};
    }
    if (!engineRunning) {
      return new String[] {"SEARCHING...", "UNABLE TO CONNECT"};
    }
    String service = request.substring(0, 2);
    if ((service.equals("21") || service.equals("22")) && !carPids.contains(request)) {
      return new String[] {"7E8 03 7F " + service + " 31"};
    }
    // A positive reply: the service plus 0x40, the request's PID and one changing data byte
    String reply = Integer.toHexString(Integer.parseInt(service, 16) + 0x40) + request.substring(2)
        + String.format("%02X", sample++ & 0xFF);
    String bytes = String.format("%02X", reply.length() / 2) + reply.toUpperCase();
    return new String[] {"7E8 " + bytes.replaceAll("(..)(?!$)", "$1 ")};
  }
}
