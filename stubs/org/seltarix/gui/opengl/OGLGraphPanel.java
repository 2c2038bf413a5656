// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.gui.opengl;

import org.seltarix.datastructure.Network;

/**
 * The view of one network; the stand-in draws nothing.
 */
public class OGLGraphPanel {

	public Network network;

	public OGLGraphPanel( Network network ){
		this.network = network;
	}
}
