/*
 * Holds Flutter event-channel events until a downstream sink is attached, then forwards them in
 * arrival order. Each success, error or endOfStream call enqueues an item and then calls flush,
 * which does nothing while delegate is null. setDelegate flushes again so earlier events reach the
 * new sink. Error and end-of-stream signals are stored as marker objects and replayed as the
 * matching delegate calls.
 */
package unnamed;

import io.flutter.plugin.common.EventChannel;

import java.util.ArrayList;

/**
 * EventSink实现，缓存flutter的事件
 * 保证回调给上游的事件不丢失
 */
public final class BufferedEventSink implements EventChannel.EventSink {

  public EventChannel.EventSink delegate;
  public ArrayList<Object> buffer = new ArrayList<>();
  /**
   * Set by endOfStream; from then on enqueue drops every event, so nothing can follow the end
   * marker.
   */
  public boolean closed = false;

  public void setDelegate(EventChannel.EventSink delegate) {
    this.delegate = delegate;
    // 首次事件回调的时候，可以保证之前的事件不丢失
    flush();
  }

  @Override
  public void endOfStream() {
    enqueue(new EndOfStreamEvent());
    flush();
    // Set only after flushing, so the end marker itself is still queued; with no delegate yet it
    // waits for setDelegate to replay it.
    closed = true;
  }

  @Override
  public void error(String errorCode, String errorMessage, Object errorDetails) {
    enqueue(new ErrorEvent(errorCode, errorMessage, errorDetails));
    flush();
  }

  @Override
  public void success(Object event) {
    enqueue(event);
    flush();
  }

  public final void enqueue(Object event) {
    if (closed) {
      return;
    }
    buffer.add(event);
  }

  public final void flush() {
    if (delegate == null) {
      return;
    }
    for (Object event : buffer) {
      if (event instanceof EndOfStreamEvent) {
        delegate.endOfStream();
      } else if (event instanceof ErrorEvent) {
        ErrorEvent errorEvent = (ErrorEvent) event;
        delegate.error(errorEvent.code, errorEvent.message, errorEvent.details);
      } else {
        delegate.success(event);
      }
    }
    buffer.clear();
  }

  public static class EndOfStreamEvent {
    private EndOfStreamEvent() {}
  }

  public static class ErrorEvent {
    public String code;
    public String message;
    public Object details;

    public ErrorEvent(String code, String message, Object details) {
      this.code = code;
      this.message = message;
      this.details = details;
    }
  }
}
