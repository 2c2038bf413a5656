/*
 * Holds one ontology term with its parents and children, each kept beside a parallel list of link
 * types. addParent and addChild append to one side only, so a link needs both calls, one on each
 * node. depth starts at Integer.MAX_VALUE, which Ontology treats as not yet placed.
 */
import java.io.StringWriter;
import java.util.Vector;

public class OntologyNode {

	public int count;
	public String name;
	public String id;
	public String desc;
	public char namespace;
	/**
	 * Distance from the synthetic root, written by Ontology.setDepth.
	 */
	public int depth;
	
	public Vector<OntologyNode> parents;
	public Vector<OntologyNode> children;
	
	/**
	 * Index i holds the link type of children element i, such as is_a or part_of.
	 */
	public Vector<String> childTypes;
	public Vector<String> parentTypes;
	
	public OntologyNode(){
		count = 0;
		depth = Integer.MAX_VALUE;
		parents = new Vector<OntologyNode>();
		children = new Vector<OntologyNode>();
		childTypes = new Vector<String>();
		parentTypes = new Vector<String>();

		id = "";
	}


	public OntologyNode( String anId ){
		count = 0;
		depth = Integer.MAX_VALUE;
		parents = new Vector<OntologyNode>();
		children = new Vector<OntologyNode>();
		childTypes = new Vector<String>();
		parentTypes = new Vector<String>();
		id = anId;
	}

	public OntologyNode( String anId, String aName ){
		count = 0;
		depth = Integer.MAX_VALUE;
		parents = new Vector<OntologyNode>();
		children = new Vector<OntologyNode>();
		childTypes = new Vector<String>();
		parentTypes = new Vector<String>();

		id = anId;
		name = aName;
	}
	
	/**
	 * Only constructor that sets depth; Ontology uses it for the synthetic root at depth 0.
	 */
	public OntologyNode( String anId, String aName, int aDepth ){
		count = 0;
		name = aName;
		id = anId;
		depth = aDepth;
		parents = new Vector<OntologyNode>();
		children = new Vector<OntologyNode>();
		childTypes = new Vector<String>();
		parentTypes = new Vector<String>();
	}
	
	public String[] childIds(){
		String[] childIds = new String[ children.size() ];
		for( int i = 0; i < children.size(); i++ ){
			childIds[i] = children.get(i).id;
		}
		return childIds;
	}
	
	public String[] parentIds(){
		String[] parentIds = new String[ parents.size() ];
		for( int i = 0; i < parents.size(); i++ ){
			parentIds[i] = parents.get(i).id;
		}
		return parentIds;
	}

	/**
	 * Appends without checking for duplicates, so adding the same parent twice lists it twice.
	 */
	public void addParent( OntologyNode parent, String parentType ){ 
		parents.add( parent );
		parentTypes.add( parentType );
	}
	
	public void addChild( OntologyNode child, String childType ){
		children.add( child );
		childTypes.add( childType );
	}
	
	/**
	 * Writes the id, then tab-indented parent and kid id lines, omitting either line when its list
	 * is empty.
	 */
	@Override
	public String toString(){
		
		StringWriter w = new StringWriter();
		
		w.write( id + "\n" );
		
		if( ! parents.isEmpty() ){
			w.write( "\tparents:" );
			for( OntologyNode n : parents ){
				w.write( " " + n.id );
			}
			w.write( "\n" );
		}
		
		if( ! children.isEmpty() ){
			w.write( "\tkids:" );
			for( OntologyNode n : children  ){
				w.write( " " + n.id );
			}
			w.write( "\n" );
		}
		
		
		return w.toString();
	}
}
