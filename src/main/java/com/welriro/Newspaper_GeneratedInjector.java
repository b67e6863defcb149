/*
 * Declares the method through which a Newspaper application instance receives injection;
 * SingletonC implements it.
 */
package com.welriro;

public interface Newspaper_GeneratedInjector {
  void injectNewspaper(Newspaper newspaper);
}
