/*
 * Defers a Source: each invoke() passes it to Lazies.resolve and returns the result, storing
 * nothing between calls.
 */
package app.lazy;

import source.Source;

import function.Invokable;

class DelegatingInvoker implements Invokable {
  private final Source source;

  public DelegatingInvoker(Source source) {
    this.source = source;
  }

  @Override
  public Object invoke() {
    return Lazies.resolve(source);
  }
}
