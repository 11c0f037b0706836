package app.errors;

/**
 * <h2>{@link UncheckedFailure}.</h2>
 *
 * <p>Represents an unchecked failure condition occurring during execution.
 */
public final class UncheckedFailure extends RuntimeException {

  /**
   * {@link UncheckedFailure} Constructor.
   *
   * @param message - Detail message of the failure.
   */
  public UncheckedFailure(String message) {
    // Being a RuntimeException, callers need not declare or catch this failure.
    super(message);
  }
}
