/*
 * Static helpers read and clean interaction lists held as strings of two ids joined by a tab. Each
 * GenePair carries integer attribute values whose names and types are kept in the static attrNames
 * and attrTypes, which all pairs share and which line up with attrVals index for index.
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

public class GenePair {

	public static Vector <String> attrNames = new Vector <String> ();
	public static Vector <String> attrTypes = new Vector <String> ();
	
	String g1;
	String g2;
	public Vector <Integer> attrVals;
	
	/**
	 * Keeps only entries whose value is strictly greater than minU, so an entry equal to minU is
	 * dropped.
	 */
	public static HashMap <String, Double> removePairsByUniqueness( HashMap <String, Double> uMap, float minU ){
		HashMap <String, Double> newMap = new HashMap <String, Double> ();
		for( Map.Entry <String, Double> entry : uMap.entrySet() ){
			if( entry.getValue() > minU ){
				newMap.put( entry.getKey(), entry.getValue() );
			}
		}
		return newMap;
	}
	
	public static HashSet <String> getSingles( Vector <String> ppi ){
		HashSet <String> singles = new HashSet <String> ();
		String [] pair;
		for( String s : ppi ){
			pair = s.split( "\t" );
			singles.add( pair[0] );
			singles.add( pair[1] );
		}
		return singles;
	}
	
	/**
	 * Relies on getInteractions putting each pair in sorted order, so A-B and B-A become one
	 * string. The order of the result is unspecified.
	 */
	public static Vector <String> removeDuplicateEdges( Vector <String> ppi ){
		return new Vector <String> (new HashSet <String> (ppi));
	}
	
	public static Vector <String> removeSelfEdges( Vector <String> ppi ){
		// Rebuilds each entry from its first two columns only, dropping any extra columns.
		Vector <String> noSelfEdges = new Vector <String> (ppi.size());
		String [] pair = null;
		for( String s : ppi ){
			pair = s.split( "\t" );
			if( !pair[0].equals( pair[1] )){
				noSelfEdges.add( pair[0] + "\t" + pair[1] );
			}
		}
		return noSelfEdges;
	}
	
	/**
	 * Skips the first line as a header, then orders each pair's two ids lexicographically, so B
	 * and A becomes A, tab, B. A line with one column throws, which ends reading with the pairs
	 * gathered so far.
	 */
	public static Vector <String> getInteractions( String inFile ){
		Vector <String> pairs = new Vector <String> ();
		try ( BufferedReader r = new BufferedReader( new FileReader( inFile )) ){
			String line;
			String [] words;
			String pair;
			r.readLine();
			while(( line = r.readLine()) != null ){
				words = line.split( "\t" );
				if( words[0].compareTo( words[1] ) < 0 ){
					pair = words[0] + "\t" + words[1];
				} else {
					pair = words[1] + "\t" + words[0];
				}
				pairs.add( pair );
			}
		} catch( Exception e ){
			e.printStackTrace();
		}
		return pairs;
	}
	
	/**
	 * Reads the first column of every line; no header line is skipped.
	 */
	public static Vector <String> getGenes( String inFile ){
		Vector <String> genes = new Vector <String> ();
		try {
			BufferedReader r = new BufferedReader( new FileReader( inFile ));
			String line;
			String [] words;
			while(( line = r.readLine()) != null ){
				words = line.split( "\t" );
				genes.add( words[0] );
			}
			r.close();
		} catch( Exception e ){
			e.printStackTrace();
		}
		return genes;
	}
	
	public GenePair( String id1, String id2 ){
		g1 = id1;
		g2 = id2;
		attrVals = new Vector <Integer> ();
	}
	
	/**
	 * Formats the pair as g1, tab, g2, colon, then each value preceded by a tab.
	 */
	public String toString(){
		String out = g1 + "\t" + g2 + ":";
		Iterator <Integer> it = attrVals.iterator();
		while( it.hasNext()){
			out += "\t" + it.next();
		}
		return out;			
	}
	
	
}
