// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.feature.legacy;

import java.util.ArrayList;
import java.util.Collection;

import org.seltarix.feature.Feature;

/**
 * The GO terms of a node.
 */
public class GOFeature implements Feature {

	private ArrayList<GOObject> terms = new ArrayList<GOObject>();

	public GOFeature( Collection<String> goIds ){
		for( String id : goIds ){
			terms.add( new GOObject( id ) );
		}
	}

	public ArrayList<GOObject> getGOTerms(){
		return terms;
	}
}
