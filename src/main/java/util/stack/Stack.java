package util.stack;

import java.util.ArrayList;
import java.util.List;

/* This is a stack object that stores data internally using an ArrayList.
It is not synchronized. */

public class Stack<E> {
  // Store elements in the Java-standard ArrayList; the last element is the top.
  public List<E> items = new ArrayList<>();

  // Pop and remove to return the top item from the stack.
  public E pop() {
    // EDGE CASE: If the stack is empty, throw an exception instead.
    if (items.isEmpty()) {
      throw new IllegalStateException("Stack is empty.");
    }
    // Removing the last index takes the top without shifting other elements, so pop stays constant
    // time.
    return items.remove(items.size() - 1);
  }
}
