// Stand-in for the ad service's ad request: carries nothing.
package com.google.ads;

/**
 * Empty here; the ad SDK's AdRequest carries request settings.
 */
public class AdRequest {
}
