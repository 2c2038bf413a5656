// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix;

import java.io.File;

import javax.swing.JFrame;

import org.seltarix.datastructure.Network;
import org.seltarix.gui.opengl.OGLGraphPanel;

/**
 * The host's main window. The last one made is the current one, and it shows one network.
 */
public class AppFrame extends JFrame {

	private static AppFrame instance;
	private File pluginDirectory;
	private OGLGraphPanel panel;

	public AppFrame( File pluginDirectory, Network network ){
		super( "Network viewer (stand-in)" );
		this.pluginDirectory = pluginDirectory;
		this.panel = new OGLGraphPanel( network );
		instance = this;
	}

	public static AppFrame getInstance(){
		return instance;
	}

	public static OGLGraphPanel getCurrentOGLPanel(){
		return instance.panel;
	}

	public File getPluginDirectory(){
		return pluginDirectory;
	}
}
