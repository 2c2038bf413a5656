// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.datastructure;

/**
 * An edge of a network, kept by the network under its interaction id.
 */
public class Interaction {
}
