/*
 * A placement's fields. PlacementRepository keys it by id, and LogAdapter shows its title, name,
 * id, type, status and description.
 */
package com.mitavio.testsuite.adinspector;

import android.os.Bundle;

public class FilterSummary {
  public String title;
  public int id;
  public String description;
  public String name;
  public String status;
  public String type;
  public Bundle extras;
  public int mode;
}
