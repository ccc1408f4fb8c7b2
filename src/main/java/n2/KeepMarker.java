package n2;

import g3.esac_2;

/**
 * Has no methods; it only carries the esac_2 annotation.
 */
@esac_2
public interface KeepMarker {}
