/*
 * Compositor registered under the command key -atop; each result pixel is Pixel.atop of the first
 * image's pixel p and the second image's pixel q at that position.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

/**
 * Transformer class for compositing two images as "image1 atop image2".
 */
public class Atopper extends PixelCompositor {
	static final String key = "-atop";
	@Override
	public Pixel composite(Pixel p, Pixel q) {
		return Pixel.atop(p,q);
	}
	@Override
	public void accept(TransformerVisitor v) {
		v.visit(this);
	}
	@Override
	public String getString() {
		return key;
	}
	@Override
	public String help() {
		return "Performs \"image1 atop image2\"";
	}
}
