/*
 * Holds one gene's identifiers, name and description, with sets for related ids and GO terms; the
 * scalar fields start as null.
 */
import java.util.HashSet;

public class Gene {
	String mgi;
	String sp;
	String ens;
	String entrez;
	String name;
	String desc;
	HashSet <String> sps = new HashSet <String> ();
	HashSet <String> mps = new HashSet <String> ();
	HashSet <String> go = new HashSet <String> ();


	public Gene(){
		mgi = null;
		sp = null;
		ens = null;
		entrez = null;
		name = null;
		desc = null;
	}
}
