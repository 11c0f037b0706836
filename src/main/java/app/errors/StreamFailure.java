package app.errors;

import java.io.IOException;

/**
 * <h2>{@link StreamFailure}.</h2>
 *
 * <p>Represents a checked stream failure condition occurring during execution.
 */
public final class StreamFailure extends IOException {

  /**
   * {@link StreamFailure} Constructor.
   *
   * @param message - Detail message of the failure.
   */
  public StreamFailure(String message) {
    // Being an IOException, this must be declared or caught, and IOException handlers catch it.
    super(message);
  }
}
