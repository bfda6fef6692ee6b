/*
 * Declares an empty final class with no fields or methods.
 */
package com.mirimex.mirimex;

public final class MiriMexRoot {
}
