// Stand-in for the ad SDK's log of its start-up, which no registry serves.
package com.mitavio.sdk.inspector.logs;

public class InitLog extends BaseLog {
  public InitLog(int logTag, int eventTag, String content) {
    super(logTag, eventTag, content);
  }
}
