import java.util.Vector;

/**
 * Example of the library: scores each interacting protein pair by GO semantic similarity (the
 * lowest count of a shared term per namespace: c, f, p). Arguments: an OBO file, a GO annotation
 * file and an interactions file (a header line, then two tab-separated protein ids a line).
 */
public class GOLibraryExample {

	public static void main( String[] args ){
		Vector <String> edges = GenePair.getInteractions( args[2] );
		edges = GenePair.removeDuplicateEdges( GenePair.removeSelfEdges( edges ));
		Vector <GenePair> pairs = new Vector <GenePair> ();
		for( String edge : edges ){
			String [] ids = edge.split( "\t" );
			pairs.add( new GenePair( ids[0], ids[1] ));
		}
		GO.goFile = args[0];
		GO.humanGoFile = args[1];
		GO go = new GO();
		go.setCounts();
		go.getMinSemanticSim( pairs );
		for( GenePair pair : pairs ){
			System.out.println( pair );
		}
	}
}
