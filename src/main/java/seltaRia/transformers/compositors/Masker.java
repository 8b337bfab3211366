/*
 * Compositor registered as -mask: keeps the first image's color and replaces its alpha with the
 * mean of the second image's red, green and blue.
 */
package seltaRia.transformers.compositors;

import seltaRia.Pixel;
import seltaRia.transformers.TransformerVisitor;

/**
 * Transformer class that uses the color level of the second image as the
 * transparency of the first image.
 */
public class Masker extends PixelCompositor {
	static final String key = "-mask";
	@Override
	public Pixel composite(Pixel p, Pixel q) {
		// Example: q = (90, 120, 150) sums to 360, so alpha becomes 120.
		int a = (q.getR() + q.getG() + q.getB());
		Pixel res = new Pixel(p);
		res.setA(a / 3);
		return res;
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
		return "Applies image 2's color level as level of transparency for image 1";
	}
}
