package com.mitavio.testsuite.adinspector;

import java.util.List;

/**
 * The conditions a waterfall is served under.
 */
public class ConditionData {
    public List<String> regions;
    public List<String> tags;
    public List<String> appVersions;
    public List<String> osVersions;
}
