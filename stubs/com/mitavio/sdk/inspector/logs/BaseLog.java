// Stand-in for the ad SDK's log entry, which no registry serves.
package com.mitavio.sdk.inspector.logs;

public class BaseLog {
  private final int logTag;
  private final int eventTag;
  private final String content;

  public BaseLog(int logTag, int eventTag, String content) {
    this.logTag = logTag;
    this.eventTag = eventTag;
    this.content = content;
  }

  public int getLogTag() {
    return logTag;
  }

  public int getEventTag() {
    return eventTag;
  }

  public String getContent() {
    return content;
  }
}
