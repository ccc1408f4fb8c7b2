package app.download;

import g3.esac_2;

/**
 * Marker interface that carries only the esac_2 annotation and declares no members.
 */
@esac_2
public interface Retained {}
