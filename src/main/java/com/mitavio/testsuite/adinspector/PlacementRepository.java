/*
 * Process-wide store of placements by id. Holder creates the single instance on first use, and
 * both methods lock on that instance. putPlacement replaces any earlier entry with the same id,
 * and getPlacement returns null for an unknown id.
 */
package com.mitavio.testsuite.adinspector;

import java.util.HashMap;
import java.util.Map;

public class PlacementRepository {

  public static class Holder {
    public static final PlacementRepository INSTANCE = new PlacementRepository();
  }

  private final Map<Integer, FilterSummary> placements = new HashMap<>();

  public synchronized void putPlacement(FilterSummary summary) {
    placements.put(summary.id, summary);
  }

  public synchronized FilterSummary getPlacement(int id) {
    return placements.get(id);
  }
}
