package net.solletia.java.generics;

/**
 * Decides whether an item is kept by CollectionUtils.filter.
 */
public interface Predicate<T> {
    boolean apply(T t);
}
