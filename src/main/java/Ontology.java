/*
 * Builds a graph of ontology terms from an OBO-style text file and answers ancestor and descendant
 * queries over it. loadOntology turns each [Term] stanza into an OntologyNode in the nodes map and
 * links child and parent both ways. setDepth then hangs a synthetic root over the top terms and
 * assigns depths, which filterRelatives, the depth form of getAncestors and printNodes rely on.
 * Each filter method walks its input in order and keeps an id only if nothing kept earlier has put
 * it in an exclusion set built from these ancestor and descendant sets.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

public class Ontology {

	public String phenoFile;
	/**
	 * Set to the first stored term by loadOntology, then replaced in setDepth by a synthetic
	 * depth-0 node that is never put in nodes.
	 */
	public OntologyNode root;
	/**
	 * Keyed by term id; also holds nodes made only because a stanza named them as a parent, whose
	 * name stays null until their own stanza is read.
	 */
	public HashMap<String,OntologyNode> nodes;
	
	public static void test(){
		
		Ontology o = new Ontology();
		
		o.loadOntology( o.phenoFile );
		System.out.println( "size: " + o.nodes.size() );
		o.setDepth();
		
		o.printNodes( 2 );
		System.exit(0);
		
		Set<String> anc = o.getDescendents( "MP:0002452" );
		for( String a : anc ){
			System.out.println( a + " " + o.idToName( a ) );	
		}
	}
	

	
	
	public Ontology(){
		phenoFile = "D:/data/phenotype/MPheno_OBO.ontology";
		root = null;
		nodes = new HashMap<String,OntologyNode>();
		
	}
	
	/**
	 * Keys are visited in ascending order, so lower-keyed ids win. An id deeper than depth
	 * excludes the whole subtree of its ancestors at exactly that depth. For example, with depth
	 * 2, an id at depth 4 under ancestor A at depth 2 drops all of A's subtree, siblings included.
	 * A shallower id excludes only its descendants and not itself, so a later repeat of it is kept
	 * again. An id missing from nodes throws NullPointerException at the depth check.
	 */
	public TreeMap<Double,Vector<String>> filterRelatives( TreeMap<Double,Vector<String>> allEntries, int depth ){

		TreeMap<Double,Vector<String>> keptEntries = new TreeMap<Double,Vector<String>>();
		
		HashSet<String> filter = new HashSet<String>();
		
		for( Map.Entry<Double,Vector<String>> entry : allEntries.entrySet() ){
			Vector<String> kept = new Vector<String>();
			for( String id : entry.getValue() ){
				
				if( filter.contains( id ) ) continue;
				
				kept.add( id );

				OntologyNode ont = nodes.get( id );
				if( ont.depth > depth ){
					
					for( String ancId : getAncestors( id, depth ) )
						filter.addAll( getDescendents( ancId ) );
				}
				else{
					filter.addAll( getDescendents( id) );
				}
			}
			if( kept.size() > 0 )
				keptEntries.put(  entry.getKey(), kept );
		}
		return keptEntries;
		
	}

	/**
	 * Keeps an id only if no earlier kept id is its ancestor or descendant, so related terms
	 * collapse to the lowest-keyed one while siblings survive.
	 */
	public TreeMap<Double,Vector<String>> filterAncestorsAndDescendents( TreeMap<Double,Vector<String>> allEntries ){

		TreeMap<Double,Vector<String>> keptEntries = new TreeMap<Double,Vector<String>>();
		
		HashSet<String> filter = new HashSet<String>();
		
		for( Map.Entry<Double,Vector<String>> entry : allEntries.entrySet() ){
			Vector<String> kept = new Vector<String>();
			for( String id : entry.getValue() ){
				
				if( filter.contains( id ) ) continue;
				
				kept.add( id );

				filter.addAll( getAncestors( id ) );
				filter.addAll( getDescendents( id) );
			}
			if( kept.size() > 0 )
				keptEntries.put(  entry.getKey(), kept );
		}
		return keptEntries;
	}
	/**
	 * Keeps ids in input order, skipping any that is an ancestor of one kept earlier; a descendant
	 * listed after its ancestor is still kept.
	 */
	public Vector<String> filterAncestors( Vector<String> ids ){

		Vector<String> keptIds = new Vector<String>();
		HashSet<String> filter = new HashSet<String>();
		
		for( String id : ids ){
			if( filter.contains( id ) ) continue;
			
			keptIds.add( id );

			filter.addAll( getAncestors( id ) );
			
		}
		return keptIds;
	}
	
	
	public TreeMap<Double,Vector<String>> filterAncestors( TreeMap<Double,Vector<String>> allEntries ){

		TreeMap<Double,Vector<String>> keptEntries = new TreeMap<Double,Vector<String>>();
		
		HashSet<String> filter = new HashSet<String>();
		
		for( Map.Entry<Double,Vector<String>> entry : allEntries.entrySet() ){
			Vector<String> kept = new Vector<String>();
			for( String id : entry.getValue() ){
				
				if( filter.contains( id ) ) continue;
				
				kept.add( id );

				filter.addAll( getAncestors( id ) );
			}
			if( kept.size() > 0 )
				keptEntries.put(  entry.getKey(), kept );
		}
		return keptEntries;
	}

	public Vector<String> filterDescendents( Vector<String> ids ){

		Vector<String> keptIds = new Vector<String>();
		
		HashSet<String> filter = new HashSet<String>();
		
		for( String id : ids ){
			if( filter.contains( id ) ) continue;
				
			keptIds.add( id );

			filter.addAll( getDescendents( id ) );
			
		}
		return keptIds;
	}
	
	
	public TreeMap<Double,Vector<String>> filterDescendents( TreeMap<Double,Vector<String>> allEntries ){

		TreeMap<Double,Vector<String>> keptEntries = new TreeMap<Double,Vector<String>>();
		
		HashSet<String> filter = new HashSet<String>();
		
		for( Map.Entry<Double,Vector<String>> entry : allEntries.entrySet() ){
			Vector<String> kept = new Vector<String>();
			for( String id : entry.getValue() ){
				
				if( filter.contains( id ) ) continue;
				
				kept.add( id );

				filter.addAll( getDescendents( id ) );
			}
			if( kept.size() > 0 )
				keptEntries.put(  entry.getKey(), kept );
		}
		return keptEntries;
	}
	
	/**
	 * Depth-first walk up the parents with an explicit stack. The TreeSet returns ids sorted and
	 * excludes the start node unless a cycle leads back to it. An unknown id yields an empty set.
	 */
	public Set<String> getAncestors( String id ){
		Set<String> anc = new TreeSet<String>();

		OntologyNode node = nodes.get( id );
		
		if( node == null ) return anc;

		Stack<OntologyNode> stack = new Stack<OntologyNode>();
		for( OntologyNode n : node.parents )
			stack.push(n);

		while( !stack.isEmpty() ){
			node = stack.pop();
			anc.add( node.id );
			
			for( OntologyNode n : node.parents ){
				if( !anc.contains( n.id ) ){
					stack.add(n);
				}
				
				if( n.id.length() < 2 ){
					System.out.println( "short: " + node.id );
					System.exit(0);
				}


			}

		}
		return anc;
	}
	
	/**
	 * Collects only ancestors whose depth equals depth, so setDepth must have run first. Because
	 * anc holds only those matches, ancestors at other depths can be walked more than once.
	 */
	public Set<String> getAncestors( String id, int depth ){
		Set<String> anc = new TreeSet<String>();

		OntologyNode node = nodes.get( id );
		
		if( node == null ) return anc;

		Stack<OntologyNode> stack = new Stack<OntologyNode>();
		for( OntologyNode n : node.parents )
			if( n.id.length() != 0 )
				stack.push(n);

		while( !stack.isEmpty() ){
			node = stack.pop();
			
			if( node.depth == depth )
				anc.add( node.id );
			
			for( OntologyNode n : node.parents ){
				if( !anc.contains( n.id ) ){
					stack.add(n);
				}
			}

		}
		return anc;
	}

	public Set<String> getDescendents( String id ){
		Set<String> desc = new TreeSet<String>();

		OntologyNode node = nodes.get( id );
		
		if( node == null ) return desc;

		Stack<OntologyNode> stack = new Stack<OntologyNode>();
		for( OntologyNode n : node.children )
			stack.push(n);

		while( !stack.isEmpty() ){
			node = stack.pop();
			desc.add( node.id );
			
			for( OntologyNode n : node.children ){

				// The two fixed ids are never pushed from a child list, so the walk does not enter
				// them below the first level. They are still added when they are direct children
				// of the start node.
				if( desc.contains( n.id ) || n.id.equals( "MP:0000001" ) || n.id.equals( "MP:0000002" ) ) continue;

				stack.add(n);

			}

		}
		return desc;
	}
	
	public HashMap<String,String> idToName(){
		HashMap<String,String> map = new HashMap<String,String>();
		
		for( Map.Entry<String,OntologyNode> entry : nodes.entrySet() ){
			map.put( entry.getKey(), entry.getValue().name );
		}
		
		return map;
	}
	
	public String idToName( String id ){
		return nodes.get( id ).name;
	}
	
	
	/**
	 * Lines before the first line that is exactly [Term] are skipped. Key lines fill pending
	 * fields and a blank line commits them, so a term is stored only once a blank line follows it.
	 * Any exception, such as a line with a colon but no ": " separator, is printed and ends
	 * loading, keeping the nodes read so far.
	 */
	public void loadOntology( String oboFile  ){
		
		try( BufferedReader r = new BufferedReader( new FileReader( new File( oboFile ) ) ) ){
		
			OntologyNode child = null;
			OntologyNode parent = null;
			
			int lineCount = 0;
			int linesIgnored = 0;
			
			String id = null;
			String name = null;
			String desc = null;
			char namespace = '\0';
			Vector<String> parentInfo = new Vector<String>();
			
			String line;
			while( (line=r.readLine()) != null && !line.matches("^\\[Term\\]")){
				linesIgnored++;
				lineCount++;
			}
			
			boolean term = true;
			
			while( (line=r.readLine()) != null ){
				
				lineCount++;
				
				if( line.length() == 0 ){
					if( term ){
						// The node may be a placeholder made when an earlier term named it as a
						// parent; it is filled in here rather than replaced.
						child = nodes.get( id );
						
						if( child == null ){
							child = new OntologyNode( id );
							nodes.put( id, child );
						}
						
						if( root == null ) root = child;
						
						child.name = name;
						child.namespace = namespace;
						child.desc = desc;
						
						for( String p : parentInfo ){
							
							String[] words = p.split( "\t" );
							String parentId = words[0];
							String parentType = words[1];
							parent = nodes.get( parentId );
							
							if( parent == null ){
								parent = new OntologyNode( parentId );
								nodes.put( parentId, parent );
							}
							child.addParent( parent, parentType );
							parent.addChild( child, parentType );
						}
						
						term = false;
						parentInfo.clear();
						name = null;
						desc = null;
						namespace = '\0';

					}
					
					continue;
				}
				
				if( line.matches( "^\\[Term\\]" ) ){
					term = true;
					continue;
				}
				
				if( line.contains( ":" ) ){
					// Splitting on ": " keeps colons inside ids intact but cuts a value at any
					// later ": ", so a def keeps only its text up to that point.
					String[] words = line.split( ": " );
					String key = words[0];
					String val = words[1];
					
					// namespace keeps only the character after its first underscore, so
					// biological_process gives 'p'. With no underscore, indexOf returns -1 and the
					// first character is kept.
					if( key.equals( "id" ) )
						id = val;
					else if( key.equals( "name" ) ){
						name = val;
					}
					else if( key.equals( "namespace" ) ){
						namespace = val.charAt( val.indexOf('_') + 1 );
					}
					else if( key.equals( "def" ) ){
						desc = val;
					}
					else if( key.equals( "is_a" ) ){
						// "A:1 ! label" loses everything from its first space, leaving "A:1".
						parentInfo.add( words[1].replaceAll( " .*", "" ) + "\t" + key );
					}
					else if( key.equals( "relationship" ) && val.matches( "part_of.*" ) ){
						// "part_of A:1 ! label" loses "part_of " and " ! label", leaving "A:1".
						parentInfo.add( val.replaceAll( "(part_of | !.*)", "" ) + "\t" + "part_of" );
					}
					

				}
			}
		
		}
		catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * Top nodes are those with no parents but some children; nodes with neither keep depth
	 * Integer.MAX_VALUE. A depth is overwritten on every visit, so a node reached by several paths
	 * ends with the depth of whichever path the stack reaches last.
	 */
	public void setDepth(){
		root = new OntologyNode( "root", "", 0 );
		for( OntologyNode n : nodes.values() ){
			if( n.parents.isEmpty() && !n.children.isEmpty() ){
				root.addChild( n, "" );
				n.addParent( root, "" );
			}
		}
		
		Stack<OntologyNode> stack = new Stack<OntologyNode>();
		
		stack.push( root );
		
		while( !stack.isEmpty() ){
			OntologyNode node = stack.pop();
			
			for( OntologyNode child : node.children ){
				child.depth = node.depth + 1;
				stack.push( child );
			}
		}
		
	}
	
	public void printNodes( int maxDepth ){
		
		for( OntologyNode node : nodes.values() ){
			if( node.depth <= maxDepth )
				System.out.println( node.name + " " + node.depth );
		}
	}
	
	public void printTree() {

		for (Map.Entry<String, OntologyNode> entry : nodes.entrySet()) {
			System.out.println("node: " + entry.getKey());
			System.out.print("kids:");
			for (String childId : entry.getValue().childIds()) {
				System.out.print("\t" + childId);
			}
			System.out.println();
			System.out.print("parents:");
			for( String parentId : entry.getValue().parentIds()){
				System.out.print("\t" + parentId);
			}
			System.out.println();
		}
	
	}

}
