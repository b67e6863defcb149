/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package com.welriro;

public final class Newspaper_ComponentTreeDeps {
}
