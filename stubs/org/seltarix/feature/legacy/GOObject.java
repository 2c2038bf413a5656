// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.feature.legacy;

/**
 * One GO term of a GOFeature.
 */
public class GOObject {

	private String goid;

	public GOObject( String goid ){
		this.goid = goid;
	}

	public String getGoid(){
		return goid;
	}
}
