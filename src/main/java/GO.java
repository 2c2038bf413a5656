/*
 * Loads a GO ontology through the inherited Ontology loader and reads a tab-separated annotation
 * file into a map from protein id to Protein, then derives per-term protein counts and a pairwise
 * similarity from them. The constructor and initialize both load the ontology, take its id-to-name
 * map and then read annotations, but only initialize also calls setDepth, and getGoAncestors
 * depends on node depth. setCounts first expands each protein's terms with their ancestors, so a
 * protein annotated to a term also counts toward every ancestor of that term. getMinSemanticSim
 * reads those counts, so its results depend on setCounts having run first.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeSet;
import java.util.Vector;

public class GO extends Ontology{

	/**
	 * Set to true once addAncestors has expanded every protein's terms.
	 */
	boolean ancPresent = false;
	public static String goFile = "C:/Documents and Settings/user/Desktop/go/gene_ontology_edit.obo";
	public static String humanGoFile = "C:/Documents and Settings/user/Desktop/go/gene_association.goa_human";
	public static String humanGoEnsemblFile = "C:/Documents and Settings/user/Desktop/go/gene_association.goa_human";
	/**
	 * Keyed by the second column of the annotation file and filled by loadGOAnnotation.
	 */
	public HashMap <String, Protein> spToProtein = new HashMap <String, Protein> ();
	public HashMap <String, String> idToName = new HashMap <String, String> ();
	
	
	public static void main(String args[]){
		testOntology();
	}
	
	public static void testOntology() {
		Ontology o = new Ontology();
		o.loadOntology(goFile);
		
		HashMap <String, String> idToName = o.idToName();
		
		String term = "GO:0005643"; // nuclear pore
		Set <String> anc = o.getAncestors(term);
		
		for( String s : anc ){
			System.out.println( idToName.get( s ) );
		}
		
	}

	
	public static void testAnnotation(){		
		GO g = new GO();
		
	}
	
	public static void testCounts(){
		GO g = new GO();
		g.setCounts();
		Iterator <OntologyNode> it = g.nodes.values().iterator();
		while( it.hasNext() ){
			OntologyNode n = it.next();
			System.out.println( n.name + "\t" + n.count );
		}
		
		
	}
	
	public GO() {
		this.loadOntology( goFile );
		idToName = idToName();
		this.loadGOAnnotation( humanGoFile );
	}
	
	/**
	 * Counts how many proteins carry each term after ancestor expansion. Because p.go is a set, a
	 * protein adds at most one to any term. Counts add onto whatever the nodes already hold, so a
	 * second call adds the same amounts again.
	 */
	public void setCounts(){
		Iterator <Protein> it = spToProtein.values().iterator();
		OntologyNode node = null;
		addAncestors();
		while( it.hasNext() ){
			Protein p = it.next();
			for( String id : p.go ){
				// Terms that are missing from the loaded ontology are skipped.
				if(( node = nodes.get( id )) != null ){
					node.count ++;
				}
			}
		}
	}
	
	public void initialize() {
		this.loadOntology( goFile );
		this.setDepth();
		idToName = idToName();
		this.loadGOAnnotation( humanGoFile );
	}
	
	/**
	 * Ancestors are gathered in a separate vector and added afterwards, because adding to p.go
	 * while iterating over it would throw ConcurrentModificationException. Proteins with no terms
	 * are left untouched.
	 */
	public void addAncestors() {
		Iterator <Protein> it = spToProtein.values().iterator();
		while( it.hasNext() ){
			Protein p = it.next();
			if( !p.go.isEmpty()){
				Vector <String> allAnc = new Vector <String> ();
				for( String id : p.go ){
					allAnc.addAll( this.getAncestors(id) );
				}
				p.go.addAll( allAnc );
			}
		}
		ancPresent = true;
	}
	
	/**
	 * Takes the protein id from the second tab-separated column and the term id from the fifth.
	 * Any line containing '!' anywhere is skipped. A line with fewer than five columns throws; the
	 * exception is caught, reading stops, and what was loaded so far is kept. Prints a progress
	 * number every 1000 lines read: 0, 1000, 2000 and so on.
	 */
	public void loadGOAnnotation( String inFile )  {
			try ( BufferedReader r = new BufferedReader( new FileReader( inFile )) ){
				String line;
				int n = 0;
				Protein p;
				while(( line = r.readLine()) != null ){
					if( line.contains( "!" ) ) continue;
					String [] words = line.split( "\t" );
					String sp = words[1];
					String go = words[4];
					if(( p = spToProtein.get( sp )) == null ){
						spToProtein.put( sp, p = new Protein( sp ));
					}
					p.go.add( go );
					if( n % 1000 == 0 ){
						System.out.println( n );
					}
					n++;
				}
			} catch( Exception e ){
				e.printStackTrace();
			}
		}
	
	
	/**
	 * Writes one line per protein: its id, a tab, then each term preceded by a space, for example
	 * P1, tab, " GO:1 GO:2".
	 */
	public void printGenesAndGo ( String outFile ){
		PrintWriter out = null;
		try {
			out = new PrintWriter( new FileWriter( outFile ));
			for( Map.Entry <String, Protein> entry : spToProtein.entrySet() ){
				out.print( entry.getKey() + "\t" );
				for( String go : entry.getValue().go ){
					out.print( " " + go );
				}
				out.println();
			}
			out.close();
		} catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Appends three numeric values to each pair in c, f, p order, matching the three names
	 * appended to the shared attrNames. Each call appends those names again.
	 */
	public void getMinSemanticSim( Vector<GenePair> pairs ){
		GenePair.attrNames.add("CompSemanticSim");
		GenePair.attrNames.add("FuncSemanticSim");
		GenePair.attrNames.add("ProcSemanticSim");
		GenePair.attrTypes.add("numeric");	
		GenePair.attrTypes.add("numeric");	
		GenePair.attrTypes.add("numeric");
		for( GenePair pair : pairs ){
			pair.attrVals.add( getMinSemanticSim( pair.g1, pair.g2, 'c' ));
			pair.attrVals.add( getMinSemanticSim( pair.g1, pair.g2, 'f' ));
			pair.attrVals.add( getMinSemanticSim( pair.g1, pair.g2, 'p' ));			
		}
	}
	
	/**
	 * Returns the smallest count among terms that both proteins carry and whose namespace equals
	 * type. It starts at the number of proteins, which is also the result when either id is
	 * unknown or no shared term matches. Example: with 5000 proteins and shared 'p' terms counted
	 * 120 and 40, the result is 40; a lower value means the shared term is rarer.
	 */
	public Integer  getMinSemanticSim( String id1, String id2, char type ){
		Vector <String> shared = new Vector <String> ();
		Protein p1, p2;
		HashSet <String> p1_go;
		OntologyNode node;
		Integer minCount = spToProtein.size();
		if(( p1 = spToProtein.get( id1 )) != null ){
			if(( p2 = spToProtein.get( id2 )) != null ){
				p1_go = p1.go;
				for( String id : p2.go ){
					if( p1_go.contains( id )) {
						shared.add( id );
					}
				}
				for( String id : shared ){
					node = nodes.get( id );
					if( node != null && node.namespace == type && node.count < minCount ){
						minCount = node.count;
					}
				}
			}
		}
		return minCount;
	}
	
	
	/**
	 * Walks parents depth-first and skips any node of depth 1 or less as well as the starting term
	 * itself; the TreeSet returns ids in sorted order. A node already in the result is not pushed
	 * again, but it can be pushed twice before being popped, and the set absorbs the repeat.
	 */
	public Set <String> getGoAncestors (String id) {

		Set <String> anc = new TreeSet <String> ();
		OntologyNode node;
		if(( node = nodes.get( id )) == null ){
			return anc;
		}
		
		Stack <OntologyNode> stack = new Stack <OntologyNode> ();
		for( OntologyNode n : node.parents ){
			if( n.depth > 1 ) stack.push( n );
		}
		while( !stack.isEmpty() ){
			node = stack.pop();
			anc.add( node.id );
			for( OntologyNode n : node.parents ){
				if( !anc.contains( n.id ) && n.depth > 1 ) stack.add( n );
			}
		}
		return anc;
	}

	/**
	 * Prints each node's id, count, namespace and name, separated by tabs.
	 */
	public void printOntology() {
		Iterator <OntologyNode> it = nodes.values().iterator();
		while( it.hasNext() ){
			OntologyNode n = it.next();
			if( n.id.length() < 2 || n.id.contains( "regu")){
				System.out.println( "short " + n.id + "\t" + n.name );
				System.exit(0);
			}
			System.out.println( n.id + "\t" + n.count + "\t" + n.namespace + "\t" + n.name );
		}
	}
	
	
}
