// Stand-in for SensorsData's ScreenAutoTracker (no registry serves the analytics SDK): what a screen
// gives the SDK's automatic page views (VideoIndexActivity). Analytics are not rebuilt: as in an app
// without the SDK, nothing asks for it.
package com.sensorsdata.analytics.android.sdk;

import org.json.JSONException;
import org.json.JSONObject;

public interface ScreenAutoTracker {

    String getScreenUrl();

    JSONObject getTrackProperties() throws JSONException;
}
