/*
 * Declares an empty final class with no fields or methods.
 */
package app.account.tasks;

public final class PlaceholderHolder {}
