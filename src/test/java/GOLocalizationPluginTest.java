/*
 * Runs the localization plugin through the host frame and checks which nodes land in each GO
 * Localization subset, then checks the plugin's id-to-category lookup on its own. The first test
 * builds the network from the sample annotation file and adds a node without GO terms. It then
 * starts the plugin so its menu item exists, clicks the item on the event thread and reads the
 * subsets back from network.subsets.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.util.Arrays;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;
import org.seltarix.AppFrame;
import org.seltarix.datastructure.Network;
import org.seltarix.datastructure.Node;

public class GOLocalizationPluginTest {

	static final String PLUGINS = "example/plugins";

	@Test
	public void menuItemSortsNodesIntoLocalizationSubsets() throws Exception {
		Network network = GOLocalizationHost.network( PLUGINS, "example/gene_association.sample" );
		network.addNode( new Node( "noGO" ));
		AppFrame frame = GOLocalizationHost.start( new File( PLUGINS ), network );

		// The message dialog is modal: a timer on the event thread closes it once it shows.
		Vector<Object> messages = new Vector<Object>();
		Timer closer = new Timer( 50, e -> {
			for( Window w : Window.getWindows() ){
				if( w instanceof JDialog && w.isShowing() ){
					messages.add( ((JOptionPane) ((JDialog) w).getContentPane().getComponent( 0 )).getMessage() );
					w.dispose();
				}
			}
		});
		closer.start();
		// invokeAndWait returns only once the click handler returns, and that handler waits on the
		// modal dialog, so the closing timer must already be running.
		SwingUtilities.invokeAndWait( () -> frame.getJMenuBar().getMenu( 0 ).getItem( 0 ).doClick() );
		closer.stop();

		assertEquals( Arrays.asList( "Localization Subsets Generated" ), messages );
		assertEquals( ids( "P02786", "P12235" ), members( network, "membrane" ));
		assertEquals( ids( "P06493", "P24941", "P52948" ), members( network, "nucleus" ));
		assertEquals( ids( "P06493" ), members( network, "cytoplasm" ));
		assertEquals( ids( "P12235" ), members( network, "mitochondria" ));
		assertEquals( ids( "P12235" ), members( network, "many" ));
	}

	@Test
	public void findLocalizationMatchesCategoryIdsAndNoUnknownId(){
		// findLocalization reads the static ontology o, so this test loads it itself; an id that
		// is not in the ontology gives an empty list.
		GOLocalizationPlugin.o = new Ontology();
		GOLocalizationPlugin.o.loadOntology( PLUGINS + "/gene_ontology_edit.obo" );
		GOLocalizationPlugin plugin = new GOLocalizationPlugin();
		assertEquals( Arrays.asList( "membrane" ), plugin.findLocalization( "GO:0005624" ));
		assertEquals( Arrays.asList( "nucleus" ), plugin.findLocalization( "GO:0005634" ));
		assertTrue( plugin.findLocalization( "GO:9999999" ).isEmpty() );
	}

	private static TreeSet<String> members( Network network, String label ){
		TreeSet<String> ids = new TreeSet<String>();
		// Subsets are keyed by the prefix GO Localization: plus the label, so a label with no
		// subset fails here.
		for( Node n : network.subsets.get( "GO Localization: " + label ).nodes ){
			ids.add( n.id );
		}
		return ids;
	}

	private static TreeSet<String> ids( String... ids ){
		return new TreeSet<String>( Arrays.asList( ids ));
	}
}
