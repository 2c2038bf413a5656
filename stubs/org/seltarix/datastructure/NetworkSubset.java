// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.datastructure;

import java.util.Vector;

/**
 * Nodes of one network, each held once, in the order they were added.
 */
public class NetworkSubset {

	public Network network;
	public Vector<Node> nodes = new Vector<Node>();

	public NetworkSubset( Network network ){
		this.network = network;
	}

	public void addNode( Node node ){
		if( !nodes.contains( node ) ) nodes.add( node );
	}
}
