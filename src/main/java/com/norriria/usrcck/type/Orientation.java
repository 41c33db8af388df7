/*
 * Holds the landscape orientation value as a string constant.
 */
package com.norriria.usrcck.type;

public class Orientation {
    public static final String Landscape = "landscape";
}
