/*
 * Input of a waterfall condition view. Any list may stay null, and the tests show such a field as
 * blank.
 */
package com.mitavio.testsuite.adinspector;

import java.util.List;

public class ConditionData {
    public List<String> regions;
    public List<String> tags;
    public List<String> appVersions;
    public List<String> osVersions;
}
