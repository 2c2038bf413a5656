/*
 * Loads the sample OBO file into a fresh Ontology before each test. It checks the term nodes, the
 * ancestor and descendant walks, depths, and the filters that drop terms related to earlier ones.
 * The vec helper builds id lists, and map keys those lists 1.0, 2.0, 3.0 in argument order, the
 * form the map filters take.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

public class OntologyTest {

	static final String PORE = "GO:0005643", ENVELOPE = "GO:0005635", NUCLEUS = "GO:0005634",
			COMPLEX = "GO:0032991", ROOT = "GO:0005575", MEMBRANE = "GO:0016020",
			PLASMA_MEMBRANE = "GO:0005886", CYTOPLASM = "GO:0005737";

	Ontology o;

	@Before
	public void load(){
		o = new Ontology();
		o.loadOntology( "example/plugins/gene_ontology_edit.obo" );
	}

	@Test
	public void loadKeepsIsAAndPartOfEdgesOnBothEnds(){
		OntologyNode pore = o.nodes.get( PORE );
		// Parent ids and their edge types are parallel lists, and both is_a and part_of edges
		// count as parents.
		assertArrayEquals( new String[] { COMPLEX, ENVELOPE }, pore.parentIds() );
		assertEquals( Arrays.asList( "is_a", "part_of" ), pore.parentTypes );
		assertEquals( 'c', pore.namespace );
		assertEquals( 'f', o.nodes.get( "GO:0016301" ).namespace );
		// a term without a def line gets none from the term before it
		assertTrue( o.nodes.get( ROOT ).desc.startsWith( "\"The part of a cell" ));
		assertNull( o.nodes.get( MEMBRANE ).desc );
		assertEquals( ENVELOPE + "\n\tparents: " + NUCLEUS + "\n\tkids: " + PORE + "\n", o.nodes.get( ENVELOPE ).toString() );
		assertTrue( Output.of( o::printTree ).contains( "node: " + ENVELOPE + "\nkids:\t" + PORE + "\nparents:\t" + NUCLEUS + "\n" ));
		assertEquals( "nuclear pore", o.idToName( PORE ));
		assertEquals( "nuclear pore", o.idToName().get( PORE ));
	}

	@Test
	public void relativesFollowBothEdgeTypes(){
		assertEquals( GOTest.set( ROOT, NUCLEUS, ENVELOPE, COMPLEX ), o.getAncestors( PORE ));
		assertEquals( GOTest.set( ENVELOPE, PORE ), o.getDescendents( NUCLEUS ));
		assertTrue( o.getAncestors( "GO:9999999" ).isEmpty() );
		assertTrue( o.getDescendents( "GO:9999999" ).isEmpty() );
		// idToName throws on an unknown id, while both walks give empty sets for it.
		assertThrows( NullPointerException.class, () -> o.idToName( "GO:9999999" ));
	}

	@Test
	public void depthsCountFromTheNamespaceRoots(){
		o.setDepth();
		assertEquals( 3, o.nodes.get( ENVELOPE ).depth );
		// With a depth limit of 2, the nucleus and the complex are returned, leaving out the root
		// at depth 1 and the envelope at depth 3.
		assertEquals( GOTest.set( NUCLEUS, COMPLEX ), o.getAncestors( PORE, 2 ));
		assertEquals( GOTest.set( "cellular_component 1", "molecular_function 1", "biological_process 1" ),
				GOTest.set( Output.of( () -> o.printNodes( 1 )).split( "\n" )));
	}

	@Test
	public void filtersDropRelativesOfEarlierIds(){
		// filterAncestors drops the nucleus as an ancestor of the earlier pore; filterDescendents
		// drops the pore as a descendant of the earlier nucleus.
		assertEquals( Arrays.asList( PORE, MEMBRANE ), o.filterAncestors( vec( PORE, NUCLEUS, MEMBRANE )));
		assertEquals( Arrays.asList( NUCLEUS, MEMBRANE ), o.filterDescendents( vec( NUCLEUS, PORE, MEMBRANE )));

		TreeMap<Double,Vector<String>> kept = new TreeMap<Double,Vector<String>>();
		kept.put( 1.0, vec( PORE ));
		kept.put( 2.0, vec( PLASMA_MEMBRANE ));
		// In a map, ids are tested against the ids under lower keys: the nucleus, an ancestor of
		// the pore under 1.0, leaves the 2.0 list, while the plasma membrane stays.
		assertEquals( kept, o.filterAncestors( map( vec( PORE ), vec( NUCLEUS, PLASMA_MEMBRANE ))));
		kept.put( 2.0, vec( CYTOPLASM ));
		o.setDepth();
		assertEquals( kept, o.filterRelatives( map( vec( PORE ), vec( ENVELOPE, CYTOPLASM )), 2 ));

		kept.clear();
		kept.put( 1.0, vec( NUCLEUS ));
		// Once the pore is removed, its 2.0 list is empty and the key itself is gone from the
		// result.
		assertEquals( kept, o.filterDescendents( map( vec( NUCLEUS ), vec( PORE ))));
		kept.put( 2.0, vec( CYTOPLASM ));
		// The root under 3.0 is an ancestor of the nucleus, so the whole 3.0 key disappears; the
		// pore goes as a descendant of the nucleus.
		assertEquals( kept, o.filterAncestorsAndDescendents( map( vec( NUCLEUS ), vec( PORE, CYTOPLASM ), vec( ROOT ))));
	}

	static Vector<String> vec( String... ids ){
		return new Vector<String>( Arrays.asList( ids ));
	}

	@SafeVarargs
	static TreeMap<Double,Vector<String>> map( Vector<String>... entries ){
		TreeMap<Double,Vector<String>> map = new TreeMap<Double,Vector<String>>();
		for( int i = 0; i < entries.length; i++ ){
			map.put( i + 1.0, entries[i] );
		}
		return map;
	}
}
