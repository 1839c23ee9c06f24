package unnamed;

import java.util.concurrent.Executor;

/**
 * A subscriber may accept any supertype of T, so one handler can serve several event types.
 */
public interface EventBus {

  /**
   * Adds an event handler to listen on events of a particular type thrown on a specific Executor.
   *
   * @param type The class of the event type to listen for.
   * @param executor The executor to use for executing the event listener.
   * @param subscriber The subscriber to add.
   * @param <T> The type of event to listen for.
   */
  <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> subscriber);
}
