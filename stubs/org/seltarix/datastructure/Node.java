// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.datastructure;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

import org.seltarix.feature.Feature;

/**
 * A network node with named features.
 */
public class Node {

	public String id;
	private HashMap<String,Feature> features = new HashMap<String,Feature>();

	public Node( String id ){
		this.id = id;
	}

	public Enumeration<String> getFeatureNameEnumeration(){
		return Collections.enumeration( features.keySet() );
	}

	public Feature getFeature( String name ){
		return features.get( name );
	}

	public void putFeature( String name, Feature feature ){
		features.put( name, feature );
	}
}
