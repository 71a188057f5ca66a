/*
 * Outcome of four checks on a network, each false until set.
 */
package com.mitavio.testsuite.adinspector;

public class CheckResult {
    public boolean adapterStatus;
    public boolean sdkStatus;
    public boolean configStatus;
    public boolean instanceStatus;
}
