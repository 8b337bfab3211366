/*
 * Compositor registered under the command key -xor; each result pixel is Pixel.xor of the first
 * image's pixel p and the second image's pixel q at that position.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

/**
 * Transformer class for compositing two images as "image1 xor image2".
 */
public class Xorer extends PixelCompositor {
	static final String key = "-xor";
	@Override
	public Pixel composite(Pixel p, Pixel q) {
		return Pixel.xor(p,q);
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
		return "Performs \"image1 xor image2\".";
	}
}
