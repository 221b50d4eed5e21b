/*
 * Empty marker type returned by EmptyComponent's builder; it declares no methods.
 */
package it.bribevo.testyourfuture.di.component;

public interface ComponentMarker {
}
