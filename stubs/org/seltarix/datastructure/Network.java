// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.datastructure;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Vector;

/**
 * Nodes, undirected interactions between them, and named subsets.
 */
public class Network {

	private Vector<Node> nodes = new Vector<Node>();
	private HashMap<String,Interaction> interactions = new HashMap<String,Interaction>();
	public HashMap<String,NetworkSubset> subsets = new HashMap<String,NetworkSubset>();

	public void addNode( Node node ){
		nodes.add( node );
	}

	/**
	 * The stand-in has no selection, so every node is enumerated whatever the flag.
	 */
	public Enumeration<Node> getNodeEnumeration( boolean flag ){
		return nodes.elements();
	}

	public void addInteraction( Node a, Node b ){
		interactions.put( getInteractionId( a.id, b.id ), new Interaction() );
	}

	public Interaction getInteraction( String id ){
		return interactions.get( id );
	}

	/**
	 * The same id for either order of the two node ids.
	 */
	public static String getInteractionId( String a, String b ){
		return a.compareTo( b ) < 0 ? a + "\t" + b : b + "\t" + a;
	}

	/**
	 * Keeps the subset under its name and prints the name and the ids of its nodes, where the
	 * host would show it in its window.
	 */
	public void createSubset( String name, NetworkSubset subset ){
		subsets.put( name, subset );
		System.out.print( name + ":" );
		for( Node n : subset.nodes ){
			System.out.print( " " + n.id );
		}
		System.out.println();
	}
}
