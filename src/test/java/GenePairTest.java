/*
 * Checks how GenePair reads the sample interactions file, its clean-up of self and duplicate
 * edges, and its filtering of pairs by a uniqueness score.
 */
import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Test;

public class GenePairTest {

	static final String INTERACTIONS = "example/interactions.txt";

	@Test
	public void interactionsAreOrderedAndCleaned(){
		Vector<String> ppi = GenePair.getInteractions( INTERACTIONS );
		// Edges come back in file order without the header line; duplicates and self edges stay
		// until the later steps remove them.
		assertEquals( Arrays.asList( "P06493\tP24941", "P06493\tP52948", "P06493\tP24941", "P02786\tP02786",
				"P02786\tP12235" ), ppi );
		Vector<String> noSelf = GenePair.removeSelfEdges( ppi );
		assertEquals( Arrays.asList( "P06493\tP24941", "P06493\tP52948", "P06493\tP24941", "P02786\tP12235" ), noSelf );
		Vector<String> unique = GenePair.removeDuplicateEdges( noSelf );
		// The test sorts before comparing, so the order removeDuplicateEdges returns is left
		// unchecked.
		Collections.sort( unique );
		assertEquals( Arrays.asList( "P02786\tP12235", "P06493\tP24941", "P06493\tP52948" ), unique );
		assertEquals( GOTest.set( "P02786", "P06493", "P12235", "P24941", "P52948" ),
				new TreeSet<String>( GenePair.getSingles( noSelf )));
		// A third field is dropped, and the edge keeps only its two ids.
		assertEquals( Arrays.asList( "A\tB" ), GenePair.removeSelfEdges( OntologyTest.vec( "A\tB\t0.9" )));
		// getGenes keeps the header's first id, protein1, and lists each id once.
		assertEquals( Arrays.asList( "protein1", "P06493", "P52948", "P24941", "P02786", "P12235" ),
				GenePair.getGenes( INTERACTIONS ));
	}

	@Test
	public void uniquenessKeepsOnlyValuesAboveTheMinimum(){
		HashMap<String,Double> u = new HashMap<String,Double>();
		u.put( "low", 0.2 );
		u.put( "equal", 0.5 );
		u.put( "high", 0.9 );
		// The minimum is exclusive: the value 0.5 itself is removed.
		assertEquals( GOTest.set( "high" ), new TreeSet<String>( GenePair.removePairsByUniqueness( u, 0.5f ).keySet() ));
	}
}
