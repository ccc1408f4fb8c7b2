package n2;

import g3.RuntimeMarker;

/**
 * Has no methods; it only carries the RuntimeMarker annotation.
 */
@RuntimeMarker
public interface KeepMarker {}
