package com.mitavio.testsuite.adinspector;

/**
 * Whether each of a network's integration checks passed.
 */
public class CheckResult {
    public boolean adapterStatus;
    public boolean sdkStatus;
    public boolean configStatus;
    public boolean instanceStatus;
}
