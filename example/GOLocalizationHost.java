import java.io.File;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.seltarix.AppFrame;
import org.seltarix.datastructure.Network;
import org.seltarix.datastructure.Node;
import org.seltarix.feature.legacy.GOFeature;

/**
 * Example host: does the host program's part for GOLocalizationPlugin, on the stand-in under
 * stubs/. Arguments: the plugin directory (holding gene_ontology_edit.obo) and a GO annotation
 * file.
 */
public class GOLocalizationHost {

	public static void main( String[] args ){
		AppFrame frame = start( new File( args[0] ), network( args[0], args[1] ));
		frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
		frame.setSize( 400, 200 );
		frame.setVisible( true );
	}

	/**
	 * One node per protein of the annotation file, each with a GOFeature of its GO ids.
	 */
	public static Network network( String pluginDirectory, String annotationFile ){
		GO.goFile = pluginDirectory + File.separatorChar + "gene_ontology_edit.obo";
		GO.humanGoFile = annotationFile;
		Network network = new Network();
		for( Protein p : new GO().spToProtein.values() ){
			Node node = new Node( p.id );
			node.putFeature( "GO", new GOFeature( p.go ));
			network.addNode( node );
		}
		return network;
	}

	/**
	 * Makes the frame on the plugin directory with the network in its panel, starts the plugin
	 * and puts its menu item into the frame's menu bar.
	 */
	public static AppFrame start( File pluginDirectory, Network network ){
		AppFrame frame = new AppFrame( pluginDirectory, network );
		GOLocalizationPlugin plugin = new GOLocalizationPlugin();
		plugin.init( frame );
		JMenu menu = new JMenu( "Plugins" );
		menu.add( plugin.getPluginMenuItem() );
		JMenuBar bar = new JMenuBar();
		bar.add( menu );
		frame.setJMenuBar( bar );
		return frame;
	}
}
