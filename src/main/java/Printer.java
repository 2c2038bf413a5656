/*
 * Static helpers that join strings, print a 2D string array tab-separated, and write a labelled
 * table to a tab-separated file.
 */
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Collection;
import java.util.Vector;

public class Printer {

	public static String collectionToString( Collection<String> aCollection, String delim  ){
		StringWriter out = new StringWriter();
		if( !aCollection.isEmpty() ){
			String[] a = new String[aCollection.size()];
			a = aCollection.toArray(a);
			int i;
			for( i = 0; i < a.length-1; i++ ){
				out.write( a[i] + delim  );
			}
			out.write( a[i] );
		}
		return out.toString();
	}
	
	/**
	 * Each row must have at least one element; an empty row throws ArrayIndexOutOfBoundsException.
	 */
	public static void printStringArray2D( String[][] a ){
		for( int r = 0; r < a.length; r++ ){
			int c;
			for( c = 0; c < a[r].length-1; c++ ){
				System.out.print( a[r][c] + "\t" );
			}
			System.out.println( a[r][c] );
		}
		
		
	}
	
	/**
	 * The header starts with a tab to leave the corner cell empty. Rows are counted from rowNames,
	 * and each data element must be a Number array. Any exception prints its trace and exits with
	 * status 1.
	 */
	public static void printTable( String outFile, Vector<?> data, Vector<String> rowNames, Vector<String> colNames ){
		
		try{
		
			int nr = rowNames.size();
			
			PrintWriter out = new PrintWriter( new BufferedWriter( new FileWriter( outFile ) ) );
			for( String s : colNames ){
				out.print( "\t" + s );
			}
			out.println();

			int i;
			for( i = 0; i < nr; i++ ){
				out.print( rowNames.get(i) );
				for( Number n : (Number[])data.get( i ) )
						out.print( "\t" + n );
				out.println();
			}
			
			out.close();
			
		}
		catch( Exception e ){
			e.printStackTrace();
			System.exit(1);
		}
		
		
	}
}
