/*
 * Checks the receiver and its service against a HostStandIn. A PID_QUERY hands the host the table
 * of the chosen model, or of model 1 when none was chosen, and then unbinds and stops, while an
 * unreadable choice sends nothing. It also checks that the host's launch and quit broadcasts each
 * log one analytics event.
 */
package com.weltatia.miadvancedlite;

import static com.weltatia.miadvancedlite.HostSteps.app;
import static com.weltatia.miadvancedlite.HostSteps.broadcast;
import static com.weltatia.miadvancedlite.HostSteps.host;
import static com.weltatia.miadvancedlite.HostSteps.queryPids;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.preference.PreferenceManager;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.prowl.torque.HostStandIn;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PluginReceiverTest {

  /**
   * Lists the model's ten columns in sendPidData's order, so comparing deepToString output checks
   * every column, its place and its float values at once.
   */
  private static String table(VehicleModel model) {
    return Arrays.deepToString(new Object[] {model.getLongNames(), model.getShortNames(), model.getPids(),
        model.getFormulas(), model.getMinValues(), model.getMaxValues(), model.getUnits(), model.getHeaders(),
        model.getAuxFieldA(), model.getAuxFieldB()});
  }

  @Test
  public void pidQueryHandsTheChosenModelsTableToTheHostThenUnbindsAndStops() {
    HostStandIn host = host();
    HostSteps.chooseModel(HostSteps.openSettings(), 10);

    ServiceController<PluginReceiver.PluginService> service = queryPids();

    VehicleModel model = VehicleUtil.createModel(10);
    assertEquals(model.getModelName(), host.modelName);
    assertEquals(table(model), Arrays.deepToString(host.columns));
    // connection is the service's own field; finding it among the unbound connections shows the
    // service let go of the host.
    assertTrue(shadowOf(app()).getUnboundServiceConnections().contains(service.get().connection));
    assertTrue(shadowOf(service.get()).isStoppedBySelf());
  }

  @Test
  public void modelOneGoesWhenNoneWasChosenAndAnUnreadableChoiceSendsNothing() {
    HostStandIn host = host();
    queryPids();
    assertEquals(VehicleUtil.createModel(1).getModelName(), host.modelName);

    // A second host() replaces the binding, so second only gets a model name if the receiver sends
    // one.
    HostStandIn second = host();
    // commit() writes at once, before the query reads the choice.
    PreferenceManager.getDefaultSharedPreferences(app()).edit().putString("engine_type", "x").commit();
    queryPids();
    assertNull(second.modelName);
  }

  @Test
  public void hostStartAndQuitEachSendTheirAnalyticsEvent() {
    broadcast("org.prowl.torque.APP_LAUNCHED");
    broadcast("org.prowl.torque.APP_QUITTING");

    List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("Analytics");
    assertEquals(2, hits.size());
    // Keys come out sorted because the stub tracker logs through a TreeMap.
    assertEquals("hit {&cd=Main Plugin Engine, &ea=Started, &ec=Receiver, &sc=start, &t=event}", hits.get(0).msg);
    assertEquals("hit {&cd=Main Plugin Engine, &ea=Stopped, &ec=Receiver, &sc=end, &t=event}", hits.get(1).msg);
  }
}
