/*
 * Declares an empty public class with no fields or methods.
 */
package com.hb.qjy.util;

public class HttpGlideModule
{
}
