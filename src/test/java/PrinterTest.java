/*
 * Checks how Printer joins collections, prints a ragged 2D string array, and writes a table file.
 */
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrinterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void collectionsArraysAndTablesArePrintedTabbed() throws Exception {
		assertEquals( "a, b, c", Printer.collectionToString( Arrays.asList( "a", "b", "c" ), ", " ));
		assertEquals( "", Printer.collectionToString( new Vector<String>(), ", " ));
		// Each row is printed tab-joined on its own line, whatever its length.
		assertEquals( "a\tb\nc\n", Output.of( () -> Printer.printStringArray2D( new String[][] { { "a", "b" }, { "c" } } )));

		File out = folder.newFile();
		Vector<Number[]> data = new Vector<Number[]>();
		data.add( new Number[] { 1, 2.5 } );
		data.add( new Number[] { 3, 4.0 } );
		Printer.printTable( out.getPath(), data, OntologyTest.vec( "r1", "r2" ), OntologyTest.vec( "x", "y" ));
		// The header starts with an empty cell above the row names. Numbers print as their own
		// type does, so 2.5 and 4.0 keep their decimals and 1 and 3 have none.
		assertEquals( Arrays.asList( "\tx\ty", "r1\t1\t2.5", "r2\t3\t4.0" ), Files.readAllLines( out.toPath() ));
	}
}
