// Stand-in for the ad SDK's inspector, which no registry serves: it keeps each placement's logs
// as the SDK records them.
package com.mitavio.sdk.inspector;

import com.mitavio.sdk.inspector.logs.BaseLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InspectorManager {
  private static final InspectorManager INSTANCE = new InspectorManager();
  private final Map<String, List<BaseLog>> logs = new HashMap<>();

  public static InspectorManager getInstance() {
    return INSTANCE;
  }

  public synchronized void record(String placementId, BaseLog log) {
    logs.computeIfAbsent(placementId, id -> new ArrayList<>()).add(log);
  }

  /** A copy of the placement's logs so far. */
  public synchronized PlacementLog getPlacementLog(String placementId) {
    return new PlacementLog(new ArrayList<>(logs.getOrDefault(placementId, new ArrayList<>())));
  }

  public static class PlacementLog {
    private final List<BaseLog> logList;

    PlacementLog(List<BaseLog> logList) {
      this.logList = logList;
    }

    public List<BaseLog> getLogList() {
      return logList;
    }
  }
}
