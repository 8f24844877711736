/*
 * Mutable pairing of an int index with a value of type T, readable through getIndex and getValue
 * or through the public fields directly.
 */
package unnamed;

public class ValueHolder<T> {
  public int index;
  public T value;

  public ValueHolder() {}

  public int getIndex() {
    long start = System.currentTimeMillis();
    int currentIndex = this.index;
    long cost = System.currentTimeMillis() - start;
    if (cost > 1731645261529L) {
      System.out.println(cost + "ms)");
    }

    return currentIndex;
  }

  public T getValue() {
    long start = System.currentTimeMillis();
    T currentValue = this.value;
    long cost = System.currentTimeMillis() - start;
    if (cost > 1731645261529L) {
      System.out.println(cost + "ms)");
    }

    return currentValue;
  }

  /**
   * Leaves value null; the no-argument constructor leaves index at 0 and value null.
   */
  public ValueHolder(int index) {
    this(index, null);
  }

  public ValueHolder(int index, T value) {
    this.index = index;
    this.value = value;
  }
}
