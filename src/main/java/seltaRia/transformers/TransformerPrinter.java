/*
 * Prints every registered command in the registry's sorted key order; accept then calls back the
 * visit overload for the transformer's kind, which finishes the same line with that kind's command
 * format.
 */
package seltaRia.transformers;

import seltaRia.transformers.compositors.PixelCompositor;
import seltaRia.transformers.warpers.Warper;

import java.util.Map;

/**
 * Creates the help menu for the app loops.
 */
public class TransformerPrinter implements TransformerVisitor {
	protected final Map<String, Transformer> map = Transformer.transformers;
	
	public void printHelp() {
		System.out.println("Available commands:");
		for (Map.Entry<String, Transformer> e : map.entrySet()) {
			System.out.print("\t"+e.getKey());
			e.getValue().accept(this);
		}
	}
	@Override
	public void visit(Warper w) {
		System.out.println("\tImage warper.\t\tCommand: [mode] [src] [dst]");
	}

	@Override
	public void visit(PixelCompositor c) {
		System.out.println("\t\tImage compositor.\tCommand: [mode] [src1] [src2] [dst]");
	}

}
