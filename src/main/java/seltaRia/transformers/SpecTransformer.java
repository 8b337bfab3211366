/*
 * Base for concrete transformers: constructing one registers it in Transformer.transformers under
 * its getString key; parameters are ignored and help is generic unless overridden.
 */
package seltaRia.transformers;

public abstract class SpecTransformer implements Transformer {
	public SpecTransformer() {
		transformers.put(this.getString(), this);
	}
	/**
	 * Does nothing by default; transformers that take parameters override it.
	 */
	@Override
	public void setParam(int[] param) {

	}
	@Override
	public String help() {
		return "A generic transformer.";
	}
	@Override
	public String generalHelp() {
		return "";
	}
}
