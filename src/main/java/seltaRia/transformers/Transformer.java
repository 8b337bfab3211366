/*
 * Contract shared by all transformers, plus the global registry from command name to instance.
 * Being a TreeMap, the registry lists keys in sorted order, and a second instance with an existing
 * key replaces the first; accept lets a visitor act on the transformer's kind.
 */
package seltaRia.transformers;

import java.util.Map;
import java.util.TreeMap;

public interface Transformer {
	/**
	 * Represents each specific transformer (by command name) to an actual Transformer class.
	 */
	public final static Map<String, Transformer> transformers = new TreeMap<String, Transformer>();
	
	/**
	 * For double dispatching, to know static type
	 * @param v the visitor
	 */
	void accept(TransformerVisitor v);
	
	/**
	 * Every class has a short identifier that precedes it as a necessary
	 * argument in the connsole.
	 * @return that string.
	 */
	String getString();
	
	/**
	 * Determines transformers which need some extra parameters
	 * @param param the parameters
	 */
	void setParam(int[] param);
	
	/**
	 * Returns help information about a certain transformer.
	 */
	String help();
	
	/**
	 * Returns general information about that type of transformer.
	 */
	String generalHelp();
}
