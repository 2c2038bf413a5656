/*
 * Holds a protein id with its domain instances, a set of GO strings and a list of domain integers;
 * toString prints the id, then each domain tab-indented.
 */
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

public class Protein {

	String id;
	Vector<DomainInstance> domains;
	HashSet<String> go = new HashSet<String>();
	ArrayList<Integer> uniqueDomains;

	public Protein(String id) {
		this.id = id;
		domains = new Vector<DomainInstance>();
		uniqueDomains = new ArrayList<Integer>();
	}
	
	@Override
	public String toString(){
		StringWriter w = new StringWriter();
		w.write(id+"\n");
		for( DomainInstance d : domains )
			w.write( "\t" + d + "\n" );
		return w.toString();

	}

}
