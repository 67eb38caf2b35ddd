/*
 * An empty class that declares no fields, methods or behavior.
 */
package com.valnorel.karaoketv;

public final class KaraokeApplication_ComponentTreeDeps {
}
