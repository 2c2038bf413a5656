/**
 * One occurrence of a domain in a protein; Protein.domains holds them in order.
 */
public class DomainInstance {
}
