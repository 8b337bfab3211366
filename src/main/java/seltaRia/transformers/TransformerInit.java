/*
 * Fills the Transformer registry: each constructor call below runs the SpecTransformer
 * constructor, which stores the new instance under its key, so this must run before commands are
 * looked up or help is printed.
 */
package seltaRia.transformers;

import seltaRia.transformers.compositors.Atopper;
import seltaRia.transformers.compositors.Inner;
import seltaRia.transformers.compositors.Masker;
import seltaRia.transformers.compositors.Overer;
import seltaRia.transformers.compositors.ReplaceWith;
import seltaRia.transformers.compositors.Xorer;
import seltaRia.transformers.warpers.FloydSteinbergDither;
import seltaRia.transformers.warpers.OmferMosaic;
import seltaRia.transformers.warpers.OrderedDither;
import seltaRia.transformers.warpers.ReplaceColor;
import seltaRia.transformers.warpers.Sinner;
import seltaRia.transformers.warpers.Stroker;
import seltaRia.transformers.warpers.TripleShadow;

public class TransformerInit {
	/**
	 * creates an instance of each different Transformer, which therefore instantiates them into
	 * the map in Transformer.
	 */
	public TransformerInit() {
		new Xorer();
		new Overer();
		new Inner();
		new Masker();
		new Atopper();
		// Three bits to start; setParam replaces the count before each run. Its own getString
		// gives it a key apart from the Floyd dither.
		new OrderedDither(3);
		new OmferMosaic();
		new FloydSteinbergDither(3);
		new Stroker();
		new ReplaceWith();
		new Sinner();
		new ReplaceColor();
		new TripleShadow();
	}
}
