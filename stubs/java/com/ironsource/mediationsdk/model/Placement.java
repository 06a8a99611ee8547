/* Stand-in for the ad SDK's placement of a shown ad (see IronSource). */
package com.ironsource.mediationsdk.model;

/**
 * No getPlacementName here, unlike the SDK's class.
 */
public class Placement {
    private final String placementName;

    public Placement(String placementName) {
        this.placementName = placementName;
    }
}
