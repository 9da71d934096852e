/*
 * An instance of exactly this class matches no branch in AdLoader.load, which then throws
 * IllegalArgumentException.
 */
package adtype;

import ads.PlacementType;

/** A placement kind of the app's own beyond the five of PlacementTypes. */
public class CustomPlacementType extends PlacementType {
    public CustomPlacementType(int id, String label) {
        super(id, label);
    }
}
