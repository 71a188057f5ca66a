package com.mitavio.testsuite.adinspector;

/**
 * A row of the ad network list.
 */
public interface ListItem {
}
