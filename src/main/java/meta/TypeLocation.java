/*
 * Type-use locations for AppliesTo; the lower bound is the only one.
 */
package meta;

/** Locations of a type use, for {@link AppliesTo}. */
public enum TypeLocation {
    LOWER_BOUND
}
