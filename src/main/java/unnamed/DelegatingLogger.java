/*
 * Forwards every logging call to whichever logger is current: a delegate set later through
 * setDelegate, otherwise a no-op logger when built with useNopLogger, otherwise a QueuedLogger
 * created over the event queue given to the constructor. Because delegate is volatile, a
 * setDelegate call on one thread is seen by later calls on other threads. A separate reflective
 * path passes a LogRecord to a delegate that has a public log(LogRecord) method. Equality and
 * hashing use the name alone.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Queue;

import org.slf4j.helpers.NOPLogger;

public class DelegatingLogger implements Logger {

  public volatile Logger delegate;
  public final String name;
  public Boolean hasLogMethod;
  public Method logMethod;
  public QueuedLogger eventLogger;
  public final boolean useNopLogger;
  public Queue<LogEvent> eventQueue;

  public DelegatingLogger(String name, Queue<LogEvent> eventQueue, boolean useNopLogger) {
    this.name = name;
    this.eventQueue = eventQueue;
    this.useNopLogger = useNopLogger;
  }

  public Logger resolveDelegate() {
	    if(delegate != null){
	    	return delegate;
	    }else if(useNopLogger){
	    	return NOPLogger.NOP_LOGGER;
	    }else{
	    	return getEventLogger();
	    }
	  }

  /**
   * Created on first need and reused afterwards; it is given this logger and the queue passed to
   * the constructor.
   */
  public final Logger getEventLogger() {
    if (eventLogger != null ) {
      return eventLogger;
    }

    eventLogger = new QueuedLogger(this, eventQueue);
    return eventLogger;
  }

  public String getName() {
    return name;
  }

  public boolean isErrorEnabled() {
    return resolveDelegate().isErrorEnabled();
  }

  public void error(String msg) {
    resolveDelegate().error(msg);
  }

  public void error(String msg, Throwable t) {
    resolveDelegate().error(msg, t);
  }

  public boolean isDebugEnabled() {
    return resolveDelegate().isDebugEnabled();
  }

  public void debug(String msg) {
    resolveDelegate().debug(msg);
  }

  public void debug(String msg, Throwable t) {
    resolveDelegate().debug(msg, t);
  }

  public boolean isInfoEnabled() {
    return resolveDelegate().isInfoEnabled();
  }

  public void info(String msg) {
    resolveDelegate().info(msg);
  }

  public void info(String msg, Throwable t) {
    resolveDelegate().info(msg, t);
  }

  public boolean isWarnEnabled() {
    return resolveDelegate().isWarnEnabled();
  }

  public void warn(String msg) {
    resolveDelegate().warn(msg);
  }

  public void warn(String msg, Object o) {
    resolveDelegate().warn(msg, o);
  }

  public void warn(String msg, Object o, Object o1) {
    resolveDelegate().warn(msg, o, o1);
  }

  public void warn(String msg, Throwable t) {
    resolveDelegate().warn(msg, t);
  }

  /**
   * hasLogMethod is null until the first lookup and then caches the answer, so the check runs once
   * against whatever delegate is set at that moment; delegate must be non-null by then.
   */
  public boolean lookupLogMethod() {
    if (hasLogMethod != null) {
      return hasLogMethod;
    }
    try {
      this.logMethod = delegate.getClass().getMethod("log", LogRecord.class);
      hasLogMethod = true;
    } catch (NoSuchMethodException e) {
      hasLogMethod = false;
    }
    return hasLogMethod;
  }

  /**
   * Does nothing when the delegate has no log(LogRecord) method; reflection exceptions are caught
   * and the record is dropped.
   */
  public void invokeLog(LogRecord rec) {
    if (lookupLogMethod()) {
      try {
        logMethod.invoke(delegate, rec);
      } catch (IllegalAccessException e) {
      } catch (IllegalArgumentException e) {
      } catch (InvocationTargetException e) {
      }
    }
  }

  public boolean isNopDelegate() {
    return delegate instanceof NOPLogger;
  }

  public boolean isDelegateMissing() {
    return delegate == null;
  }

  public void setDelegate(Logger delegate) {
    this.delegate = delegate;
  }

  /**
   * Two instances with the same name are equal whatever their delegate or queue.
   */
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null || DelegatingLogger.class != o.getClass())
      return false;

    DelegatingLogger that = (DelegatingLogger) o;

    if (!name.equals(that.name))
      return false;

    return true;
  }

  public int hashCode() {
    return name.hashCode();
  }
}
