/*
 * Declares a generic callback interface with no methods and one shared instance, EMPTY.
 */
package app.common;

public interface EmptyCallback<T> {

    EmptyCallback<?> EMPTY = new EmptyCallback<Object>() {
    };
}
