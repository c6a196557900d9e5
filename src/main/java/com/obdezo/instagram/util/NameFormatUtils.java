/*
 * Declares an empty class with no fields or methods.
 */
package com.obdezo.instagram.util;

public class NameFormatUtils {
}
