/*
 * Declares an empty package-private class with no members.
 */
package com.zenrotor.huounion.sdk.app.widget;

class PlaceholderWidget {
}
