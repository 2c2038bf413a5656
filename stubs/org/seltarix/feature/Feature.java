// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.feature;

/**
 * A value that a node holds under a name.
 */
public interface Feature {
}
