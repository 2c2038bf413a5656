/*
 * Checks how GO loads the OBO ontology and the annotation file named by its static goFile and
 * humanGoFile, its per-namespace term counts, and the minimum shared-term score of protein pairs.
 * The paths are static and one test repoints humanGoFile, so useSampleFiles resets both before
 * every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;
import java.util.Vector;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class GOTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Before
	public void useSampleFiles(){
		GO.goFile = "example/plugins/gene_ontology_edit.obo";
		GO.humanGoFile = "example/gene_association.sample";
	}

	@Test
	public void mainPrintsAncestorNamesOfNuclearPore(){
		// main prints one ancestor name of the nuclear pore per line; comparing them as sets
		// ignores their order.
		String out = Output.of( () -> GO.main( new String[0] ));
		assertEquals( set( "cellular_component", "macromolecular complex", "nuclear envelope", "nucleus" ),
				set( out.split( "\n" )));
	}

	@Test
	public void annotationIsLoadedPerProteinAndPrinted() throws Exception {
		GO g = new GO();
		assertEquals( 5, g.spToProtein.size() );
		assertEquals( set( "GO:0005634", "GO:0005737", "GO:0016301", "GO:0007049" ), g.spToProtein.get( "P06493" ).go );
		assertEquals( "P06493\n", g.spToProtein.get( "P06493" ).toString() );

		File out = folder.newFile();
		g.printGenesAndGo( out.getPath() );
		List<String> lines = Files.readAllLines( out.toPath() );
		assertEquals( 5, lines.size() );
		for( String line : lines ){
			String[] words = line.split( "\t" );
			// Each line is a protein id, a tab, then its GO ids separated by spaces, trimmed
			// before splitting.
			assertEquals( g.spToProtein.get( words[0] ).go, set( words[1].trim().split( " " )));
		}
	}

	@Test
	public void lineWithFewerThanFiveFieldsEndsTheLoad() throws Exception {
		File annotation = folder.newFile();
		PrintWriter w = new PrintWriter( annotation );
		w.println( "UniProtKB\tP06493\tCDK1\t\tGO:0005634" );
		// This line has only three fields, so loading stops here and the valid P24941 line after
		// it is never read.
		w.println( "UniProtKB\tP24941\tCDK2" );
		w.println( "UniProtKB\tP24941\tCDK2\t\tGO:0005634" );
		w.close();
		GO.humanGoFile = annotation.getPath();
		assertEquals( set( "P06493" ), new TreeSet<String>( new GO().spToProtein.keySet() ));
	}

	@Test
	public void countsGiveMinimalSharedTermCounts(){
		String out = Output.of( GO::testCounts );
		assertTrue( out.contains( "nucleus\t3\n" ));
		assertTrue( out.contains( "cellular_component\t5\n" ));

		GO g = new GO();
		g.setCounts();
		// After setCounts, the c score is the lowest count among the shared c terms; the sample
		// gives nucleus a count of 3, as printed above.
		assertEquals( Integer.valueOf( 3 ), g.getMinSemanticSim( "P06493", "P52948", 'c' ));
		// a shared id missing from the ontology is passed over
		g.spToProtein.get( "P06493" ).go.add( "GO:0000001" );
		g.spToProtein.get( "P52948" ).go.add( "GO:0000001" );
		assertEquals( Integer.valueOf( 3 ), g.getMinSemanticSim( "P06493", "P52948", 'c' ));
		// no shared molecular_function term, and an unknown protein, give the number of proteins
		assertEquals( Integer.valueOf( 5 ), g.getMinSemanticSim( "P02786", "P12235", 'f' ));
		assertEquals( Integer.valueOf( 5 ), g.getMinSemanticSim( "P06493", "Q99999", 'c' ));

		Vector<GenePair> pairs = new Vector<GenePair>();
		pairs.add( new GenePair( "P06493", "P24941" ));
		int names = GenePair.attrNames.size();
		// The list overload appends three names to the static GenePair.attrNames, so only the
		// names after the size recorded beforehand are checked. The pair then prints its c, f and
		// p scores in that order.
		g.getMinSemanticSim( pairs );
		assertEquals( Arrays.asList( "CompSemanticSim", "FuncSemanticSim", "ProcSemanticSim" ),
				GenePair.attrNames.subList( names, names + 3 ));
		assertEquals( "P06493\tP24941:\t3\t2\t2", pairs.get( 0 ).toString() );

		assertTrue( Output.of( g::printOntology ).contains( "GO:0005634\t3\tc\tnucleus\n" ));
	}

	@Test
	public void goAncestorsLeaveOutTheTopLevelOnceInitialized(){
		GO g = new GO();
		g.initialize();
		// After initialize, the pore's ancestors leave out the cellular_component root that
		// Ontology.getAncestors includes.
		assertEquals( set( "GO:0005634", "GO:0005635", "GO:0032991" ), g.getGoAncestors( "GO:0005643" ));
		assertTrue( g.getGoAncestors( "GO:9999999" ).isEmpty() );
	}

	static TreeSet<String> set( String... items ){
		return new TreeSet<String>( Arrays.asList( items ));
	}
}
