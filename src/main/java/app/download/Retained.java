package app.download;

import g3.RuntimeMarker;

/**
 * Marker interface that carries only the RuntimeMarker annotation and declares no members.
 */
@RuntimeMarker
public interface Retained {}
