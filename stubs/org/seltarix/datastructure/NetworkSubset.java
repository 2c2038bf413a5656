// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.datastructure;

import java.util.Vector;

/**
 * Nodes of one network, each held once, in the order they were added.
 */
public class NetworkSubset {

	public Vector<Node> nodes = new Vector<Node>();

	/**
	 * The stand-in keeps only the nodes, not the network they belong to.
	 */
	public NetworkSubset( Network network ){
	}

	public void addNode( Node node ){
		if( !nodes.contains( node ) ) nodes.add( node );
	}
}
