/*
 * Provides static int array helpers; contains scans the array in order and returns false for an
 * empty array.
 */
package util;

/** Helpers for int arrays. */
public final class IntArrays {

    private IntArrays() {
    }

    public static boolean contains(int[] array, int value) {
        for (int i : array) {
            if (i == value) {
                return true;
            }
        }
        return false;
    }
}
