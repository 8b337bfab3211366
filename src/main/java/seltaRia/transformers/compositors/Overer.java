/*
 * Compositor registered under the command key -over; each result pixel is Pixel.over of the first
 * image's pixel p and the second image's pixel q at that position.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

/**
 * Transformer class for compositing two images as "image1 over image2".
 */
public class Overer extends PixelCompositor {
	static final String key = "-over";
	@Override
	public Pixel composite(Pixel p, Pixel q) {
		return Pixel.over(p,q);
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
		return "Performs \"image1 over image2\"";
	}
}
