/*
 * Stand-in for the Facebook Audience Network SDK, which these machines cannot reach: the common
 * type of every ad that a listener hears from.
 */
package com.facebook.ads;

public interface Ad {
}
