/*
 * Sorts the nodes of the current network into five named subsets according to the cellular
 * location implied by their GO term annotations. init loads the ontology from the plugin directory
 * into a static field shared by all instances and registers this plugin on the static menu item.
 * actionPerformed then passes every node to annotateNode, which calls findLocalization for each GO
 * term and adds the node to each matching subset. A location is assigned when a term, or any of
 * its ancestors, is one of a few fixed category terms.
 */
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Set;

import javax.swing.JMenuItem;
import javax.swing.JOptionPane;

import org.seltarix.AppFrame;
import org.seltarix.datastructure.NetworkSubset;
import org.seltarix.datastructure.Node;
import org.seltarix.feature.Feature;
import org.seltarix.feature.legacy.GOFeature;
import org.seltarix.feature.legacy.GOObject;
import org.seltarix.gui.opengl.OGLGraphPanel;
import org.seltarix.plugin.Plugin;

public class GOLocalizationPlugin implements Plugin, ActionListener {

	AppFrame parent;
	/**
	 * Static, so every instance shares it, and each call to init adds another listener to it.
	 */
	private static JMenuItem menuItem = new JMenuItem("GO Localization");
	/**
	 * Shared by all instances; each init replaces it with a freshly loaded ontology.
	 */
	static Ontology o;
	
	private static final String MEMBRANE = "membrane";
	private static final String NUCLEUS = "nucleus";
	private static final String CYTOPLASM = "cytoplasm";
	private static final String MITOCHONDRIA = "mitochondria";
	private static final String MANY = "many";
	
	 /* (non-Javadoc)
     * @see org.seltarix.plugin.Plugin#getPluginMenuItem()
     */
    public JMenuItem getPluginMenuItem() {
        return menuItem;
    }

    /* (non-Javadoc)
     * @see org.seltarix.plugin.Plugin#getPopupMenuItem()
     */
    public JMenuItem getPopupMenuItem() {
        return null;
    }
    
    /* (non-Javadoc)
     * @see org.seltarix.plugin.Plugin#init(org.seltarix.AppFrame)
     */
    public void init(AppFrame appFrame) {
        this.parent = appFrame;
        this.menuItem.addActionListener(this);
        o = new Ontology();
        o.loadOntology( appFrame.getPluginDirectory().getPath() 
        			+ File.separatorChar + "gene_ontology_edit.obo");
    }

    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
    	
        // The subsets are built on the panel's network and filled completely before each one is
        // registered under a "GO Localization: " name.
        if (e.getSource() == menuItem) {
        	OGLGraphPanel panel = AppFrame.getCurrentOGLPanel();
        	NetworkSubset membraneSubset = new NetworkSubset( panel.network );
        	NetworkSubset nucleusSubset = new NetworkSubset( panel.network );
        	NetworkSubset cytoplasmSubset = new NetworkSubset( panel.network );
        	NetworkSubset mitochondriaSubset = new NetworkSubset( panel.network );
        	NetworkSubset manySubset = new NetworkSubset( panel.network );
        	
        	
			Enumeration <Node> i = panel.network.getNodeEnumeration(false);
			while(i.hasMoreElements()) {
				Node node = i.nextElement();
				annotateNode(node, membraneSubset, nucleusSubset, cytoplasmSubset, mitochondriaSubset, manySubset);
				
			}
			panel.network.createSubset( "GO Localization: " + MEMBRANE, membraneSubset);
			panel.network.createSubset( "GO Localization: " + NUCLEUS, nucleusSubset);
			panel.network.createSubset( "GO Localization: " + CYTOPLASM, cytoplasmSubset);
			panel.network.createSubset( "GO Localization: " + MITOCHONDRIA, mitochondriaSubset);
			panel.network.createSubset( "GO Localization: " + MANY, manySubset);
        	
        }
        // This sits outside the source check, so the dialog appears for any action event routed to
        // this listener.
        JOptionPane.showMessageDialog(AppFrame.getInstance(),
       		 "Localization Subsets Generated", "GO Localization",
       		 JOptionPane.INFORMATION_MESSAGE);
    }
    
    /* (non-Javadoc)
     * @see org.seltarix.plugin.Plugin#destroy()
     */
    public void destroy() {
    }
    
    /**
     * Returns location labels in membrane, nucleus, cytoplasm, mitochondria order, with no
     * duplicates; the list may be empty, and "many" is never returned here. The term is added to
     * its own ancestor set so that a term equal to a category id, such as the nucleus id, also
     * matches.
     */
    public LinkedList <String> findLocalization(String goId) {
    	LinkedList <String> output = new LinkedList <String> ();
    	
    	Set <String> ancSet = o.getAncestors(goId); 
    			ancSet.add(goId);
    
    	// Four ids map to the membrane label, so the extracellular terms are also counted as
    	// membrane.
    	if (ancSet.contains("GO:0016020") // membrane
    			|| ancSet.contains("GO:0031012") // extracellular matrix
    			|| ancSet.contains("GO:0005576") // extracellular region
    			|| ancSet.contains("GO:0005624")) // membrane fraction
    	{	
    		output.add(MEMBRANE); } // membrane

    	if (ancSet.contains("GO:0005634"))	// nucleus
    	{
    		output.add(NUCLEUS); } // nucleus

    	if (ancSet.contains("GO:0005737"))	// cytoplasm
    	{
    		output.add(CYTOPLASM); } // cytoplasm

    	if (ancSet.contains("GO:0044429"))	// mitochondrial part
    	{
    		output.add(MITOCHONDRIA); } // mitochondria

    	return output;
    }
    
    /**
     * Only features that are GOFeature instances are checked; all others are ignored. A node joins
     * "many" only when a single term maps to two or more locations. A node whose nucleus term and
     * cytoplasm term are separate joins nucleus and cytoplasm but not "many". addNode can be
     * called for the same node once per matching term.
     */
    public void annotateNode(Node input, NetworkSubset membraneSubset, NetworkSubset nucleusSubset,
    		NetworkSubset cytoplasmSubset, NetworkSubset mitochondriaSubset, NetworkSubset manySubset) {
    	Enumeration <String> i = input.getFeatureNameEnumeration();
    	while (i.hasMoreElements()) {
    		Feature feature = input.getFeature(i.nextElement());
    		if (feature instanceof GOFeature) {
    			GOFeature goFeature = (GOFeature)feature;
    			ArrayList <GOObject> goList = goFeature.getGOTerms();
    			Iterator <GOObject> j = goList.iterator();
    			while (j.hasNext()) {
    				GOObject goObject = j.next();
    				LinkedList <String> localizationList= findLocalization(goObject.getGoid());
    				if (localizationList.contains(MEMBRANE)) { membraneSubset.addNode(input); }
    				if (localizationList.contains(NUCLEUS)) { nucleusSubset.addNode(input); }
    				if (localizationList.contains(CYTOPLASM)) { cytoplasmSubset.addNode(input); }
    				if (localizationList.contains(MITOCHONDRIA)) { mitochondriaSubset.addNode(input); }
    				if (localizationList.size() > 1) { manySubset.addNode(input); }
    			}
    		}
    	}
    }
}
