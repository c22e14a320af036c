/*
 * Declares an empty package-private class with no members.
 */
package com.cydelix.share;

class ShareConstants {

}
