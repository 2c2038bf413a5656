// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.feature.legacy;

import java.util.Vector;

import org.seltarix.feature.Feature;

/**
 * A list of integer values; the first is the primary one.
 */
public class IntegerFeature implements Feature {

	private Vector<Integer> values = new Vector<Integer>();

	public void addNewValue(){
		values.add( 0 );
	}

	public void setValue( int index, int value ){
		values.set( index, value );
	}

	public int getPrimary(){
		return values.get( 0 );
	}
}
