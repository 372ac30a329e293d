/*
 * Checks the settings screen as the host opens it: its three entries and the single appview hit
 * logged on opening, that choosing a model stores its number and shows the change toast, and that
 * the go_pro entry starts the store intent.
 */
package com.weltatia.miadvancedlite;

import static com.weltatia.miadvancedlite.HostSteps.click;
import static com.weltatia.miadvancedlite.HostSteps.openSettings;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PluginActivityTest {

  @Test
  public void hostOpensTheSettingsWithTheirThreeEntriesAndOneScreenHit() {
    PreferenceScreen screen = openSettings().getPreferenceScreen();

    assertEquals(3, screen.getPreferenceCount());
    assertEquals(11, ((ListPreference) screen.findPreference("engine_type")).getEntries().length);
    assertEquals("scan_ecu", screen.getPreference(1).getKey());
    assertEquals("go_pro", screen.getPreference(2).getKey());
    // The stub tracker logs each hit with its fields sorted by key, which fixes the order in the
    // expected text.
    assertEquals(1, ShadowLog.getLogsForTag("Analytics").size());
    assertEquals("hit {&cd=Preferences, &t=appview}", ShadowLog.getLogsForTag("Analytics").get(0).msg);
  }

  @Test
  public void choosingAModelSavesItAndShowsTheToast() {
    PluginActivity settings = openSettings();

    // Model 9 is the ninth row, and the preference stores it as the string "9".
    HostSteps.chooseModel(settings, 9);

    assertEquals("9", PreferenceManager.getDefaultSharedPreferences(settings).getString("engine_type", null));
    assertEquals(settings.getString(R.string.pref_enginetype_chg), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void upgradeEntryOpensTheStorePageOfTheFullEdition() {
    PluginActivity settings = openSettings();

    click(settings, "go_pro");

    // Robolectric records started activities instead of launching them, so the store intent can be
    // read back here.
    Intent store = shadowOf(settings).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    assertEquals("market://details?id=com.weltatia.miadvanced", store.getDataString());
  }
}
