/*
 * Marker for AdnAdapter rows. It declares nothing, and AdnItem implements it.
 */
package com.mitavio.testsuite.adinspector;

public interface ListItem {
}
