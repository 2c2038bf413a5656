// Stand-in for the host program's class of this name: the host program can't be had here.
package org.seltarix.plugin;

import javax.swing.JMenuItem;

import org.seltarix.AppFrame;

/**
 * A menu plug-in that the host creates, starts with init and puts into its menus.
 */
public interface Plugin {

	public JMenuItem getPluginMenuItem();

	public JMenuItem getPopupMenuItem();

	public void init( AppFrame appFrame );

	public void destroy();
}
